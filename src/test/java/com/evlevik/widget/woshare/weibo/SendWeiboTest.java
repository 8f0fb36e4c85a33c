package com.evlevik.widget.woshare.weibo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.android.utils.TokenStore;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.listener.AuthDialogListener;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.task.SocketTaskShareClick;
import com.evlevik.widget.woshare.ui.DetailActivity;
import com.evlevik.widget.woshare.ui.MainUiTestBase;
import com.evlevik.widget.woshare.ui.SettingActivity;
import com.evlevik.widget.woshare.ui.WebViewActivity;
import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.OAuthClient;
import com.weibo.net.Weibo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Sharing the app from the main screen to the bound weibo accounts, through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SendWeiboTest extends MainUiTestBase {

	/** Opens the share editor from the main screen's menu and presses share. */
	private static void share(DetailActivity main, String text) {
		main.findViewById(R.id.setting_soft_share_layout).performClick();
		Dialog editor = ShadowDialog.getLatestDialog();
		if (text != null) {
			((EditText) editor.findViewById(R.id.dialog_weibo_content)).setText(text);
		}
		editor.findViewById(R.id.dialog_first_button).performClick();
	}

	private void bindTencent() throws Exception {
		OAuthClient client = new OAuthClient();
		OAuth oauth = client.requestToken(new OAuth());
		oauth.setOauth_verifier("123456");
		TokenStore.store(context, client.accessToken(oauth));
	}

	@Test
	public void theSharedTextGoesToTheBoundAccountAndTheShareIsReported() throws Exception {
		DetailActivity main = Robolectric.buildActivity(DetailActivity.class).setup().get();
		Weibo.getInstance().setupConsumerConfig("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
		Weibo.getInstance().authorize(main, new AuthDialogListener(main, false));
		await(() -> WeiboLogin.isLogin(main));

		share(main, null);
		awaitToast("发送微博成功！");
		assertTrue(SocketManager.mClicentSocketTaskAbstract.get(0) instanceof SocketTaskShareClick);
		share(main, null);
		awaitToast("你已经分享了一次这条微博，换个内容再分享吧");
		assertEquals(1, SocketManager.mClicentSocketTaskAbstract.size());

		// both bound: the user picks one
		bindTencent();
		share(main, "腾讯也发一条");
		Dialog choose = ShadowDialog.getLatestDialog();
		GridView accounts = (GridView) choose.findViewById(R.id.LinearLayoutChooseWeiBo);
		shadowOf(accounts).populateItems();
		shadowOf(accounts).performItemClick(1);
		awaitToast("发送腾讯微博成功！");
		assertEquals(2, SocketManager.mClicentSocketTaskAbstract.size());

		WeiboLogin.clearUser(main);
		share(main, "腾讯也发一条");
		awaitToast("你已经分享了一次这条微博，不要太贪心哦，换个内容来过吧!");
	}

	@Test
	public void withNoAccountBoundTencentIsAuthorisedThenPosted() {
		DetailActivity main = Robolectric.buildActivity(DetailActivity.class).setup().get();
		share(main, "分享到腾讯");
		Dialog choose = ShadowDialog.getLatestDialog();
		GridView accounts = (GridView) choose.findViewById(R.id.LinearLayoutChooseWeiBo);
		shadowOf(accounts).populateItems();
		shadowOf(accounts).performItemClick(1);
		Intent setting = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
		assertEquals("分享到腾讯", setting.getStringExtra("weibo_content"));

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
		ShadowActivity.IntentForResult authorize = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(2, authorize.requestCode);
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, authorize.intent).setup().get();
		((EditText) page.findViewById(R.id.yanzhengma)).setText("654321");
		page.findViewById(R.id.yanzhengma_but).performClick();
		shadowOf(settings).receiveResult(authorize.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		assertTrue(SettingActivity.TengXunisLogin(context));
		assertTrue(settings.isFinishing());
		awaitToast("发送腾讯微博成功！");
	}
}
