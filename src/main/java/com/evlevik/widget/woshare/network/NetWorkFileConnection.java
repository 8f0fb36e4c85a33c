package com.evlevik.widget.woshare.network;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import android.content.Context;

import com.evlevik.widget.woshare.network.exception.NetWorkException;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;

/**
 * 网络文件连接: 对一个url发出GET请求并取得其数据流
 */
public class NetWorkFileConnection {

	private Context mContext;

	private String mUrl;

	private HttpURLConnection mConnection;

	public NetWorkFileConnection(Context context, String url) {
		mContext = context;
		mUrl = url;
	}

	/**
	 * 连接服务器; 超时时间不大于0时不设置
	 */
	public void action(int connectTimeOut, int readTimeOut)
			throws NetWorkException {
		if (!NetworkUtils.checkNetWorkEnable(mContext)) {
			throw new NetWorkException(NetWorkException.NETWORK_TYPE_UNABLE,
					"NetWorkFileConnection  action()");
		}
		int code;
		try {
			mConnection = (HttpURLConnection) new URL(mUrl).openConnection();
			if (connectTimeOut > 0) {
				mConnection.setConnectTimeout(connectTimeOut);
			}
			if (readTimeOut > 0) {
				mConnection.setReadTimeout(readTimeOut);
			}
			mConnection.connect();
			code = mConnection.getResponseCode();
		} catch (SocketTimeoutException e) {
			throw new NetWorkException(NetWorkException.CONNECT_TIME_OUT, e,
					"NetWorkFileConnection  action()");
		} catch (IOException e) {
			throw new NetWorkException(NetWorkException.NETWORK_CONNET_FALSE,
					e, "NetWorkFileConnection  action()  url:" + mUrl);
		}
		if (code == HttpURLConnection.HTTP_NOT_FOUND) {
			throw new NetWorkException(NetWorkException.NETWORK_FILE_NOT_FINDE,
					"NetWorkFileConnection  action()  url:" + mUrl);
		}
		if (code / 100 != 2) {
			throw new NetWorkException(NetWorkException.SERVER_RESPONSE_ERROR,
					"NetWorkFileConnection  action()  code:" + code);
		}
	}

	/**
	 * 内容长度, 未知时为-1
	 */
	public int getContentLength() {
		return mConnection == null ? -1 : mConnection.getContentLength();
	}

	/**
	 * url路径的扩展名, 例如 "png", 没有时为""
	 */
	public String getFileExtensions() {
		String path = mUrl;
		try {
			path = new URL(mUrl).getPath();
		} catch (IOException e) {
		}
		int slash = path.lastIndexOf('/');
		int dot = path.lastIndexOf('.');
		return dot > slash ? path.substring(dot + 1) : "";
	}

	public InputStream getNetWorkInputStream() throws IOException {
		if (mConnection == null) {
			throw new FileNotFoundException(mUrl);
		}
		return mConnection.getInputStream();
	}

	/**
	 * 断开连接, 可在其他线程调用
	 */
	public void stopRequest() {
		HttpURLConnection conn = mConnection;
		if (conn != null) {
			conn.disconnect();
		}
	}
}
