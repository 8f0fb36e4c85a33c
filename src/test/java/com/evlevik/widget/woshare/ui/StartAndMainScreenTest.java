package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evlevik.widget.woshare.AlarmManagerBroadcast;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.CheckUpdateInfoBean;
import com.evlevik.widget.woshare.dialog.CheckUpdateVersionActivity;
import com.evlevik.widget.woshare.dialog.LogoutActivity;
import com.evlevik.widget.woshare.network.ServiceSocket;
import com.evlevik.widget.woshare.utils.ImageUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start chain and the main screen, DetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartAndMainScreenTest extends MainUiTestBase {

	@Test
	public void startPageFetchesTheUpdateAndOpensTheMainScreenThroughTheRouter() {
		server.setLatestVersion(11, "1.1", "新版本", false);
		StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		Intent upgrade = started(start);
		assertEquals(CheckUpdateVersionActivity.class.getName(), upgrade.getComponent().getClassName());
		assertTrue(CheckUpdateInfoBean.getStaticBean().getDownUrl().endsWith("/apk/WidgetMarket-11.apk"));
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		Intent router = shadowOf(start).getNextStartedActivity();
		assertEquals(TransparentActivity.class.getName(), router.getComponent().getClassName());
		assertEquals(TransparentActivity.ACTION_FROM_START_PAGE, router.getIntExtra(TransparentActivity.ACTION_FROM_KEY, 0));
		assertTrue(start.isFinishing());

		TransparentActivity transparent = Robolectric.buildActivity(TransparentActivity.class, router).setup().get();
		org.robolectric.shadows.ShadowActivity.IntentForResult main = shadowOf(transparent).getNextStartedActivityForResult();
		assertEquals(DetailActivity.class.getName(), main.intent.getComponent().getClassName());
		shadowOf(transparent).receiveResult(main.intent, Activity.RESULT_CANCELED, null);
		assertTrue(transparent.isFinishing());
	}

	@Test
	public void mainScreenStartsTheServiceAndAlarmAndShowsAndRefreshesTheFlow() {
		String phone = "13012345678";
		server.account(phone).fullFlow = 1000;
		server.account(phone).surplusFlow = 250;
		login(phone);
		context.getSharedPreferences("MyPreferential", 0).edit().putString("display", "优惠一;优惠二").commit();
		DetailActivity main = Robolectric.buildActivity(DetailActivity.class).setup().get();
		assertEquals(ServiceSocket.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Activity.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(300000, alarm.interval);
		assertEquals(AlarmManagerBroadcast.ALARM_BROADCAST, shadowOf(alarm.operation).getSavedIntent().getAction());
		// the advert list is fetched and kept for the slides
		await(() -> !main.getSharedPreferences("refresh_image", 0).getString("refresh_image_xml", "").isEmpty());
		String adv = WoSharePublicStaticVariable.getHttpBase() + "/woshare/file/adv/";
		await(() -> ImageUtils.isSurvival((adv + "1.png").hashCode()) && ImageUtils.isSurvival((adv + "2.png").hashCode()));

		assertEquals(View.VISIBLE, main.findViewById(R.id.new_detali_layout_flow_content_layout).getVisibility());
		assertEquals(" [" + phone + "] ", text(main, R.id.textview_cur_woshare_phone_number));
		assertEquals("优惠一    优惠二", text(main, R.id.my_preferential_info).trim());
		main.findViewById(R.id.imagebutton_back_public).performClick();
		await(() -> text(main, R.id.new_detali_layout_flow_liuliang_text).equals("25%") ? true : null);
		assertEquals("请开通新的流量包！", text(main, R.id.new_detali_layout_flow_content_top_title));
		assertEquals(R.drawable.new_detali_layout_flow_liuliang_yellow_20,
				shadowOf(((ImageView) main.findViewById(R.id.new_detali_layout_flow_liuliang_img)).getDrawable()).getCreatedFromResId());
		assertEquals(phone, text(main, R.id.new_detali_layout_flow_content_top_phone));

		// the six tiles open their screens by their texts
		GridView grid = (GridView) main.findViewById(R.id.gridView);
		Class<?>[] screens = { MyPreferentialActivity.class, WeiXinMain.class, ComplaintsLocationActivity.class,
				BussinessAllInfoLocation.class, WonderfulCourierActivity.class, QuickToDealMainActivity.class };
		shadowOf(grid).populateItems();
		for (int i = 0; i < screens.length; i++) {
			shadowOf(grid).performItemClick(i);
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// the quick buttons and the settings rows
		int[] views = { R.id.flow_button_Prepaid, R.id.flow_button_calculator, R.id.flow_button_more_msg, R.id.linearlayout_phone_number,
				R.id.setting_weibo_layout, R.id.setting_u_bank_layout, R.id.setting_more_about_layout, R.id.setting_novice_guidance_layout,
				R.id.setting_technical_support_layout, R.id.setting_focus_china_unicom_layout, R.id.setting_more_unicom_layout,
				R.id.setting_wanway_game_info_layout, R.id.my_preferential_info };
		screens = new Class<?>[] { PrepaidChoose.class, FlowCalculator.class, MoreDataFlowActivity.class, LogoutActivity.class,
				WeiBoManagerActivity.class, UBankNumberManager.class, MoreAboutSoftActivity.class, SettingNoviceGuidance.class,
				TechnicalSupportActivity.class, FocusChinaUnicom.class, MoreUnicomIntroduceActivity.class, GameInfo.class,
				MyPreferentialActivity.class };
		for (int i = 0; i < views.length; i++) {
			main.findViewById(views[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		main.findViewById(R.id.flow_button_line_answer).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

		// the guide turns its pages and closes after the last
		SettingNoviceGuidance guide = Robolectric.buildActivity(SettingNoviceGuidance.class).setup().get();
		for (int page = 0; page < 3; page++) {
			assertFalse(guide.isFinishing());
			guide.findViewById(R.id.vPager).performClick();
		}
		assertTrue(guide.isFinishing());

		// the menu slides in from the right by its own width
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.iv_set).performClick();
		await(() -> ((android.widget.RelativeLayout.LayoutParams) main.findViewById(R.id.layout_left).getLayoutParams()).leftMargin < 0);

		main.findViewById(R.id.setting_quit_layout).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void theSettingsButtonStaysInTheVisibleStripAndATapSlidesThePanelBack() {
		DetailActivity main = Robolectric.buildActivity(DetailActivity.class).setup().visible().get();
		ShadowLooper.idleMainLooper();
		View set = main.findViewById(R.id.iv_set);
		RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) main.findViewById(R.id.layout_left).getLayoutParams();
		set.performClick();
		await(() -> left.leftMargin == -240); // by the panel's width, 240dp
		ShadowLooper.idleMainLooper();
		int[] at = new int[2];
		set.getLocationOnScreen(at);
		assertTrue("iv_set at x " + at[0], at[0] >= 0);
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + set.getWidth() / 2, at[1] + set.getHeight() / 2, 0));
		}
		await(() -> left.leftMargin == 0);
	}

	@Test
	public void theAboutScreenShowsOnlyItsOwnTitleBar() {
		DetailActivity main = Robolectric.buildActivity(DetailActivity.class).setup().get();
		main.findViewById(R.id.setting_more_about_layout).performClick();
		MoreAboutSoftActivity about = follow(main, MoreAboutSoftActivity.class);
		assertTrue(about.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertNull(about.getActionBar());
	}

	@Test
	public void loggedOutMainScreenPromptsTheLoginAndRedrawsAfterIt() {
		DetailActivity main = Robolectric.buildActivity(DetailActivity.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.new_detali_layout_flow_content_layout_logout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.new_detali_layout_flow_content_layout).getVisibility());
		assertTrue(text(main, R.id.new_detali_layout_flow_content_layout_logout_text_title).contains("点击登录"));
		assertEquals(main.getString(R.string.setting_login_phone), text(main, R.id.textview_phone_number_tab));
		assertEquals("欢迎您使用中国联通沃·万微客户端软件。", text(main, R.id.my_preferential_info).trim());
		main.findViewById(R.id.setting_u_bank_layout).performClick();
		assertEquals(main.getString(R.string.flow_no_login), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.new_detali_layout_flow_logout_img).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(FlowLoginActivity.class.getName(), login.intent.getComponent().getClassName());
		login("13012345678");
		shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, main.findViewById(R.id.new_detali_layout_flow_content_layout).getVisibility());
		assertEquals(main.getString(R.string.setting_logout_phone), text(main, R.id.textview_phone_number_tab));
	}

	@Test
	public void gaugeImageAndTitleFollowTheRemainingPercent() {
		DetailActivity main = Robolectric.buildActivity(DetailActivity.class).get();
		int[][] bands = { { 5, -1 }, { 6, R.drawable.new_detali_layout_flow_liuliang_red_5 },
				{ 10, R.drawable.new_detali_layout_flow_liuliang_red_5 }, { 11, R.drawable.new_detali_layout_flow_liuliang_red_10 },
				{ 30, R.drawable.new_detali_layout_flow_liuliang_yellow_20 }, { 31, R.drawable.new_detali_layout_flow_liuliang_yellow_30 },
				{ 50, R.drawable.new_detali_layout_flow_liuliang_blue_40 }, { 51, R.drawable.new_detali_layout_flow_liuliang_blue_50 },
				{ 90, R.drawable.new_detali_layout_flow_liuliang_blue_80 }, { 100, R.drawable.new_detali_layout_flow_liuliang_blue_90 },
				{ 101, -1 } };
		for (int[] band : bands) {
			assertEquals("percent " + band[0], band[1], main.getFlowImg(band[0]));
		}
		assertEquals("请开通新的流量包！", main.getFlowStr(30));
		assertEquals("本月流量已用过半!", main.getFlowStr(31));
		assertEquals("本月流量已用过半!", main.getFlowStr(50));
		assertEquals("本月流量充裕！", main.getFlowStr(51));
	}
}
