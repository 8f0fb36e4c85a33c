/*
 * Queues network tasks and runs them on worker threads, passing results back through each task's
 * callbacks and, where given, Android Handler messages. The obtain* methods and DownloadApk build
 * a task, look for an equal one already waiting or running with isTaskExist, and pass new ones to
 * addNetWorkTask. App, wireless and check-code tasks each get their own forced thread; other tasks
 * join a sorted waiting list that pooled threads drain. A task moves from mNetworkTaskList to
 * mDoingNetworkTaskList when taken, returns to the waiting list after a retryable failure, and is
 * dropped once complete or after NETWORK_CONNECT_MAX_COUNT_FOR_TASK errors. Every change to either
 * task list happens while holding the mNetworkTaskList lock.
 */
package com.evlevik.widget.woshare.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.network.exception.NetWorkException;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;
import com.evlevik.widget.woshare.network.task.NetworkTaskApp;
import com.evlevik.widget.woshare.network.task.NetworkTaskCheckCode;
import com.evlevik.widget.woshare.network.task.NetworkTaskWidget;
import com.evlevik.widget.woshare.network.task.NetworkTaskWireless;
import com.evlevik.widget.woshare.network.utils.SocketTaskRecord;
import com.evlevik.widget.woshare.ui.BitmapManager;
import com.evlevik.widget.woshare.ui.UnkownWidgetBitmap;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.NumberToLetter;
import com.evlevik.widget.woshare.utils.TerminalInfoUtils;
import com.evlevik.widget.woshare.utils.WidgetConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

//NetWorkManager  终端网络请求管理器  类的定位：请求分类，分为 1.无须通知activity 的 2.需要通知activity的
//                                   类的功能：1.获取数据  
public class NetworkManager {
	//私有定义区【变量】
	private static final String TAG = "WidgetMarket-NetworkManager";
	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static NetworkManager mInstance;
	private Context mContext;

	public final int NETWORK_THREAD_MAX_NUMBER = 5;//网络请求线程池的最大容纳量 默认为5
	/**
	 * Framework resource ids are used here only as two distinct int values for the login state.
	 */
	public static final int NETWORK_LOGIN_CALCLE = android.R.id.icon;//取消登录标识
	public static final int NETWORK_LOGIN_DOING = android.R.id.hint;//登录中标识
	/**
	 * Set back to DOING whenever a queue thread takes a NetworkTaskWireless; cancelLoginPhone sets
	 * it to CALCLE.
	 */
	public int mLoginStatus = NETWORK_LOGIN_DOING;//登录状态

	// 共有定义区【变量】
	public static final int NETWORK_CONNECT_MAX_COUNT_FOR_TASK = 3;// 单个任务网络请求，失败时候的再次连接的最大次数
	/**
	 * Tasks waiting for a pooled thread, re-sorted with networkTaskComparator after each insert;
	 * it is also the lock for both task lists.
	 */
	public Vector<NetworkTaskAbstract> mNetworkTaskList = new Vector<NetworkTaskAbstract>();//等待执行网络线程
	/**
	 * Tasks already taken by a thread, plus forced tasks from the moment they are added;
	 * isTaskExist searches it too, so a request matching a running task is merged rather than
	 * duplicated.
	 */
	private Vector<NetworkTaskAbstract> mDoingNetworkTaskList = new Vector<NetworkTaskAbstract>();//已执行过或者正在执行的网络线程队列
	/**
	 * Every thread created, forced ones included; a finished thread leaves this list only when
	 * wakeUpSingleThread replaces it.
	 */
	private Vector<NetWorkThread> mNetworkThreadList = new Vector<NetWorkThread>();//已经开启线程的列表
	public SocketTaskRecord mSocketTaskRecord;

	public void cancelLoginPhone() {//取消登录
		mLoginStatus = NETWORK_LOGIN_CALCLE;
	}

