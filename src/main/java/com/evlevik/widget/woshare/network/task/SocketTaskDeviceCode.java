/*
 * Requests a device UUID from the server with command 0x0100 and stores the one it returns. The
 * 22-byte frame carries the command code, the task's uniqueness code and the device code, and
 * checkTaskIntegrity blocks sending when the device code is null or empty. Before execution a
 * queued task writes -1 as the stored UUID. onPostExecute saves the server's UUID to WidgetConfig,
 * removes this task from SocketManager's in-progress set and hands a freshly initialised task list
 * to the callback.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.WidgetConfig;

import java.util.List;

/**
 * 从服务器获取设备号任务--0x0100
 */
public class SocketTaskDeviceCode extends SocketTaskAbstract {

	private final int LENGTH_DEVICE_CODE = 16;
	/**
	 * 2-byte command + 4-byte uniqueness code + 16-byte device code = 22.
	 */
	private final int LENGTH_SUM = 22;
	// 设备编码
	private String mDeviceCode;

	/**
	 * 不缓存
	 */
	public SocketTaskDeviceCode(String deviceCode) {
		mCommandCode = 0x0100;
		mDeviceCode = deviceCode;
	}

	/**
	 * 带缓存
	 */
	public SocketTaskDeviceCode(String deviceCode, int dataSource) {
		mCommandCode = 0x0100;
		mDeviceCode = deviceCode;
		mDataSource = dataSource;
	}

	@Override
	public byte[] getTaskBytesMessage() {

		byte[] bytesMessage = new byte[LENGTH_SUM];

		// The device code goes through the UTF variant of stringToBytes into a 16-byte field,
		// after the command and uniqueness code written through the same cursor.
		ByteUtils.ByteKeep byteKeep = new ByteUtils.ByteKeep();
		// 命令码
		ByteUtils.shortToBytes(mCommandCode, bytesMessage, byteKeep);
		// 唯一性编码
		ByteUtils.intToBytes(mUniquenessTaskCode, bytesMessage, byteKeep);
		// 设备编码
		ByteUtils.stringToBytesUTF(mDeviceCode, bytesMessage, LENGTH_DEVICE_CODE, byteKeep);

		return bytesMessage;
	}

	@Override
	public boolean checkTaskIntegrity() {
		// 设备号码等于null,发送失败
		if (mDeviceCode == null || "".equals(mDeviceCode)) {
			LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE", "SocketTaskDeviceCode   "
					+ "checkTaskIntegrity   the  task   not  Integrity");
			return false;

		} else {
			return true;
		}
	}

	/**
	 * Lowest value of the three tasks here, against 1 for device info and 6 for clicks.
	 */
	@Override
	public int getPriorLevel() {
		// 任务优先级
		return 0;
	}

	@Override
	public void onPreExecute() {
		// 如果需要保存到队列中
		if (mDataSource == android.R.id.empty) {
			// Writes -1 as the stored UUID before the request; WidgetConfig is fetched with a null
			// Context here, unlike in onPostExecute.
			WidgetConfig widgetConfig = SocketManager.getInstance().getWidgetConfig(null);
			if (widgetConfig != null) {
				if (!widgetConfig.setUUID(-1)) {
					LogUtils.ERROR("WidgetMarket", "SocketTaskDeviceCode  " + "onPreExecute put  error");
				}
			} else {
				LogUtils.ERROR("WidgetMarket", "SocketTaskDeviceCode onPreExecute  " + "want to put but socketTaskRecord  is  null");
			}
		}
	}

	@Override
	public void onPostExecute(List<AbstractBean> beans, SocketTaskInterationCallback callback, Context context) {
		// 不为null
		if (beans != null) {
			// 设备号
			MessageBean messageBean = null;
			// messagebean
			if (beans.size() > 0 && (beans.get(0) instanceof MessageBean)) {
				// Only the first bean is read, and only if it is a MessageBean; any further beans
				// are logged and ignored.
				messageBean = ((MessageBean) beans.get(0));
			}
			// 如果里面出现了不止一个id的情况
			if (beans.size() > 1) {
				LogUtils.ERROR("WidgetMarket", "SocketTaskDeviceCode  " + "onPostExecute  " + "get  MessageData  >  1  ");
			}

			// 消息不为null
			if (messageBean != null) {
				int registerStatus = messageBean.getIntValues("registerStatus");
				int UUID = messageBean.getIntValues("UUID");
				// Registration counts only when registerStatus is exactly 1 and UUID is positive:
				// {registerStatus=1, UUID=42} stores 42, while UUID=0 only logs and leaves the
				// task in place.
				if (UUID > 0 && registerStatus == 1) {
					WidgetConfig widgetConfig = SocketManager.getInstance().getWidgetConfig(context);
					if (widgetConfig != null) {
						// 保存uuid
						boolean result = widgetConfig.setUUID(UUID);
						if (result) {
							// 先移除本身，然后通知栈，让其读取下一个任务
							if (SocketManager.getInstance().deleteDoingSocketTask(this)) {
								// The list is rebuilt and passed on only if this task was actually
								// removed; if setUUID or the removal fails, the callback is never
								// called.
								List<SocketTaskAbstract> list = SocketManager.getInstance().initTask();
								callback.iteration(list, true);

							}

						}
					} else {
						LogUtils.ERROR("WidgetMarket", "SocketTaskDeviceCode onPostExecute  " + "want  delete  but  widgetConfig  is  null");
					}

				} else {
					LogUtils.ERROR("WidgetMarket", "SocketTaskDeviceCode onPostExecute  " + "obtain  uuid  is  wrong  from  service");
				}

			} else {
				LogUtils.ERROR("WidgetMarket", "SocketTaskCheckVersion onPostExecute  " + "messageBean  is  null");
			}

		}
	}

	@Override
	public String toString() {
		return "SocketTaskDeviceCode  (mUniquenessTaskCode:" + mUniquenessTaskCode + " mDeviceCode:" + mDeviceCode + ")";
	}

}
