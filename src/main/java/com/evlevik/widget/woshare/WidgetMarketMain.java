package com.evlevik.widget.woshare;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.evlevik.sturcture.Direction;
import com.evlevik.utils.AnimationUtils;
import com.evlevik.widget.woshare.bean.TabWidgetClickBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.ServiceSocket;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.ui.WidgetUpdater;
import com.evlevik.widget.woshare.utils.MoreDisplayManager;

import java.util.List;

/**
 * 桌面Widget：显示当前Tab（流量、软件、图书、微博、在线服务、快捷办理、优惠、速递），
 * 点击Tab时翻页切换，刷新流量，并在更新和NEWST_*广播时重画。
 */
public class WidgetMarketMain extends AppWidgetProvider {

	public static final String ACTION_TAB_CLICK = "com.evlevik.widget.market.ACTION_TAB_CLICK";
	public static final String ACTION_REFRESH_FLOW = "com.evlevik.widget.market.ACTION_REFRESH_FLOW";

	private static final String ACTION_UPDATE_PREFIX = "com.evlevik.widget.market.ACTION_UPDATE_WIDGET_";
	private static final String ACTION_NEWST_PREFIX = "woshare.intent.action.NEWST_";

	//翻页帧数和帧间隔
	private static final int FRAME_COUNT = 8;
	private static final int FRAME_DELAY = 60;

	private static WidgetUpdater.WidgetHandler mHandler;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		showTab(context, getDisplayKey(context));
		if (!AlarmManagerBroadcast.isServiceRunning(context, AlarmManagerBroadcast.SOCKET_SERVER_NAME)) {
			ServiceSocket.startSocketService(context);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String action = intent.getAction();
		if (ACTION_TAB_CLICK.equals(action)) {
			int key = intent.getIntExtra(WidgetUpdater.WIDGET_PLUGIN_KEY, WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW);
			SocketManager.getInstance().addTabWidgetClickByUser(
					new TabWidgetClickBean(0, "" + System.currentTimeMillis(), "0", (byte) key), context);
			turnToTab(context, getDisplayKey(context), key);
		} else if (ACTION_REFRESH_FLOW.equals(action)) {
			WidgetInfoManager manager = WidgetInfoManager.getInstance();
			NetworkManager.getInstance().obtainWirlessInfo(manager.getPhoneNumber(context),
					manager.getPhoneServiceCode(context), context);
		} else if (action != null && (action.startsWith(ACTION_UPDATE_PREFIX) || action.startsWith(ACTION_NEWST_PREFIX))) {
			// 新内容或图片到达：重画当前Tab，Tab栏的未读标识一并更新
			showTab(context, getDisplayKey(context));
		}
	}

	private static void showTab(Context context, int widgetKey) {
		WidgetUpdater.updateWidget(context, widgetKey);
	}

	private static List<MoreDisplayManager.MoreViewBean> getTabs(Context context) {
		return MoreDisplayManager.getInstance(context).getMoreViewBeanList();
	}

	private static int indexOfTab(Context context, int widgetKey) {
		List<MoreDisplayManager.MoreViewBean> tabs = getTabs(context);
		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i).getKey() == widgetKey) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 保存的当前Tab，不在Tab栏中时为流量Tab
	 */
	private static int getDisplayKey(Context context) {
		int key = WidgetInfoManager.getInstance().getCurDisplayWidgetPluginKey(context);
		return indexOfTab(context, key) < 0 ? WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW : key;
	}

	/**
	 * 翻到另一个Tab：向后的Tab后翻，向前的Tab前翻；各帧经WidgetHandler显示，最后画出新Tab
	 */
	private static void turnToTab(Context context, int fromKey, final int toKey) {
		final Context appContext = context.getApplicationContext();
		if (mHandler == null) {
			mHandler = new WidgetUpdater.WidgetHandler();
		}
		mHandler.removeCallbacksAndMessages(null);
		if (fromKey == toKey) {
			showTab(appContext, toKey);
			return;
		}
		// 先画出当前Tab，WidgetHandler用这次的Context画帧
		showTab(appContext, fromKey);
		Bitmap from = getTabBitmap(appContext, fromKey);
		Bitmap to = getTabBitmap(appContext, toKey);
		boolean isForward = indexOfTab(appContext, toKey) < indexOfTab(appContext, fromKey);
		AnimationUtils animation = isForward ? new AnimationUtils(to, from, FRAME_COUNT, -1, -1, 0.6f)
				: new AnimationUtils(from, to, FRAME_COUNT, -1, -1, 0.6f);
		Direction direction = isForward ? Direction.FORWARD : Direction.BACKWARD;
		for (int i = 0; i < FRAME_COUNT; i++) {
			// 每帧都画在同一张位图上，所以要复制
			Bitmap frame = animation.getBitmapByFrame(i, direction).copy(Bitmap.Config.ARGB_8888, false);
			mHandler.sendMessageDelayed(mHandler.obtainMessage(R.string.app_name, frame), i * FRAME_DELAY);
		}
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showTab(appContext, toKey);
			}
		}, FRAME_COUNT * FRAME_DELAY);
	}

	/**
	 * Tab内容区的截图，大小为Widget内容区（294dp x 110dp）
	 */
	private static Bitmap getTabBitmap(Context context, int widgetKey) {
		float density = context.getResources().getDisplayMetrics().density;
		int width = (int) (294 * density);
		int height = (int) (110 * density);
		View view = WidgetUpdater.buildContentRemoteViews(context, widgetKey).apply(context, new FrameLayout(context));
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFFF4F6F8);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
