/*
 * Reports the terminal's hardware, software and SIM details to the server under command 0x0102 and
 * records whether the report was accepted. getTaskBytesMessage lays out a 144-byte fixed block of
 * numbers and fixed-width strings. Three length-prefixed variable strings follow (manufacturer,
 * Linux version, processor), measured first so the buffer is allocated to their exact size. A
 * queued task clears the stored terminal-info flag before running, and a reply with reportStatus 1
 * sets it again and removes the task from SocketManager.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.ByteUtils;
import com.evlevik.widget.woshare.network.utils.SocketTaskRecord;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.TerminalInfoUtils;

import java.util.List;

/**
 * 服务器存储设备信息任务--0x0102
 */
public class SocketTaskDeviceInfo extends SocketTaskAbstract {

	// 发送手机号码内容大小
	private final int LENGTH_PHONE_NUMBER = 20;
	// 手机型号
	private final int LENGTH_PHONE_MODEL = 20;
	// 发送客户端版本
	private final int LENGTH_APP_VERSION = 10;
	// SDK版本
	private final int LENGTH_SDK_VERSION = 10;
	// 安卓api版本
	private final int LENGTH_ANDROID_VERSION = 20;
	// 国家名
	private final int LENGTH_COUNTRY_NAME = 3;
	// 运营商名
	private final int LENGTH_SERVICE_NAME = 21;
	// Sim卡编码
	private final int LENGTH_SIM_CODE = 20;
	// 定长部分的大小
	private final int LENGTH_FIXED_SUM = 144;

	/**
	 * Must be non-null before getTaskBytesMessage or toString runs, since both dereference it
	 * directly.
	 */
	private TerminalInfoUtils.TerminalInfo mTerminalInfo;

	/**
	 * 不带缓存版
	 */
	public SocketTaskDeviceInfo(TerminalInfoUtils.TerminalInfo terminalInfo) {
		mCommandCode = 0x0102;
		mTerminalInfo = terminalInfo;
	}

	/**
	 * 不带缓存版，携带UUID
	 */
	public SocketTaskDeviceInfo(TerminalInfoUtils.TerminalInfo terminalInfo, int uuid) {
		mCommandCode = 0x0102;
		mTerminalInfo = terminalInfo;
		mUUID = uuid;
	}

	/**
	 * 带缓存版
	 */
	public SocketTaskDeviceInfo(TerminalInfoUtils.TerminalInfo terminalInfo, int uuid, int dataSource) {
		mCommandCode = 0x0102;
		mTerminalInfo = terminalInfo;
		mUUID = uuid;
		mDataSource = dataSource;
	}

