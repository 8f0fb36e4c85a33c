package com.evlevik.widget.woshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.dialog.LogoutActivity;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.ServerTestBase;
import com.evlevik.widget.woshare.network.ServiceSocket;
import com.evlevik.widget.woshare.network.task.NetworkTaskWireless;
import com.evlevik.widget.woshare.provider.InitDataBase;
import com.evlevik.widget.woshare.ui.HistoryDetailSoftActivity;
import com.evlevik.widget.woshare.ui.MyPreferentialDetails;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.ui.TransparentActivity;
import com.evlevik.widget.woshare.ui.WidgetUpdater;
import com.evlevik.widget.woshare.utils.WidgetConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.time.Duration;

import woshare.stub.NetworkState;

/** The home-screen widget, placed and driven as the launcher and the system drive its provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetMarketMainTest extends ServerTestBase {

	/** Tab keys in the default order of the tab bar. */
	private static final int[] TABS = { 5, 6, 10, 3, 1, 2, 8, 9 };

	private Application app;
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
	}

	private int placeWidget(int storedKey) {
		new WidgetConfig(app).setCurrentWidgetId(storedKey);
		return widgets.createWidget(WidgetMarketMain.class, R.layout.appwidget_market_layout);
	}

	private View view(int id) {
		shadowOf(Looper.getMainLooper()).idle();
		return widgets.getViewFor(id);
	}

	private View tab(int id, int key) {
		ViewGroup bar = view(id).findViewById(R.id.linearlayout_tab_bar);
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == key) {
				return bar.getChildAt(i);
			}
		}
		throw new AssertionError("no tab " + key);
	}

	private static boolean focused(View tab) {
		return ((ColorDrawable) tab.getBackground()).getColor() != 0;
	}

	private static String text(View root, int viewId) {
		return ((TextView) root.findViewById(viewId)).getText().toString();
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void placingTheWidgetShowsTheNewestItemOfTheStoredTab() {
		int id = placeWidget(2);
		assertEquals(InitDataBase.getNewstBookData().getBookName(), text(view(id), R.id.widget_content_title));
		ViewGroup bar = view(id).findViewById(R.id.linearlayout_tab_bar);
		assertEquals(TABS.length, bar.getChildCount());
		assertEquals("推荐阅读", text(tab(id, 2), R.id.widget_tab_text));
		assertTrue(focused(tab(id, 2)));
		assertFalse(focused(tab(id, 5)));
		// The widget is the app's other start: it starts the socket service.
		assertEquals(ServiceSocket.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void tappingATabCurlsThePageOverToIt() {
		int id = placeWidget(5);
		tab(id, 1).performClick();
		ImageView frame = view(id).findViewById(R.id.imageview_animation);
		Bitmap first = ((BitmapDrawable) frame.getDrawable()).getBitmap();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(180));
		frame = view(id).findViewById(R.id.imageview_animation);
		assertFalse(first.sameAs(((BitmapDrawable) frame.getDrawable()).getBitmap()));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(view(id).findViewById(R.id.imageview_animation));
		assertEquals(InitDataBase.getNewstSoftData().getSoftName(), text(view(id), R.id.widget_content_title));
		assertTrue(focused(tab(id, 1)));
		assertEquals(1, new WidgetConfig(app).getCurrentWidgetId());
	}

	@Test
	public void tappingTheContentOpensItsScreenThroughTheRouter() {
		int id = placeWidget(1);
		view(id).findViewById(R.id.widget_content_root).performClick();
		Intent router = nextStarted();
		assertEquals(TransparentActivity.class.getName(), router.getComponent().getClassName());
		assertEquals(TransparentActivity.ACTION_CLICK_SOFT_CONTENT, router.getIntExtra(TransparentActivity.ACTION_CLICK_KEY, -1));

		TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, router).create().get();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.evlevik.widget.woshare.ui.HistoryDetailSoftActivity", detail.getComponent().getClassName());
		assertEquals(InitDataBase.getNewstSoftData().getBeanId(), detail.getIntExtra(AbstractBean.BEAN_ID, 0));
	}

	@Test
	public void theRouterSendsEachClickCodeToItsScreen() {
		String[] targets = { null, "ui.DetailActivity", "ui.HistoryDetailSoftActivity", "ui.HistoryDetailBookActivity",
				"ui.HistoryDetailWeiboActivity", "dialog.LoginActivity", "dialog.LogoutActivity", "dialog.CallActivity", null,
				"ui.ComplaintsLocationActivity", "ui.MyPreferentialDetails", "ui.HistoryDetailRecommendActivity",
				"ui.QuickToDealMainActivity" };
		for (int code = 1; code < targets.length; code++) {
			if (targets[code] == null) {
				continue;
			}
			Intent intent = new Intent(app, TransparentActivity.class)
					.putExtra(TransparentActivity.ACTION_FROM_KEY, TransparentActivity.ACTION_FROM_WIDGET)
					.putExtra(TransparentActivity.ACTION_CLICK_KEY, code);
			TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, intent).create().get();
			assertEquals("code " + code, "com.evlevik.widget.woshare." + targets[code],
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void theFlowTabShowsTheUsageAfterLoginAndRefreshesIt() {
		int id = placeWidget(5);
		assertEquals(View.VISIBLE, view(id).findViewById(R.id.widget_flow_login_panel).getVisibility());
		assertEquals(View.GONE, view(id).findViewById(R.id.widget_flow_panel).getVisibility());
		view(id).findViewById(R.id.widget_flow_login).performClick();
		assertEquals(TransparentActivity.ACTION_CLICK_LOGIN, nextStarted().getIntExtra(TransparentActivity.ACTION_CLICK_KEY, -1));

		// The login screen's own steps: the first query, then saving its answer.
		String phone = "13012345678";
		NetworkState.Account account = NetworkState.get().account(phone);
		account.fullFlow = 300;
		account.surplusFlow = 200;
		Handler login = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				((NetworkTaskWireless) msg.obj).saveMessage();
			}
		};
		NetworkManager.getInstance().obtainWirlessInfo(phone, NetworkTaskWireless.LOGIN_PROVISION, app, login, 1);
		NetworkState.await(() -> view(id).findViewById(R.id.widget_flow_panel).getVisibility() == View.VISIBLE);
		assertEquals("流量：100M/300M", text(view(id), R.id.widget_flow_info));

		account.surplusFlow = 50;
		view(id).findViewById(R.id.widget_flow_refresh).performClick();
		NetworkState.await(() -> "流量：250M/300M".equals(text(view(id), R.id.widget_flow_info)));
		assertTrue(notified(R.string.notification_wireless_title));

		Robolectric.buildActivity(LogoutActivity.class).create().get().onConfirmOnclick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, view(id).findViewById(R.id.widget_flow_login_panel).getVisibility());
	}

	@Test
	public void aPushedItemAndItsImageRedrawTheWidget() {
		fresh.service(ServiceSocket.class);
		int id = placeWidget(1);
		String image = "/img/pushed.png";
		NetworkState.get().publish(1, "softwareName", "Pushed soft", "softwareDescription", "A pushed app",
				"softwareAddress", "http://example.com/app", "softwareImageAddr", WoSharePublicStaticVariable.getHttpBase() + image);
		NetworkState.await(() -> "Pushed soft".equals(text(view(id), R.id.widget_content_title)));
		int served = 0xFF000000 | (image.hashCode() & 0xFFFFFF);
		NetworkState.await(() -> {
			Bitmap icon = ((BitmapDrawable) ((ImageView) view(id).findViewById(R.id.widget_content_icon)).getDrawable()).getBitmap();
			return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2) == served;
		});
	}

	@Test
	public void unreadItemsMarkTheirTabAndNotifyUntilRead() {
		int id = placeWidget(5);
		// What the socket task does with a pushed weibo.
		WidgetWeiboBean weibo = new WidgetWeiboBean("Pushed weibo", "news", "http://example.com/weibo");
		weibo.setTaskTime(System.currentTimeMillis());
		assertTrue(weibo.save(app));
		WidgetInfoManager.getInstance().updateNestWidgetPlugin(weibo, app);
		app.sendBroadcast(new Intent("woshare.intent.action.NEWST_WEIBO"));
		NotifycationControl.showWidgetNotifycation(app, true);

		assertEquals(View.VISIBLE, tab(id, 3).findViewById(R.id.widget_tab_unread_flag).getVisibility());
		assertEquals(View.GONE, tab(id, 1).findViewById(R.id.widget_tab_unread_flag).getVisibility());
		assertEquals(View.GONE, tab(id, 6).findViewById(R.id.widget_tab_unread_flag).getVisibility());
		assertTrue(notified(R.string.notifycation_widget_title_weibo));

		// Read as the weibo detail screen reads it, by its id.
		WidgetInfoManager.getInstance().getWeiboBeanById(weibo.getBeanId(), app).changeReadState(app);
		assertFalse(WidgetUpdater.isTabUnread(app, 3));
		assertFalse(notified(R.string.notifycation_widget_title_weibo));
	}

	private boolean notified(int title) {
		return notification(title) != null;
	}

	private Notification notification(int title) {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification notification : shadowOf(notifications).getAllNotifications()) {
			if (app.getString(title).equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
				return notification;
			}
		}
		return null;
	}

	@Test
	public void tappingTheNotificationOpensTheNewestUnreadItem() throws Exception {
		fresh.service(ServiceSocket.class);
		NetworkState.get().publish(1, "softwareName", "Notified soft", "softwareDescription", "A notified app",
				"softwareAddress", "http://example.com/app");
		NetworkState.await(() -> notified(R.string.notifycation_widget_title_soft));
		PendingIntent tap = notification(R.string.notifycation_widget_title_soft).contentIntent;
		// Request codes of its own: the widget's click intents (one code per click code) don't replace its extras.
		assertTrue(shadowOf(tap).getRequestCode() > TransparentActivity.ACTION_CLICK_INQUIRE_CONTNET);
		tap.send();
		TransparentActivity router = Robolectric.buildActivity(TransparentActivity.class, nextStarted()).create().get();
		HistoryDetailSoftActivity soft = Robolectric.buildActivity(HistoryDetailSoftActivity.class,
				shadowOf(router).getNextStartedActivity()).create().get();
		assertEquals("Notified soft", text(soft.getWindow().getDecorView(), R.id.textview_soft_name));
	}

	@Test
	public void aClickedOfferIsShownAndMarkedRead() {
		fresh.service(ServiceSocket.class);
		int id = placeWidget(8);
		NetworkState.get().publish(8, "newPreName", "Pushed offer", "description", "Half price");
		NetworkState.await(() -> notified(R.string.notifycation_widget_title_favorable)
				&& "Pushed offer".equals(text(view(id), R.id.widget_content_title)));
		view(id).findViewById(R.id.widget_content_root).performClick();
		TransparentActivity router = Robolectric.buildActivity(TransparentActivity.class, nextStarted()).create().get();
		MyPreferentialDetails offer = Robolectric.buildActivity(MyPreferentialDetails.class,
				shadowOf(router).getNextStartedActivity()).create().get();
		assertEquals("Pushed offer", text(offer.getWindow().getDecorView(), R.id.my_preferential_title));
		assertEquals("Half price", text(offer.getWindow().getDecorView(), R.id.my_preferential_content));
		assertFalse(notified(R.string.notifycation_widget_title_favorable));
	}

	@Test
	public void theLoggedInFlowTabAndTheTabLabelsFitTheDeclaredSize() {
		int id = placeWidget(5);
		NetworkManager.getInstance().obtainWirlessInfo("13012345678", NetworkTaskWireless.LOGIN_PROVISION, app,
				new Handler(Looper.getMainLooper(), msg -> { ((NetworkTaskWireless) msg.obj).saveMessage(); return true; }), 1);
		NetworkState.await(() -> view(id).findViewById(R.id.widget_flow_panel).getVisibility() == View.VISIBLE);
		// res/xml/appwidget_market_info.xml
		ViewGroup root = (ViewGroup) view(id);
		Rect size = new Rect(0, 0, dp(294), dp(146));
		root.measure(View.MeasureSpec.makeMeasureSpec(size.width(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(size.height(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, size.width(), size.height());
		for (int viewId : new int[] { R.id.widget_flow_phone, R.id.widget_flow_info, R.id.widget_flow_refresh,
				R.id.widget_flow_detail, R.id.widget_flow_advert_title, R.id.widget_flow_call }) {
			assertWhole(root, size, root.findViewById(viewId));
		}
		ViewGroup bar = root.findViewById(R.id.linearlayout_tab_bar);
		for (int i = 0; i < bar.getChildCount(); i++) {
			assertWhole(root, size, bar.getChildAt(i).findViewById(R.id.widget_tab_text));
		}
	}

	private int dp(int value) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, app.getResources().getDisplayMetrics()));
	}

	/** The text lies inside the widget, whole (not ellipsized nor cut by its own height) and at 10sp or more. */
	private void assertWhole(ViewGroup root, Rect size, TextView text) {
		Rect bounds = new Rect(0, 0, text.getWidth(), text.getHeight());
		root.offsetDescendantRectToMyCoords(text, bounds);
		Layout layout = text.getLayout();
		String name = text.getText() + " at " + bounds;
		assertTrue(name, size.contains(bounds));
		assertEquals(name, 0, layout.getEllipsisCount(layout.getLineCount() - 1));
		assertTrue(name, layout.getHeight() + text.getCompoundPaddingTop() + text.getCompoundPaddingBottom() <= text.getHeight());
		assertTrue(name, text.getTextSize() >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
				app.getResources().getDisplayMetrics()));
	}

	@Test
	public void theInfoLineShowsOnlyThePartsThatAreSet() {
		fresh.service(ServiceSocket.class);
		int id = placeWidget(1);
		NetworkState.get().publish(1, "softwareName", "Plain soft", "softwareVersion", "2.0", "softwareDescription", "A plain app",
				"softwareAddress", "http://example.com/app");
		NetworkState.await(() -> "Plain soft".equals(text(view(id), R.id.widget_content_title)));
		assertEquals("2.0", text(view(id), R.id.widget_content_info));
	}

	@Test
	public void theAlarmRestartsTheSocketService() {
		Intent intent = new Intent(app, AlarmManagerBroadcast.class).setAction(AlarmManagerBroadcast.ALARM_BROADCAST);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		alarms.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0, 5 * 60 * 1000, PendingIntent.getBroadcast(app, 0, intent, 0));
		shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ServiceSocket.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void theTabBarFollowsTheStoredOrderAndFallsBackToTheFlowTab() {
		app.getSharedPreferences("moreViewBeanList", 0).edit().putString("bean",
				"精品软件two" + R.drawable.widget_icon_soft + "two1one流量小精灵two" + R.drawable.widget_icon_flow + "two5").commit();
		int id = placeWidget(10);
		ViewGroup bar = view(id).findViewById(R.id.linearlayout_tab_bar);
		assertEquals(2, bar.getChildCount());
		assertEquals("精品软件", text(bar.getChildAt(0), R.id.widget_tab_text));
		assertTrue(focused(bar.getChildAt(1)));
		assertEquals(View.VISIBLE, view(id).findViewById(R.id.widget_flow_login_panel).getVisibility());
	}
}
