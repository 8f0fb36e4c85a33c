/*
 * Builds a bind request holding the command code, task code and uuid, and records the server's
 * answer. Like the heartbeat, it writes 10 bytes into a 30-byte buffer and leaves the rest zero.
 * onPostExecute reads bindStatus from the first reply bean. On 1 it sets the terminal-info flag in
 * the SocketTaskRecord and, once that is saved, removes this task from SocketManager's in-progress
 * tasks.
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

public class SocketTaskPinless extends SocketTaskAbstract {

	private final String mPhoneNumber;
	private final int LENGTH_FIXED_SUM = 30;
	/**
	 * Static and public, so one value is shared by every instance and open to any class.
	 */
	public static boolean bindStu = false;


	public SocketTaskPinless(int uuid, String phone) {
		this.mCommandCode = 0x0111;
		this.mUUID = uuid;
		this.mPhoneNumber = phone;
	}

	public SocketTaskPinless(int uuid, String phone, int dataSource) {
		this.mCommandCode = 0x0111;
		this.mUUID = uuid;
		this.mPhoneNumber = phone;
		this.mDataSource = dataSource;
	}

	/**
	 * No uuid is set here; checkTaskIntegrity needs mUUID to be positive from the base class.
	 */
	public SocketTaskPinless(String phone) {
		this.mCommandCode = 0x0111;
		this.mPhoneNumber = phone;
	}

	@Override
	public byte[] getTaskBytesMessage() {
		byte[] bytes = new byte[this.LENGTH_FIXED_SUM];
		ByteUtils.ByteKeep position = new ByteUtils.ByteKeep();

		ByteUtils.shortToBytes(this.mCommandCode, bytes, position);
		ByteUtils.intToBytes(this.mUniquenessTaskCode, bytes, position);
		// The phone number is not written; only these three fields go out.
		ByteUtils.intToBytes(mUUID, bytes, position);
		return bytes;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExecute(List<AbstractBean> abs,
			SocketTaskInterationCallback interationCallback, Context context) {
		if (abs != null) {
			MessageBean data = null;
			// Only a first element that is a MessageBean is read; more than one element is logged.
			if (abs.size() > 0) {
				if (abs.get(0) instanceof MessageBean) {
					data = (MessageBean) abs.get(0);
				}
			}
			if (abs.size() > 1) {
				LogUtils.ERROR("WidgetMarket",
						"SocketTaskDeviceInfo  onPostExecute  get  MessageData  >  1  ");
			}
			if (data != null) {
				int state = data
						.getIntValues("bindStatus");
				// Any bindStatus other than 1 is logged and leaves the task in place.
				boolean suc = 1 == state;
				if (suc) {
					SocketTaskRecord socketTaskRecord = SocketManager.getInstance().getSocketTaskRecord(
									context);
					if (socketTaskRecord != null) {
						// Sets the same terminal-info flag the heartbeat task sets.
						boolean res = socketTaskRecord.setRegTerminalInfoState(true);
						if (res) {
							SocketManager.getInstance().deleteDoingSocketTask(
									this);
						} else {
							LogUtils.ERROR(
									"WidgetMarket",
									"SocketTaskDeviceInfo onPostExecute   save  report  state  error");
						}
					} else {
						LogUtils.ERROR(
								"WidgetMarket",
								"SocketTaskDeviceInfo onPostExecute  want  delete  but  socketTaskRecord  is  null");
					}
				} else {
					LogUtils.ERROR(
							"WidgetMarket",
							"SocketTaskDeviceInfo onPostExecute  report  faild  from  service");
				}
			} else {
				LogUtils.ERROR(
						"WidgetMarket",
						"SocketTaskDeviceInfo onPostExecute  messageBean  is  null");
			}
		}
	}

	@Override
	public int getPriorLevel() {
		// -1, shared with the heartbeat task.
		return -1;
	}

	@Override
	public boolean checkTaskIntegrity() {
		boolean result = false;
		// Only the uuid is checked; the phone number may be null or empty.
		if (this.mUUID > 0) {
			result = true;
		} else {
			LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE",
					"SocketTaskCheckMessage   checkTaskIntegrity   the  task   not  Integrity");
		}
		return result;
	}

	@Override
	public String toString() {
		return "SocketTaskCheckMessage" + "   (mUniquenessTaskCode:"
				+ this.mUniquenessTaskCode + "  mUUID:" + this.mUUID
				+ "  mPhoneNumber:" + this.mPhoneNumber
				+ "  mUniquenessTaskCode:" + this.mUniquenessTaskCode + ")";
	}

}
