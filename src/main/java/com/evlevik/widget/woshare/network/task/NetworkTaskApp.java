/*
 * Downloads an APK into the app cache directory as WidgetMarket.apk, reports progress through
 * NotifycationControl and hands the file to UpdateApk when the task succeeds. onPreExecute sets
 * the upgrade-download flag in NetworkManager and posts a notification. doingReadNetworkData
 * creates the file at the content length and streams the body into it. onPostExecute passes the
 * file on if it exists, and loadError posts a notification and clears the flag. applicationFile is
 * shared by these methods and stays null until doingReadNetworkData creates it, so onPreExecute
 * posts with a null file.
 */
package com.evlevik.widget.woshare.network.task;

import android.content.Context;

import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.exception.NetWorkException;
import com.evlevik.widget.woshare.settting.UpdateApk;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.utils.FileUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetworkTaskApp extends NetworkTaskAbstract {

	/**
	 * Both timeouts are -1, unlike the 30000 used by NetworkTaskCheckCode.
	 */
	private final int NETWORK_TIME_OUT_READ = -1;
	private final int NETWORK_TIME_OUT_CONNECTION = -1;

	private File applicationFile = null;

	public NetworkTaskApp(String networkTaskUrl, Context context) {
		super(networkTaskUrl, context);
		isFirst = true;
	}

	@Override
	public boolean equals(Object o) {
		// Equal only to another NetworkTaskApp with the same URL string; the Context and file are
		// ignored.
		if (o instanceof NetworkTaskApp) {
			NetworkTaskApp equalsObject = (NetworkTaskApp) o;
			if (equalsObject.getNetworkUrl().equals(mNetworkTaskUrl)) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean loadError(int errorCode) {
			// Adding 3 puts errorCount at 3 or more after the first call, so the stop message is
			// logged every time.
			errorCount += 3;
			// An out-of-space failure posts code 150, and any other failure posts 130.
			if (errorCode == NetWorkException.SDCARD_NO_MORE_FREE_SIZE) {
				NotifycationControl.showDownloadNotifycation(0, 0, mContext, 150, applicationFile);
			}else{
				NotifycationControl.showDownloadNotifycation(0, 0, mContext, 130, applicationFile);
			}
			// Clears the flag that onPreExecute set to true.
			NetworkManager.getInstance().setUpgradeNewVersionDownloadStatus(false, mContext);
			if (errorCount >= 3) {
				LogUtils.DEBUG(TAG,
						"NetworkTaskApp  loadError  error  size >= 3  the  task  will  stop");
			}
		return true;
	}

	
	@Override
	public boolean virtualNetwork() {
		return false;
	}

	@Override
	public void onPreExecute() {
		LogUtils.DEBUG(TAG, "NetworkTaskApp  onPreExecute  begin");
		NetworkManager.getInstance().setUpgradeNewVersionDownloadStatus(true, mContext);
		NotifycationControl.showDownloadNotifycation(0, 0, mContext, 100, applicationFile);
	}

	@Override
	public void onPostExecute(boolean isSuccess) {
		// Installation runs only on success and only if the file still exists, since the
		// IOException path below deletes it.
		isComplete = isSuccess;
		LogUtils.DEBUG(TAG, "NetworkTaskApp  isComplete:" + isComplete);
		if (isComplete) {
			if (applicationFile != null && applicationFile.exists()) {
				NotifycationControl.showDownloadNotifycation(0, 0, mContext, 140, applicationFile);
				UpdateApk.update(mContext, applicationFile);
			}
		}
	}

	@Override
	public void doingReadNetworkData(InputStream is,int contentLength, String url)
			throws NetWorkException {
		FileOutputStream fos = null;
		try {
			// A length of zero or less throws FAILURE_URL before any file is made; that exception
			// is not an IOException, so it passes the catch and leaves fos null.
			if (contentLength > 0) {
				int len = 0;
				float totle = 0.0f;
				float currentDownloadPercent = 0.0f;
				byte buf[] = new byte[1024];
				// The file is requested at the full content length. A null or missing result is
				// reported as SDCARD_NO_MORE_FREE_SIZE, which loadError turns into its own
				// notification.
				applicationFile = FileUtils.getFile(FileUtils.getAppCacheDirectory(), "WidgetMarket.apk", contentLength);
				if (applicationFile == null || !applicationFile.exists()) {
					LogUtils.ERROR(TAG,
							"NetworkTaskApp  doingReadNetworkData   applicationFile  is  not  exists");
					throw new NetWorkException(
							NetWorkException.SDCARD_NO_MORE_FREE_SIZE,
							"NetworkTaskApp  doingReadNetworkData()");
				}
				 fos = new FileOutputStream(applicationFile);
				float percent = 0;
				// Example with contentLength 200000 and full 1024-byte reads: after 3 reads totle
				// is 3072 and percent is 1.536. That exceeds 0 + 1, so a notification is posted,
				// and the next one needs more than 2.536.
				while ((len = is.read(buf)) > 0) {
					totle += len;
					percent =  totle / (float)contentLength * 100.0f;
					// update the notification only after more than one percent of progress
					if (percent > (currentDownloadPercent + 1)) {
						currentDownloadPercent = percent;
						NotifycationControl.showDownloadNotifycation(contentLength, totle, mContext, 120, applicationFile);
					}
					fos.write(buf, 0, len);
				}
				fos.flush();
			} else {

				throw new NetWorkException(
						NetWorkException.FAILURE_URL,
						"NetworkTaskApp  doingReadNetworkData   contentLength<=0");

			}
		} catch (IOException e) {
			// A failed read or write deletes the partial APK so onPostExecute won't install it.
			// The failure is then rethrown as CONNECT_TIME_OUT with the cause attached.
			if (applicationFile != null && applicationFile.exists()) {
				applicationFile.delete();
			}
			e.printStackTrace();
			LogUtils.ERROR("WidgetMarlet", "app  download  ioException");
			throw new NetWorkException(NetWorkException.CONNECT_TIME_OUT, e,
					"NetworkTaskApp  doingReadNetworkData()");
		} finally {
			// Runs on every path, including the thrown NetWorkException cases, where fos can still
			// be null.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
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
