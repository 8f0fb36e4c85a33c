/*
 * Carries one protocol message as a message type plus a string-to-string map whose keys are the
 * constants declared below, and stores it as a system message through DataBaseUtil. Values go in
 * as strings, one at a time through putValues or as a whole map through setMessageMap.
 * getIntValues, getFloatValues and getLongValues parse the strings on read and fall back to -1
 * when a key is missing, empty or unparseable. save inserts when beanId is 0 and adopts the
 * returned row id, and otherwise updates that row; delete removes the row by beanId.
 */
package com.evlevik.widget.woshare.bean;

import android.content.Context;

import com.evlevik.widget.woshare.provider.DataBaseUtil;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageBean extends AbstractBean{

    private static final long serialVersionUID = 1L;
    private static final String TAG="WidgetMarket";
	public static final String SYSTEM_INFO_DESCRIBE = "systemInformDescription";
	public static final String SYSTEM_INFO_IMAGE_ADDR = "systemInformImageAddr";
	public static final String SYSTEM_INFO_IMAGE_PATH = "systemInfoImagePath";
	public static final int  SERVICE_ERROR_UUID = 7; 
	public static final String CHECK_CODE = "code";
	public static final String LOGON_PHONE_NUMBER = "phoneNumber";
	
	public static final String SERVICE_ERROR = "errorCode";
	public static final String CHECK_CODE_STATUS = "status";
	public static final String LOGON_STATUS = "loginStatus";
	/**
	 * Many constants here share the key "sequence", and others share "taskID", "upgradeStatus" or
	 * "recordStatus", so they address the same map entry: putting a value under one overwrites
	 * what the others read in the same message.
	 */
	public static final String LOGON_SEQUENCE = "sequence";
	public static final String REGISTER_UUID_STATUS = "registerStatus";
	public static final String REGISTER_UUID_SEQUENCE = "sequence";
	public static final String MOBILE_INFO_STATUS = "reportStatus";
	public static final String MOBILE_INFO_SEQUENCE = "sequence";
	public static final String UPGRADE_REPORT_STATUS = "updateReportStatus";
	public static final String UPGRADE_REPORT_SEQUENCE = "sequence";
	public static final String SYSTEM_INFO_TASK_ID = "taskID";
	public static final String LOG_TASK_ID = "taskID";
	public static final String LOG_STATUS = "logStatus";
	public static final String LOG_SEQUENCE = "sequence";
	public static final String CLICK_TASK_ID = "taskID";
	public static final String CLICK_STATUS = "recordStatus";
	public static final String CLICK_SEQUENCE = "sequence";
	public static final String COMPLAINTS_STATUS = "recordStatus";
	public static final String FEEDBACK_STATUS = "feedbackStatus";
	public static final String FEEDBACK_SEQUENCE = "sequence";
	public static final String SYSTEM_CREATE_TIME = "BeginTime";
	public static final String REGISTER_UUID_TIME = "systemTime";
	public static final String IS_UPGRADE_STATUS = "upgradeStatus";
	public static final String IS_UPGRADE_SEQUENCE = "sequence";
	public static final String APK_UPGRADE_STATUS = "upgradeStatus";
	public static final String APK_UPGRADE_SEQUENCE = "sequence";
	public static final String APK_UPGRADE_VERSION = "softwareVersion";
	public static final String APK_UPGRADE_SOFTNAME = "softwareName";
	public static final String APK_UPGRADE_SOFT_DESCRIPTION = "softwareDesc";
	public static final String APK_UPGRADE_IS_FORCE = "isForceToUpdate";
	public static final String APK_UPGRADE_DOWNLOAD_ADDR = "softwareAddr";
	public static final String APK_UPGRADE_MODIFY_TIME = "softModifyTime";
	public static final String HEART_BEAT_STATUSE ="heartbeatStatus";
	public static final String HEART_BEAT_SEQUENCE = "sequence";
	public static final String DELETE_STATUS ="deleteStatus";
	public static final String DELETE_SEQUENCE = "sequence";
	public static final String REGISTER_UUID = "UUID";
	public static final String Pinless_SEQUENCE = "sequence";
	public static final String Pinless_BIND = "bindStatus";
	
	
	
	public static final String FLOW_DATA_STATUS = "status";
	public static final String FLOW_FULL = "fullFlow";
	public static final String FLOW_SURPLUS ="surplusFlow";
	public static final String FLOW_PROVISION = "provision";
	
	
	
	
	
	/**
	 * PROTOCOL_INDETERMINATE_DATA is also what getIntValues returns when it cannot produce a
	 * number.
	 */
	public static final int PROTOCOL_BOOLEAN_FALSE = 0;
	public static final int PROTOCOL_BOOLEAN_TRUE = 1;
	public static final int PROTOCOL_INDETERMINATE_DATA = -1;
	private String messageType;
	/**
	 * Starts as an empty HashMap. setMessageMap replaces it outright, and after a null replacement
	 * putValues and every getter throw NullPointerException, which the getters do not catch.
	 */
	private Map<String, String> messageMap = new HashMap<String, String>();
	
	
	
	
	
	@Override
	public boolean checkDataIntegrity() {
		return false;
	}

	public Map<String, String> getMessageMap() {
		return messageMap;
	}

	public void setMessageMap(Map<String, String> messageMap) {
		this.messageMap = messageMap;
	}

	/**
	 * A later put with the same key overwrites the earlier value, and a null value reads back the
	 * same as a missing key.
	 */
	public void putValues(String key, String values) {
		messageMap.put(key, values);
	}
	
	public String getStringValues(String key) {
		return messageMap.get(key);
	}
	
	/**
	 * Returns the parsed int, or -1 for a missing key, an empty string or text Integer.valueOf
	 * rejects. For example "42" gives 42 and "" gives -1, while "4.2" and "2147483648" (beyond int
	 * range) throw inside and give -1 after logging. A stored "-1" cannot be told apart from a
	 * missing value.
	 */
	public int getIntValues(String key) {
		int i = PROTOCOL_INDETERMINATE_DATA;
		try {
		    String intStrings = messageMap.get(key);
		    if(intStrings!=null&&!"".equals(intStrings)){
		        i = Integer.valueOf(intStrings);
		    }
			
		} catch (NumberFormatException e) {
			LogUtils.ERROR(TAG, "Message  Bean  getIntValues  NumberFormatException");
			e.printStackTrace();
		}
		return i;
	}
	/**
	 * Uses the same fallback as getIntValues: "3.5" gives 3.5f, and a missing or empty value gives
	 * -1.
	 */
	public float getFloatValues(String key) {
        float f = -1;
        try {
            String intStrings = messageMap.get(key);
            if(intStrings!=null&&!"".equals(intStrings)){
                f = Float.valueOf(intStrings);
            }
            
        } catch (NumberFormatException e) {
            LogUtils.ERROR(TAG, "Message  Bean  getIntValues  NumberFormatException");
            e.printStackTrace();
        }
        return f;
    }
	
	/**
	 * Parses with Long.valueOf, so values too large for an int, such as "5000000000", come back
	 * intact; missing, empty or non-numeric text gives -1.
	 */
	public long getLongValues(String key) {
        long l = -1;
        try {
            String llStrings = messageMap.get(key);
            if(llStrings!=null&&!"".equals(llStrings)){
                l = Long.valueOf(llStrings);
            }
            
        } catch (NumberFormatException e) {
            LogUtils.ERROR(TAG, "Message  Bean  getLongValues  NumberFormatException");
            e.printStackTrace();
        }
        return l;
    }

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	@Override
	public void setLocalPathByUrl(String url, String path) {
		
	}

	/**
	 * Tracks outstanding image downloads in the inherited downloatBitmapCount: false adds 1 when a
	 * download starts, and true subtracts 1 when one finishes. Two starts followed by two finishes
	 * take the count from 0 back to 0.
	 */
	@Override
	public void downloadBitmapCount(boolean isfinish) {
		if(isfinish){
			downloatBitmapCount--;
		}else {
			downloatBitmapCount ++;
		}
	
	}
	
	/**
	 * Reports finished at 0 or below, so a count driven negative by surplus finish calls still
	 * reads as finished.
	 */
	@Override
	public boolean isDownloadBitmapFinish() {
		return downloatBitmapCount <= 0;
	}
	
	@Override
	public String toString() {
		return "MessageBean [TAG=" + TAG + ", messageType=" + messageType
				+ ", messageMap=" + messageMap + "]";
	}

    /**
     * Returns false only if deleteSystemMSG throws. The row is addressed by beanId, so a bean
     * whose beanId is still 0 targets id 0.
     */
    @Override
    public boolean delete(Context cxt) {
        boolean isDelete = true;
        try {
            DataBaseUtil.deleteSystemMSG(this.beanId, cxt);
        } catch (Exception e) {
            isDelete = false;
            e.printStackTrace();
        }
    return isDelete;
    }

    /**
     * Chooses between insert and update by beanId. An id of 0 inserts, and when the returned id
     * (cast from long to int) is above 0 it becomes beanId, so later saves update that row. Any
     * other id updates the row and counts as success when no exception escapes. Exceptions are
     * printed and give false.
     */
    @Override
    public boolean save(Context cxt) {
        boolean isSuccess = false;
        try {
            if (this.getBeanId() == 0) {
                int result = -1;
                result = (int) DataBaseUtil.insertSystemMSG(this, cxt);
                if (result > 0) {
                    this.setBeanId(result);
                    isSuccess=true;
                }
            } else {
                DataBaseUtil.updateSystemMSG(cxt, this.getBeanId(), this);
                isSuccess=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    return isSuccess;
    }

    /**
     * Callers get null rather than an empty array.
     */
    @Override
    public String[] getDownLoadUrl() {
        return null;
    }
    
    
    
    
}
