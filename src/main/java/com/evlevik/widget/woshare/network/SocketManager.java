/*
 * Queues outgoing socket tasks for two channels and hands them one at a time to writer threads
 * that wait on the static lock objects. Producers build a task and stamp it with the widget-config
 * UUID, a sequence code and an add time. They append it to a pending list and notify the write
 * lock. getFirstSocketTask moves the head of a pending list into its doing list, always serving
 * the temp list before the priority-sorted main list. Click tasks gather in a static buffer that
 * is flushed into the temp list in batches. Message tasks use their own lists, locks and string
 * codes.
 */
package com.evlevik.widget.woshare.network;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.ComplaintsInfoBean;
import com.evlevik.widget.woshare.bean.FeedbackBean;
import com.evlevik.widget.woshare.bean.TabWidgetClickBean;
import com.evlevik.widget.woshare.bean.WeiBoShareClickBean;
import com.evlevik.widget.woshare.bean.WidgetClickBean;
import com.evlevik.widget.woshare.dialog.UpdataActivity;
import com.evlevik.widget.woshare.message.SharedPreferencesManager;
import com.evlevik.widget.woshare.message.task.SocketTaskLogin;
import com.evlevik.widget.woshare.message.task.SocketTaskLoginAgain;
import com.evlevik.widget.woshare.message.task.SocketTaskMessageAbstract;
import com.evlevik.widget.woshare.message.task.SocketTaskReceivedSend;
import com.evlevik.widget.woshare.message.task.SocketTaskUserSend;
import com.evlevik.widget.woshare.network.task.SocketTaskAbstract;
import com.evlevik.widget.woshare.network.task.SocketTaskCheckComplaintsType;
import com.evlevik.widget.woshare.network.task.SocketTaskClick;
import com.evlevik.widget.woshare.network.task.SocketTaskFeedback;
import com.evlevik.widget.woshare.network.task.SocketTaskFeedbackComplain;
import com.evlevik.widget.woshare.network.task.SocketTaskFeedbackMessage;
import com.evlevik.widget.woshare.network.task.SocketTaskHeartBeat;
import com.evlevik.widget.woshare.network.task.SocketTaskPhoneNumber;
import com.evlevik.widget.woshare.network.task.SocketTaskPinless;
import com.evlevik.widget.woshare.network.task.SocketTaskShareClick;
import com.evlevik.widget.woshare.network.task.SocketTaskTabClick;
import com.evlevik.widget.woshare.network.utils.SocketTaskRecord;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.TerminalInfoUtils;
import com.evlevik.widget.woshare.utils.TimeManager;
import com.evlevik.widget.woshare.utils.WidgetConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SocketManager {
	/**
	 * Log tag passed to every LogUtils.ERROR call in this class.
	 */
	private final String TAG = "WidgetMarket";
	/**
	 * Created lazily by getInstance on its first call; later calls return the same object.
	 */
	private static SocketManager mInstance = null;

	/**
	 * Main pending list. addSocketTask, initTask and clearDoingTask keep it sorted by ascending
	 * priority level through orderByPrior. initTask replaces the whole Vector.
	 */
	private Vector<SocketTaskAbstract> mSocketTaskList = new Vector<SocketTaskAbstract>();

	/**
	 * Pending message tasks, guarded by mLockMessageDataOperationObject rather than the main data
	 * lock.
	 */
	private Vector<SocketTaskMessageAbstract> mSocketMessageTaskList = new Vector<SocketTaskMessageAbstract>();

	/**
	 * Main tasks already taken by getFirstSocketTask. clearDoingTask moves entries older than
	 * three minutes back to the pending list.
	 */
	private Vector<SocketTaskAbstract> mDoingSocketTaskList = new Vector<SocketTaskAbstract>();

	/**
	 * Message tasks already taken by getFirstSocketMessageTask; isLoginAgainSocketTask and the
	 * message lookup scan it.
	 */
	private Vector<SocketTaskMessageAbstract> mDoingMessageSocketTaskList = new Vector<SocketTaskMessageAbstract>();

	/**
	 * Temp pending list used by click tasks. It is never sorted, so it is served in insertion
	 * order, and getFirstSocketTask drains it before mSocketTaskList.
	 */
	private Vector<SocketTaskAbstract> mTempSocketTaskList = new Vector<SocketTaskAbstract>();
	
	/**
	 * Temp tasks already taken. clearDoingTask empties it on every pass, unlike the age-filtered
	 * main doing list.
	 */
	private Vector<SocketTaskAbstract> mTempDoingSocketTaskList = new Vector<SocketTaskAbstract>();

	/**
	 * Built on first need by initWidgetConfig and then reused. setWidgetConfigNull forces a fresh
	 * WidgetConfig on the next use.
	 */
	private WidgetConfig mWidgetConfig;

	/**
	 * Supplies the recovered tasks in initTask and the database check in isNeedUpdataDatabase.
	 */
	private SocketTaskRecord mSocketTaskRecord;

	/**
	 * Supplies the app and Android versions that tab-click tasks carry.
	 */
	private TerminalInfoUtils.TerminalInfo mTerminalInfo;

	/**
	 * When set, each init helper prefers this context over the one passed to it.
	 */
	private Context mContext = null;

	/**
	 * Integer codes for main and temp tasks; the second factory makes string codes for message
	 * tasks.
	 */
	private UniquenessCodeFactory mUniquenessCodeFactory = new UniquenessCodeFactory();
	private UniquenessMessageCodeFactory mUniquenessMessageCodeFactory = new UniquenessMessageCodeFactory();
	
	/**
	 * Stateless comparator used by orderByPrior.
	 */
	private SocketTaskComparator mSocketTaskComparator = new SocketTaskComparator();

	/**
	 * The write lock is also the monitor a main writer waits on. Each enqueue notifies it, and the
	 * data lock guards the four main and temp lists.
	 */
	public static Object mLockWriteThreadObject = new Object();
	public static Object mLockReadThreadObject = new Object();
	public static Object mLockDataOperationObject = new Object();
	public static Object mLockConnectThreadObject = new Object();

	/**
	 * Message-channel counterparts of the locks above. Message lists are guarded only by
	 * mLockMessageDataOperationObject.
	 */
	public static Object mLockMessageConnectThreadObject = new Object();
	public static Object mLockMessageWriteThreadObject = new Object();
	public static Object mLockMessageDataOperationObject = new Object();

	/**
	 * Private, so instances come only from getInstance.
	 */
	private SocketManager() {
	}
	
	/**
	 * Stores the context without rebuilding any queue, unlike initTask(Context).
	 */
	public void setmServiceSocket(Context context){
				mContext = context;
	}

	/**
	 * Builds the single instance on the first call.
	 */
	public static SocketManager getInstance() {
		if (mInstance == null) {
			mInstance = new SocketManager();
		}
		return mInstance;
	}

	/**
	 * The next getUUID, getPhoneNumber or getWidgetConfig call constructs a new WidgetConfig from
	 * the context.
	 */
	public void setWidgetConfigNull() {
		this.mWidgetConfig = null;
	}

	/**
	 * 初始化队列
	 * 
	 * @param context
	 */
	public void initTask(Context context) {
		mContext = context;
		System.out.println("socket manager context is ok.....................");
		// Context is stored first so the no-argument initTask can build its helpers from mContext.
		initTask();
	}

	/**
	 * 是否需要更新数据库
	 * 
	 * @param context
	 */
	public boolean isNeedUpdataDatabase(Context context) {
		// Returns false when no context exists to build the record.
		if (!initSocketTaskRecord(context))
			return false;
		return mSocketTaskRecord.isNeedUpdataDatabase();
	}

	/**
	 * 初始化临时队列
	 * 
	 * @param context
	 */
	public void initTempTask(Context context) {
		// Only the temp pending list is cleared. The getUUID call builds the widget config as a
		// side effect, and its value is discarded.
		mTempSocketTaskList.clear();
		getUUID(context);
	}

	public int getAvailableTaskCount() {
		// Returns 1 in every case.
		int result = 1;

		return result;
	}

	/**
	 * 循环该方法，对意外中断连接的任务做处理查询从上次状态到当前时间的数据
	 * 
	 * @return
	 */
	public List<SocketTaskAbstract> initTask() {
		// Holds only the tasks recovered from the record. The complaints-type and pinless tasks
		// appended below are queued but not returned.
		List<SocketTaskAbstract> result = new ArrayList<SocketTaskAbstract>();
		// Null arguments mean only mContext can build the helpers. If any helper fails, the
		// rebuild is skipped but the writer is still notified.
		if (initSocketTaskRecord(null) && initTerminalInfo(null)
				&& initWidgetConfig(null)) {
			synchronized (SocketManager.mLockDataOperationObject) {
				// Replaces the pending list with the record's tasks, so anything pending before
				// this call is no longer queued.
				mSocketTaskList = mSocketTaskRecord.getForgetSocketTask(
						mTerminalInfo, mWidgetConfig, mContext);
				int uuid = getUUID(mContext);
				SocketTaskAbstract socketTask;
				// Each recovered task gets a fresh code from the shared counter, so id lookups can
				// match it against tasks added later.
				for (int i = 0; i < mSocketTaskList.size(); i++) {
					socketTask = mSocketTaskList.get(i);
					socketTask
							.setUniquenessTaskCode(mUniquenessCodeFactory
									.getNextCode());

					result.add(socketTask);
				}
				
				// A uuid of -1 (no config) or 0 skips both extra tasks.
				if (uuid > 0) {
					SocketTaskCheckComplaintsType obtainComplaintsType = new SocketTaskCheckComplaintsType(uuid);
					obtainComplaintsType.setUniquenessTaskCode(mUniquenessCodeFactory.getNextCode());
					mSocketTaskList.add(obtainComplaintsType);
					System.out.println("uuid : " + uuid);
				}

				// 发送一个空连接
				if (uuid > 0) {
					// This pinless task gets no uniqueness code or add time here, unlike the tasks
					// in the loop.
					SocketTaskPinless socketPinlessnew = new SocketTaskPinless(
							uuid, getPhoneNumber(mContext));
					mSocketTaskList.add(socketPinlessnew);
				}

				// Sorting is skipped for zero or one task, since the order cannot change.
				if (mSocketTaskList != null && mSocketTaskList.size() > 1) {
					orderByPrior();
				}
			}
		}

		// Wakes one waiting writer even when nothing was queued, so it can recheck the lists.
		synchronized (SocketManager.mLockWriteThreadObject) {
			SocketManager.mLockWriteThreadObject.notify();
		}
		return result;
	}

	/**
	 * Returns true only when the task was in the doing list and Vector.remove succeeded. Each
	 * other outcome is logged, and the pending list is checked only for a diagnostic.
	 */
	public boolean deleteDoingSocketTask(SocketTaskAbstract socketTask) {
		boolean result = false;
		if (mDoingSocketTaskList.contains(socketTask)) {
			if (mDoingSocketTaskList.remove(socketTask))
				result = true;
			else
				LogUtils.ERROR(TAG, "SocketManager" + "   "
						+ "deleteSocketTask" + "   "
						+ socketTask.getClass()
						+ "   delete  faild  ");
		} else
			LogUtils.ERROR(TAG, "SocketManager" + "   "
					+ "deleteSocketTask" + "   "
					+ socketTask.getClass()
					+ "  doesn't  in  doing  task  list  ");

		if (mSocketTaskList.contains(socketTask))
			LogUtils.ERROR(TAG, "SocketManager" + "   "
					+ "deleteSocketTask" + "   "
					+ socketTask.getClass()
					+ "  is  in  socket  task  list ");

		return result;
	}

	public boolean isTaskDoing(SocketTaskAbstract socketTaskAbstract) {
		boolean result = false;
		// Matches by uniqueness code, not identity, and looks only at the main doing list, never
		// the temp one.
		if (mDoingSocketTaskList != null
				&& getSocketTaskByIdFromBusyList(socketTaskAbstract
						.getUniquenessTaskCode()).size() > 0)
			result = true;
		return result;
	}

	public int getUUID(Context context) {
		// Returns -1 when no context is available; callers treat values of 0 or below as invalid.
		return !initWidgetConfig(context) ? -1 : mWidgetConfig.getUUID();
	}

	public String getPhoneNumber(Context context) {
		// Returns null when no context is available.
		return !initWidgetConfig(context) ? null : mWidgetConfig
				.getPhoneNumber();
	}

	/**
	 * Each init helper follows the same rule. mContext wins over the argument, and an existing
	 * object is kept. It returns false only when nothing is built yet and both contexts are null.
	 */
	private boolean initWidgetConfig(Context context) {
		if (mWidgetConfig == null)
			if (mContext != null)
				mWidgetConfig = new WidgetConfig(mContext);
			else if (context != null)
				mWidgetConfig = new WidgetConfig(context);
			else {
				LogUtils.ERROR(TAG, "SocketManager" + "  " + "getUUID"
						+ "  " + "the  context  is  null");
				return false;
			}

		return true;
	}

	/**
	 * Once built, the terminal info is never rebuilt in this class.
	 */
	private boolean initTerminalInfo(Context context) {
		if (mTerminalInfo == null)
			if (mContext != null) {
				mTerminalInfo = new TerminalInfoUtils(mContext)
						.getTerminalInfo();
			} else if (context != null)
				mTerminalInfo = new TerminalInfoUtils(context)
						.getTerminalInfo();
			else {
				LogUtils.ERROR(TAG, "SocketManager" + "  " + "getUUID"
						+ "  " + "the  context  is  null");
				return false;
			}
		return true;
	}

	/**
	 * The record, once built, stays for the life of the singleton.
	 */
	private boolean initSocketTaskRecord(Context context) {
		if (mSocketTaskRecord == null)
			if (mContext != null)
				mSocketTaskRecord = new SocketTaskRecord(mContext);
			else if (context != null)
				mSocketTaskRecord = new SocketTaskRecord(context);
			else {
				LogUtils.ERROR(TAG, "SocketManager" + "  " + "getUUID"
						+ "  " + "the  context  is  null");
				return false;
			}

		return true;
	}

	public WidgetConfig getWidgetConfig(Context context) {
		// May return null when no context has been supplied yet.
		initWidgetConfig(context);
		return mWidgetConfig;
	}

	public SocketTaskRecord getSocketTaskRecord(Context context) {
		initSocketTaskRecord(context);
		return mSocketTaskRecord;
	}

	public Context getContext() {
		System.out.println("socket manager get context is ok.....................");
		return mContext;
	}

	/**
	 * With entireClear, every main and temp list is emptied and the main queue is rebuilt through
	 * initTask(context). The nested lock on the same monitor is reentrant, so that call does not
	 * block.
	 */
	public void clearDoingTask(boolean entireClear, Context context) {
		synchronized (SocketManager.mLockDataOperationObject) {
			if (entireClear) {
				mDoingSocketTaskList.clear();
				mSocketTaskList.clear();
				mTempDoingSocketTaskList.clear();
				mTempSocketTaskList.clear();
				initTask(context);
				return ;
			}
			// Nothing to age out, so the pending order is left as is.
			if (mDoingSocketTaskList == null
					|| mDoingSocketTaskList.size() <= 0) {
				return ;
			}
			// Removing through the iterator keeps the Vector's fail-fast iterator valid; a direct
			// mDoingSocketTaskList.remove here would make the next iter.next() throw
			// ConcurrentModificationException.
			Iterator<SocketTaskAbstract> iter = mDoingSocketTaskList.iterator();
			SocketTaskAbstract task;
			while (iter.hasNext()) {
				task = iter.next();
				// 3 * 60 * 1000 = 180000 ms, three minutes. A doing task older than that is queued
				// again with a fresh add time and taken out of the doing list.
				if (System.currentTimeMillis() - task.getAddTaskSocketTime() > 3 * 60 * 1000) {
					task.setAddTaskSocketTime(System.currentTimeMillis());
					iter.remove();
					mSocketTaskList.add(task);
					// One notify per requeued task, so a waiting writer is woken for each.
					synchronized (SocketManager.mLockWriteThreadObject) {
						SocketManager.mLockWriteThreadObject.notify();
					}
				}
			}

			// The temp doing list is emptied on every non-entire pass. The main doing list keeps
			// its entries that are not older than three minutes.
			mTempDoingSocketTaskList.clear();

			// Requeued tasks were appended at the tail, so the list is re-sorted to put them back
			// in priority position.
			orderByPrior();
		}
	}

	/**
	 * Rejects the task when the uuid is 0 or below. Otherwise it overwrites the task's uuid, code
	 * and add time, so a code the caller set beforehand is replaced.
	 */
	private boolean addSocketTask(SocketTaskAbstract socketTask,
			Context context) {
		int uuid = getUUID(context);
		if (uuid <= 0) {
			LogUtils.ERROR(TAG, "addSocketTask" + "  " + "error"
					+ "  " + "uuid  is  error");
			return false;
		}

		synchronized (SocketManager.mLockDataOperationObject) {
			if (mSocketTaskList == null)
				mSocketTaskList = new Vector<SocketTaskAbstract>();
			socketTask.setmUUID(uuid);
			socketTask.setUniquenessTaskCode(mUniquenessCodeFactory
					.getNextCode());
			socketTask.setAddTaskSocketTime(System.currentTimeMillis());
			mSocketTaskList.add(socketTask);
			orderByPrior();
		}

		synchronized (SocketManager.mLockWriteThreadObject) {
			SocketManager.mLockWriteThreadObject.notify();
		}
		return true;
	}

	/**
	 * Same stamping and notify as addSocketTask, but with no sort, so temp tasks keep their
	 * arrival order.
	 */
	private boolean addTempSocketTask(SocketTaskAbstract socketTask,
			Context context) {
		int uuid = getUUID(context);
		if (uuid <= 0) {
			LogUtils.ERROR(TAG, "addSocketTask" + "  " + "error"
					+ "  " + "uuid  is  error");
			return false;
		}

		synchronized (SocketManager.mLockDataOperationObject) {
			if (mTempSocketTaskList == null)
				mTempSocketTaskList = new Vector<SocketTaskAbstract>();
			socketTask.setmUUID(uuid);
			socketTask.setUniquenessTaskCode(mUniquenessCodeFactory
					.getNextCode());
			socketTask.setAddTaskSocketTime(System.currentTimeMillis());
			mTempSocketTaskList.add(socketTask);
		}

		synchronized (SocketManager.mLockWriteThreadObject) {
			SocketManager.mLockWriteThreadObject.notify();
		}
		return true;
	}

	/**
	 * 将队列中的任务加入到正在执行的任务队列，并将List中的任务删除
	 * 
	 * @param socketTask
	 */
	protected void addSocketTaskToDoingTaskList(
			SocketTaskAbstract socketTask) {
		// Removes every pending copy with the same code, then adds the task to the doing list only
		// if no copy is there. With two doing copies, say at indexes 2 and 5, the loop removes the
		// first and keeps the second, and the passed task is not added.
		synchronized (SocketManager.mLockDataOperationObject) {
			List<SocketTaskAbstract> leisureSocketList = getSocketTaskByIdFromLeisureList(socketTask
					.getUniquenessTaskCode());
			List<SocketTaskAbstract> busySocketList = getSocketTaskByIdFromBusyList(socketTask
					.getUniquenessTaskCode());
			for (SocketTaskAbstract socketTask1 : leisureSocketList) {
				mSocketTaskList.remove(socketTask1);
			}

			if (busySocketList.size() > 0) {
				// 这里理论上不会出现
				if (busySocketList.size() > 1) {
					LogUtils.ERROR(TAG, "SocketManager"
							+ "  " + "addSocketTaskToDoingTaskList"
							+ "  " + "the  task  has  exsit");
					for (int i = 0; i < busySocketList.size() - 1; i++) {
						mDoingSocketTaskList.remove(busySocketList.get(i));
					}
				} else
					LogUtils.ERROR(TAG, "SocketManager"
							+ "  " + "addSocketTaskToDoingTaskList"
							+ "  " + "the  task  has  exsit");
			} else {
				socketTask.setAddTaskSocketTime(System.currentTimeMillis());
				mDoingSocketTaskList.add(socketTask);
			}
		}
	}
	
	/**
	 * 将队列中的任务加入到正在执行的任务队列，并将List中的任务删除
	 * 
	 * @param socketTask
	 */
	protected void addSocketTaskToTempDoingTaskList(
			SocketTaskAbstract socketTask) {
		// Temp-list version of the method above. Here a single existing doing copy is left alone
		// without a log entry.
		synchronized (SocketManager.mLockDataOperationObject) {
			List<SocketTaskAbstract> leisureSocketList = getSocketTaskByIdFromTempLeisureList(socketTask
					.getUniquenessTaskCode());
			List<SocketTaskAbstract> busySocketList = getSocketTaskByIdFromTempBusyList(socketTask
					.getUniquenessTaskCode());
			for (SocketTaskAbstract socketTask1 : leisureSocketList) {
				mTempSocketTaskList.remove(socketTask1);
			}

			if (busySocketList.size() > 0) {
				// 这里理论上不会出现
				if (busySocketList.size() > 1) {
					LogUtils.ERROR(TAG, "SocketManager"
							+ "  " + "addSocketTaskToDoingTaskList"
							+ "  " + "the  task  has  exsit  busySocketList");
					for (int i = 0; i < busySocketList.size() - 1; i++) {
						mTempDoingSocketTaskList.remove(busySocketList.get(i));
					}
				} 
			} else {
				socketTask.setAddTaskSocketTime(System.currentTimeMillis());
				mTempDoingSocketTaskList.add(socketTask);
			}
		}
	}

	/**
	 * 通过附加码查找任务
	 * 
	 * @param uniquenessCode
	 */
	private List<SocketTaskAbstract> getSocketTaskByIdFromLeisureList(
			int uniquenessCode) {
		// Returns every match in list order. More than one match is logged as an error but still
		// returned.
		List<SocketTaskAbstract> lis = new ArrayList<SocketTaskAbstract>();
		synchronized (SocketManager.mLockDataOperationObject) {
			for (int i = 0; i < mSocketTaskList.size(); i++) {
				SocketTaskAbstract socketTask = mSocketTaskList.get(i);
				if (socketTask.getUniquenessTaskCode() == uniquenessCode)
					lis.add(socketTask);
			}
		}
		if (lis.size() > 1)
			LogUtils.ERROR(TAG, "SocketManager" + "  "
					+ "getSocketTaskByIdFromBusyList" + "   "
					+ "exsit   same  uniquenessCode  from  leisurelist");
		return lis;
	}
	
	/**
	 * 通过附加码查找任务
	 * 
	 * @param uniquenessCode
	 */
	private List<SocketTaskAbstract> getSocketTaskByIdFromTempLeisureList(
			int uniquenessCode) {
		// Same lookup over the temp pending list.
		List<SocketTaskAbstract> lis = new ArrayList<SocketTaskAbstract>();
		synchronized (SocketManager.mLockDataOperationObject) {
			for (int i = 0; i < mTempSocketTaskList.size(); i++) {
				SocketTaskAbstract socketTask = mTempSocketTaskList.get(i);
				if (socketTask.getUniquenessTaskCode() == uniquenessCode)
					lis.add(socketTask);
			}
		}
		if (lis.size() > 1)
			LogUtils.ERROR(TAG, "SocketManager" + "  "
					+ "getSocketTaskByIdFromBusyList" + "   "
					+ "exsit   same  uniquenessCode  from  leisurelist");
		return lis;
	}
	

	/**
	 * 通过附加码查找任务
	 * 
	 * @param uniquenessCode
	 */
	public List<SocketTaskAbstract> getSocketTaskByIdFromAllBusyList(
			int uniquenessCode) {
		// Temp doing entries come first in the result, followed by the main doing entries.
		List<SocketTaskAbstract> lis = new ArrayList<SocketTaskAbstract>();
		synchronized (SocketManager.mLockDataOperationObject) {
			for (int i = 0; i < mTempDoingSocketTaskList.size(); i++) {
				SocketTaskAbstract socketTask = mTempDoingSocketTaskList.get(i);
				if (socketTask.getUniquenessTaskCode() == uniquenessCode)
					lis.add(socketTask);
			}
			
			for (int i = 0; i < mDoingSocketTaskList.size(); i++) {
				SocketTaskAbstract socketTask = mDoingSocketTaskList.get(i);
				if (socketTask.getUniquenessTaskCode() == uniquenessCode)
					lis.add(socketTask);
			}

		}
		if (lis.size() > 1)
			LogUtils.ERROR(TAG, "SocketManager" + "  "
					+ "getSocketTaskByIdFromAllBusyList" + "   "
					+ "exsit   same  uniquenessCode  from  busylist");
		return lis;
	}

	/**
	 * 通过附加码查找任务
	 * 
	 * @param uniquenessCode
	 */
	private List<SocketTaskAbstract> getSocketTaskByIdFromBusyList(
			int uniquenessCode) {
		// Scans only the main doing list; isTaskDoing relies on this.
		List<SocketTaskAbstract> lis = new ArrayList<SocketTaskAbstract>();
		synchronized (SocketManager.mLockDataOperationObject) {
			for (int i = 0; i < mDoingSocketTaskList.size(); i++) {
				SocketTaskAbstract socketTask = mDoingSocketTaskList.get(i);
				if (socketTask.getUniquenessTaskCode() == uniquenessCode)
					lis.add(socketTask);
			}
		}
		if (lis.size() > 1)
			LogUtils.ERROR(TAG, "SocketManager" + "  "
					+ "getSocketTaskByIdFromAllBusyList" + "   "
					+ "exsit   same  uniquenessCode  from  busylist");

		return lis;
	}
	
	/**
	 * 通过附加码查找任务
	 * 
	 * @param uniquenessCode
	 */
	private List<SocketTaskAbstract> getSocketTaskByIdFromTempBusyList(
			int uniquenessCode) {
		// Scans only the temp doing list, for addSocketTaskToTempDoingTaskList.
		List<SocketTaskAbstract> lis = new ArrayList<SocketTaskAbstract>();
		synchronized (SocketManager.mLockDataOperationObject) {
			for (int i = 0; i < mTempDoingSocketTaskList.size(); i++) {
				SocketTaskAbstract socketTask = mTempDoingSocketTaskList.get(i);
				if (socketTask.getUniquenessTaskCode() == uniquenessCode)
					lis.add(socketTask);
			}
		}
		if (lis.size() > 1)
			LogUtils.ERROR(TAG, "SocketManager" + "  "
					+ "getSocketTaskByIdFromTempBusyList" + "   "
					+ "exsit   same  uniquenessCode  from  busylist");

		return lis;
	}

	/**
	 * 创建上传消息任务
	 * 
	 * @param context
	 * @param taskIdList
	 */
	public SocketTaskAbstract createFeedbackMessage(
			Context context, List<Integer> taskIdList, long maxTaskTime) {
		// The task is only built and coded, not added to any queue here. The result is null when
		// the uuid is 0 or below.
		int uuid = getUUID(context);
		if (uuid > 0) {
			SocketTaskAbstract socketTask = new SocketTaskFeedbackMessage(uuid,
					getPhoneNumber(context), taskIdList, maxTaskTime);
			for (int i = 0; i < taskIdList.size(); i++) {
				System.out.println("taskIdList is : "
						+ String.valueOf(taskIdList.get(i)));
			}
			System.out.println("FeedbackMessage  uuid :" + uuid
					+ " FeedbackMessage  time:"
					+ TimeManager.LongToDate(maxTaskTime));
			socketTask.setUniquenessTaskCode(mUniquenessCodeFactory
					.getNextCode());
			return socketTask;
		} else
			LogUtils.ERROR(TAG, "SocketManager" + "  "
					+ "createFeedbackMessage" + "   " + "error"
					+ "  the  uuid  is  null");

		return null;
	}

	/**
	 * 添加用户反馈任务
	 * 
	 * @param context
	 * @param feedbackBean
	 * @return
	 */
	public boolean addFeedbackByUser(Context context,
			FeedbackBean feedbackBean) {
		// onPreExecute runs before queueing. When addSocketTask rejects the uuid, the prepared
		// task is dropped and false is returned.
		SocketTaskAbstract socketTask = new SocketTaskFeedback(feedbackBean);
		socketTask.onPreExecute();
		if (!addSocketTask(socketTask, context)) {
			LogUtils.ERROR(TAG, "SocketManager" + "   "
					+ "addFeedbackByUser" + "   "
					+ "addSocketTask   faild");
			return false;
		}
		return true;
	}

	/**
	 * 投诉处理
	 * 
	 * @param context
	 * @param info
	 * @return
	 */
	public boolean addComplaintsByUser(Context context,
			ComplaintsInfoBean info) {
		// Passes the platform constant android.R.id.empty as the second constructor argument.
		SocketTaskAbstract socketTask = new SocketTaskFeedbackComplain(info,
				android.R.id.empty);
		socketTask.onPreExecute();
		if (!addSocketTask(socketTask, context)) {
			LogUtils.ERROR(TAG, "SocketManager" + "   "
					+ "addComplaintsByUser" + "   "
					+ "addSocketTask   faild");
			return false;
		}
		return true;
	}

	/**
	 * @param bean
	 * @param context
	 */
	public boolean addWidgetClickByUser(WidgetClickBean bean,
			Context context) {
		// Nothing happens when the bean is unavailable. The phone stays an empty string unless the
		// user is logged in by phone.
		boolean status = false;

		if (bean.isAvailable()) {
			WidgetInfoManager infoManager = WidgetInfoManager.getInstance();
			boolean isPhoneLoginSatus = infoManager
					.getPhoneLoginStatus(context);
			String phone = "";
			if (isPhoneLoginSatus) {
				phone = getPhoneNumber(context);
			}
			// The threshold is checked before adding. With 14 buffered, this click makes 15 and
			// stays buffered with false returned; the next click sees 15, makes 16 and flushes all
			// 16, returning true.
			if (isTheBigSize()) {
				SocketTaskAbstract socketTask = new SocketTaskClick(bean,
						phone);
				socketTask.onPreExecute();
				mClicentSocketTaskAbstract.add(socketTask);
				sendClickTask(context);
				status = true;
			} else {
				SocketTaskAbstract socketTask = new SocketTaskClick(bean,
						phone);
				socketTask.onPreExecute();
				mClicentSocketTaskAbstract.add(socketTask);
			}
		}

		return status;
	}

	/**
	 * 添加一个空连接
	 * 
	 * @param context
	 * @return
	 */
	public boolean addPlinessTask(Context context) {
		// The uuid may be -1 here, and addSocketTask then rejects the task.
		int uuid = getUUID(context);
		String phoneNumber = getPhoneNumber(context);
		SocketTaskPinless socketPinlessnew = new SocketTaskPinless(
				uuid, phoneNumber);
		if (!addSocketTask(socketPinlessnew, context)) {
			LogUtils.ERROR(TAG, "SocketManager" + "   "
					+ "addPlinessTask" + "   "
					+ "addSocketTask   faild");
			return false;
		}
		return true;
	}

	/**
	 * @param bean
	 * @param context
	 */
	public boolean addTabWidgetClickByUser(TabWidgetClickBean bean,
			Context context) {
		WidgetInfoManager infoManager = WidgetInfoManager.getInstance();
		boolean status = false;
		String phone = "";
		boolean isPhoneLoginSatus = infoManager.getPhoneLoginStatus(context);
		if (isPhoneLoginSatus) {
			phone = getPhoneNumber(context);
		}

		// The null argument means terminal info can only be built from mContext.
		if (mTerminalInfo == null)
			initTerminalInfo(null);

		// Same buffer threshold as the widget click. When terminal info is missing, the click is
		// dropped with a log in either branch and false is returned.
		if (isTheBigSize()) {

			if (mTerminalInfo != null) {
				SocketTaskAbstract socketTask = new SocketTaskTabClick(
						bean, phone, mTerminalInfo.getAppVersion(),
						mTerminalInfo.getAndroidVersion());
				socketTask.onPreExecute();
				mClicentSocketTaskAbstract.add(socketTask);
				sendClickTask(context);
				status = true;
			} else {
				LogUtils.ERROR(TAG, "mTerminalInfo is null error");
			}

		} else {
			if (mTerminalInfo != null) {
				SocketTaskAbstract socketTask = new SocketTaskTabClick(
						bean, phone, mTerminalInfo.getAppVersion(),
						mTerminalInfo.getAndroidVersion());
				socketTask.onPreExecute();
				mClicentSocketTaskAbstract.add(socketTask);
			} else {
				LogUtils.ERROR(TAG, "mTerminalInfo is null error");
			}

		}
		return status;
	}

	/**
	 * @param bean
	 * @param context
	 */
	public boolean addTabWidgetClickByUserNew(TabWidgetClickBean bean,
			Context context) {
		// Skips the click buffer and goes straight to the temp queue. The result is true only when
		// addTempSocketTask accepted the task.
		WidgetInfoManager infoManager = WidgetInfoManager.getInstance();
		boolean status = false;

		String phone = "";
		boolean isPhoneLoginSatus = infoManager.getPhoneLoginStatus(context);
		if (isPhoneLoginSatus) {
			phone = getPhoneNumber(context);
		}
		if (mTerminalInfo == null)
			initTerminalInfo(null);

		if (mTerminalInfo != null) {
			SocketTaskAbstract socketTask = new SocketTaskTabClick(bean,
					phone, mTerminalInfo.getAppVersion(),
					mTerminalInfo.getAndroidVersion());
			socketTask.onPreExecute();
			if (!addTempSocketTask(socketTask, context)) {
				LogUtils.ERROR(TAG, "SocketManager" + "   "
						+ "addWidgetClickByUser" + "   "
						+ "addSocketTask   faild");
				status = false;
			} else
				status = true;
		} else {
			LogUtils.ERROR(TAG, "mTerminalInfo is null error");
		}

		return status;
	}

	/**
	 * @param bean
	 * @param mContext
	 */
	public boolean addShareClickByUser(WeiBoShareClickBean bean,
			Context mContext, int businessID, String businessName, byte businessType) {
		// Same buffering as the widget click, but no terminal info is needed.
		WidgetInfoManager infoManager = WidgetInfoManager.getInstance();
		String phone = "";
		boolean isPhoneLoginSatus = infoManager.getPhoneLoginStatus(mContext);
		if (isPhoneLoginSatus) {
			phone = getPhoneNumber(mContext);
		}
		boolean status = false;
		if (isTheBigSize()) {

			SocketTaskAbstract socketTask = new SocketTaskShareClick(bean,
					phone, businessID, businessName, businessType);
			socketTask.onPreExecute();
			mClicentSocketTaskAbstract.add(socketTask);
			sendClickTask(mContext);
			status = true;
		} else {

			SocketTaskAbstract socketTask = new SocketTaskShareClick(bean,
					phone, businessID, businessName, businessType);
			socketTask.onPreExecute();
			mClicentSocketTaskAbstract.add(socketTask);
		}

		return status;
	}

	/**
	 * Static click buffer shared by the three buffered click methods and emptied only by
	 * sendClickTask.
	 */
	public static ArrayList<SocketTaskAbstract> mClicentSocketTaskAbstract = new ArrayList<SocketTaskAbstract>();

	public boolean isTheBigSize() {
		// True once 15 or more clicks are waiting.
		return mClicentSocketTaskAbstract.size() >= 15 ? true : false;
	}

	/**
	 * Each buffered task passes through addTempSocketTask, which restamps uuid, code and add time.
	 * The buffer is cleared afterwards even for tasks that were rejected over the uuid.
	 */
	public void sendClickTask(Context mContext) {

		for (int i = 0; i < mClicentSocketTaskAbstract.size(); i++) {
			SocketTaskAbstract mSocketTaskAbstract = mClicentSocketTaskAbstract
					.get(i);

			addTempSocketTask(mSocketTaskAbstract, mContext);

		}
		mClicentSocketTaskAbstract.clear();
	}

	/**
	 * @param context
	 * @return
	 */
	public boolean addHeartBeatTask(Context context) {
		WidgetInfoManager infoManager = WidgetInfoManager.getInstance();

		boolean status = false;

		String phone = "";
		boolean isPhoneLoginSatus = infoManager.getPhoneLoginStatus(context);
		if (isPhoneLoginSatus) {
			phone = getPhoneNumber(context);
		}

		// The uuid may be -1; addSocketTask then rejects the heartbeat. The code set on the next
		// line is replaced inside addSocketTask.
		int uuid = getUUID(context);
		SocketTaskHeartBeat pinless = new SocketTaskHeartBeat(uuid, phone);
		pinless.setUniquenessTaskCode(mUniquenessCodeFactory.getNextCode());
		pinless.onPreExecute();
		if (!addSocketTask(pinless, context)) {
			LogUtils.ERROR(TAG, "SocketManager" + "   "
					+ "addaHeartBeatTask" + "    "
					+ "addSocketTask   faild");
			status = false;
		} else
			status = true;
		return status;
	}

	/**
	 * 增加绑定的phone number任务
	 * 
	 * @param phoneNumber
	 * @param context
	 * @return
	 */
	public boolean addBindPhoneNumber(String phoneNumber,
			Context context) {
		// The uuid comes from addSocketTask, not from this method.
		SocketTaskAbstract socketTask = new SocketTaskPhoneNumber(phoneNumber);
		socketTask.onPreExecute();
		if (!addSocketTask(socketTask, context)) {
			LogUtils.ERROR(TAG, "SocketManager" + "   "
					+ "addBindPhoneNumber" + "   "
					+ "addSocketTask   faild");
			return false;
		}
		return true;
	}

	/**
	 * 排序，根据优先级
	 */
	private void orderByPrior() {
		// Ascending order puts the lowest priority level first at index 0, the head
		// getFirstSocketTask takes. Collections.sort is stable, so levels [3, 1, 3] become [1, 3,
		// 3] with the two 3s in their original order.
		Collections.sort(mSocketTaskList, mSocketTaskComparator);
	}

	/**
	 * 比较优先级使用
	 * 
	 */
	private class SocketTaskComparator implements Comparator<SocketTaskAbstract> {

		@Override
		public int compare(SocketTaskAbstract object1,
				SocketTaskAbstract object2) {
			// Returns -1, 0 or 1 by comparison rather than subtraction, so large level values
			// cannot overflow the result.
			return object1.getPriorLevel() > object2.getPriorLevel() ? 1
					: object1.getPriorLevel() < object2.getPriorLevel() ? -1
							: 0;
		}
	}

	private class UniquenessCodeFactory {

		/**
		 * Starts at 0, so the first code is 1. Codes stay unique until the int wraps past
		 * Integer.MAX_VALUE.
		 */
		private int uniquenessCode = 0;

		private int getNextCode() {
			return ++uniquenessCode;
		}
	}

	private class UniquenessMessageCodeFactory {

		private int uniquenessCode = 0;

		/**
		 * Appends the counter to the stored user uuid string; a uuid "u" with the counter at 3
		 * yields "u3".
		 */
		private String getNextCode() {
			uniquenessCode = uniquenessCode+1;
			return SharedPreferencesManager.getIntence().getUserUuid(mContext)+uniquenessCode+"";
		}

		/**
		 * Returns only the user uuid. It is stored as the task's only code, and the sequence
		 * number is kept separately.
		 */
		private String getTimeLine() {
			return SharedPreferencesManager.getIntence().getUserUuid(mContext);
		}

		/**
		 * Advances the same counter as getNextCode, so both methods draw from one sequence.
		 */
		private int getCode() {
			uniquenessCode = uniquenessCode + 1;
			return uniquenessCode;
		}
	}

	/**
	 * Temp tasks win whenever any are pending. The add time is not reset on the move, so the
	 * three-minute age in clearDoingTask counts from enqueue. Returns null when both lists are
	 * empty.
	 */
	public SocketTaskAbstract getFirstSocketTask() {
		SocketTaskAbstract socketTask;
		synchronized (mLockDataOperationObject) {
			if (mTempSocketTaskList != null && mTempSocketTaskList.size() > 0) {
				socketTask = mTempSocketTaskList.get(0);
				mTempDoingSocketTaskList.add(socketTask);
				mTempSocketTaskList.remove(0);
			} else if (mSocketTaskList != null && mSocketTaskList.size() > 0) {
				socketTask = mSocketTaskList.get(0);
				mDoingSocketTaskList.add(socketTask);
				mSocketTaskList.remove(0);
			} else {
				socketTask = null;
			}

		}
		return socketTask;
	}

	/**
	 * Skips everything when no notification is pending and the stored version with dots removed
	 * equals softVerNo. For example, stored "1.2.3" becomes "123", which matches "123". Otherwise
	 * it saves every field and shows the update activity.
	 */
	public void showNewstVersion(String softName, boolean isForceToUpdate,
			String softDescription, String downLoadUrl,
			String softLastModified, String softVerNo) {
		if (mContext != null) {
			WidgetConfig config = WidgetInfoManager.getInstance()
					.getWidgetConfig(mContext);
			if (!config.isUpgradeNeedNotification() && config.getUpgradeNewVersion().replace(".", "").equals(softVerNo))
				return;
			config.setUpgradeFindNewVersion(true);
			config.setUpgradeNeedNotification(true);
			config.setUpgradeNewVersionDownloadStatus(false);
			config.setUpgradeNewName(softName);
			config.setUpgradeIsForce(isForceToUpdate);
			config.setUpgradeInfo(softDescription);
			config.setUpgradeNewAddress(downLoadUrl);
			config.setUpgradeNewModifyTime(softLastModified);
			config.setUpgradeNewVersion(softVerNo);
			// 提示用户升级
			mContext.startActivity(new Intent(mContext, UpdataActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else
			LogUtils
					.ERROR(TAG, "SocketManager" + "   "
							+ "showNewstVersion" + "   "
							+ "checked  newst  version  but  context  is  null");
	}

	public boolean clearnDoingSocketTask() {
		// Empties the message doing list and returns false in every case.
		synchronized (mLockMessageDataOperationObject) {
			if (mDoingMessageSocketTaskList != null
					&& mDoingMessageSocketTaskList.size() > 0) {
				mDoingMessageSocketTaskList.clear();
			}
			return false;
		}
	}

	public boolean isLoginAgainSocketTask() {
		SocketTaskMessageAbstract socketTask;
		boolean flag = false;
		synchronized (mLockMessageDataOperationObject) {
			// True as soon as any doing message task has command code 103.
			for (int i = 0; i < mDoingMessageSocketTaskList.size(); i++) {
				socketTask = mDoingMessageSocketTaskList.get(i);
				if (socketTask.getCommandCode() == 103) {
					flag = true;
					break;
				}
			}

		}
		return flag;
	}

	public boolean clearnSocketTask() {
		// Empties the pending message list and returns false in every case.
		synchronized (mLockMessageDataOperationObject) {
			if (mSocketMessageTaskList != null
					&& mSocketMessageTaskList.size() > 0) {
				mSocketMessageTaskList.clear();
			}
			return false;
		}
	}

	public boolean addLoginAgainTask(String useraccount, String uuid,
			Context mContext) {

		SocketTaskLoginAgain loginagain = new SocketTaskLoginAgain(
				useraccount, uuid);
		// Takes a string code of user uuid plus counter from the message factory.
		loginagain.setUniquenessTaskCode(mUniquenessMessageCodeFactory
				.getNextCode());
		loginagain.onPreExecute();
		return addMessageSocketTask(loginagain, mContext);

	}

	/**
	 * Returns true in every case, after appending the task and waking one message writer.
	 */
	private boolean addMessageSocketTask(
			SocketTaskMessageAbstract socketTask, Context mContext) {
		synchronized (SocketManager.mLockMessageDataOperationObject) {
			if (mSocketMessageTaskList == null)
				mSocketMessageTaskList = new Vector<SocketTaskMessageAbstract>();
			mSocketMessageTaskList.add(socketTask);
		}
		synchronized (SocketManager.mLockMessageWriteThreadObject) {
			SocketManager.mLockMessageWriteThreadObject.notify();
		}
		return true;
	}

	/**
	 * 通过管理码查找任务
	 * 
	 * @param uniquenessCode
	 */
	public List<SocketTaskMessageAbstract> getSocketMessageTaskByIdFromAllBusyList(
			String uniquenessCode) {
		List<SocketTaskMessageAbstract> lis = new ArrayList<SocketTaskMessageAbstract>();
		synchronized (SocketManager.mLockMessageDataOperationObject) {
			for (int i = 0; i < mDoingMessageSocketTaskList.size(); i++) {
				SocketTaskMessageAbstract socketTask = mDoingMessageSocketTaskList
						.get(i);
				// Compares codes with String.equals, so equal text from different String objects
				// matches.
				if (socketTask.getUniquenessTaskCode().equals(uniquenessCode))
					lis.add(socketTask);
			}

		}
		if (lis.size() > 1)
			;
		return lis;
	}

	public boolean addLoginTask(String phone, String time, String phoneInfo,
			Context context, Handler mHandler) {

		SocketTaskLogin login = new SocketTaskLogin(phone, time, phoneInfo, mHandler);
		// The code is the phone followed by "100" (phone "p" gives "p100"), so repeated logins
		// with one phone share a code.
		login.setUniquenessTaskCode(phone + "" + "100");
		login.onPreExecute();
		return  addMessageSocketTask(login, context);
	}

	/**
	 * Returns the queued task so the caller can keep its codes. The null branch is taken only if
	 * addMessageSocketTask returns false.
	 */
	public SocketTaskUserSend addUserSendTask(String phoneNumber, String content,
			String time, Context context,Handler mHandler) {

		SocketTaskUserSend userSend = new SocketTaskUserSend(phoneNumber,
				content, time,mHandler);

		// The timeline and counter are read separately. The task stores each one and also their
		// concatenation as its uniqueness code.
		String timeLine = mUniquenessMessageCodeFactory.getTimeLine();
		int taskCode = mUniquenessMessageCodeFactory.getCode();

		userSend.setOnlyCode(timeLine);
		userSend.setTaskCode(taskCode);
		userSend.setUniquenessTaskCode(timeLine + "" + taskCode);
		userSend.onPreExecute();
		boolean status = addMessageSocketTask(userSend, context);
		if (!status) {
			userSend = null;
		}
		return userSend;
	}

	public boolean addReceivedSendTask(String phoneNumber, String content,
			String time, Context context) {

		SocketTaskReceivedSend receivedSend = new SocketTaskReceivedSend(
				phoneNumber, content, time);

		// Same coding scheme as addUserSendTask, drawing from the same counter.
		String timeLine = mUniquenessMessageCodeFactory.getTimeLine();
		int taskCode = mUniquenessMessageCodeFactory.getCode();

		receivedSend.setOnlyCode(timeLine);
		receivedSend.setTaskCode(taskCode);
		receivedSend.setUniquenessTaskCode(timeLine + "" + taskCode);
		receivedSend.onPreExecute();
		return addMessageSocketTask(receivedSend, context);
	}

	/**
	 * Integer.MAX_VALUE asks for every running service the system reports. The class name must
	 * match exactly, and an empty list returns false at once.
	 */
	public static boolean isServiceRunning(Context mContext,
			String className) {
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		if (!(serviceList.size() > 0)) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			if (className.equals(serviceList.get(i).service.getClassName()) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}
	
	/**
	 * Message-channel counterpart of getFirstSocketTask. It has a single pending list with no
	 * priority sorting, so tasks leave in arrival order, and it returns null when empty.
	 */
	public SocketTaskMessageAbstract getFirstSocketMessageTask() {
		SocketTaskMessageAbstract socketTask;
		synchronized (mLockMessageDataOperationObject) {
			if (mSocketMessageTaskList != null && mSocketMessageTaskList.size() > 0) {
				socketTask = mSocketMessageTaskList.get(0);
				mDoingMessageSocketTaskList.add(socketTask);
				mSocketMessageTaskList.remove(0);
			} else{
				socketTask = null;
			}

		}
		return socketTask;
	}
}
