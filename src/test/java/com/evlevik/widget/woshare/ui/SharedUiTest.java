package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.ServerTestBase;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;
import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.traffic.MyService;
import com.evlevik.widget.woshare.traffic.TrafficActivity;
import com.evlevik.widget.woshare.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNotificationManager;


/** The notifications, the image provider of the lists, detail pages and widget, SMS sharing, the traffic screen. */
@RunWith(RobolectricTestRunner.class)
public class SharedUiTest extends ServerTestBase {

	private ShadowNotificationManager notifications() {
		return Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void flowAlertColourFollowsTheRemainingShare() {
		assertEquals(R.drawable.progress_wireless_alarm_green, NotifycationControl.getAlertProgressStyle(100, 59));
		assertEquals(R.drawable.progress_wireless_alarm_yellow, NotifycationControl.getAlertProgressStyle(100, 60));
		assertEquals(R.drawable.progress_wireless_alarm_yellow, NotifycationControl.getAlertProgressStyle(100, 79));
		assertEquals(R.drawable.progress_wireless_alarm_red, NotifycationControl.getAlertProgressStyle(100, 80));
		assertEquals(R.drawable.progress_wireless_alarm_red, NotifycationControl.getAlertProgressStyle(100, 150));
		assertEquals(R.drawable.progress_wireless_alarm_green, NotifycationControl.getAlertProgressStyle(0, 10));
	}

	@Test
	public void flowNotificationShowsTheUseUntilLogout() {
		NotifycationControl.showWirelessNotifycation(100 * 1024 * 1024, 85 * 1024 * 1024, context);
		Notification n = notifications().getAllNotifications().get(0);
		assertEquals(R.drawable.icon_wireless_alarm_red, n.getSmallIcon().getResId());
		assertEquals(85, n.extras.getInt(Notification.EXTRA_PROGRESS));
		assertEquals("已用 85M / 共 100M", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		NotifycationControl.cancelWirelessNotifycation(context);
		assertEquals(0, notifications().size());
	}

	@Test
	public void downloadNotificationOpensTheInstallerWhenDone() throws Exception {
		NotifycationControl.showDownloadNotifycation(2000, 500f, context, 120, null);
		assertEquals(25, notifications().getAllNotifications().get(0).extras.getInt(Notification.EXTRA_PROGRESS));
		File apk = File.createTempFile("WidgetMarket", ".apk");
		NotifycationControl.showDownloadNotifycation(0, 0, context, 140, apk);
		Notification n = notifications().getAllNotifications().get(0);
		assertEquals(1, notifications().size());
		Intent install = Shadows.shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void builtInImagesComeFromTheResourcesScaledToTheirPlace() {
		float density = context.getResources().getDisplayMetrics().density;
		Bitmap cover = BitmapManager.getInstance().getBitmap(context, "evlevik_default_book_cover_cq", null,
				BitmapManager.BitmapMeasure.BOOK_ICON);
		assertEquals(Math.round(60 * density), cover.getWidth());
		assertEquals(Math.round(80 * density), cover.getHeight());
		assertFalse(BitmapManager.getInstance().isAvailableNetworkUrl("http://host/never.png"));
	}

	@Test
	public void listImagesAreDownloadedOnceThenCachedInMemoryAndFile() throws Exception {
		String url = WoSharePublicStaticVariable.getHttpBase() + "/img/shared-" + System.nanoTime() + ".png";
		WidgetSoftBean soft = new WidgetSoftBean("app", "about", "http://host/app");
		soft.setSoftIconUrl(url);
		assertTrue(soft.save(context));
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(Message.obtain(msg));
			}
		};
		assertNull(BitmapManager.getInstance().getBitmap(context, url, null, soft,
				NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY, handler, R.string.app_name,
				BitmapManager.BitmapMeasure.SOFT_ICON));
		await(() -> !got.isEmpty());
		assertEquals(R.string.app_name, got.get(0).what);
		assertEquals(NetworkTaskAbstract.NETWORK_DATA_RECEIVE_SUCESSD, got.get(0).arg2);
		assertTrue(BitmapManager.getInstance().isAvailableNetworkUrl(url));
		assertNotNull(BitmapManager.getInstance().getBitmap(context, url, null, null));
		assertTrue(ImageUtils.isSurvival(url.hashCode()));
		String path = DataBaseUtil.getSoftBeanById(context, soft.getBeanId()).getSoftIconPath();
		assertNotNull(path);
		BitmapManager.getInstance().clearBitmapCache();
		Bitmap fromFile = BitmapManager.getInstance().getBitmap(context, url, path, null);
		assertEquals(Math.round(48 * context.getResources().getDisplayMetrics().density), fromFile.getWidth());
	}

	@Test
	public void smsShareSendsTheMessageToThePickedContacts() {
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(projection);
				c.addRow(new Object[] { 1, "Li", "18600000001" });
				c.addRow(new Object[] { 2, "Wang", "18600000002" });
				return c;
			}

			public boolean onCreate() { return true; }
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String where, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
		});
		ContactsPeoplesNumber screen = Robolectric.buildActivity(ContactsPeoplesNumber.class,
				new Intent(context, ContactsPeoplesNumber.class).putExtra("message", "好软件 http://host/app")).setup().get();
		ListView list = screen.getListView();
		list.setItemChecked(0, true);
		list.setItemChecked(1, true);
		list.getAdapter().getView(2, null, list).performClick();
		Intent sms = Shadows.shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:18600000001;18600000002", sms.getDataString());
		assertEquals("好软件 http://host/app", sms.getStringExtra("sms_body"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void trafficScreenStartsTheTrafficService() {
		Robolectric.buildActivity(TrafficActivity.class).setup();
		assertEquals(MyService.class.getName(),
				Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}
}
