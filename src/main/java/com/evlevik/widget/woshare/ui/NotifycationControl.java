package com.evlevik.widget.woshare.ui;

import java.io.File;
import java.util.List;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.utils.WidgetConfig;

/**
 * 状态栏通知: 小部件新内容, 流量提醒, 新版本下载
 */
public class NotifycationControl {

	private static final int NOTIFYCATION_WIDGET_ID = 1;

	private static final int NOTIFYCATION_WIRELESS_ID = 2;

	private static final int NOTIFYCATION_DOWNLOAD_ID = 3;

	// 通知的请求码加上此数, 与小部件点击的请求码(WidgetUpdater)分开
	private static final int REQUEST_CODE_BASE = 100;

	private static final int DOWNLOAD_START = 100;
	private static final int DOWNLOAD_DOING = 120;
	private static final int DOWNLOAD_FAILD = 130;
	private static final int DOWNLOAD_FINISH = 140;
	private static final int DOWNLOAD_NO_MORE_MEMORY = 150;

	private static NotificationManager getManager(Context context) {
		return (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 点击通知时经TransparentActivity打开小部件对应的界面, beanId为要打开的内容
	 */
	private static PendingIntent getWidgetIntent(Context context, int actionClick, int beanId) {
		Intent intent = new Intent(context, TransparentActivity.class);
		intent.putExtra(TransparentActivity.ACTION_FROM_KEY,
				TransparentActivity.ACTION_FROM_WIDGET);
		intent.putExtra(TransparentActivity.ACTION_CLICK_KEY, actionClick);
		intent.putExtra(AbstractBean.BEAN_ID, beanId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getActivity(context, REQUEST_CODE_BASE + actionClick, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 未读的软件, 图书, 微博, 优惠, 推荐数量的通知; 没有未读时取消通知
	 * 
	 * @param isNewMessage
	 *            刚收到新内容时为true, 带提示文字和声音
	 */
	public static void showWidgetNotifycation(Context context,
			boolean isNewMessage) {
		WidgetInfoManager manager = WidgetInfoManager.getInstance();
		List<?>[] unReads = { manager.getUnReadWidgetSoftList(context),
				manager.getUnReadWidgetBookList(context),
				manager.getUnReadWidgetWeiboList(context),
				manager.getUnReadWidgetFavorableList(context),
				manager.getUnReadWidgetRecommendList(context) };
		int[] titles = { R.string.notifycation_widget_title_soft,
				R.string.notifycation_widget_title_book,
				R.string.notifycation_widget_title_weibo,
				R.string.notifycation_widget_title_favorable,
				R.string.notifycation_widget_title_recommend };
		int[] actions = { TransparentActivity.ACTION_CLICK_SOFT_CONTENT,
				TransparentActivity.ACTION_CLICK_BOOK_CONTENT,
				TransparentActivity.ACTION_CLICK_WEIBO_CONTENT,
				TransparentActivity.ACTION_CLICK_FAVORABLE_CONTENT,
				TransparentActivity.ACTION_CLICK_RECOMMEND_CONTENT };
		int total = 0;
		int kinds = 0;
		int title = R.string.notifycation_widget_title_oneway;
		int action = TransparentActivity.ACTION_CLICK_FLOW_CONTENT;
		int beanId = 0;
		for (int i = 0; i < unReads.length; i++) {
			if (unReads[i].size() > 0) {
				total += unReads[i].size();
				kinds++;
				title = titles[i];
				action = actions[i];
				// 未读列表最新的在前
				beanId = ((AbstractBean) unReads[i].get(0)).getBeanId();
			}
		}
		if (total == 0) {
			getManager(context).cancel(NOTIFYCATION_WIDGET_ID);
			return;
		}
		if (kinds > 1) {
			title = R.string.notifycation_widget_title_oneway;
			action = TransparentActivity.ACTION_CLICK_FLOW_CONTENT;
		}
		String titleStr = context.getString(title);
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon_woshare)
				.setContentTitle(titleStr)
				.setContentText(context.getString(
						R.string.notifycation_widget_description, total))
				.setContentIntent(getWidgetIntent(context, action, beanId))
				.setAutoCancel(true);
		if (isNewMessage) {
			builder.setTicker(titleStr).setDefaults(Notification.DEFAULT_SOUND);
		}
		getManager(context).notify(NOTIFYCATION_WIDGET_ID, builder.build());
	}

	/**
	 * 任务的内容被删除后, 重新计算新内容的通知
	 */
	public static void cancelWidgetNotifycation(Context context, int taskId) {
		showWidgetNotifycation(context, false);
	}

	/**
	 * 剩余流量所占百分比: 不大于20为红色, 不大于40为黄色, 其余(或没有总量)为绿色
	 * 
	 * @return 进度条的drawable id
	 */
	public static int getAlertProgressStyle(float limitFlow, float usedFlow) {
		if (limitFlow <= 0) {
			return R.drawable.progress_wireless_alarm_green;
		}
		float percent = (limitFlow - usedFlow) * 100 / limitFlow;
		if (percent <= 20) {
			return R.drawable.progress_wireless_alarm_red;
		} else if (percent <= 40) {
			return R.drawable.progress_wireless_alarm_yellow;
		}
		return R.drawable.progress_wireless_alarm_green;
	}

	/**
	 * 流量使用情况的常驻通知, 流量单位为字节
	 */
	public static void showWirelessNotifycation(float limitFlow,
			float usedFlow, Context context) {
		int style = getAlertProgressStyle(limitFlow, usedFlow);
		int icon = R.drawable.icon_wireless_alarm_green;
		if (style == R.drawable.progress_wireless_alarm_red) {
			icon = R.drawable.icon_wireless_alarm_red;
		} else if (style == R.drawable.progress_wireless_alarm_yellow) {
			icon = R.drawable.icon_wireless_alarm_yellow;
		}
		int progress = limitFlow > 0 ? (int) (usedFlow * 100 / limitFlow) : 0;
		String text = "已用 "
				+ WidgetConfig.calculateDataFlow(usedFlow, WidgetConfig.MB, 2)
				+ "M / 共 "
				+ WidgetConfig.calculateDataFlow(limitFlow, WidgetConfig.MB, 2)
				+ "M";
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(icon)
				.setContentTitle(context.getString(R.string.notification_wireless_title))
				.setContentText(text)
				.setProgress(100, progress, false)
				.setOngoing(true)
				.setContentIntent(getWidgetIntent(context,
						TransparentActivity.ACTION_CLICK_FLOW_CONTENT, 0))
				.build();
		getManager(context).notify(NOTIFYCATION_WIRELESS_ID, notification);
	}

	public static void cancelWirelessNotifycation(Context context) {
		getManager(context).cancel(NOTIFYCATION_WIRELESS_ID);
	}

	/**
	 * 新版本下载的通知
	 * 
	 * @param state
	 *            100开始连接, 120下载中, 130失败, 140完成(点击安装apk), 150空间不足
	 */
	public static void showDownloadNotifycation(int contentLength,
			float downloaded, Context context, int state, File apk) {
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon_woshare)
				.setContentTitle(context.getString(R.string.notification_download_title));
		switch (state) {
		case DOWNLOAD_START:
			builder.setContentText(context.getString(R.string.notifycation_doing_connection))
					.setProgress(100, 0, true).setOngoing(true);
			break;
		case DOWNLOAD_DOING:
			int percent = contentLength > 0 ? (int) (downloaded * 100 / contentLength) : 0;
			builder.setContentText(percent + "%").setProgress(100, percent, false)
					.setOngoing(true);
			break;
		case DOWNLOAD_FAILD:
			builder.setContentText(context.getString(R.string.notifycation_connect_faild))
					.setAutoCancel(true);
			break;
		case DOWNLOAD_NO_MORE_MEMORY:
			builder.setContentText(context.getString(R.string.notifycation_no_more_memory))
					.setAutoCancel(true);
			break;
		case DOWNLOAD_FINISH:
			builder.setContentText(context.getString(R.string.notifycation_download_finish))
					.setAutoCancel(true);
			if (apk != null && apk.exists()) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apk),
						"application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				builder.setContentIntent(PendingIntent.getActivity(context, 0,
						intent, PendingIntent.FLAG_UPDATE_CURRENT));
			}
			break;
		default:
			return;
		}
		getManager(context).notify(NOTIFYCATION_DOWNLOAD_ID, builder.build());
	}
}
