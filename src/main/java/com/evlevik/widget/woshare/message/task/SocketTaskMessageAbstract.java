/*
 * Base for socket tasks. A subclass turns its data into frame bytes in getTaskBytesMessage, and
 * onPreExecute and onPostExecute are hooks around the exchange. onlyCode and taskCode are written
 * into the headers of the 101 and 102 frames, so they must be set before those frames are built.
 */
package com.evlevik.widget.woshare.message.task;

import android.content.Context;

import com.evlevik.widget.woshare.message.MsgBean;

public abstract class SocketTaskMessageAbstract {
	
	/**
	 * Has the same value, 280, as COMMAND_TAB_CLICK_CODE.
	 */
	public static final int Task_onclick_new = 280;
	
	 /**
     * 功能码277分享联系人名片
     */
    public static final int COMMAND_SHARE_CLICK_CIDE = 277;
    
    public static final int COMMAND_TAB_CLICK_CODE = 280;
	
	/**
	 * 需不需要改变(发消息等任务)
	 */
	protected final boolean changeCode = true;
	
	/**
	 * 任务uuid
	 */
	protected String mUniquenessTaskCode = "";
	
	/** 功能代码*/
	protected short mCommandCode;
	
	/** 
	 * 所有未接受和已接收任务返回的客户端编号*/
	private String onlyCode;
	
	/** 
	 * 所有未接受和已接收任务编号*/
	private int taskCode;
	
	public String getOnlyCode() {
		return onlyCode;
	}
	public void setOnlyCode(String onlyCode) {
		this.onlyCode = onlyCode;
	}
	
	public int getTaskCode() {
		return taskCode;
	}
	public void setTaskCode(int taskCode) {
		this.taskCode = taskCode;
	}
	public String getUniquenessTaskCode() {
		return mUniquenessTaskCode;
	}
	public void setUniquenessTaskCode(String uuid) {
		this.mUniquenessTaskCode = uuid;
	}
	/**
	 * Widens the stored short to int.
	 */
	public int getCommandCode() {
		return mCommandCode;
	}
	public void setCommandCode(short commandCode) {
		this.mCommandCode = commandCode;
	}
	
	public abstract void  onPreExecute();
	
	public abstract void onPostExecute(Context context, final MsgBean msgBean);
	
	
	/**
	 * 向服务端发送的字节码
	 * @return
	 */
	public abstract byte[] getTaskBytesMessage();
	
}
