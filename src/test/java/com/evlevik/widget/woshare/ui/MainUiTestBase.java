package com.evlevik.widget.woshare.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evlevik.widget.woshare.FreshApp;
import com.evlevik.widget.woshare.WidgetInfoManager;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowToast;

import woshare.stub.MainUiPages;
import woshare.stub.NetworkState;
import woshare.stub.WoShareStubServer;

/** The main screens against the replacement server and the sign-in stand-ins, each test in a fresh app. */
public abstract class MainUiTestBase {

	@Rule
	public final FreshApp app = new FreshApp();

	protected final Context context = RuntimeEnvironment.getApplication();

	protected final NetworkState server = NetworkState.get();

	@BeforeClass
	public static void startServer() throws Exception {
		WoShareStubServer.start();
	}

	@Before
	public void freshServer() {
		server.reset();
		MainUiPages.reset();
	}

	/** Logged in as this phone, with the provision code that the server gave it. */
	protected void login(String phone) {
		WidgetInfoManager.getInstance().getWidgetConfig(context).setLoginPhone(phone, server.account(phone).provision, true);
	}

	/** Runs the main looper until the probe holds; the app's requests run on their own threads. */
	public static <T> T await(Supplier<T> probe) {
		return NetworkState.await(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return probe.get();
		});
	}

	public static String awaitToast(String text) {
		return await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
	}

	public static Intent started(Activity from) {
		return await(() -> shadowOf(from).getNextStartedActivity());
	}

	/** Starts the activity that the given one asked for, as the system would. */
	public static <A extends Activity> A follow(Activity from, Class<A> type) {
		return Robolectric.buildActivity(type, started(from)).setup().get();
	}

	/** Lets TabActivity.getTabHost give the layout's TabHost, as on a device (Robolectric's is detached). */
	@Implements(TabActivity.class)
	public static class LayoutTabHost extends ShadowActivityGroup {
	}
}
