/*
 * Sends a phone number and a code to the server's SendMessage endpoint as query parameters and
 * reports the reply to a Handler. doingReadNetworkData buffers the whole response, wraps it as
 * ProtocolData and parses it with XmlParserManager into mMessageBean. onPostExecute then reads
 * status and code from that bean and posts a Message carrying the caller's action id. isNeedFirst
 * and virtualNetwork return true, and both timeouts are 30000.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.MessageBean;
import com.evlevik.widget.woshare.network.bean.SocketReciveProtocolAbstractData;
import com.evlevik.widget.woshare.network.exception.NetWorkException;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.xml.XmlParserManager;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

public class NetworkTaskCheckCode extends NetworkTaskAbstract {

	public static final int NETWORK_TASK_IS_EXIST = 10000;

	/**
	 * Possible status values for arg2; onPostExecute itself sends STATUS_WOSHARE_FAILD when the
	 * task failed.
	 */
	public static final int STATUS_SUCCESS = 200;
	public static final int STATUS_UNICOM_FAILD = 401;
	public static final int STATUS_USER_NOT_EXSIT = 402;
	public static final int STATUS_UNICOM_INSERT_ERROR = 403;
	public static final int STATUS_ISNOT_UNICOM_ERROR = 404;
	public static final int STATUS_WOSHARE_FAILD = 400;
	public static final int STATUS_WIRELESS_UNENABLE = 500;

	public static final String NETWORK_WIRELEDD_URL = WoSharePublicStaticVariable.getHttpBase() + "/WoshareFariy/SendMessage";

	public static final String LOGIN_PROVISION = "-100000";

	private final int NETWORK_TIME_OUT_READ = 30000;
	private final int NETWORK_TIME_OUT_CONNECTION = 30000;

	private String mCheckCode;

	private Handler mHandler;

	private String mPhoneNumber;

	private int mHandlerAction;

	private MessageBean mMessageBean;

	public NetworkTaskCheckCode(Handler handler, Context context,
			String phoneNumber, String checkCode, int action) {
		super(NETWORK_WIRELEDD_URL, context);
		isFirst = true;
		mHandler = handler;
		mHandlerAction = action;
		mPhoneNumber = phoneNumber;
		mCheckCode = checkCode;
		// Replaces the base URL the superclass stored by appending p and msg. The values are
		// concatenated as given, so they must already be valid in a query string.
		mNetworkTaskUrl = NETWORK_WIRELEDD_URL + "?p=" + mPhoneNumber
				+ "&msg=" + mCheckCode;
	}

	@Override
	public boolean equals(Object o) {
		// Any two check-code tasks are equal, whatever their phone or code, so only one counts as
		// present wherever equality is used.
		if (o instanceof NetworkTaskCheckCode) {
			return true;
		}
		return false;
	}

	@Override
	public boolean loadError(int errorCode) {
		// errorCount reaches 3 on the first failure, so the stop message is logged each time.
		errorCount += 3;
			if (errorCount >= 3) {
				LogUtils.ERROR(TAG,
						"NetworkTaskCheckCode  loadError  error  size >= 3  the  task  will  stop");
			}
		return true;
	}

	@Override
	public boolean isNeedFirst() {
		return true;
	}

	@Override
	public void onPreExecute() {
		LogUtils.DEBUG(TAG, "NetworkTaskCheckCode  onPreExecute  begin");
	}

	public void onPostExecute(boolean isSuccess) {
		isComplete = isSuccess;
		LogUtils.DEBUG(TAG, "NetworkTaskCheckCode  onPostExecute   isComplete:"
				+ isComplete);
		Message msg = null;
		// On success, arg1 is 1, arg2 is the server status and obj is the returned code; on
		// failure, arg1 is 0 and arg2 is STATUS_WOSHARE_FAILD. A success call needs mMessageBean
		// already set by doingReadNetworkData.
		if (isSuccess) {
			int status = mMessageBean.getIntValues("status");
			String checkCode = mMessageBean.getStringValues("code");
			if (mHandler != null) {
				msg = mHandler.obtainMessage(mHandlerAction, 1, status,
						checkCode);
			}
		} else {
			if (mHandler != null) {
				msg = mHandler.obtainMessage(mHandlerAction, 0,
						STATUS_WOSHARE_FAILD);
			}
		}
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void doingReadNetworkData(InputStream is, int contentLength,
			String url) throws NetWorkException {

		ByteArrayBuffer bab = new ByteArrayBuffer(1024);
		int len = 0;
		byte buf[] = new byte[1024];
		try {
			// Reads until read returns 0 or -1, ignoring contentLength, into a buffer that grows
			// from 1024 bytes.
			while ((len = is.read(buf)) > 0) {
				bab.append(buf, 0, len);
			}
			// An empty body throws UNABLE_DETERMINET_FILE_SIZE instead of parsing, which leaves
			// mMessageBean unset.
			if (bab.length() > 0) {
				SocketReciveProtocolAbstractData.ProtocolData data = new SocketReciveProtocolAbstractData.ProtocolData(
						bab.toByteArray(), 812);
				mMessageBean = (MessageBean) XmlParserManager
						.getParsedData(data);
			} else {
				throw new NetWorkException(
						NetWorkException.UNABLE_DETERMINET_FILE_SIZE,
						"NetworkTaskWireless   doingReadNetworkData");
			}
		} catch (IOException e) {
			// Read failures are rethrown as CONNECT_TIME_OUT with the IOException as cause.
			e.printStackTrace();
			throw new NetWorkException(NetWorkException.CONNECT_TIME_OUT, e,
					"NetworkTaskWireless   doingReadNetworkData");
		}
	}

	@Override
	public boolean virtualNetwork() {
		return true;
	}

	@Override
	public int getReadTimeOut() {
		return NETWORK_TIME_OUT_READ;
	}

	@Override
	public int getConnectionTomeOut() {
		return NETWORK_TIME_OUT_CONNECTION;
	}

}
