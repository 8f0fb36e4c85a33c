package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.TextView;

import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.network.ServerTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowToast;

import woshare.stub.MainUiPages;

/** The screens against the replacement server and the sign-in stand-ins, each test in a fresh app. */
public abstract class MainUiTestBase extends ServerTestBase {

	@Before
	public void freshPages() {
		MainUiPages.reset();
	}

	/** Logged in as this phone, with the provision code that the server gave it. */
	protected void login(String phone) {
		WidgetInfoManager.getInstance().getWidgetConfig(context).setLoginPhone(phone, server.account(phone).provision, true);
	}

	public static String awaitToast(String text) {
		return await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
	}

	public static Intent started(Activity from) {
		return await(() -> shadowOf(from).getNextStartedActivity());
	}

	/** Starts the activity that the given one asked for, as the system would; it must be of that type. */
	public static <A extends Activity> A follow(Activity from, Class<A> type) {
		Intent intent = started(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the content of a tab as its TabHost would; Robolectric's TabHost only records it. */
	public static <A extends Activity> A tab(TabActivity host, String tag, Class<A> type) {
		Intent content = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(type.getName(), content.getComponent().getClassName());
		return Robolectric.buildActivity(type, content).setup().get();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Lets TabActivity.getTabHost give the layout's TabHost, as on a device (Robolectric's is detached). */
	@Implements(TabActivity.class)
	public static class LayoutTabHost extends ShadowActivityGroup {
	}
}
