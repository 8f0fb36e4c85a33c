/*
 * Sends a phone-number registration: the command code, task code, uuid and a 20-byte phone slot
 * fill a 30-byte buffer. Before sending, a task whose data source equals android.R.id.empty clears
 * the phone-number flag in the SocketTaskRecord. When the first reply bean reports loginStatus 1,
 * onPostExecute sets that flag again. If the record accepts it, the task is removed from
 * SocketManager's in-progress tasks.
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

public class SocketTaskPhoneNumber extends SocketTaskAbstract {

	private final String mPhoneNumber;
	
	/**
	 * 2 + 4 + 4 + 20 = 30, so the buffer is filled exactly, taking the short and int writers as 2
	 * and 4 bytes.
	 */
	private final int LENGTH_FIXED_SUM = 30;
	private final int LENGTH_PHONE_NUMBER = 20;
	
	@Override
	public String toString() {
		return "SocketTaskPhoneNumber" 
					+ " (mUniquenessTaskCode:" + mUniquenessTaskCode
					 + "   mUUID:" + mUUID
					 + "  mPhoneNumber:" + mPhoneNumber + ")";
	}
	
	public SocketTaskPhoneNumber(int uuid, String phone) {
		this.mCommandCode = 0x0104;
		this.mUUID = uuid;
		this.mPhoneNumber = phone;
	}
	
	/**
	 * Only this constructor sets mDataSource, which onPreExecute compares.
	 */
	public SocketTaskPhoneNumber(int uuid, String phone, int dataSource) {
		this.mCommandCode = 0x0104;
		this.mUUID = uuid;
		this.mPhoneNumber = phone;
		this.mDataSource = dataSource;
	}
	
	/**
	 * Without a uuid, the task passes checkTaskIntegrity only if the base class gives mUUID a
	 * positive value.
	 */
	public SocketTaskPhoneNumber(String phone) {
		this.mCommandCode = 0x0104;
		this.mPhoneNumber = phone;
	}

	@Override
	public byte[] getTaskBytesMessage() {
		byte[] bytes = new byte[LENGTH_FIXED_SUM];
		
		// The same position holder goes to every write, so the write order is the byte layout.
		ByteUtils.ByteKeep position = new ByteUtils.ByteKeep();
		
        ByteUtils.shortToBytes(this.mCommandCode, bytes, position);
        
        ByteUtils.intToBytes(this.mUniquenessTaskCode, bytes, position);
        
        ByteUtils.intToBytes(this.mUUID, bytes, position);
        
        ByteUtils.stringToBytes(mPhoneNumber, bytes, LENGTH_PHONE_NUMBER, position);
        
		return bytes;
	}

	@Override
	public void onPreExecute() {
		// Clears the registration flag only for this data source; a false return from the record
		// is logged, not retried.
		if (this.mDataSource == android.R.id.empty) {
			// Passes a null Context, unlike onPostExecute, which passes the one it receives.
			SocketTaskRecord socketTaskRecord = SocketManager.getInstance().getSocketTaskRecord(null);
			if (socketTaskRecord != null) {
				if (!socketTaskRecord.setRegPhoneNumberState(false)) {
					LogUtils.ERROR("WidgetMarket",
							"SocketTaskPhoneNumber  onPreExecute put  error");
				}
			} else {
				LogUtils.ERROR("WidgetMarket",
						"SocketTaskPhoneNumber onPreExecute  want to put but socketTaskRecord  is  null");
			}
		}
	}

	@Override
	public void onPostExecute(
			List<AbstractBean> abs,
			SocketTaskInterationCallback interationCallback,
			Context context) {
		if (abs != null) {
			MessageBean data = null;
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
				// Status 1 is the only success; only the first MessageBean is consulted, and
				// extras are logged.
				int state = data.getIntValues("loginStatus");
				boolean suc = 1 == state;
				if (suc) {
					SocketTaskRecord socketTaskRecord = SocketManager.getInstance().getSocketTaskRecord(context);
					if (socketTaskRecord != null) {
						// The task is deleted only after the flag is saved, so a failed save or a
						// null record leaves it in the manager.
						boolean res = socketTaskRecord.setRegPhoneNumberState(true);
						if (res) {
							SocketManager.getInstance().deleteDoingSocketTask(this);
						} else {
							LogUtils.ERROR("WidgetMarket",
									"SocketTaskPhoneNumber onPostExecute   save  report  state  error");
						}
					} else {
						LogUtils.ERROR(
								"WidgetMarket",
								"SocketTaskPhoneNumber onPostExecute  want  delete  but  socketTaskRecord  is  null");
					}
				} else {
					LogUtils.ERROR("WidgetMarket",
							"SocketTaskPhoneNumber onPostExecute  report  faild  from  service");
				}
			} else {
				LogUtils.ERROR("WidgetMarket",
						"SocketTaskPhoneNumber onPostExecute  messageBean  is  null");
			}
		}
	}

	@Override
	public int getPriorLevel() {
		// 2, between the version report's 3 and the -1 of the heartbeat and pinless tasks.
		return 2;
	}

	@Override
	public boolean checkTaskIntegrity() {
		boolean result = false;
		// Needs a positive uuid and a non-empty phone number, which the message carries.
		if (this.mUUID > 0
				&& this.mPhoneNumber != null
				&& !"".equals(this.mPhoneNumber)) {
			result = true;
		} else {
			LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE",
					"SocketTaskPhoneNumber   checkTaskIntegrity   the  task   not  Integrity");
		}
		return result;
	}


}
