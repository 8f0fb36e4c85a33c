/*
 * Encodes a version report for one software id, name and version, tied to a phone number and uuid,
 * and applies the server's answer. getTaskBytesMessage writes the fields into a 104-byte buffer in
 * a fixed order, first turning the version into a dotted form. onPostExecute looks only at the
 * first reply bean. A status of 1 makes it store the reported version in the SocketTaskRecord from
 * SocketManager and then remove this task from the manager's in-progress tasks. If storing fails,
 * or the status is anything else, it only logs, so the task is not removed.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.network.utils.SocketTaskRecord;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.List;

public class SocketTaskFeedbackVersion extends SocketTaskAbstract {

	private final String mPhoneNumber;
	private final String mSoftname;
	private final String mSoftwareVersion;
	private final int mSoftwareId;
	
	/**
	 * Buffer size is the sum of the slots written, taking the short and int writers as 2 and 4
	 * bytes: 2 (command) + 4 + 4 + 20 (phone) + 4 (id) + 50 (name) + 20 (version) = 104.
	 */
	private final int LENGTH_FIXED_SUM = 104;
	private final int LENGTH_SOFTWARE_NAME = 50;
	private final int LENGTH_SOFTWARE_VERSION = 20;
	private final int LENGTH_PHONE_NUMBER = 20;
	
	@Override
	public String toString() {
		return "SocketTaskFeedbackVersion" 
					+ " (mUniquenessTaskCode:" + mUniquenessTaskCode
					 + "   mPhoneNumber:" + mPhoneNumber
					 + "   mUUID:" + mUUID
					 + "  mSoftwareId:" + mSoftwareId 
					 + ", mSoftname:" + mSoftname 
					 + ", mSoftwareVersion:" + mSoftwareVersion + ")";
	}
	
	/**
	 * Leaves mUUID and mDataSource to the base class, so checkTaskIntegrity passes only if mUUID
	 * is positive by then.
	 */
	public SocketTaskFeedbackVersion(int softwareId, String softwareName,
				String softwareVersion, String phone) {
		this.mCommandCode = 0x0106;
		this.mSoftwareId = softwareId;
		this.mSoftname = softwareName;
		this.mSoftwareVersion = softwareVersion;
		this.mPhoneNumber = phone;
	}
	
	public SocketTaskFeedbackVersion(int softwareId, String softwareName,
			String softwareVersion, String phone, int mUUID) {
		this.mCommandCode = 0x0106;
		this.mSoftwareId = softwareId;
		this.mSoftname = softwareName;
		this.mSoftwareVersion = softwareVersion;
		this.mPhoneNumber = phone;
		this.mUUID = mUUID;
	}
	
	/**
	 * Only this constructor sets mDataSource; all three set the same command code, which is the
	 * first field written.
	 */
	public SocketTaskFeedbackVersion(int softwareId, String softwareName,
			String softwareVersion, String phone, int mUUID, int dataSource) {
		this.mCommandCode = 0x0106;
		this.mSoftwareId = softwareId;
		this.mSoftname = softwareName;
		this.mSoftwareVersion = softwareVersion;
		this.mPhoneNumber = phone;
		this.mUUID = mUUID;
		this.mDataSource = dataSource;
	}
	
	@Override
	public byte[] getTaskBytesMessage() {
		byte[] bytes = new byte[LENGTH_FIXED_SUM];
		
		// One position holder is shared by every write, so the call order below is the byte
		// layout; moving a line shifts every later field.
		ByteUtils.ByteKeep position = new ByteUtils.ByteKeep();
		
		ByteUtils.shortToBytes(this.mCommandCode, bytes, position);
		ByteUtils.intToBytes(this.mUniquenessTaskCode, bytes, position);
		ByteUtils.intToBytes(mUUID, bytes, position);
		ByteUtils.stringToBytes(mPhoneNumber, bytes, LENGTH_PHONE_NUMBER, position);
		ByteUtils.intToBytes(mSoftwareId, bytes, position);
		// The name goes through the UTF variant, while the phone and version use the plain writer;
		// each is given its own slot width.
		ByteUtils.stringToBytesUTF(mSoftname, bytes, LENGTH_SOFTWARE_NAME, position);
		// The dotted copy is sent, but onPostExecute stores the unchanged mSoftwareVersion.
		String temp = addPoint(mSoftwareVersion);
		ByteUtils.stringToBytes(temp, bytes, LENGTH_SOFTWARE_VERSION, position);
		return bytes;
	}

	// Inserts a dot between every character when the version has no dot after its first character
	public String addPoint(String str){
		// For "123", indexOf gives -1, so the result is "1.2.3"; "1.23" has its dot at index 1 and
		// is returned as is. A leading dot gives index 0 and is also expanded. An empty string
		// would reach substring(0, -1) and throw.
		if(str.indexOf(".")<=0){
			String temp="";
			char[]c =new char[str.length()];
			str.getChars(0, str.length(),c,0);
			for(int i=0;i<c.length;i++){
				temp=temp+c[i]+".";
			}
			// Drops the trailing dot: for "12", temp is "1.2." and the result is "1.2".
			str=temp.substring(0,temp.length()-1);
			return str;
		}
		return str;
	}
	@Override
	public void onPreExecute() {
		
	}

	@Override
	public void onPostExecute(List<AbstractBean> abs,
			SocketTaskInterationCallback interationCallback, Context context) {
		// A null list is ignored without logging.
		if (abs != null) {
			MessageBean data = null;
			// Only the first bean is used, and only if it is a MessageBean; extra entries are
			// logged and skipped.
			if (abs.size() > 0) {
				if (abs.get(0) instanceof MessageBean) {
					data = (MessageBean) abs.get(0);
				}
			}
			if (abs.size() > 1) {
				LogUtils.ERROR("WidgetMarket",
						"SocketTaskFeedback  onPostExecute  get  MessageData  >  1  ");
			}
			
			if (data != null) {
				int state = data
						.getIntValues("updateReportStatus");
				// Any value other than 1 counts as a failure and is only logged.
				boolean suc = 1 == state;
				if (suc) {
					SocketTaskRecord record = SocketManager.getInstance().getSocketTaskRecord(context);
					if (record != null) {
						// The task is removed only after the record accepts the version; a false
						// return or a null record leaves this task in the manager.
						if (record.setAppVersionWithService(mSoftwareVersion)) {
							SocketManager.getInstance().deleteDoingSocketTask(
									this);
						} else {
							LogUtils.ERROR(
									"WidgetMarket",
									"SocketTaskFeedbackVersion onPostExecute   save  report  state  error");
						}
					} else {
						LogUtils.ERROR(
								"WidgetMarket",
								"SocketTaskFeedbackVersion onPostExecute  want  delete  but  socketTaskRecord  is  null");
					}
				} else {
					LogUtils.ERROR(
							"WidgetMarket",
							"SocketTaskFeedbackVersion onPostExecute  report  faild  from  service");
				}
			} else {
				LogUtils.ERROR(
						"WidgetMarket",
						"SocketTaskFeedbackVersion onPostExecute  messageBean  is  null");
			}
		}
	}

	/**
	 * Fixed per task type: 3 here, 2 for the phone-number task, and -1 for the heartbeat and
	 * pinless tasks.
	 */
	@Override
	public int getPriorLevel() {
		return 3;
	}

	@Override
	public boolean checkTaskIntegrity() {
		boolean result = false;
		// The uuid must be positive and the version non-null and non-empty; the phone and name are
		// not checked.
		if (this.mUUID > 0
				&& this.mSoftwareVersion != null
				&& !"".equals(this.mSoftwareVersion)) {
			result = true;
		} else {
			LogUtils.ERROR(
					"WidgetMarket-ServiceSocket-WRITE",
					"SocketTaskFeedbackVersion   checkTaskIntegrity   the  task   not  Integrity");
		}
		return result;
	}


}