	public int getLoginStatus() {//获取登录状态
		return mLoginStatus;
	}

	/**
	 * Context is needed only on the first call, which creates mSocketTaskRecord; later calls
	 * ignore it and ask the existing record.
	 */
	public boolean isNeedUpdataDatabase(Context context) {//是否需要升级数据库 context 不能为null
		if (mSocketTaskRecord == null) {
			if (context == null) {
				LogUtils.ERROR(TAG, "NetworkManager   isNeedUpdataDatabase   want  check  is   need  updata  database   but  context  is  null");
				return false;
			}
			mSocketTaskRecord = new SocketTaskRecord(context);
		}
		return mSocketTaskRecord.isNeedUpdataDatabase();
	}

	// 共有方法区【函数】
	public static NetworkManager getInstance() {
		if (mInstance == null) {
			mInstance = new NetworkManager();
		}
		return mInstance;
	}

	private NetworkManager() {
	}

	public WidgetDataFlowBean freshWirelessData() {//更新流量数据
		return null;
	}

	/**
	 * sendMessage posts what = the action code, arg1 = widget key, arg2 = status and obj = the
	 * optional UnkownWidgetBitmap to the wrapped Handler.
	 */
	public static class HandlerAction {// Handler 的一些执行行为封装,可能会随着需求的变更而发生变化
		private Handler mHandler;
		private int mHanderAction;
		private int mNetworkTaskSource = 0;
		private UnkownWidgetBitmap mUnkownWidgetBitmap;
		public static int NETWORK_TASK_SOURCE_HISTORY_ACTIVITY = 1;
		public static int NETWORK_TASK_SOURCE_DETAIL_ACTIVITY = 2;
		public static int NETWORK_TASK_SOURCE_HISTORY_DETAIL_ACTIVITY = 4;

		public HandlerAction(Handler handler, int taskSource, int handlerAction) {
			mHanderAction = handlerAction;
			mHandler = handler;
			this.mNetworkTaskSource = taskSource;
		}

		public HandlerAction(Handler handler, int taskSource, int handlerAction, UnkownWidgetBitmap unkownWdigetBitmap) {
			mHanderAction = handlerAction;
			mHandler = handler;
			this.mNetworkTaskSource = taskSource;
			mUnkownWidgetBitmap = unkownWdigetBitmap;
		}

		@SuppressWarnings("static-access")
		public void sendMessage(int widgetKey, int status) {
			if (mHandler != null) {
				mHandler.sendMessage(mHandler.obtainMessage(mHanderAction, widgetKey, status, mUnkownWidgetBitmap));
			} else {
				LogUtils.ERROR(TAG, "NetworkTaskWidget  onPostExecute  want  fresh  Widget  but  mHandler  is  null");
			}
		}

		/**
		 * Two actions count as equal when their task source matches, whatever their handler or
		 * action code.
		 */
		public boolean equals(HandlerAction handerAction) {
			return (handerAction.mNetworkTaskSource == this.mNetworkTaskSource);
		}

		@SuppressWarnings("unused")
		public int getHanderAction() {
			return mHanderAction;

		}

		@SuppressWarnings("unused")
		public Handler getHandler() {
			return mHandler;
		}

		public int getNetworkTaskSource() {
			return mNetworkTaskSource;
		}

		public void setLocalPath(String path) {
			if (mUnkownWidgetBitmap != null) {
				mUnkownWidgetBitmap.setLocalPath(path);
			}

		}
	}

