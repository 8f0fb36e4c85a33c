/*
 * Base for records stored in the local database. It keeps the row id, a task id and time, an
 * issued time, a display sequence and a pending image-download counter. Subclasses supply saving,
 * deleting, data checks, download URLs and the mapping of a downloaded image URL to its local
 * file.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;

public abstract class AbstractBean {

	public static final String BEAN_ID = "bean_id";
	protected int taskId;
	protected int beanId;
	protected long taskTime;
	/**
	 * Starts at -1 until setSequence is called.
	 */
	public int sequence = -1;
	protected long issuedTime;
	/**
	 * Subclasses raise this when an image download starts and lower it when one finishes.
	 */
	protected int downloatBitmapCount = 0;

	public int getTaskId() {
		return taskId;
	}

	/**
	 * A string that is not a number, or null, is logged and leaves taskId at 0.
	 */
	public void setTaskId(String taskId) {
		int task_id = 0;
		try {
			task_id = Integer.valueOf(taskId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		this.taskId = task_id;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public int getBeanId() {
		return beanId;
	}

	public void setBeanId(int beanId) {
		this.beanId = beanId;
	}
	
	/**
	 * A positive row id means the record has been written to the database; 0 means it has not.
	 */
	public boolean isExitDataBase(){
		return beanId > 0;
	}
	
	 
	public abstract void setLocalPathByUrl(String bitmapUrl, String localPath);

	public long getTaskTime() {
		return taskTime;
	}

	public void setTaskTime(long taskTime) {
		this.taskTime = taskTime;
	}
	
	
	public void setIssuedTime(long issuedTime) {
		this.issuedTime = issuedTime;
	}
	
	public long getIssuedTime() {
		return issuedTime;
	}

	public abstract boolean checkDataIntegrity();
	
	public String getIssuedTimeString(){
		return issuedTime + "";
	}
	
	public String getTaskTimeString(){
		return taskTime + "";
	}

	public abstract boolean save(Context context);

	public abstract boolean delete(Context context);

	public abstract String[] getDownLoadUrl();

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public abstract void downloadBitmapCount(boolean isFinish);

	public abstract boolean isDownloadBitmapFinish();

}
