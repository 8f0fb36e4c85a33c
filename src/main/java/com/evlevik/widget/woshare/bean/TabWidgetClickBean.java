/*
 * Holds one tab-widget click on a task: the inherited taskId, the click time, the issued time and
 * a type byte, set through the four-argument constructor or the setters. isAvailable accepts only
 * a taskId above 0. save writes nothing and reports true, while delete removes the row keyed by
 * beanId through DataBaseUtil.deleteTask.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;

import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.utils.LogUtils;

public class TabWidgetClickBean extends AbstractBean{
    private static final String TAG="WidgetMarket";
    private String clickTime;
	private String issued;
	/**
	 * Has no setter; only the four-argument constructor sets it, and the no-argument constructor
	 * leaves it 0.
	 */
	private byte type;
	
	public TabWidgetClickBean(int taskId, String clickTime, String issuedTime, byte type){
		this.taskId = taskId;
		this.clickTime = clickTime;
		this.issued = issuedTime;
		this.type = type;
	}
	
	public byte getType() {
		return type;
	}

	public TabWidgetClickBean(){
		
	}
	
	public String getIssued() {
		return issued;
	}

	public void setIssued(String issuedTime) {
		this.issued = issuedTime;
	}

	public String getClickTime() {
		return clickTime;
	}

	public void setClickTime(String clickTime) {
		this.clickTime = clickTime;
	}

	@Override
	public boolean checkDataIntegrity() {
		return false;
	}

	@Override
	public void setLocalPathByUrl(String url, String path) {
		
	}

	@Override
	public boolean delete(Context cxt) {
		boolean isDelete = true;
		try {
			DataBaseUtil.deleteTask(this.beanId, cxt);
		} catch (Exception e) {
			isDelete = false;
			e.printStackTrace();
		}
		return isDelete;
	}

	@Override
	public boolean save(Context cxt) {
		return true;
	}

	@Override
	public void downloadBitmapCount(boolean isfinish) {
		if(isfinish){
			downloatBitmapCount--;
		}else {
			downloatBitmapCount ++;
		}
	
	}
	
	@Override
	public boolean isDownloadBitmapFinish() {
		return downloatBitmapCount <= 0;
	}
	
	/**
	 * Logs and returns false for a taskId of 0 or below, such as -1; any positive id passes.
	 */
	public boolean isAvailable(){
		boolean isAvailable = false;
		
		if(this.taskId>0){
			isAvailable = true;
		}else{
			LogUtils.ERROR(TAG, "want  sent  task  click  event  but  task id("+taskId+")  is  unAvailble " );
		}
		return isAvailable;
	}

	@Override
	public String[] getDownLoadUrl() {
		return null;
	}

    @Override
    public String toString() {
        return "WidgetClickBean [clickTime=" + clickTime + "]";
    }
	
	

}
