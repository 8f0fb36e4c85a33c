/*
 * Keeps the widget's sync bookkeeping in a key/value store inherited from BasicXmlDataStore, which
 * getXmlFileName names task_record. The stored values are registration flags, the app version last
 * reported, and the times of the last version check and database refresh. The is/needs methods
 * read those values to decide what is still owed to the server. getForgetSocketTask turns that
 * decision, plus the click, feedback and complaint rows held by DataBaseUtil, into one list of
 * socket tasks. resetTaskRecord clears the version and device flag and sets the UUID to -1, which
 * the uuid > 0 test treats as unregistered.
 */
package com.evlevik.widget.woshare.network.utils;

import android.content.Context;
import android.os.Build;

import com.evlevik.widget.woshare.bean.ComplaintsInfoBean;
import com.evlevik.widget.woshare.bean.FeedbackBean;
import com.evlevik.widget.woshare.bean.WidgetClickBean;
import com.evlevik.widget.woshare.network.task.SocketTaskAbstract;
import com.evlevik.widget.woshare.network.task.SocketTaskClick;
import com.evlevik.widget.woshare.network.task.SocketTaskDeviceCode;
import com.evlevik.widget.woshare.network.task.SocketTaskDeviceInfo;
import com.evlevik.widget.woshare.network.task.SocketTaskFeedback;
import com.evlevik.widget.woshare.network.task.SocketTaskFeedbackComplain;
import com.evlevik.widget.woshare.network.task.SocketTaskFeedbackVersion;
import com.evlevik.widget.woshare.network.task.SocketTaskPhoneNumber;
import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.utils.BasicXmlDataStore;
import com.evlevik.widget.woshare.utils.TerminalInfoUtils;
import com.evlevik.widget.woshare.utils.WidgetConfig;

import java.util.List;
import java.util.Random;
import java.util.Vector;

public class SocketTaskRecord extends BasicXmlDataStore {
	/**
	 * Keys under which each value is saved; renaming a string orphans values already stored under
	 * the old key.
	 */
	public static final String APP_VERSION_CODE_WITH_SERVICE = "app_version_code_with_service";
	public static final String REG_TERMINAL_INFO_STATE = "reg_terminal_info_state";
	public static final String REG_PHONE_NUMBER_STATE = "reg_phone_state";
	public static final String LAST_CHECK_NEWST_VERSION_TIME = "last_check_version_data";
	public static final String LAST_UPDATA_DATABASE_TIME = "last_updata_database_time";

	/**
	 * Seven days in milliseconds (7 × 86,400,000); a version check is due once more than this has
	 * passed.
	 */
	private final long WEEK_TIME_MILLIS = 604800000l;
	/**
	 * One day in milliseconds, the interval used by isNeedUpdataDatabase.
	 */
	private final long DAY_TIME_MILLIS = 86400000l;
	/**
	 * In-memory copy of the last database refresh time, 0 until isNeedUpdataDatabase loads it or
	 * setUpdataDatabaseTime sets it.
	 */
	private long lastTimeForUpdataDatabase;

	public SocketTaskRecord(Context context) {
		super(context);
	}

	public SocketTaskRecord(Context context, int mode) {
		super(context, mode);
	}

	@Override
	public String getXmlFileName() {
		return "task_record";
	}

	/**
	 * 
	 * @param regPhoneNumberState
	 * @return true for success
	 */
	public boolean setRegPhoneNumberState(boolean regPhoneNumberState) {
		// If the put fails, commitOperate is not called and false is returned; the other setters
		// follow the same put-then-commit pattern.
		return putBolean(REG_PHONE_NUMBER_STATE, regPhoneNumberState) ? commitOperate()
				: false;
	}

	/**
	 * 
	 * @param versionCode
	 * @return true for success
	 */
	public boolean setAppVersionWithService(String versionCode) {
		return putString(APP_VERSION_CODE_WITH_SERVICE, versionCode) ? commitOperate()
				: false;
	}

	/**
	 * 
	 * @param regTerminalInfoState
	 * @return true for success
	 */
	public boolean setRegTerminalInfoState(boolean regTerminalInfoState) {
		return putBolean(REG_TERMINAL_INFO_STATE, regTerminalInfoState) ? commitOperate()
				: false;
	}

