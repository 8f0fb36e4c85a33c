/*
 * Builds the fixed 130-byte request for a share click and hands it to the socket task framework
 * inherited from SocketTaskAbstract. Each constructor copies the task id and type out of the
 * WeiBoShareClickBean and keeps the bean so its issued time can be read later. getTaskBytesMessage
 * then writes every field in wire order through one shared ByteUtils.ByteKeep cursor.
 * checkTaskIntegrity accepts the task only when mUUID is positive, and the pre- and post-execution
 * hooks do nothing here.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.WeiBoShareClickBean;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SocketTaskShareClick extends SocketTaskAbstract {

	/** socket 包 总长度 */
	private final int LENGTH_FIXED_SUM = 130;
	/** socket包 电话号码的长度 */
	private final int LENGTH_PHONE_NUMBER = 20;
	/** socket 包 发布时间字符串长度 */
	private final int ISSUED_TIME = 30;
	/** 电话号码 */
	private String mPhoneNumber;
	/** 任务号 */
	private int mTaskId;
	
	/**
	 * Kept so getTaskBytesMessage can read the issued time when the message is built rather than
	 * when the task is constructed.
	 */
	private  WeiBoShareClickBean    mTaskBean;
	/** 任务类型 */
	private byte mTaskType;
	
	private int businessID  ;
	
	private String  businessName;
	
	private byte   businessType;


	/**
	 * 构造 SocketTaskShareClick 对象
	 * 
	 * @param taskBean
	 *            分享点击数据
	 * @param phoneNumber
	 *            当前手机的电话号码
	 * @param uuid
	 *            用户uuid
	 */
	public SocketTaskShareClick(WeiBoShareClickBean taskBean, String phoneNumber, int uuid) {
		mCommandCode = 0x0115;
		mPhoneNumber = phoneNumber;
		mUUID = uuid;
		mTaskId = taskBean.getTaskId();
		mTaskBean = taskBean ;
		mTaskType  = taskBean.getType(); 
	}
	
	public SocketTaskShareClick(WeiBoShareClickBean taskBean, String phoneNumber, int uuid, int dataSource) {
		mCommandCode = 0x0115;
		mPhoneNumber = phoneNumber;
		mUUID = uuid;
		mTaskId = taskBean.getTaskId();
		mDataSource  = dataSource;
		mTaskBean = taskBean ;
		mTaskType  = taskBean.getType(); 
	}
	
	/**
	 * This overload takes no uuid, so mUUID keeps the value held by the base class, and
	 * checkTaskIntegrity passes only if that value is positive.
	 */
	public SocketTaskShareClick(WeiBoShareClickBean taskBean, String phoneNumber, int businessID,String businessName,byte businessType) {
		mCommandCode = 0x0115;
		mPhoneNumber  = phoneNumber;
		mTaskId = taskBean.getTaskId();
		mTaskBean = taskBean ;
		mTaskType  = taskBean.getType();
		this.businessID = businessID;
		this.businessName = businessName;
		this.businessType = businessType;
		
	}
	@Override
	public int getPriorLevel() {
		return 6;
	}


	@Override
	public void onPreExecute() {

	}

	/**
	 * 返回 socket 发送的数据
	 * 
	 * @return socket 发送的数据
	 */
	@Override
	public byte[] getTaskBytesMessage() {

		// Bytes that are never written stay zero, and the fields below must keep this order
		// because the shared cursor decides each offset.
		byte[] bytes = new byte[LENGTH_FIXED_SUM];
		ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();

		ByteUtils.shortToBytes(mCommandCode, bytes, byteKeep);
		ByteUtils.intToBytes(mUniquenessTaskCode, bytes, byteKeep);
		ByteUtils.intToBytes(mUUID, bytes, byteKeep);
		ByteUtils.intToBytes(mTaskId, bytes, byteKeep);
		ByteUtils.byteToBytes(mTaskType, bytes, byteKeep);
		ByteUtils.stringToBytes(mPhoneNumber, bytes, LENGTH_PHONE_NUMBER, byteKeep);
		// 发布时间为毫秒数时转成日期字符串
		String issuedTime = mTaskBean.getIssued() ;
		// A non-empty issued value must be a decimal millisecond count, or Long.parseLong throws
		// NumberFormatException; "0", for example, becomes the epoch in the device time zone, 19
		// characters that fit the 30-byte field with 11 zero bytes after them. A null or empty
		// value skips this block and leaves an all-zero field.
		if(mTaskBean.getIssued()!=null&&!mTaskBean.getIssued().equals("")){
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			long l = Long.parseLong(mTaskBean.getIssued());  
			Date date = new java.util.Date(l);  
			issuedTime = formatter.format(date);
		}
		ByteUtils.stringToBytes(issuedTime, bytes, ISSUED_TIME, byteKeep);
		
		
		ByteUtils.intToBytes(businessID, bytes, byteKeep);
		// businessName gets 60 bytes, and a longer encoding is cut at byte 60, which can split a
		// multi-byte character.
		ByteUtils.stringToBytes(businessName, bytes, 60, byteKeep);
		ByteUtils.byteToBytes(businessType, bytes, byteKeep);
		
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
		// Logs the problem and rejects the task when mUUID is zero or negative.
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
