/*
 * Holds one image-loading request: the target ImageView, a network URL, a local path and a
 * BitmapManager.BitmapMeasure. The request belongs either to a WidgetPluginInterface or to a
 * ComplaintsMenuBean.Menu, and each constructor sets only one of these, leaving the other null.
 * checkDataIntegrity accepts the request only when an owner, a view and a non-blank URL are all
 * present. setLocalPath lets the local path be filled in after construction.
 */
package com.evlevik.widget.woshare.ui;

import android.widget.ImageView;

import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;

public class UnkownWidgetBitmap {
	protected WidgetPluginInterface mWidgetPlugin;
	protected ImageView mImageView;
	protected String mUrl;
	protected String mLocalPath;
	protected BitmapManager.BitmapMeasure mBitmapMeasure;
	protected ComplaintsMenuBean.Menu mMenu;

	/**
	 * A request built from a menu has no plugin, so it reports type 0.
	 */
	public int getWidgetType() {
		if (null != mWidgetPlugin) {
			return mWidgetPlugin.getWidgetPluginKey();
		} else {
			return 0;
		}
	}

	public UnkownWidgetBitmap(WidgetPluginInterface widgetPlugin,
			ImageView imageView, String url, String localPath,
			BitmapManager.BitmapMeasure bitmapMeasure) {
		mWidgetPlugin = widgetPlugin;
		mImageView = imageView;
		mUrl = url;
		mLocalPath = localPath;
		mBitmapMeasure = bitmapMeasure;
	}
	
	public UnkownWidgetBitmap(ComplaintsMenuBean.Menu menu,
			ImageView imageView, String url, String localPath,
			BitmapManager.BitmapMeasure bitmapMeasure) {
		mMenu = menu;
		mImageView = imageView;
		mUrl = url;
		mLocalPath = localPath;
		mBitmapMeasure = bitmapMeasure;
	}

	public ImageView getImageView() {
		return mImageView;
	}
	
	public ComplaintsMenuBean.Menu getComplaintsMenu() {
		return mMenu;
	}

	public WidgetPluginInterface getWidgetPlugin() {
		return mWidgetPlugin;
	}

	public String getNetworkUrl() {
		return mUrl;
	}

	public String getLocalPath() {
		return mLocalPath;
	}

	public void setLocalPath(String path) {
		mLocalPath = path;
	}

	/**
	 * The URL is trimmed before the empty test, so "   " fails the same way null does; either
	 * owner kind is enough.
	 */
	public boolean checkDataIntegrity() {
		if ((mWidgetPlugin != null || mMenu != null) && mImageView != null
				&& (null != mUrl) && (!mUrl.trim().equals(""))) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		// Plugin requests are printed first; a menu request prints its menu under the same
		// "mWidgetPlugin:" label, and a request with neither owner prints a fixed message.
		if (mWidgetPlugin != null) {
			return "mWidgetPlugin:" + mWidgetPlugin.toString() + "  mImageView:"
					+ mImageView + "  mUrl:" + mUrl + "  mLocalPath:"
					+ mLocalPath + "  mBitmapMeasure:" + mBitmapMeasure;
		} else if(mMenu != null){
			return "mWidgetPlugin:" + mMenu.toString() + "  mImageView:"
					+ mImageView + "  mUrl:" + mUrl + "  mLocalPath:"
					+ mLocalPath + "  mBitmapMeasure:" + mBitmapMeasure;
		}

		return "UnkownWidgetBitmap  is  null";
	}
}
