/*
 * Records a share click on a task together with the business it concerns (id, name and type byte),
 * alongside the inherited taskId and the issued time. The six-argument constructor leaves
 * clickTime null until setClickTime is called. isAvailable accepts only a taskId above 0. save
 * reports success without writing, and delete removes the row keyed by beanId through
 * DataBaseUtil.deleteTask.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;

import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.utils.LogUtils;

public class WeiBoShareClickBean extends AbstractBean {
	private static final String TAG = "WidgetMarket";
	private String clickTime;
	private String issued;
	/**
	 * Has no setter; only the six-argument constructor sets it, and it is 0 otherwise.
	 */
	private byte type;
	private int businessId;
	private String businessName;
	private byte businessType;

	public WeiBoShareClickBean() {
	}

	public WeiBoShareClickBean(int taskId, String issuedTime, byte type,
			int businessId, String businessName, byte businessType) {
		this.taskId = taskId;
		this.issued = issuedTime;
		this.type = type;
		this.businessId = businessId;
		this.businessName = businessName;
		this.businessType = businessType;
	}

	public int getBusinessId() {
		return businessId;
	}

	public void setBusinessId(int businessId) {
		this.businessId = businessId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public byte getBusinessType() {
		return businessType;
	}

	public void setBusinessType(byte businessType) {
		this.businessType = businessType;
	}

	public byte getType() {
		return type;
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

	/**
	 * Returns false only when deleteTask throws; the exception is printed, not rethrown.
	 */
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
		if (isfinish) {
			downloatBitmapCount--;
		} else {
			downloatBitmapCount++;
		}

	}

	@Override
	public boolean isDownloadBitmapFinish() {
		return downloatBitmapCount <= 0;
	}

	/**
	 * Logs the id and returns false for a taskId of 0 or below; any positive id passes.
	 */
	public boolean isAvailable() {
		boolean isAvailable = false;

		if (this.taskId > 0) {
			isAvailable = true;
		} else {
			LogUtils.ERROR(TAG, "want  sent  task  click  event  but  task id("
					+ taskId + ")  is  unAvailble ");
		}
		return isAvailable;
	}

	@Override
	public String[] getDownLoadUrl() {
		return null;
	}

	/**
	 * Prints only clickTime, which stays null for a bean built by the six-argument constructor
	 * until setClickTime runs.
	 */
	@Override
	public String toString() {
		return "WidgetClickBean [clickTime=" + clickTime + "]";
	}

}
