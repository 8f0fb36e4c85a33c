/*
 * Defines the shared shape of a socket task: a 16-bit command code, a priority, a UUID, a
 * uniqueness code and the time the task was added. Subclasses set the codes in their constructors,
 * build the wire bytes in getTaskBytesMessage, gate sending with checkTaskIntegrity and handle
 * parsed results in onPostExecute. The static tables hold the command codes, priorities and
 * data-source ids that subclasses pick from.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.bean.AbstractBean;

import java.util.List;

public abstract class SocketTaskAbstract {
	/**
	 * All codes fit in 16 bits (the highest is 0x0118), so the short cast that subclasses apply
	 * keeps them intact.
	 */
	public final static int COMMAND_REGISTER_CODE = 0x0100,
				COMMAND_SEND_DEVICE_INFO_CODE = 0x0102,
				COMMAND_PHONE_NUMBER_CODE = 0x0104,
				COMMAND_OBTAIN_MESSAGE_CODE = 0x0107,
				COMMAND_SEND_VERSION_CODE = 0x0106,
				COMMAND_CHECK_VERSION_CODE = 0x0105,
				COMMAND_DELETE_MESSAGE_CODE = 0x0108,
				COMMAND_OBTAIN_COMPLAIN_TYPE_CODE = 0x010C,
				COMMAND_FEEDBACK_COMPLAIN_CODE = 0x010D,
				COMMAND_FEEDBACK_CODE= 0x0109,
				COMMAND_TASK_CLICK_CODE = 0x010A,
				COMMAND_SERVICE_ERROR = 0x010B,
				Heart_Beat = 0x010E,
				Pinless_socket_uuid = 0x0111, //用来 进行登入sim卡手机发送
				Task_onclick_new = 0x0118, // 用于新的Tab 载入成功
				COMMAND_TAB_CLICK_CODE = 0x0118,
				COMMAND_SHARE_CLICK_CIDE = 0x0115, //分享
				COMMAND_OBTAIN_MESSAGE_NEW_CODE = 0x0112;
	
	/**
	 * Values returned by getPriorLevel; several commands share -1, and both feedback commands
	 * share 5.
	 */
	public final static int COMMAND_REGISTER_CODE_PRIOR = 0,
			COMMAND_SEND_DEVICE_INFO_CODE_PRIOR = 1,
			COMMAND_PHONE_NUMBER_CODE_PRIOR = 2,
			COMMAND_OBTAIN_MESSAGE_CODE_PRIOR = -1,
			COMMAND_SEND_VERSION_CODE_PRIOR = 3,
			COMMAND_CHECK_VERSION_CODE_PRIOR = 4,
			COMMAND_DELETE_MESSAGE_CODE_PRIOR = -1,
			COMMAND_OBTAIN_COMPLAIN_TYPE_CODE_PRIOR = -1,
			COMMAND_FEEDBACK_CODE_PRIOR = 5,
			COMMAND_TASK_CLICK_CODE_PRIOR = 6,
			COMMAND_FEEDBACK_COMPLAIN_CODE_PRIOR = 5;
			
	
	/**
	 * Android resource ids used only as three distinct int values for mDataSource; a new task
	 * starts with DATA_SOURCE_NEW.
	 */
	public final static int DATA_SOURCE_DB = android.R.id.content,
				DATA_SOURCE_XML = android.R.id.edit,
				DATA_SOURCE_NEW = android.R.id.empty;
	
	/**
	 * Stored and returned unchanged; nothing in this class sets it.
	 */
	long addTaskSocketTime;
	public long getAddTaskSocketTime() {
		return addTaskSocketTime;
	}
	public void setAddTaskSocketTime(long addTaskSocketTime) {
		this.addTaskSocketTime = addTaskSocketTime;
	}
	
	protected final String TAG = "WidgetMarket";
	/**
	 * mUniquenessTaskCode starts at 0 and is written into the outgoing bytes by subclasses such as
	 * the complaint-type request.
	 */
	protected int mUUID,/** 针对 联系人*/
				mUniquenessTaskCode=0/** 数据一致性 唯一表示 */;
	protected short mCommandCode;
	public int getUniquenessTaskCode() {
		return mUniquenessTaskCode;
	}
	public void setUniquenessTaskCode(int mUniquenessTaskCode) {
		this.mUniquenessTaskCode = mUniquenessTaskCode;
	}
	/**
	 * Always true, so integrity checks that test it depend only on their other conditions.
	 */
	protected final boolean changeCode = true;
	public abstract int getPriorLevel();
	public abstract byte[] getTaskBytesMessage();
	public abstract void onPreExecute();
	public abstract void onPostExecute(List<AbstractBean> result,SocketTaskInterationCallback taskInteration,Context Context);
	public abstract boolean checkTaskIntegrity();
	protected int mDataSource = DATA_SOURCE_NEW;

	/**
	 * Widens the stored short back to int for callers.
	 */
	public int getCommandCode() {
		return mCommandCode;
	}
	public void setCommandCode(short mCommandCode) {
		this.mCommandCode = mCommandCode;
	}
	public int getUUID() {
		return mUUID;
	}
	public void setmUUID(int mUUID) {
		this.mUUID = mUUID;
	}
}
