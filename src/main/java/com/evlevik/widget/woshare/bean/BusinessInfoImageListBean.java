package com.evlevik.widget.woshare.bean;

import android.graphics.Bitmap;

/**
 * 下载完成的一张图片, 由ImageBitmapManager交给界面
 */
public class BusinessInfoImageListBean {

	private Bitmap mBitmap;

	public Bitmap getmBitmap() {
		return mBitmap;
	}

	public void setmBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}
}
