/*
 * Sends a 100-byte request with the phone number, software name and current version, and handles
 * the server's reply about an upgrade. For a manually started check, onPreExecute first sets the
 * stored last-check time in SocketTaskRecord to -1. onPostExecute reads the first returned
 * MessageBean. Unless upgradeStatus is -1, it records the current time, removes this task from
 * SocketManager's in-progress tasks and, for status 1, shows the update prompt. checkTaskIntegrity
 * needs a positive UUID and a non-empty current version before the task may be written.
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

/**
 * 用于唤醒该widget对应的server，以检测更新
 * 
 */
public class SocketTaskCheckVersion extends SocketTaskAbstract {
	/**
	 * 2 + 4 + 4 + 20 + 50 + 20 = 100, the exact total of the fields written by
	 * getTaskBytesMessage.
	 */
	private final int LENGTH_FIXED_SUM = 100;
	private final int LENGTH_PHONE_NUMBER = 20;
	private final int LENGTH_SOFTWARE_NAME = 50;
	private final int LENGTH_SOFTWARE_VERSION = 20;

	private String mSoftwareName;
	private String mCurSoftwareVersion;
	private String mPhoneNumber;

	/**
	 * This constructor sets no UUID, so integrity passes only if mUUID is positive from elsewhere.
	 */
	public SocketTaskCheckVersion(String softwareName, String softwareVersion, String phoneNumber) {
		// （短命令（2）+该命令流水号（4）+UUID（4））+消息的发送号码（20）+软件全名（50）+现有软件版本（20），整个消息100个字节
		mCommandCode = 261;
		mSoftwareName = softwareName;
		mCurSoftwareVersion = softwareVersion;
		mPhoneNumber = phoneNumber;
	}

	public SocketTaskCheckVersion(String softwareName, String softwareVersion, String phoneNumber, int uuid) {
		mCommandCode = 261;
		mSoftwareName = softwareName;
		mCurSoftwareVersion = softwareVersion;
		mPhoneNumber = phoneNumber;
		mUUID = uuid;
	}

	public SocketTaskCheckVersion(String softwareName, String softwareVersion, String phoneNumber, int uuid, int dataSource) {
		mCommandCode = 261;
		mSoftwareName = softwareName;
		mCurSoftwareVersion = softwareVersion;
		mPhoneNumber = phoneNumber;
		mUUID = uuid;
		mDataSource = dataSource;
	}

	@Override
	public byte[] getTaskBytesMessage() {
		byte[] body = new byte[LENGTH_FIXED_SUM];
		ByteUtils.ByteKeep bytekeep = new ByteUtils.ByteKeep();

		// Field order here is the wire layout; each write continues where the previous one ended
		// through the shared ByteKeep.
		ByteUtils.shortToBytes(mCommandCode, body, bytekeep);
		ByteUtils.intToBytes(mUniquenessTaskCode, body, bytekeep);
		ByteUtils.intToBytes(mUUID, body, bytekeep);
		ByteUtils.stringToBytes(mPhoneNumber, body, LENGTH_PHONE_NUMBER, bytekeep);
		ByteUtils.stringToBytes(mSoftwareName, body, LENGTH_SOFTWARE_NAME, bytekeep);
		ByteUtils.stringToBytes(mCurSoftwareVersion, body, LENGTH_SOFTWARE_VERSION, bytekeep);
		return body;
	}

	@Override
	public void onPreExecute() {
		// Only a data source equal to android.R.id.empty touches the record before sending; every
		// other source leaves it unchanged.
		if (mDataSource == android.R.id.empty) {
			// 手动检测新版本 从widget检测新版本的时候，将checkNewstVersionTime这个键值设置为-1，让其更新
			SocketTaskRecord socketTaskRecord = SocketManager.getInstance().getSocketTaskRecord(null);
			if (socketTaskRecord != null) {
				if (!socketTaskRecord.setCheckNewstVersionTime(-1L)) {
					LogUtils.ERROR("WidgetMarket", "SocketTaskCheckVersion  onPreExecute put  error");
				}
			} else {
				LogUtils.ERROR("WidgetMarket", "SocketTaskCheckVersion onPreExecute  want to put but socketTaskRecord  is  null");
			}
		}
	}

	@Override
	public void onPostExecute(List<AbstractBean> beanList, SocketTaskInterationCallback interationCallback, Context context) {
		if (beanList != null) {
			MessageBean messageBean = null;
			// Only the first bean is used, and only if it is a MessageBean; any extra beans are
			// logged and ignored.
			if (beanList.size() > 0 && beanList.get(0) instanceof MessageBean) {
				messageBean = (MessageBean) beanList.get(0);
			}

			if (beanList.size() > 1) {
				LogUtils.ERROR("WidgetMarket", "SocketTaskCheckVersion  onPostExecute  get  MessageData  >  1  ");
			}

			if (messageBean != null) {
				int upGradestatus = messageBean.getIntValues("upgradeStatus");
				// An upgradeStatus of -1 leaves the record, the in-progress task and the UI all
				// untouched.
				if (upGradestatus != -1) {
					
					SocketTaskRecord socketTaskRecord = SocketManager.getInstance().getSocketTaskRecord(context);
					if (socketTaskRecord != null) {
						// The check time must be stored first. Only when that put succeeds is the
						// task removed and the prompt possibly shown; a failed put keeps the task
						// listed and shows nothing.
						if (socketTaskRecord.setCheckNewstVersionTime(System.currentTimeMillis())) {
							SocketManager.getInstance().deleteDoingSocketTask(this);
							if (upGradestatus == 1) {
								// The force flag is true only when isForceToUpdate equals 1; any
								// other value, including a missing one read as another number,
								// gives false.
								SocketManager.getInstance().showNewstVersion(messageBean.getStringValues("softwareName"),
										messageBean.getIntValues("isForceToUpdate") == 1 ? true : false,
										messageBean.getStringValues("softwareDesc"),
										messageBean.getStringValues("softwareAddr"),
										messageBean.getStringValues("softModifyTime"),
										messageBean.getStringValues("softwareVersion"));
							} 
						} else {
							LogUtils.ERROR("WidgetMarket", "SocketTaskCheckVersion onPostExecute  put  error");
						}
					} else {
						LogUtils.ERROR("WidgetMarket", "SocketTaskCheckVersion onPostExecute  want to put but socketTaskRecord  is  null");
					}
					
				}

			} else {
				LogUtils.ERROR("WidgetMarket", "SocketTaskCheckVersion onPostExecute  messageBean  is  null");
			}

		}
	}

	@Override
	public int getPriorLevel() {
		return 4;
	}

	@Override
	public boolean checkTaskIntegrity() {
		boolean legimate = true;
		// Fails for a UUID of zero or less, or for a null or empty current version string.
		if (mUUID <= 0 || mCurSoftwareVersion == null || mCurSoftwareVersion.equals("")) {
			legimate = false;
			LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE", "SocketTaskCheckVersion   checkTaskIntegrity   the  task   not  Integrity");
		}
		return legimate;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("SocketTaskCheckVersion");
		buffer.append("   (mUniquenessTaskCode:").append(mUniquenessTaskCode);
		buffer.append("  mUUID:").append(mUUID);
		buffer.append("  mPhoneNumber:").append(this.mPhoneNumber);
		buffer.append("  mSoftwareName:").append(this.mSoftwareName)
		.append("   mCurSoftwareVersion:").append(this.mCurSoftwareVersion).append(")");
		return buffer.toString();
	}
}
