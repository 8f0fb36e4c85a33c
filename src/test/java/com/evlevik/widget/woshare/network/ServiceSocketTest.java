package com.evlevik.widget.woshare.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.ComplaintsInfoBean;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.WeiBoShareClickBean;
import com.evlevik.widget.woshare.bean.WidgetClickBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.dialog.UpdataActivity;
import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.settting.Feedback;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import woshare.stub.NetworkState;

/** The socket service's jobs against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSocketTest extends ServerTestBase {

	@Test
	public void registersReportsAndRegistersAgainOnInvalidUuid() {
		NetworkState.Device device = startService();
		assertEquals("1.0", NetworkState.await(() -> device.appVersion));
		NetworkState.await(() -> device.info.get("androidVersion"));
		NetworkState.await(() -> {
			ComplaintsMenuBean menu = ComplaintsMenuBean.getInstance();
			return menu != null && menu.getMenuById(menu.getMenuList(), 4).getImageUrl().endsWith("/woshare/file/lbs/4.png");
		});
		SocketManager.getInstance().addHeartBeatTask(context);
		NetworkState.await(() -> device.heartbeats == 1);

		server.dropUuid(device.uuid);
		SocketManager.getInstance().addHeartBeatTask(context);
		NetworkState.Device again = NetworkState.await(() -> server.devices().isEmpty() ? null : server.devices().get(0));
		assertNotEquals(device.uuid, again.uuid);
		NetworkState.await(() -> SocketManager.getInstance().getUUID(context) == again.uuid);
	}

	@Test
	public void pushedContentIsStoredAnnouncedAndAcknowledged() {
		NetworkState.Device device = startService();
		int taskId = server.publish(1, "softwareName", "微信", "softwareVersion", "4.0", "softwareDescription", "聊天",
				"softwareAddress", WoSharePublicStaticVariable.getHttpBase() + "/soft/wx", "softwareImageAddr", WoSharePublicStaticVariable.getHttpBase() + "/img/wx.png");
		NetworkState.await(() -> device.acked(taskId));
		assertTrue(DataBaseUtil.isExistTaskId(context, taskId));
		assertEquals("微信", ((WidgetSoftBean) WidgetInfoManager.getInstance().getNestWidgetInfo(1, context)).getSoftName());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "woshare.intent.action.NEWST_SOFT".equals(i.getAction())));
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(notifications).size() > 0);
	}

	@Test
	public void queuedReportsReachTheServerAndClear() {
		NetworkState.Device device = startService();
		SocketManager sockets = SocketManager.getInstance();
		assertTrue(sockets.addComplaintsByUser(context, new ComplaintsInfoBean(new int[] { 4, 6 }, "13012345678", "北京",
				"打不出电话", "116.3", "39.9", false, "-80dbm", "20asu", "Nexus", null, "张三")));
		for (int i = 1; i <= 15; i++) {
			sockets.addWidgetClickByUser(new WidgetClickBean(i, "0", "1330000000000", (byte) 1), context);
		}
		assertTrue(sockets.addShareClickByUser(new WeiBoShareClickBean(3, "1330000000000", (byte) 1, 0, null, (byte) 0), context, 9,
				"店", (byte) 2));
		sockets.addBindPhoneNumber("13012345678", context);

		Map<String, String> complaint = NetworkState.await(() -> server.received("complaint").stream().findFirst().orElse(null));
		assertEquals("4,6", complaint.get("menuIds"));
		assertEquals("北京", complaint.get("address"));
		NetworkState.await(() -> DataBaseUtil.getFailComplaintsList(context).isEmpty());
		NetworkState.await(() -> server.received("click").size() == 15);
		assertEquals("店", NetworkState.await(() -> server.received("share").stream().findFirst().orElse(null)).get("businessName"));
		assertEquals("13012345678", NetworkState.await(() -> device.phone));
	}

	@Test
	public void feedbackDialogSendsWhatTheUserTyped() {
		startService();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Feedback.feedbackDialog(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.feedback_title_edit)).setText("建议");
		((EditText) dialog.findViewById(R.id.feedback_content_edit)).setText("很好用");
		((EditText) dialog.findViewById(R.id.feedback_sex_edit)).setText("男");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Map<String, String> feedback = NetworkState.await(() -> server.received("feedback").stream().findFirst().orElse(null));
		assertEquals("很好用", feedback.get("content"));
		assertEquals("true", feedback.get("male"));
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() {
		NetworkState.Device device = startService();
		int taskId = server.setLatestVersion(2, "1.1", "更快", false);
		NetworkState.await(() -> device.acked(taskId));
		Intent offer = NetworkState.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(UpdataActivity.class.getName(), offer.getComponent().getClassName());

		UpdataActivity dialog = Robolectric.buildActivity(UpdataActivity.class, offer).setup().get();
		dialog.findViewById(R.id.dialog_confirm_button).performClick();
		Intent install = NetworkState.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void notAlertHoldsForThatVersionOnly() {
		NetworkState.Device device = startService();
		server.setLatestVersion(2, "1.1", "更快", false);
		Intent offer = NetworkState.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		UpdataActivity dialog = Robolectric.buildActivity(UpdataActivity.class, offer).setup().get();
		dialog.findViewById(R.id.radiobutton_updata_not_alert).performClick();
		dialog.findViewById(R.id.dialog_confirm_button).performClick();
		int again = server.setLatestVersion(2, "1.1", "更快", false);
		NetworkState.await(() -> device.acked(again));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		server.setLatestVersion(3, "1.2", "更稳", false);
		Intent newer = NetworkState.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(UpdataActivity.class.getName(), newer.getComponent().getClassName());
	}
}
