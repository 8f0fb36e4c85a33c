package com.evlevik.widget.woshare.message;

import android.os.Handler;

/**
 * Process-wide holder for one Handler. Setting a new one replaces the last, and setHandlerNull
 * clears it.
 */
public class HandlerManager {
	private Handler mHandler;
	public static HandlerManager mHandlerManager = null;

	/**
	 * Created lazily, without locking.
	 */
	public static HandlerManager getIntence() {
		if (mHandlerManager == null) {
			mHandlerManager = new HandlerManager();
		}
		return mHandlerManager;
	}

	public void setHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

	public Handler getHandler() {
		return mHandler;
	}
	public void setHandlerNull(){
		mHandler = null;
	}
}
