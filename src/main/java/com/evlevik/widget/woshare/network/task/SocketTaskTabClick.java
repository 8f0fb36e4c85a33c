/*
 * Builds the fixed 212-byte request for a tab widget click on top of SocketTaskAbstract. Each
 * constructor copies the task id and type from the TabWidgetClickBean. The third constructor also
 * takes app and Android version strings and sets command code 0x0118 instead of 0x010A, yet
 * getTaskBytesMessage writes the same layout whichever constructor ran. The issued-time field is
 * always the string "0", and the version, product-name and device-type fields close the message.
 * checkTaskIntegrity accepts the task only when mUUID is positive.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.TabWidgetClickBean;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.List;

public class SocketTaskTabClick extends SocketTaskAbstract {

	/** socket 包 总长度 */
	private final int LENGTH_FIXED_SUM = 212;
	/** socket包 电话号码的长度 */
	private final int LENGTH_PHONE_NUMBER = 20;
	/** socket 包 发布时间字符串长度 */
	private final int ISSUED_TIME = 30;
	/** socket 包 Length_50*/
	private final int Length_50 = 50;
	/** 电话号码 */
	private String mPhoneNumber;
	/** 任务号 */
	private int mTaskId;
	
	/** 任务类型 */
	private byte mTaskType;
	
	private String   appVersion ;//软件版本 
	
	private String  androidVersion; //安卓版本


	public SocketTaskTabClick(TabWidgetClickBean taskBean, String phoneNumber, int uuid) {
		mCommandCode = 0x010A;
		mPhoneNumber = phoneNumber;
		mUUID = uuid;
		mTaskId = taskBean.getTaskId();
		mTaskType  = taskBean.getType(); 
	}
	
	public SocketTaskTabClick(TabWidgetClickBean taskBean, String phoneNumber, int uuid, int dataSource) {
		mCommandCode = 0x010A;
		mPhoneNumber = phoneNumber;
		mUUID = uuid;
		mTaskId = taskBean.getTaskId();
		mDataSource  = dataSource;
		mTaskType  = taskBean.getType(); 
	}
	
	/**
	 * This overload takes no uuid, so mUUID keeps the base class value, and checkTaskIntegrity
	 * passes only if that value is positive.
	 */
	public SocketTaskTabClick(TabWidgetClickBean taskBean, String phoneNumber, String appVersion,String androidVersion) {
		mCommandCode = 0x0118;
		mPhoneNumber  = phoneNumber;
		mTaskId = taskBean.getTaskId();
		mTaskType  = taskBean.getType();
		this.appVersion = appVersion;
		this.androidVersion = androidVersion;
	}
	@Override
	public int getPriorLevel() {
		return 6;
	}


	@Override
	public void onPreExecute() {

	}

	/**
	 * 字符串加分割符的方法
	 * 
	 * @param str
	 *            操作字符
	 * @return
	 */
	public String addPoint(String str) {
		// A dot anywhere after the first character means the version is already dotted, so it is
		// returned unchanged; a dot at index 0 gives indexOf 0 and falls through to the loop.
		if (str.indexOf(".") > 0) {
			return str;
		}

		String str2 = "";
		char[] chS = new char[str.length()];
		str.getChars(0, str.length(), chS, 0);

		// Appends each character followed by a dot, so "123" becomes "1.2.3." until the trailing
		// dot is cut below.
		for (int i = 0; i < chS.length; i++) {
			str2 += (chS[i] + ".");
		}
		// Drops the final dot, so "123" ends as "1.2.3".
		str2 = str2.substring(0, str2.length() - 1);
		return str2;
	}
	
	/**
	 * 返回 socket 发送的数据
	 * 
	 * @return socket 发送的数据
	 */
	@Override
	public byte[] getTaskBytesMessage() {

		byte[] bytes = new byte[LENGTH_FIXED_SUM];
		ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();

		ByteUtils.shortToBytes(mCommandCode, bytes, byteKeep);
		ByteUtils.intToBytes(mUniquenessTaskCode, bytes, byteKeep);
		ByteUtils.intToBytes(mUUID, bytes, byteKeep);
		ByteUtils.stringToBytes(mPhoneNumber, bytes, LENGTH_PHONE_NUMBER, byteKeep);
		String issuedTime = "0" ;
		ByteUtils.stringToBytes(issuedTime, bytes, ISSUED_TIME, byteKeep);
		// Unlike SocketTaskShareClick, the task type follows the phone number and issued time
		// here, and no task id is written.
		ByteUtils.byteToBytes(mTaskType, bytes, byteKeep);
		// A null appVersion is sent as an empty field; a non-null appVersion must be non-empty,
		// because addPoint throws on "".
		ByteUtils.stringToBytes(appVersion == null ? "" : addPoint(appVersion), bytes, Length_50, byteKeep);
		// A null androidVersion is written as 50 zero bytes.
		ByteUtils.stringToBytes(androidVersion, bytes, Length_50, byteKeep);
		String equipmentproducttype = "Android"; 
		ByteUtils.stringToBytes(equipmentproducttype, bytes, Length_50, byteKeep);
		byte equipmentTypeName = 2 ;  //设备类型
		// Fills the last of the 212 bytes, so the cursor ends exactly at the array length.
		ByteUtils.byteToBytes(equipmentTypeName, bytes, byteKeep);
		return bytes;

	}


	/**
	 * 将服务器响应后的数据进行分发
	 * 
	 * @param abstractBeanList
	 *            服务器返回的数据
	 * @param interationCallback
	 *            跟UI 交互的接口
	 * @param context
	 *            上下文对象
	 */
	@Override
	public void onPostExecute(List<AbstractBean> abstractBeanList, SocketTaskInterationCallback interationCallback, Context context) {

	}

	@Override
	public boolean checkTaskIntegrity() {
		if (mUUID <= 0) {
			LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE", "SocketTaskClick   checkTaskIntegrity   the  task   not  Integrity");
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "SocketTaskClick   (" + "mUniquenessTaskCode:" + mUniquenessTaskCode + "  mUUID:" + mUUID + "  mPhoneNumber:" + mPhoneNumber + "  mTaskId:"
				+ mTaskId + "   mTaskType:"+mTaskType+")";
	}

}
