/*
 * Base for one network task: it holds the task URL and Context and declares the hooks subclasses
 * fill in. These are onPreExecute, doingReadNetworkData with the response stream and length,
 * onPostExecute with the outcome, loadError with a NetWorkException code, and the two timeouts.
 * Subclasses set isFirst, isComplete and errorCount, which the getters here only expose.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.network.exception.NetWorkException;

import java.io.InputStream;

public abstract  class NetworkTaskAbstract {

	protected final String TAG = "WidgetMarket-Network-Task";

	protected Context mContext;

	/**
	 * Set by subclass constructors and returned by isNeedFirst.
	 */
	protected boolean isFirst;

	/**
	 * 是否结束
	 */
	protected boolean isComplete = false;

	/**
	 * 需要下载的任务URL
	 */
	protected String mNetworkTaskUrl;

	/**
	 * Starts at 0; subclasses raise it in loadError.
	 */
	protected int errorCount ;

	/**
	 * 数据接收成功
	 */
	public static int NETWORK_DATA_RECEIVE_SUCESSD =android.R.id.icon ;

	/**
	 * 数据接收失败
	 */
	public static int NETWORK_DATA_RECEIVE_FAILD = android.R.id.icon1;

	/**
	 * @param networkTaskUrl
	 *            任务url
	 * @param context
	 */
	public NetworkTaskAbstract(String networkTaskUrl, Context context) {
		mNetworkTaskUrl = networkTaskUrl;
		mContext = context;
	}

	/**
	 * 
	 * @return 是否需要插入first 位置
	 * 
	 */
	public boolean isNeedFirst() {
		return isFirst;
	}

	/**
	 * 
	 * @return 返回任务URL
	 */
	public String getNetworkUrl() {
		return mNetworkTaskUrl;
	}

	public abstract void onPreExecute();

	/**
	 * @param isSuccess
	 *            是否成功
	 */
	public abstract void onPostExecute(boolean isSuccess);
	public abstract boolean virtualNetwork();
	public abstract int getReadTimeOut();
	public abstract int getConnectionTomeOut();
	public abstract boolean loadError(int errorCode);

	public boolean isComplete() {
		return isComplete;
	}
	/**
	 * 返回错误接收次数
	 * @return 错误接收次数
	 */
	public int getErrorCount() {
		return errorCount;
	}
	public Context getContext(){
		return mContext;
	}

	/**
	 * 选择网络资源开始接收数据
	 * 
	 * @param is
	 * @throws NetWorkException
	 */
	public abstract void doingReadNetworkData(InputStream is,int contentLength,String url) throws NetWorkException;

}
