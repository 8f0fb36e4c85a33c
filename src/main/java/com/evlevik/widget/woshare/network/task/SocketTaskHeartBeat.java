/*
 * Builds a keep-alive message carrying the command code, task code and uuid, and handles the
 * server's reply. The 30-byte buffer holds only those three fields, and the rest stays zero.
 * onPostExecute reads heartbeatStatus from the first reply bean. On 1 it sets the terminal-info
 * flag in the SocketTaskRecord and, if that succeeds, removes this task from SocketManager's
 * in-progress tasks.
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

public class SocketTaskHeartBeat extends SocketTaskAbstract {

	private final String mPhoneNumber;
	/**
	 * Only the first 10 bytes are written (2 + 4 + 4, taking the short and int writers as 2 and 4
	 * bytes); Java zero-fills the remaining 20.
	 */
	private final int LENGTH_FIXED_SUM = 30;

	public SocketTaskHeartBeat(int uuid, String phone) {
		this.mCommandCode = 0x010E;
		this.mUUID = uuid;
		this.mPhoneNumber = phone;
	}

	public SocketTaskHeartBeat(int uuid, String phone, int dataSource) {
		this.mCommandCode = 0x010E;
		this.mUUID = uuid;
		this.mPhoneNumber = phone;
		this.mDataSource = dataSource;
	}

	/**
	 * Leaves mUUID to the base class; checkTaskIntegrity then needs it to be positive.
	 */
	public SocketTaskHeartBeat(String phone) {
		this.mCommandCode = 0x010E;
		this.mPhoneNumber = phone;
	}

	@Override
	public byte[] getTaskBytesMessage() {
		byte[] bytes = new byte[this.LENGTH_FIXED_SUM];

		ByteUtils.ByteKeep position = new ByteUtils.ByteKeep();

		ByteUtils.shortToBytes(this.mCommandCode, bytes, position);

		ByteUtils.intToBytes(this.mUniquenessTaskCode, bytes, position);

		// The phone number is kept for toString but is not part of the message.
		ByteUtils.intToBytes(this.mUUID, bytes, position);

		return bytes;
	}

	@Override
	public void onPreExecute() {
	}

	@Override
	public void onPostExecute(List<AbstractBean> abs,
			SocketTaskInterationCallback interationCallback, Context context) {
		// A null list is ignored; only a first MessageBean is read, and extra beans are logged.
		if (abs != null) {
			MessageBean data = null;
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
						.getIntValues("heartbeatStatus");
				// Any status other than 1 is logged and leaves the task in place.
				boolean suc = 1 == state;
				if (suc) {
					SocketTaskRecord socketTaskRecord = SocketManager
							.getInstance().getSocketTaskRecord(context);
					if (socketTaskRecord != null) {
						boolean res = socketTaskRecord
								.setRegTerminalInfoState(true);
						if (res) {
							SocketManager.getInstance()
									.deleteDoingSocketTask(this);
						} else {
							LogUtils.ERROR("WidgetMarket",
									"SocketTaskDeviceInfo onPostExecute   save  report  state  error");
						}
					} else {
						LogUtils.ERROR(
								"WidgetMarket",
								"SocketTaskDeviceInfo onPostExecute  want  delete  but  socketTaskRecord  is  null");
					}
				} else {
					LogUtils.ERROR("WidgetMarket",
							"SocketTaskDeviceInfo onPostExecute  report  faild  from  service");
				}
			} else {
				LogUtils.ERROR("WidgetMarket",
						"SocketTaskDeviceInfo onPostExecute  messageBean  is  null");
			}
		}
	}

	@Override
	public int getPriorLevel() {
		// -1, the same level as the pinless task.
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