	/**
	 * 
	 * @param nowTime
	 * @return true for success
	 */
	public boolean setCheckNewstVersionTime(long nowTime) {
		return putLong(LAST_CHECK_NEWST_VERSION_TIME, nowTime) ? commitOperate()
				: false;
	}

	/**
	 * 
	 * @param nowTime
	 * @return true for success
	 */
	public boolean setUpdataDatabaseTime(long nowTime) {
		// The cached time changes only after the commit succeeds, so a failed write leaves
		// isNeedUpdataDatabase comparing against the previous value.
		if (putLong(LAST_UPDATA_DATABASE_TIME, nowTime)) {
			if (commitOperate()) {
				lastTimeForUpdataDatabase = nowTime;
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * @return true if the terminal info is registered
	 */
	public boolean isRegTerminalInfo() {
		return getBoolean(REG_TERMINAL_INFO_STATE, false);
	}

	/**
	 * 
	 * @return true if the phone number is registered
	 */
	public boolean isRegPhoneNumber() {
		return getBoolean(REG_PHONE_NUMBER_STATE, false);
	}

	/**
	 * 
	 * @return true for is need
	 */
	public boolean isNeedCheckVersion() {
		// The -1 default marks "never checked", so a fresh store always reports a check is due.
		long lastTime = getLong(LAST_CHECK_NEWST_VERSION_TIME, -1);
		if (lastTime >= 0) {
			long nowTime = System.currentTimeMillis();
			// With last check 8 days ago, the difference is 691,200,000 ms, above 604,800,000, so
			// true; a stored time in the future gives a negative difference and false.
			if (nowTime - lastTime > WEEK_TIME_MILLIS) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * 
	 * @return true for is need
	 */
	public boolean isNeedUpdataDatabase() {
		// The cache is loaded lazily; a stored 0 or the -1 default keeps it non-positive, so the
		// store is read again on every call and true is returned.
		if (lastTimeForUpdataDatabase <= 0) {
			lastTimeForUpdataDatabase = getLong(LAST_UPDATA_DATABASE_TIME, -1);
		}
		if (lastTimeForUpdataDatabase > 0) {
			long nowTime = System.currentTimeMillis();
			// The absolute difference makes a stored time more than a day ahead of the clock also
			// trigger a refresh; 25 hours elapsed gives 90,000,000 ms > 86,400,000, so true.
			if (Math.abs(nowTime - lastTimeForUpdataDatabase) > DAY_TIME_MILLIS) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * 
	 * @param curVersionCode
	 * @return true for is need
	 */
	public boolean isNeedFeedbackVersion(String curVersionCode) {
		// No stored version (null, as after resetTaskRecord) or any mismatch with curVersionCode
		// means the current version must still be reported.
		String serviceVersion = getString(APP_VERSION_CODE_WITH_SERVICE, null);
		if (serviceVersion != null && serviceVersion.equals(curVersionCode)) {
			return false;
		} else {
			return true;
		}
	}

	public Vector<SocketTaskAbstract> getForgetSocketTask(
			TerminalInfoUtils.TerminalInfo terminalInfo, WidgetConfig config, Context context) {
		// Only a positive UUID enables the per-device tasks below; zero or negative queues just a
		// SocketTaskDeviceCode built from the IMEI.
		int uuid = config.getUUID();
		Vector<SocketTaskAbstract> socketTaskList = new Vector<SocketTaskAbstract>();
		if (uuid > 0) {
			// Nothing in this method sets the registration flags, so these tasks are rebuilt on
			// every call until the matching setter stores true.
			if (!isRegTerminalInfo()) {
				// jin xing terminal info
				SocketTaskDeviceInfo mSocketTaskDeviceInfo = new SocketTaskDeviceInfo(
						terminalInfo, uuid, android.R.id.edit);
				mSocketTaskDeviceInfo.setAddTaskSocketTime(System
						.currentTimeMillis());
				socketTaskList.add(mSocketTaskDeviceInfo);
			}
			if (!isRegPhoneNumber()) {
				// qian xing phone
				SocketTaskPhoneNumber mSocketTaskPhoneNumber = new SocketTaskPhoneNumber(
						uuid, config.getPhoneNumber(), android.R.id.edit);
				mSocketTaskPhoneNumber.setAddTaskSocketTime(System
						.currentTimeMillis());
				socketTaskList.add(mSocketTaskPhoneNumber);
			}
			if (isNeedFeedbackVersion(terminalInfo.getAppVersion())) {
				SocketTaskFeedbackVersion mSocketTaskFeedbackVersion = new SocketTaskFeedbackVersion(
						0, "WidgetMarket", terminalInfo.getAppVersion(),
						config.getPhoneNumber(), uuid, android.R.id.edit);
				mSocketTaskFeedbackVersion.setAddTaskSocketTime(System
						.currentTimeMillis());
				socketTaskList.add(mSocketTaskFeedbackVersion);
				System.out
						.println("FeedbackVersion is add..........................................");
			}
			isNeedCheckVersion();
			// Each pending click, failed feedback and failed complaint row becomes one task, added
			// in that order after the registration tasks, each stamped with the time it was
			// queued.
			List<WidgetClickBean> taskList = DataBaseUtil
					.getTaskList(context);
			for (WidgetClickBean task : taskList) {
				SocketTaskClick mSocketTaskClick = new SocketTaskClick(task,
						config.getPhoneNumber(), uuid, android.R.id.content);
				mSocketTaskClick.setAddTaskSocketTime(System
						.currentTimeMillis());
				socketTaskList.add(mSocketTaskClick);
			}
			List<FeedbackBean> feedbackList = DataBaseUtil
					.getFailFeedbackList(context);
			for (FeedbackBean feedbackTask : feedbackList) {
				SocketTaskFeedback mSocketTaskFeedback = new SocketTaskFeedback(
						feedbackTask, android.R.id.content, uuid);
				mSocketTaskFeedback.setAddTaskSocketTime(System
						.currentTimeMillis());
				socketTaskList.add(mSocketTaskFeedback);
			}
			List<ComplaintsInfoBean> complaintsList = DataBaseUtil
					.getFailComplaintsList(context);
			ComplaintsInfoBean complaintsInfo;
			String dbm;
			String auc;
			for (int i = 0; i < complaintsList.size(); i++) {
				complaintsInfo = complaintsList.get(i);
				// Complaints whose level array length is anything but 1 get generated signal
				// fields: getRandomInt(50) yields 0..49, so dbm runs "-49dbm" to "0dbm" (negating
				// 0 gives 0), asu "0asu" to "49asu", and the model is set from Build.MODEL.
				if (complaintsInfo.getLeveArrary() != null) {
					if (complaintsInfo.getLeveArrary().length != 1) {
						dbm = String.valueOf(-getRandomInt(50));
						auc = String.valueOf(getRandomInt(50));
						complaintsInfo.setStrengthDbm(new StringBuilder()
								.append(dbm).append("dbm").toString());
						complaintsInfo.setStrength(new StringBuilder()
								.append(auc).append("asu").toString());
						complaintsInfo.setPhoneModel(Build.MODEL);
					}
				}
				SocketTaskFeedbackComplain mSocketTaskFeedbackComplain = new SocketTaskFeedbackComplain(
						complaintsInfo, android.R.id.content, uuid);
				mSocketTaskFeedbackComplain.setAddTaskSocketTime(System
						.currentTimeMillis());
				socketTaskList.add(mSocketTaskFeedbackComplain);
			}

		} else {
			SocketTaskDeviceCode mSocketTaskDeviceCode = new SocketTaskDeviceCode(
					terminalInfo.getImei(), android.R.id.edit);
			mSocketTaskDeviceCode.setAddTaskSocketTime(System
					.currentTimeMillis());
			socketTaskList.add(mSocketTaskDeviceCode);
		}
		
		return socketTaskList;
	}
	
	/**
	 * A new Random is made per call; n must be positive or nextInt throws
	 * IllegalArgumentException, and the result lies in 0..n-1.
	 */
	public int getRandomInt(int n){
		Random mRandom = new Random();
		return mRandom.nextInt(n);
	}
	
	/**
	 * Returns only the result of config.setUUID; the two store writes' results are ignored, and
	 * the phone-number flag is left as it was.
	 */
	public boolean resetTaskRecord(WidgetConfig config) {
		setAppVersionWithService(null);
		setRegTerminalInfoState(false);
		return config.setUUID(-1);
	}
}