	@Override
	public void onPreExecute() {
		// 如果需要保存到队列中
		if (mDataSource == android.R.id.empty) {
			// For data source android.R.id.empty the flag is reset to false first; onPostExecute
			// sets it back to true only on reportStatus 1.
			SocketTaskRecord socketTaskRecord = SocketManager.getInstance().getSocketTaskRecord(null);
			if (socketTaskRecord != null) {
				if (!socketTaskRecord.setRegTerminalInfoState(false)) {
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
			// 上报结果
			MessageBean messageBean = null;
			// messagebean
			if (beans.size() > 0 && (beans.get(0) instanceof MessageBean)) {
				// As in the device-code task, only a leading MessageBean is used; extra beans are
				// logged.
				messageBean = ((MessageBean) beans.get(0));
			}
			// 如果里面出现了不止一个id的情况
			if (beans.size() > 1) {
				LogUtils.ERROR("WidgetMarket", "SocketTaskDeviceInfo  onPostExecute  get  MessageData  >  1  ");
			}
			// 消息不为null
			if (messageBean != null) {
				// Success means reportStatus equals exactly 1; any other value logs and keeps the
				// task in place.
				int isReportSucceed = messageBean.getIntValues("reportStatus");
				// 服务器上报成功
				if (isReportSucceed == 1) {

					SocketTaskRecord socketTaskRecord = SocketManager.getInstance().getSocketTaskRecord(context);
					if (socketTaskRecord != null) {
						// 保存上报状态
						if (socketTaskRecord.setRegTerminalInfoState(true)) {
							// The task is removed only after the flag is saved; unlike the
							// device-code task, the callback is not invoked, so no new task list
							// is pushed from here.
							SocketManager.getInstance().deleteDoingSocketTask(this);
						} else {
							LogUtils.ERROR("WidgetMarket", "SocketTaskDeviceInfo onPostExecute " + "  save  report  state  error");
						}
					} else {
						LogUtils.ERROR("WidgetMarket", "SocketTaskDeviceInfo onPostExecute  " + "want  delete  but  socketTaskRecord  is  null");
					}
				} else {
					LogUtils.ERROR("WidgetMarket", "SocketTaskDeviceInfo onPostExecute  " + "report  faild  from  service");
				}

			} else {
				LogUtils.ERROR("WidgetMarket", "SocketTaskDeviceInfo onPostExecute  " + "messageBean  is  null");
			}

		}
	}

	/**
	 * Sits between the device-code task (0) and click reports (6).
	 */
	@Override
	public int getPriorLevel() {
		// 设备信息任务优先级
		return 1;
	}

	@Override
	public boolean checkTaskIntegrity() {
		// 校验UUID是否有效
		boolean result = false;
		// Only the UUID is checked; the terminal info itself is not validated.
		if (mUUID > 0) {
			result = true;
		} else {
			LogUtils.ERROR("WidgetMarket-ServiceSocket-WRITE", "SocketTaskDeviceInfo   "
					+ "checkTaskIntegrity   the  task   not  Integrity");
		}

		return result;
	}

	@Override
	public byte[] getTaskBytesMessage() {

		// Manufacturer uses the UTF variant and the other two plain stringToBytes; they are
		// encoded before allocation so their lengths can size the buffer.
		byte[] manufacturer = ByteUtils.stringToBytesUTF(mTerminalInfo.getManufacturer());
		byte[] linuxVersion = ByteUtils.stringToBytes(mTerminalInfo.getLinuxVersion());
		byte[] processor = ByteUtils.stringToBytes(mTerminalInfo.getProcessor());

		// A null array counts as length 0 and is sent as a zero prefix with no payload; the short
		// cast keeps the length correct only up to 32767 bytes.
		short manufacturerLength = (short) (manufacturer != null ? manufacturer.length : 0);
		short linuxVersionLength = (short) (linuxVersion != null ? linuxVersion.length : 0);
		short processorLength = (short) (processor != null ? processor.length : 0);

		// 144 fixed bytes (2 command + 4 code + 4 UUID + 20+20+10+10+20 strings + 2+2 screen size
		// + 3+21+20 strings + three 2-byte prefixes) plus the variable parts; a 6-byte
		// manufacturer, 12-byte Linux version and 8-byte processor give 170.
		byte[] bytesMessage = new byte[LENGTH_FIXED_SUM + manufacturerLength + linuxVersionLength + processorLength];
		// Same shared-cursor pattern as the other tasks: each write advances byteKepp, so this
		// call order is the layout the server reads.
		ByteUtils.ByteKeep byteKepp = new ByteUtils.ByteKeep();
		// 命令码
		ByteUtils.shortToBytes(mCommandCode, bytesMessage, byteKepp);
		// 唯一性编码
		ByteUtils.intToBytes(mUniquenessTaskCode, bytesMessage, byteKepp);
		// UUID
		ByteUtils.intToBytes(mUUID, bytesMessage, byteKepp);
		// 获取IMSI
		ByteUtils.stringToBytes(mTerminalInfo.getImsi(), bytesMessage, LENGTH_PHONE_NUMBER, byteKepp);
		// 型号
		ByteUtils.stringToBytes(mTerminalInfo.getModel(), bytesMessage, LENGTH_PHONE_MODEL, byteKepp);
		// app版本
		ByteUtils.stringToBytes(addPoint(mTerminalInfo.getSendAppVersion()), bytesMessage, LENGTH_APP_VERSION, byteKepp);
		// sdk版本
		ByteUtils.stringToBytes(mTerminalInfo.getSdkVersion(), bytesMessage, LENGTH_SDK_VERSION, byteKepp);
		// 安卓版本
		ByteUtils.stringToBytes(mTerminalInfo.getAndroidVersion(), bytesMessage, LENGTH_ANDROID_VERSION, byteKepp);
		// 屏幕宽度
		ByteUtils.shortToBytes(mTerminalInfo.getScreenWidth(), bytesMessage, byteKepp);
		// 屏幕高度
		ByteUtils.shortToBytes(mTerminalInfo.getScreenHeight(), bytesMessage, byteKepp);
		// 国家
		ByteUtils.stringToBytes(mTerminalInfo.getNetworkCountry(), bytesMessage, LENGTH_COUNTRY_NAME, byteKepp);
		// 运营商名称
		ByteUtils.stringToBytes(mTerminalInfo.getNetworkOperatorName(), bytesMessage, LENGTH_SERVICE_NAME, byteKepp);
		// sim卡id
		ByteUtils.stringToBytes(mTerminalInfo.getSimSerialNumber(), bytesMessage, LENGTH_SIM_CODE, byteKepp);

		// 开发商长度
		ByteUtils.shortToBytes(manufacturerLength, bytesMessage, byteKepp);

		// 开发商
		ByteUtils.bytesToBytes(manufacturer, bytesMessage, manufacturerLength, byteKepp);

		// linux版本长度
		ByteUtils.shortToBytes(linuxVersionLength, bytesMessage, byteKepp);

		// linux版本
		ByteUtils.bytesToBytes(linuxVersion, bytesMessage, linuxVersionLength, byteKepp);

		// cpu型号长度
		ByteUtils.shortToBytes(processorLength, bytesMessage, byteKepp);

		// cpu型号
		ByteUtils.bytesToBytes(processor, bytesMessage, processorLength, byteKepp);

		return bytesMessage;
	}

	/**
	 * Puts a dot between every character of an undotted version, so "123" becomes "1.2.3". A
	 * string with a dot after its first character is returned unchanged, but a dot at index 0 does
	 * not count, so ".5" becomes "..5". src must be non-null and non-empty, because an empty
	 * string reaches substring(0, -1), which throws.
	 */
	public String addPoint(String src) {
		String result = src;

		// 如果已经带.的话不作处理
		if (src.indexOf(".") > 0) {
			return result;
		}

		String resultAdd = "";
		char[] array = new char[src.length()];
		// 获取
		src.getChars(0, src.length(), array, 0);
		for (int i = 0; i < array.length; i++) {

			resultAdd = resultAdd + array[i] + ".";
		}
		// Drops the trailing dot the loop leaves after the last character.
		resultAdd = resultAdd.substring(0, resultAdd.length() - 1);

		return resultAdd;
	}

	@Override
	public String toString() {
		// Prints getAppVersion, while the frame sends getSendAppVersion passed through addPoint.
		return "SocketTaskDeviceInfo  (mUniquenessTaskCode:" + mUniquenessTaskCode + "  mUUID:" + mUUID + "  SimSerialNumber:" + mTerminalInfo.getSimSerialNumber() + "phoneModel:"
				+ mTerminalInfo.getModel() + "   appVersion:" + mTerminalInfo.getAppVersion() + "  sdkVersion:" + mTerminalInfo.getSdkVersion() + "androidVersion:"
				+ mTerminalInfo.getAndroidVersion() + "  screenWidth:" + mTerminalInfo.getScreenWidth() + "    screenHeight:" + mTerminalInfo.getScreenHeight() + " networkCountry:"
				+ mTerminalInfo.getNetworkCountry() + "   networkOperatorName:" + mTerminalInfo.getNetworkOperatorName() + "  imsi:" + mTerminalInfo.getImsi() + "  manufacturer:"
				+ mTerminalInfo.getManufacturer() + "   LinuxVersion:" + mTerminalInfo.getLinuxVersion() + "   Processor:" + mTerminalInfo.getProcessor() + ")";
	}
}
