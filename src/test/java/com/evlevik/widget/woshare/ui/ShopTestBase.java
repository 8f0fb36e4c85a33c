package com.evlevik.widget.woshare.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;

import com.evlevik.widget.woshare.WidgetInfoManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import woshare.stub.ShopState;

/** The shop screens against the replacement server, logged in as one user. */
public abstract class ShopTestBase extends MainUiTestBase {

	static final String PHONE = "18612345678";

	@Before
	public void loggedIn() {
		ShopState.reset();
		WidgetInfoManager.getInstance().getWidgetConfig(context).setLoginPhone(PHONE, "0", true);
	}

	static String awaitToast() {
		return await(ShadowToast::getTextOfLatestToast);
	}

	/** Starts the content of a tab as its TabHost would; Robolectric's TabHost only records it. */
	static <A extends Activity> A tab(TabActivity host, String tag, Class<A> type) {
		Intent content = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		return Robolectric.buildActivity(type, content).setup().get();
	}
}
