package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;
import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import woshare.stub.WoShareStubServer;

/** The notifications and the image provider of the lists, detail pages and widget. */
@RunWith(RobolectricTestRunner.class)
public class SharedUiTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		WoShareStubServer.start();
	}

	private ShadowNotificationManager notifications() {
		return Shadows.shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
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
		NotifycationControl.showWirelessNotifycation(100 * 1024 * 1024, 85 * 1024 * 1024, ctx);
		Notification n = notifications().getAllNotifications().get(0);
		assertEquals(R.drawable.icon_wireless_alarm_red, n.getSmallIcon().getResId());
		assertEquals(85, n.extras.getInt(Notification.EXTRA_PROGRESS));
		assertEquals("已用 85M / 共 100M", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		NotifycationControl.cancelWirelessNotifycation(ctx);
		assertEquals(0, notifications().size());
	}

	@Test
	public void downloadNotificationOpensTheInstallerWhenDone() throws Exception {
		NotifycationControl.showDownloadNotifycation(2000, 500f, ctx, 120, null);
		assertEquals(25, notifications().getAllNotifications().get(0).extras.getInt(Notification.EXTRA_PROGRESS));
		File apk = File.createTempFile("WidgetMarket", ".apk");
		NotifycationControl.showDownloadNotifycation(0, 0, ctx, 140, apk);
		Notification n = notifications().getAllNotifications().get(0);
		assertEquals(1, notifications().size());
		Intent install = Shadows.shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void builtInImagesComeFromTheResourcesScaledToTheirPlace() {
		float density = ctx.getResources().getDisplayMetrics().density;
		Bitmap cover = BitmapManager.getInstance().getBitmap(ctx, "evlevik_default_book_cover_cq", null,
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
		assertTrue(soft.save(ctx));
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				got.add(Message.obtain(msg));
			}
		};
		assertNull(BitmapManager.getInstance().getBitmap(ctx, url, null, soft,
				NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY, handler, R.string.app_name,
				BitmapManager.BitmapMeasure.SOFT_ICON));
		for (int i = 0; i < 500 && got.isEmpty(); i++) {
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(R.string.app_name, got.get(0).what);
		assertEquals(NetworkTaskAbstract.NETWORK_DATA_RECEIVE_SUCESSD, got.get(0).arg2);
		assertTrue(BitmapManager.getInstance().isAvailableNetworkUrl(url));
		assertNotNull(BitmapManager.getInstance().getBitmap(ctx, url, null, null));
		assertTrue(ImageUtils.isSurvival(url.hashCode()));
		String path = DataBaseUtil.getSoftBeanById(ctx, soft.getBeanId()).getSoftIconPath();
		BitmapManager.getInstance().clearBitmapCache();
		Bitmap fromFile = BitmapManager.getInstance().getBitmap(ctx, url, path, null);
		assertEquals(Math.round(48 * ctx.getResources().getDisplayMetrics().density), fromFile.getWidth());
	}
}
