package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The discovery channel, the info pages, the game and the flow calculator, as DetailActivity opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainUiTestBase.LayoutTabHost.class)
public class PagesTest extends MainUiTestBase {

	private static String base = WoSharePublicStaticVariable.getHttpBase();

	private static String loaded(Activity a, int id) {
		return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void discoveryChannelTabsLoadTheDirectoryAndCallBacksOpenTheNamedScreens() {
		WeiXinMain main = Robolectric.buildActivity(WeiXinMain.class).setup().get();
		TabHost tabs = main.getTabHost();
		TextView title = (TextView) main.findViewById(R.id.textview_detail_title);
		assertEquals("推荐", title.getText().toString());
		tabs.setCurrentTab(2);
		assertEquals("微号", title.getText().toString());
		tabs.setCurrentTab(1);
		assertEquals("精选", title.getText().toString());
		assertEquals(R.drawable.tabhost_item_information_down, shadowOf(((ImageView) main.findViewById(R.id.tabhost_information_icon)).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.tabhost_item_home_icon_up, shadowOf(((ImageView) main.findViewById(R.id.tabhost_icon_home)).getBackground()).getCreatedFromResId());

		WeiXinRecommend recommend = tab(main, "推荐", WeiXinRecommend.class);
		assertEquals(base + "/onewayaikanWS/recommend/list", loaded(recommend, R.id.webview));
		recommend.new JSCallBack().CallBack("1", "42");
		Intent detail = next(recommend);
		assertEquals(WeiHaoDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("42", detail.getStringExtra("accountid"));
		// no WeChat installed: copying opens nothing and does not crash
		shadowOf(recommend.getApplication()).checkActivities(true);
		recommend.new JSCallBack().CallBack("3", "techwx");
		assertEquals(recommend.getString(R.string.no_wei_xin), ShadowToast.getTextOfLatestToast());
		shadowOf(recommend.getApplication()).checkActivities(false);

		WeiXinSelected selected = tab(main, "精选", WeiXinSelected.class);
		A a = tab(selected, "A", A.class);
		assertEquals(base + "/onewayaikanWS/weihao/accountlist?type=2", loaded(a, R.id.webview));
		B b = tab(selected, "B", B.class);
		assertEquals(base + "/onewayaikanWS/weihao/accountlist?type=1", loaded(b, R.id.webview));
		b.new JSCallBack().CallBack("1", "43");
		assertEquals("43", next(b).getStringExtra("accountid"));

		WeiHaoType type = tab(main, "微号", WeiHaoType.class);
		assertEquals(base + "/onewayaikanWS/weihao/typelist", loaded(type, R.id.webview));
		type.new JSCallBack().CallBack("2", "7");
		Intent list = next(type);
		assertEquals("7", list.getStringExtra("type"));

		WeiHaoTypeList typeList = Robolectric.buildActivity(WeiHaoTypeList.class, list).setup().get();
		assertEquals(base + "/onewayaikanWS/weihao/accountlist?acc_type=7", loaded(typeList, R.id.webview));
		// no WeChat installed: a toast, nothing started
		typeList.new JSCallBack().CallBack("3", "techwx");
		assertEquals(typeList.getString(R.string.no_wei_xin), ShadowToast.getTextOfLatestToast());
		assertNull(next(typeList));
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		shadowOf(typeList.getPackageManager()).installPackage(wx);
		typeList.new JSCallBack().CallBack("3", "techwx");
		assertEquals("com.tencent.mm", next(typeList).getComponent().getPackageName());
		ClipboardManager clip = (ClipboardManager) typeList.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("techwx", clip.getText().toString());

		WeiHaoDetail account = Robolectric.buildActivity(WeiHaoDetail.class, detail).setup().get();
		assertEquals(base + "/onewayaikanWS/weihao/accountDetail?account=42", loaded(account, R.id.webview));
	}

	@Test
	public void directoryAndCalculatorPagesHaveContentFromTheStart() throws Exception {
		WeiXinMain main = Robolectric.buildActivity(WeiXinMain.class).setup().get();
		String[] pages = { loaded(tab(main, "推荐", WeiXinRecommend.class), R.id.webview), loaded(tab(main, "微号", WeiHaoType.class), R.id.webview),
				loaded(tab(tab(main, "精选", WeiXinSelected.class), "A", A.class), R.id.webview),
				loaded(Robolectric.buildActivity(FlowCalculator.class).setup().get(), R.id.web_view) };
		for (int i = 0; i < pages.length; i++) {
			String page = new String(new java.net.URL(pages[i]).openStream().readAllBytes(), "UTF-8");
			assertTrue(pages[i], page.contains(i < 3 ? "<a href" : "<input"));
		}
	}

	@Test
	public void gameCalculatorAboutAndInfoPagesShowTheirContent() {
		GameInfo info = Robolectric.buildActivity(GameInfo.class).setup().get();
		assertEquals("娱乐一下", ((TextView) info.findViewById(R.id.textview_detail_title)).getText().toString());
		info.findViewById(R.id.play_game_but).performClick();
		Intent play = next(info);
		assertEquals(PlayGame.class.getName(), play.getComponent().getClassName());
		assertEquals("1", com.evlevik.widget.woshare.utils.SharedPreferencesManager.getGameType(info));
		PlayGame game = Robolectric.buildActivity(PlayGame.class, play).setup().get();
		assertEquals(base + "/GiftGameSource/", loaded(game, R.id.webview));

		FlowCalculator calc = Robolectric.buildActivity(FlowCalculator.class).setup().get();
		assertEquals(base + "/woshare/file/woshare3g/index-android.html", loaded(calc, R.id.web_view));
		calc.new JSCallBack().CallBack();
		ShadowLooper.idleMainLooper();
		assertEquals(QuickToDealMainActivity.class.getName(), next(calc).getComponent().getClassName());
		calc.findViewById(R.id.imagebutton_back_public).performClick();
		assertTrue(calc.isFinishing());

		MoreAboutSoftActivity about = Robolectric.buildActivity(MoreAboutSoftActivity.class).setup().get();
		assertEquals("当前软件版本:1.0", ((TextView) about.findViewById(R.id.more_about_soft_app_version)).getText().toString());
		about.findViewById(R.id.more_about_soft_app_version).performLongClick();
		assertEquals(String.valueOf(com.evlevik.widget.woshare.network.SocketManager.getInstance().getUUID(about)), ShadowToast.getTextOfLatestToast());
		Class<?>[] pages = { MoreUnicomIntroduceActivity.class, FocusChinaUnicom.class, TechnicalSupportActivity.class };
		String[] titles = { "中国联通深圳分公司介绍", "关注中国联通", "示例软件有限公司" };
		for (int i = 0; i < pages.length; i++) {
			Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class)).setup().get();
			assertEquals(titles[i], ((TextView) page.findViewById(R.id.textview_detail_title)).getText().toString());
			page.findViewById(R.id.imagebutton_back_public).performClick();
			assertTrue(page.isFinishing());
		}

	}
}
