/*
 * Serializes one widget click record into a fixed 65-byte frame under command code 0x010A. A
 * constructor copies the task id, click type and phone number from a WidgetClickBean, optionally
 * with a UUID and data source. checkTaskIntegrity allows sending only with a positive task id and
 * UUID. getTaskBytesMessage then writes the fields in order through one shared ByteKeep cursor,
 * and the server's reply is not read.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.WidgetClickBean;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * SocketClick执行任务
 */
public class SocketTaskClick extends SocketTaskAbstract {

	/**
	 * Frame size, taking two bytes for the short command code and four for each int:
	 * 2+4+1+4+20+4+30 = 65, so any added field needs this raised.
	 */
	private final int LENGTH_FIXED_SUM = 65;
	private final int LENGTH_PHONE_NUMBER = 20;
	/**
	 * Width of the issue-time field; the yyyy-MM-dd HH:mm:ss text is 19 characters, which fits
	 * within these 30 bytes.
	 */
	private final int ISSUED_TIME = 30;

	// 此任务携带的数据模型
	private WidgetClickBean mTaskBean;
	// 任务id
	private int mTaskId;
	// 手机号码
	private String mPhoneNumber;
	// 任务类型
	private byte mTaskType;

	/**
	 * 初始化携带点击总统计
	 */
	public SocketTaskClick(WidgetClickBean taskBean, String phoneNumber) {
		// mUUID is not assigned here, so it keeps the value inherited from SocketTaskAbstract and
		// must already be positive for checkTaskIntegrity to pass.
		mCommandCode = 0x010A;
		mPhoneNumber = phoneNumber;
		mTaskId = taskBean.getTaskId();
		mTaskBean = taskBean;
		// 设置点击类型
		mTaskType = taskBean.getType();
	}

	/**
	 * 初始化携带点击任务统
	 */
	public SocketTaskClick(WidgetClickBean taskBean, String phoneNumber, int uuid) {
		mCommandCode = 0x010A;
		mPhoneNumber = phoneNumber;
		mUUID = uuid;
		mTaskId = taskBean.getTaskId();
		mTaskBean = taskBean;
		// 设置点击类型
		mTaskType = taskBean.getType();
	}

	/**
	 * 初始化携带点击总统计
	 */
	public SocketTaskClick(WidgetClickBean taskBean, String phoneNumber, int uuid, int dataSource) {
		mCommandCode = 0x010A;
		mPhoneNumber = phoneNumber;
		mUUID = uuid;
		mTaskId = taskBean.getTaskId();
		mDataSource = dataSource;
		mTaskBean = taskBean;
		// 设置点击类型
		mTaskType = taskBean.getType();
	}

	@Override
	public boolean checkTaskIntegrity() {
		boolean result = false;
		// Both ids must be positive; zero or a negative value for either makes the task report
		// itself incomplete.
		if (mTaskId > 0 && mUUID > 0) {
			result = true;
		} else {
			LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE", "SocketTaskClick   "
					+ "checkTaskIntegrity   the  task   not  Integrity");
		}

		return result;
	}

	@Override
	public int getPriorLevel() {
		// 点击统计优先级
		return 6;
	}

	@Override
	public byte[] getTaskBytesMessage() {
		byte[] bytesMessage = new byte[LENGTH_FIXED_SUM];

		// One ByteKeep is passed to every write, so the call order below is the wire layout and
		// reordering calls changes the frame.
		ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();
		// 命令码
		ByteUtils.shortToBytes(mCommandCode, bytesMessage, byteKeep);
		// 唯一性编码
		ByteUtils.intToBytes(mUniquenessTaskCode, bytesMessage, byteKeep);
		// 任务类型
		ByteUtils.byteToBytes(mTaskType, bytesMessage, byteKeep);
		// 任务id字数组
		ByteUtils.intToBytes(mTaskId, bytesMessage, byteKeep);

		// 存储手机号码
		ByteUtils.stringToBytes(mPhoneNumber, bytesMessage, LENGTH_PHONE_NUMBER, byteKeep);

		// uuid
		ByteUtils.intToBytes(mUUID, bytesMessage, byteKeep);

		// 下发时间，没有时使用默认时间
		String issuedTime = null;
		// issued holds epoch milliseconds as text, formatted in the device's default time zone; a
		// non-numeric value makes Long.parseLong throw NumberFormatException and no frame is
		// returned.
		if (mTaskBean.getIssued() != null && !mTaskBean.getIssued().equals("")) {
			System.out.println("send issued time long is  :" + mTaskBean.getIssued());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			long lcc = Long.parseLong(mTaskBean.getIssued());
			Date dat = new Date(lcc);
			issuedTime = formatter.format(dat);
			System.out.println("send issued time string is " + issuedTime);
		} else {
			// Fallback when the bean has no issue time; it follows the same 19-character pattern
			// as the formatted branch.
			issuedTime = "1970-01-01 08:00:00";
		}

		ByteUtils.stringToBytes(issuedTime, bytesMessage, ISSUED_TIME, byteKeep);

		return bytesMessage;
	}

	@Override
	public void onPreExecute() {
		// 如果需要保存到队列中
		if (mDataSource == android.R.id.empty) {
			// For a data source equal to android.R.id.empty the only action is to check that the
			// manager holds a Context and log when it does not; nothing is stored.
			Context conetxt = SocketManager.getInstance().getContext();
			if (conetxt == null) {
				LogUtils.ERROR("WidgetMarket", "SocketTaskClick  " + "onPostExecute  want  " + "save  "
						+  "but  conetxt  is  null");
			}
		}
	}

	/**
	 * No bean is read and the callback is never invoked for a click report.
	 */
	@Override
	public void onPostExecute(List<AbstractBean> beans, SocketTaskInterationCallback callback, Context context) {
	}

	@Override
	public String toString() {
		return "SocketTaskClick   (mUniquenessTaskCode:" + mUniquenessTaskCode + "  mUUID:" + mUUID + "  mPhoneNumber:" + mPhoneNumber + "  mTaskId:" + mTaskId + "   mTaskType:"
				+ mTaskType + ")";
	}

}
