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

import woshare.stub.NetworkState;
import woshare.stub.ShopState;
import woshare.stub.WoShareStubServer;

/** The shop screens against the replacement server, logged in as one user. */
public abstract class ShopTestBase {

	static final String PHONE = "18612345678";

	@Rule
	public final FreshApp app = new FreshApp();

	final Context context = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void startServer() throws Exception {
		WoShareStubServer.start();
	}

	@Before
	public void loggedIn() {
		ShopState.reset();
		WidgetInfoManager.getInstance().getWidgetConfig(context).setLoginPhone(PHONE, "0", true);
	}

	/** Runs the main looper until the probe holds; the app's requests run on their own threads. */
	static <T> T await(Supplier<T> probe) {
		return NetworkState.await(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return probe.get();
		});
	}

	static String awaitToast() {
		return await(ShadowToast::getTextOfLatestToast);
	}

	/** Starts the content of a tab as its TabHost would; Robolectric's TabHost only records it. */
	static <A extends Activity> A tab(TabActivity host, String tag, Class<A> type) {
		Intent content = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		return Robolectric.buildActivity(type, content).setup().get();
	}

	/** The layout's own TabHost: Robolectric's TabActivity hands out a detached one. */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	/** Starts the activity that the given one asked for, as the system would. */
	static <A extends Activity> A follow(Activity from, Class<A> type) {
		Intent next = await(() -> shadowOf(from).getNextStartedActivity());
		return Robolectric.buildActivity(type, next).setup().get();
	}
}
