/*
 * Shows long Toast messages. One shared instance maps a few network and file exceptions to string
 * resources, and a static helper shows any given text.
 */
package com.evlevik.widget.woshare.utils;

import android.content.Context;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class TipToast {

	public static TipToast tipToast = null;

	public static TipToast getInstence() {
		if (tipToast == null) {
			tipToast = new TipToast();
		}
		return tipToast;
	}

	/**
	 * <b>功能：</b>其他异常提示<br/>
	 */
	public void getOtherTip(Exception e, Context mContext) {
		// Only these four exception types produce a toast. Any other exception, including null,
		// falls through with nothing shown.
		if (e instanceof FileNotFoundException) {
			Toast.makeText(mContext,
					getValuesString(R.string.interface_access_error, mContext),
					Toast.LENGTH_LONG).show();
		} else if (e instanceof ConnectTimeoutException) {
			Toast.makeText(mContext,
					getValuesString(R.string.conn_time_out, mContext),
					Toast.LENGTH_LONG).show();
		} else if (e instanceof SocketTimeoutException) {
			Toast.makeText(mContext,
					getValuesString(R.string.get_data_time_out, mContext),
					Toast.LENGTH_LONG).show();
		} else if (e instanceof ConnectException) {
			Toast.makeText(mContext,
					getValuesString(R.string.net_work_error, mContext),
					Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * <b>功能：</b>显示提示<br/>
	 */
	public static boolean showTip(String content, Context mContext) {
		// Always returns true once show has been called.
		Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
		return true;
	}

	/**
	 * <b>功能：</b>获取字符资源<br/>
	 */
	public String getValuesString(int rId, Context mContext) {
		// Resolves the id through the caller's Context resources. An unknown id throws
		// Resources.NotFoundException.
		return mContext.getResources().getString(rId);
	}
}
