package com.evlevik.widget.woshare.ui;

import com.evlevik.widget.woshare.WidgetInfoManager;

import org.junit.Before;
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
}