	/**
	 * Handler-less variant: a task is queued or merged only when
	 * BitmapManager.isAvailableNetworkUrl returns false for the url; otherwise the call does
	 * nothing. A matching existing task gets this context added as another source instead of a
	 * second download.
	 */
	public void obtainBitmap(AbstractBean widgetData, String url, boolean isFirstLevel, boolean isAddToHistoryList,
			Context context, BitmapManager.BitmapMeasure measureBitmap) {//获取图片数据 context bean url不能为null
		if (url != null && widgetData != null && context != null) {
			NetworkTaskWidget tempWidgetTask = new NetworkTaskWidget(widgetData, context, url, isFirstLevel,
					isAddToHistoryList, measureBitmap);
			NetworkTaskWidget networkTaskWidget = (NetworkTaskWidget) isTaskExist(tempWidgetTask);
			if (!BitmapManager.getInstance().isAvailableNetworkUrl(url)) {//这里的判断很重要，新添加后 
			// 判断当前的网络连接是否存在队列中的 1.不存在 添加到请求队列 2.存在 则获取到并更新到队列中（如果该下载线程没有被取消，则不会再次执行）
				if (null != networkTaskWidget) {//存在 此任务已经存在加入 context
					LogUtils.DEBUG(TAG, "NetworkManager  obtainBitmap(Widget)  add  request  not  handler");
					networkTaskWidget.addTaskWidgetSource(context);
				} else {//不存在 则新加入
					LogUtils.DEBUG(TAG, "NetworkManager  obtainBitmap(Widget)  new  request  not  handler");
					addNetWorkTask(tempWidgetTask);
				}
			}
		} else {
			LogUtils.ERROR(TAG, "NetworkManager  obtainBitmap(Widget)  url==null||bean==null||context==null  not  handler");
		}

	}

	/**
	 * Unlike the handler-less variant, there is no BitmapManager check here; a matching task gets
	 * this HandlerAction attached so it is notified as well.
	 */
	public void obtainBitmap(Context context, AbstractBean widgetData, String networkImageUrl, boolean isFirstLevel,
			boolean isAddToHistoryList, HandlerAction handler, BitmapManager.BitmapMeasure measureTopicImageBitmap) {
		if (networkImageUrl == null || widgetData == null || context == null || handler == null) {
			LogUtils.ERROR(TAG, "NetworkManager  obtainBitmap(activity)  url==null||bean==null||context==null||Handler==null   have  handler");
		} else {
			NetworkTaskWidget tempWidgetTask = new NetworkTaskWidget(widgetData, context, handler, networkImageUrl,
					isFirstLevel, isAddToHistoryList, measureTopicImageBitmap);
			NetworkTaskWidget networkTaskWidget = (NetworkTaskWidget) isTaskExist(tempWidgetTask);
			if (null != networkTaskWidget) {//此任务已经存在加入 context或者
				LogUtils.DEBUG(TAG, "NetworkManager  obtainBitmap(Activity)  add  request   have  handler");
				networkTaskWidget.addTaskActivitySource(handler, isAddToHistoryList);
			} else {
				LogUtils.DEBUG(TAG, "NetworkManager  obtainBitmap(Activity)  new  request   have  handler");
				addNetWorkTask(tempWidgetTask);
			}

		}

	}

	/**
	 * Same as above, but the task is built from an UnkownWidgetBitmap rather than a bean and url.
	 */
	public void obtainBitmap(Context context, UnkownWidgetBitmap mUnkownWidgetBitmap, boolean isFirstLevel,
			boolean isAddToHistoryList, HandlerAction handler, BitmapManager.BitmapMeasure measureTopicImageBitmap) {
		if (mUnkownWidgetBitmap == null || context == null || handler == null) {
			LogUtils.ERROR(TAG, "NetworkManager  obtainBitmap(activity)  url==null||bean==null||context==null||Handler==null   have  handler");
		} else {
			NetworkTaskWidget tempWidgetTask = new NetworkTaskWidget(mUnkownWidgetBitmap, context, handler,
					isFirstLevel, isAddToHistoryList, measureTopicImageBitmap);
			NetworkTaskWidget networkTaskWidget = (NetworkTaskWidget) isTaskExist(tempWidgetTask);
			if (null != networkTaskWidget) {//此任务已经存在加入 context或者
				LogUtils.DEBUG(TAG, "NetworkManager  obtainBitmap(Activity)  add  request   have  handler");
				networkTaskWidget.addTaskActivitySource(handler, isAddToHistoryList);
			} else {
				LogUtils.DEBUG(TAG, "NetworkManager  obtainBitmap(Activity)  new  request   have  handler");
				addNetWorkTask(tempWidgetTask);
			}

		}

	}

