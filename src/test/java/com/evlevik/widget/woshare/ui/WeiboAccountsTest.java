package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.weibo.WeiboLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding and unbinding the Sina and Tencent accounts on WeiBoManagerActivity, through the sign-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class WeiboAccountsTest extends MainUiTestBase {

	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_first_button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void sinaAndTencentAccountsAreBoundShownAndUnbound() {
		WeiBoManagerActivity manager = Robolectric.buildActivity(WeiBoManagerActivity.class).setup().get();
		assertEquals("微博管理", text(manager, R.id.textview_detail_title));
		assertEquals("未绑定", text(manager, R.id.textview_cur_woshare_sina_account));
		assertEquals("绑定新浪微博", text(manager, R.id.setting_sina_weibo_login));
		manager.findViewById(R.id.linearlayout_sina_weibo).performClick();
		await(manager::isFinishing);
		assertTrue(WeiboLogin.isLogin(context));
		String name = WeiboLogin.getUserNameFromLocal(context);
		assertTrue(name, name.startsWith("微博用户"));

		ActivityController<WeiBoManagerActivity> shown = Robolectric.buildActivity(WeiBoManagerActivity.class).setup();
		manager = shown.get();
		assertEquals("[" + name + "]", text(manager, R.id.textview_cur_woshare_sina_account));
		assertEquals("解除新浪微博绑定", text(manager, R.id.setting_sina_weibo_login));

		// Tencent: the authorize page gives the code that the user types in
		manager.findViewById(R.id.linearlayout_tengxun_weibo).performClick();
		ShadowActivity.IntentForResult authorize = await(() -> shadowOf(shown.get()).getNextStartedActivityForResult());
		assertTrue(authorize.intent.getStringExtra("urlStr").startsWith("https://open.t.qq.com/cgi-bin/authorize?oauth_token="));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, authorize.intent).setup().get();
		((EditText) page.findViewById(R.id.yanzhengma)).setText("583920");
		page.findViewById(R.id.yanzhengma_but).performClick();
		assertEquals(1, shadowOf(page).getResultCode());
		shadowOf(manager).receiveResult(authorize.intent, 1, shadowOf(page).getResultIntent());
		assertTrue(SettingActivity.TengXunisLogin(context));
		shown.pause().resume();
		assertTrue(text(manager, R.id.textview_cur_woshare_tengxun_account).startsWith("[qq_"));
		assertEquals("解除腾讯微博绑定", text(manager, R.id.setting_tengxun_weibo_login));

		manager.findViewById(R.id.linearlayout_tengxun_weibo).performClick();
		confirm();
		assertFalse(SettingActivity.TengXunisLogin(context));
		assertEquals("未绑定", text(manager, R.id.textview_cur_woshare_tengxun_account));
		assertEquals(manager.getString(R.string.setting_tengxun_weibo_logout_describe), text(manager, R.id.textview_woshare_tengxun_describe));

		// this host's WebView keeps no password table; the unbinding completes all the same
		manager.findViewById(R.id.linearlayout_sina_weibo).performClick();
		confirm();
		assertFalse(WeiboLogin.isLogin(context));
		assertEquals("未绑定", text(manager, R.id.textview_cur_woshare_sina_account));
	}

	@Test
	public void aSevenCharacterTencentCodeIsRefused() {
		WeiBoManagerActivity manager = Robolectric.buildActivity(WeiBoManagerActivity.class).setup().get();
		manager.findViewById(R.id.linearlayout_tengxun_weibo).performClick();
		ShadowActivity.IntentForResult authorize = await(() -> shadowOf(manager).getNextStartedActivityForResult());
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, authorize.intent).setup().get();
		((EditText) page.findViewById(R.id.yanzhengma)).setText("5839201");
		page.findViewById(R.id.yanzhengma_but).performClick();
		shadowOf(manager).receiveResult(authorize.intent, 1, shadowOf(page).getResultIntent());
		assertEquals("授权码必须为六位", ShadowToast.getTextOfLatestToast());
		assertFalse(SettingActivity.TengXunisLogin(context));
	}
}
