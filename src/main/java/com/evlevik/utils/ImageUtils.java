package com.evlevik.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 翻页用的位图工具
 */
public class ImageUtils {

	/**
	 * 白色空白页
	 */
	public static Bitmap getEmptyBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		return bitmap;
	}

	/**
	 * 缩放到给定宽高（不保持比例），不回收原图
	 */
	public static Bitmap changeBitmapSizeForRestrain(int width, int height, Bitmap bm) {
		if (bm.getWidth() == width && bm.getHeight() == height) {
			return bm;
		}
		return Bitmap.createScaledBitmap(bm, width, height, true);
	}
}
