/*
 * Checked exception carrying an int error code and a text naming where the failure happened.
 * printStackTrace is overridden to write those two values through LogUtils.ERROR under the
 * WidgetMarket tag rather than printing stack frames.
 */
package com.evlevik.widget.woshare.network.exception;

import com.evlevik.widget.woshare.utils.LogUtils;

public class MySocketException extends Exception {

	private final String TAG = "WidgetMarket";

	private static final long serialVersionUID = 1L;

	/**
	 * Codes are spaced by ten, and getErrorCode returns whichever one was given to the
	 * constructor.
	 */
	public static final int CONTENT_DATA_ERROR = 10;
	public static final int CONTENT_INDEX_OF_BOUND_ERROR = 20;
	public static final int MORE_MEMORY_ERROR = 30;
	public static final int CONTENT_LENGTH_ERROR = 40;
	public static final int UN_NONE_EXCEPTION = 50;

	public static final int SERVICE_COLOSE_ME = 60;

	private int mErrorCode = -1;

	private String mErrorPosition;

	public MySocketException(int code, String errorPosition) {
		mErrorCode = code;
		mErrorPosition = errorPosition;
	}

	public MySocketException(int code, String errorPosition, Exception e) {
		mErrorCode = code;
		mErrorPosition = errorPosition;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	/**
	 * Replaces Throwable's version, so callers see a banner line and one line with position and
	 * code, but no frames.
	 */
	public void printStackTrace() {
		LogUtils.ERROR(
				TAG,
				"---------------------------------------big  big  problem---------------------------------------------------------------");
		LogUtils.ERROR(TAG, "MySocketException  ErrorPosition:"
				+ mErrorPosition + "  Code :" + mErrorCode);
	}

}