	/**
	 * The phone number is converted with NumberToLetter before sending; if that gives null, or
	 * handler or context is null, the handler (when present) gets what = getCheckCode and arg1 =
	 * NETWORK_DATA_RECEIVE_FAILD. No duplicate check is made, so each call starts its own forced
	 * thread.
	 */
	public void obtainCheckCode(String phoneNumber, String appSourceCurrent, Context context, Handler handler,
			int getCheckCode) {
		String mLetter = NumberToLetter.toLetter(phoneNumber, 1);
		if (mLetter == null || handler == null || context == null) {//如果mLetter 加密后为null 或者 handler 为null context 为null
			if (handler != null) {
				Message msg = handler.obtainMessage(getCheckCode, NetworkTaskWireless.NETWORK_DATA_RECEIVE_FAILD, 0);
				handler.sendMessage(msg);
			}
			LogUtils.ERROR(TAG, "NetworkManager  obtainCheckCode()  NumberToLetter   result  null");
			return;
		} else {
			NetworkTaskCheckCode checkCodeTask = new NetworkTaskCheckCode(handler, context, mLetter, appSourceCurrent,
					getCheckCode);
			addNetWorkTask(checkCodeTask);
		}
	}

	/**
	 * Every early exit reports NETWORK_DATA_RECEIVE_FAILD to the handler under mActionId; a
	 * request matching a waiting or running wireless task reports NETWORK_TASK_IS_EXIST instead of
	 * starting a second one.
	 */
	public void obtainWirlessInfo(String phoneNumber, String provision, Context context, Handler handler,
			int mActionId) {// app获取流量
		String number = NumberToLetter.toLetter(phoneNumber, 1);
		if (number == null || handler == null || context == null) {//如果number 加密后为null 或者 handler 为null context 为null
			if (handler != null) {
				Message msg = handler.obtainMessage(mActionId, NetworkTaskWireless.NETWORK_DATA_RECEIVE_FAILD, 0);
				handler.sendMessage(msg);
			}
			LogUtils.ERROR(TAG, "NetworkManager  obtainWirlessInfo()  NumberToLetter   result  null");
			return;
		} else {
			// The flow widget bean is required because the task is built around it; without it
			// there is nothing to send.
			WidgetDataFlowBean widgetDataFlowBean = (WidgetDataFlowBean) WidgetInfoManager.getInstance()
					.getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW, context);
			if (null == widgetDataFlowBean) {//如果widgetDataFlowBean 对象为null
				Message msg = handler.obtainMessage(mActionId, NetworkTaskWireless.NETWORK_DATA_RECEIVE_FAILD, 0);
				handler.sendMessage(msg);
				LogUtils.ERROR(TAG, "NetworkManager  obtainWirlessInfo()  the  widgetDataFlow  is  null");
				return;
			} else {
				TerminalInfoUtils mTerminalInfoUtils = new TerminalInfoUtils(context);
				TerminalInfoUtils.TerminalInfo mTerminalInfo = mTerminalInfoUtils.getTerminalInfo();
				// The id from SocketManager is passed to the task as its last constructor
				// argument.
				int mGotoWho = SocketManager.getInstance().getUUID(context);
				NetworkTaskWireless wirelessTask = new NetworkTaskWireless(widgetDataFlowBean, handler, context, number,
						provision, mActionId, mTerminalInfo.getAppVersion(), mTerminalInfo.getAndroidVersion(), mGotoWho);
				if (null == isTaskExist(wirelessTask)) {//如果不存在与线程池中，则加入到线程池中
					addNetWorkTask(wirelessTask);
				} else {//如果存在，则发送 10000 代表已经开始了
					Message msg = handler.obtainMessage(mActionId, NetworkTaskWireless.NETWORK_TASK_IS_EXIST, 0);
					handler.sendMessage(msg);
					LogUtils.DEBUG(TAG, "NetworkManager  obtainWirlessInfo()  the  WirelessTask  is  Exist");
				}

			}
		}

	}

	/**
	 * Widget-refresh variant with no handler, so every failure or duplicate is only logged.
	 */
	public void obtainWirlessInfo(String phoneNumber, String provision, Context context) {// app获取流量，widget的刷新时使用
		String number = NumberToLetter.toLetter(phoneNumber, 1);
		if (number == null || provision == null) {//如果number 或者 provision 为null 
			LogUtils.ERROR(TAG, "NetworkManager  obtainWirlessInfo()  NumberToLetter   result  null");
			return;
		} else {
			WidgetDataFlowBean widgetDataFlowBean = (WidgetDataFlowBean) WidgetInfoManager.getInstance()
					.getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW, context);
			if (null == widgetDataFlowBean) {//如果widgetDataFlowBean 对象为null
				LogUtils.ERROR(TAG, "NetworkManager  obtainWirlessInfo()  the  widgetDataFlow  is  null");
				return;
			} else {
				TerminalInfoUtils mTerminalInfoUtils = new TerminalInfoUtils(context);
				TerminalInfoUtils.TerminalInfo mTerminalInfo = mTerminalInfoUtils.getTerminalInfo();
				int mGotoWho = SocketManager.getInstance().getUUID(context);
				NetworkTaskWireless wirelessTask = new NetworkTaskWireless(widgetDataFlowBean, context, number,
						provision, mTerminalInfo.getAppVersion(), mTerminalInfo.getAndroidVersion(), mGotoWho);
				if (null == isTaskExist(wirelessTask)) {//如果不存在与线程池中，则加入到线程池中
					addNetWorkTask(wirelessTask);
				} else {//如果存在，则只记录日志
					LogUtils.DEBUG(TAG, "NetworkManager  obtainWirlessInfo()  the  WirelessTask  is  Exist");
				}

			}
		}

	}

	/**
	 * No argument checks and no duplicate check; each call starts a new forced thread.
	 */
	public void DownloadApk(String url, Context context) {// 下载APK
		addNetWorkTask(new NetworkTaskApp(url, context));
	}

	@SuppressWarnings("deprecation")
	public NetworkTaskAbstract getFirstNetworkTask() {
		synchronized (mNetworkTaskList) {// 同步
			NetworkTaskAbstract mNetworkTaskAbstract = null;
			if (mNetworkTaskList != null && mNetworkTaskList.size() > 0) {//获取第一个队列任务，并把该任务从待执行列表中 删除到
			// 已执行过或者正在执行的网络线程队列中
				mNetworkTaskAbstract = mNetworkTaskList.get(0);
				mDoingNetworkTaskList.add(mNetworkTaskAbstract);
				mNetworkTaskList.remove(0);
			}
			return mNetworkTaskAbstract;
		}
	}

	@SuppressWarnings("deprecation")
	public NetworkTaskAbstract isTaskExist(NetworkTaskAbstract networkTaskAbstract) {// 判断任务队列是否包含该任务
		synchronized (mNetworkTaskList) {
			// 逐个比较
			for (int i = 0; i < mNetworkTaskList.size(); i++) {
				NetworkTaskAbstract networkTask = mNetworkTaskList.get(i);
				if (networkTask.equals(networkTaskAbstract)) {
					return networkTask;
				}
			}

			for (int i = 0; i < mDoingNetworkTaskList.size(); i++) {
				NetworkTaskAbstract networkTask = mDoingNetworkTaskList.get(i);
				if (networkTask.equals(networkTaskAbstract)) {
					return networkTask;
				}
			}
			return null;
		}

	}

	//添加网络请求任务进周边列表
	@SuppressWarnings("deprecation")
	public void addNetWorkTask(NetworkTaskAbstract newNetworkTaskAbstract) {
		synchronized (mNetworkTaskList) {
			if (newNetworkTaskAbstract instanceof NetworkTaskApp
					|| newNetworkTaskAbstract instanceof NetworkTaskWireless
					|| newNetworkTaskAbstract instanceof NetworkTaskCheckCode) {//如果为 app 或者 wireless 或者 checkcode类，
				mDoingNetworkTaskList.add(newNetworkTaskAbstract);
				wakeUpSinggleThreadByForce(newNetworkTaskAbstract);
			} else {
				mNetworkTaskList.add(newNetworkTaskAbstract);
				Collections.sort(mNetworkTaskList, networkTaskComparator);//插入排序
				wakeUpSingleThread();
			}
		}
	}

	/**
	 * isNeedFirst tasks come before the rest; within the same group, the task with more errors
	 * comes first. Example: two ordinary tasks with error counts 1 and 0 give -1, so the one with
	 * 1 error runs first. Ties return 0, and Collections.sort is stable, so equal tasks keep their
	 * insertion order.
	 */
	private Comparator<NetworkTaskAbstract> networkTaskComparator = new Comparator<NetworkTaskAbstract>() {// 排序规则

		@Override
		public int compare(NetworkTaskAbstract object1, NetworkTaskAbstract object2) {
			int compare = 1;
			if (object1.isNeedFirst() && object2.isNeedFirst() || !object1.isNeedFirst() && !object2.isNeedFirst()) {
				if (object1.getErrorCount() == object2.getErrorCount()) {
					compare = 0;
				} else if (object1.getErrorCount() < object2.getErrorCount()) {
					compare = 1;
				} else if (object1.getErrorCount() > object2.getErrorCount()) {
					compare = -1;
				}
			} else if (object1.isNeedFirst() && !object2.isNeedFirst()) {
				compare = -1;
			} else if (!object1.isNeedFirst() && object2.isNeedFirst()) {
				compare = 1;
			}
			return compare;
		}
	};

	public int getRunningThreadCount() {
		int count = 0;
		// Counting runs under the thread-list lock so the list cannot change mid-count.
		synchronized (mNetworkThreadList) {
			for (int i = 0; i < mNetworkThreadList.size(); i++) {
				NetWorkThread netWorkThread = mNetworkThreadList.get(i);
				// Only queue threads that have been started and have not finished are counted.
				if (netWorkThread.forceTask == null && netWorkThread.getState() != Thread.State.TERMINATED && netWorkThread.getState() != Thread.State.NEW) {
					count = count + 1;
				}
			}
			return count;
		}
	}

	// 前提个任务是该有任务还在被执行
	public void wakeUpSingleThread() {
		// More than NETWORK_THREAD_MAX_NUMBER (5) live queue threads means the new task just
		// waits for one of them to take it from the queue. Forced threads never take from it.
		if (getRunningThreadCount() > NETWORK_THREAD_MAX_NUMBER) {
			// Example: with 5 live queue threads the count is 5, not above 5, so one more may
			// start; only at 6 does this return.
			return;
		} else {
			synchronized (mNetworkThreadList) {
				// Once more than NETWORK_THREAD_MAX_NUMBER threads are listed, a new thread
				// replaces the first terminated one, or an existing NEW thread is started. With no
				// more listed, or when every listed thread is alive, a new thread is added: the
				// live ones may be forced threads or queue threads that found the queue empty and
				// are ending.
				boolean isStarted = false;
				if (mNetworkThreadList.size() > NETWORK_THREAD_MAX_NUMBER) {
					for (int i = 0; i < mNetworkThreadList.size(); i++) {
						NetWorkThread netWorkThread = mNetworkThreadList.get(i);
						// Removing while iterating is safe here only because the loop breaks right
						// after.
						if (netWorkThread.getState() == Thread.State.TERMINATED) {
							mNetworkThreadList.remove(netWorkThread);
							netWorkThread = new NetWorkThread();
							mNetworkThreadList.add(netWorkThread);
							netWorkThread.start();
							isStarted = true;
							break;
						} else if (netWorkThread.getState() == Thread.State.NEW) {
							netWorkThread.start();
							isStarted = true;
							break;
						}
					}
				}
				if (!isStarted) {
					NetWorkThread netWorkThread = new NetWorkThread();
					mNetworkThreadList.add(netWorkThread);
					netWorkThread.start();
				}
			}
		}
	}

	/**
	 * One new thread per forced task, always started, with no cap on how many run together.
	 */
	public void wakeUpSinggleThreadByForce(NetworkTaskAbstract newNetworkTaskAbstract) {
		synchronized (mNetworkThreadList) {
			NetWorkThread netWorkThread = new NetWorkThread(newNetworkTaskAbstract);
			mNetworkThreadList.add(netWorkThread);
			netWorkThread.start();
		}
	}

	/**
	 * A queue thread keeps taking the head of the waiting list until it is empty. A forced thread
	 * repeats its single task until the task completes, loadError says to give up, or its errors
	 * reach NETWORK_CONNECT_MAX_COUNT_FOR_TASK.
	 */
	public class NetWorkThread extends Thread {// 网络实体执行者

		/**
		 * Set by stopThreadAndCutNetWork and exposed through isNeedStop.
		 */
		private boolean isNeedToStop = false;
		/**
		 * Replaced on every attempt, so stopping cuts only the request in progress.
		 */
		private NetWorkFileConnection mFileHttpConnection = null;
		private NetworkTaskAbstract forceTask = null;

		public NetWorkThread() {

		}

		public NetWorkThread(NetworkTaskAbstract newNetworkTaskAbstract) {
			forceTask = newNetworkTaskAbstract;
		}

		public void stopThreadAndCutNetWork() {
			isNeedToStop = true;
			if (mFileHttpConnection != null) {
				mFileHttpConnection.stopRequest();
			}
		}

		@Override
		public void run() {// 不假思索，直接任务优先级排在第一个的获取执行
			while (true) {
				NetworkTaskAbstract networkTask = null;
				// A forced task is retried while it is incomplete and has fewer than 3 errors;
				// otherwise it leaves the running list and networkTask stays null, ending the
				// thread. After a successful pass, this is where a completed forced task exits.
				if (forceTask != null) {
					System.out.println("mFirstTask.getErrorCount()" + forceTask.getErrorCount());
					if (!forceTask.isComplete() && forceTask.getErrorCount() < NETWORK_CONNECT_MAX_COUNT_FOR_TASK) {
						networkTask = forceTask;
					} else {
						synchronized (mNetworkTaskList) {
							mDoingNetworkTaskList.remove(forceTask);
						}
					}
				} else {
					networkTask = getFirstNetworkTask();
					if (networkTask instanceof NetworkTaskWireless) {
						mLoginStatus = NETWORK_LOGIN_DOING;
					}
				}

				// A queue thread ends when the waiting list is empty, which is why
				// wakeUpSingleThread must start fresh threads for later tasks.
				if (null == networkTask) {
					return;
				}
				Context context = networkTask.getContext();
				InputStream networkConnInputStream = null;
				boolean isLetRemoveTaskForce = false;

				// Steps in order: onPreExecute, connect with the task's own connect and read
				// timeouts, read length and file extension, stream the body into
				// doingReadNetworkData, then onPostExecute(true).
				try {
					networkTask.onPreExecute();
					LogUtils.DEBUG(TAG, "NetworkManager  NetWorkThread   begin  to  request  network:" + networkTask.getNetworkUrl());
					mFileHttpConnection = new NetWorkFileConnection(context, networkTask.getNetworkUrl());
					mFileHttpConnection.action(networkTask.getConnectionTomeOut(), networkTask.getReadTimeOut());
					int contentLength = mFileHttpConnection.getContentLength();
					String extensions = mFileHttpConnection.getFileExtensions();
					LogUtils.DEBUG(TAG, "NetworkManager  NetWorkThread   contentLength:" + contentLength + "  extensions:" + extensions
							+ "   url:" + networkTask.getNetworkUrl() + "  readTimeOut:" + networkTask.getReadTimeOut()
							+ "   connectionTimeOut:" + networkTask.getConnectionTomeOut());
					networkConnInputStream = mFileHttpConnection.getNetWorkInputStream();
					networkTask.doingReadNetworkData(networkConnInputStream, contentLength, extensions);
					networkTask.onPostExecute(true);
					networkConnInputStream.close();
				} catch (NetWorkException e) {// 捕获网络异常
					e.printStackTrace();
					// loadError gets the exception's own code here, 1 for an IOException and 0 for
					// any other exception; a true result means give up now, whatever the error
					// count.
					isLetRemoveTaskForce = networkTask.loadError(e.getErrorCode());
				} catch (IOException e) {
					LogUtils.ERROR(TAG, "NetworkManager   NetWorkThread   IOException");
					e.printStackTrace();
					isLetRemoveTaskForce = networkTask.loadError(1);
				} catch (Exception e) {
					LogUtils.ERROR(TAG, "NetworkManager   NetWorkThread   Exception");
					e.printStackTrace();
					isLetRemoveTaskForce = networkTask.loadError(0);
				} finally {
					// Closes the stream on failure paths too; on success it was already closed
					// above, and any IOException from the second close is caught.
					if (null != networkConnInputStream) {
						try {
							networkConnInputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// A forced task that gives up reports onPostExecute(false), leaves the running
				// list and ends the thread; otherwise the loop runs again, and a completed task
				// leaves at the check at the top.
				if (forceTask != null) {
					if (isLetRemoveTaskForce
							|| forceTask.getErrorCount() >= NETWORK_CONNECT_MAX_COUNT_FOR_TASK) {
						forceTask.onPostExecute(false);
						synchronized (mNetworkTaskList) {
							mDoingNetworkTaskList.remove(forceTask);
						}
						return;
					} else {
						continue;
					}
				} else {
					// Example: a third failure brings the error count to 3, so
					// onPostExecute(false) is sent and the task is not re-queued below.
					if (isLetRemoveTaskForce
							|| networkTask.getErrorCount() >= NETWORK_CONNECT_MAX_COUNT_FOR_TASK) {// 如果是因为任务被取消，则调用
						// onPostExecute(false)参数
						networkTask.onPostExecute(false);
					}

					synchronized (mNetworkTaskList) {
						// Re-queuing and removal from the running list happen under one lock, so
						// isTaskExist never sees the task in neither list; re-sorting moves a task
						// with more errors ahead of others in its group.
						if (!isLetRemoveTaskForce
								&& networkTask.getErrorCount() < NETWORK_CONNECT_MAX_COUNT_FOR_TASK
								&& !networkTask.isComplete()) {
							mNetworkTaskList.add(networkTask);
							Collections.sort(mNetworkTaskList, networkTaskComparator);
						}
						mDoingNetworkTaskList.remove(networkTask);
					}
				}
			}
		}

		public boolean isNeedStop() {
			return isNeedToStop;
		}
	}

	/**
	 * Stores the flag in the WidgetConfig that WidgetInfoManager returns for this context.
	 */
	public void setUpgradeNewVersionDownloadStatus(boolean canDoing, Context context) {
		WidgetConfig widgetConfig = WidgetInfoManager.getInstance().getWidgetConfig(context);
		widgetConfig.setUpgradeNewVersionDownloadStatus(canDoing);
	}

}
