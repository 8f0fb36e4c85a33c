/*
 * Checked exception for network and download failures, holding a code from the constants below, a
 * text naming where it was raised, and, optionally, the exception that caused it. printStackTrace
 * writes position and code to System.err, then prints the wrapped exception's own trace when one
 * was given.
 */
package com.evlevik.widget.woshare.network.exception;

public class NetWorkException extends Exception {

	private static final long serialVersionUID = 1L;

	public static final int UNPERDICTABLE_ERROR = 0;
	public static final int CONNECT_TIME_OUT = 1;
	public static final int FAILURE_URL = 2;

	/**
	 * Negative codes sit apart from the small non-negative ones above. NetworkTaskApp raises
	 * SDCARD_NO_MORE_FREE_SIZE when its target file can't be created.
	 */
	public static final int NETWORK_TYPE_UNABLE = -10;
	public static final int UNABLE_DETERMINET_FILE_SIZE = -11;
	public static final int SERVER_RESPONSE_ERROR = -12;
	public static final int DOWNLOAD_FALSE = -13;
	public static final int SDCARD_UN_AVAILABLE = -14;
	public static final int SDCARD_NO_MORE_FREE_SIZE = -15;
	public static final int NETWORK_CONNET_FALSE = -16;
	public static final int NETWORK_FILE_NOT_FINDE = -17;
	/**
	 * 服务端掉线
	 */
	public static final int onDisconnect = -18;

	private int mErrorCode;

	private String mErrorPosition;

	/**
	 * Stays null with the two-argument constructor, which is why printStackTrace checks it before
	 * delegating.
	 */
	private Exception mException;

	public NetWorkException(int code, String position) {
		mErrorCode = code;
		mErrorPosition = position;
	}

	public NetWorkException(int code, Exception err, String position) {
		mErrorCode = code;
		mException = err;
		mErrorPosition = position;
	}

	public void printStackTrace() {
		System.err.println(" NetWorkException  mErrorPosition: "
				+ mErrorPosition + " Error Code :" + mErrorCode);
		if (mException != null) {
			mException.printStackTrace();
		}
	}

	public int getErrorCode() {
		return mErrorCode;
	}

}
