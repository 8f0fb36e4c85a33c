package com.evlevik.sturcture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 一页纸：一张位图，绘制在画布原点，缩放到页面大小
 */
public class Paper {

	private int mIndex;
	private Bitmap mBitmap;
	private boolean isBack;
	private int width;
	private int height;

	public Paper(int index, Bitmap bitmap, boolean isBack) {
		mIndex = index;
		mBitmap = bitmap;
		this.isBack = isBack;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void onDrawPage(Canvas canvas) {
		drawPage(canvas, new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	/**
	 * mirror为true时画翻起页的背面：水平镜像并淡化
	 */
	public void onDrawPage(Canvas canvas, boolean mirror) {
		if (!mirror) {
			onDrawPage(canvas);
			return;
		}
		canvas.save();
		canvas.scale(-1, 1, width / 2f, 0);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(0x60);
		drawPage(canvas, paint);
		canvas.restore();
	}

	private void drawPage(Canvas canvas, Paint paint) {
		Rect rect = new Rect(0, 0, width, height);
		if (mBitmap == null || mBitmap.isRecycled()) {
			paint.setColor(Color.WHITE);
			canvas.drawRect(rect, paint);
		} else {
			canvas.drawBitmap(mBitmap, null, rect, paint);
		}
	}
}
