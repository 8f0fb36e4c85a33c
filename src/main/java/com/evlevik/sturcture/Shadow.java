package com.evlevik.sturcture;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.evlevik.calculate.Point;

/**
 * 阴影：多边形区域内从起点到终点的渐变
 */
public class Shadow {

	private Point[] mPoints;
	private Point mBegin;
	private Point mEnd;
	private int mColorBegin;
	private int mColorEnd;

	public Shadow(Point[] polygon, Point gradientBegin, Point gradientEnd, int colorBegin, int colorEnd) {
		mPoints = new Point[polygon.length];
		for (int i = 0; i < polygon.length; i++) {
			mPoints[i] = new Point(polygon[i]);
		}
		mBegin = new Point(gradientBegin);
		mEnd = new Point(gradientEnd);
		mColorBegin = colorBegin;
		mColorEnd = colorEnd;
	}

	private static boolean isValid(Point p) {
		return !Float.isNaN(p.x) && !Float.isNaN(p.y) && !Float.isInfinite(p.x) && !Float.isInfinite(p.y);
	}

	public void draw(Canvas canvas, Paint paint) {
		for (Point p : mPoints) {
			if (!isValid(p)) {
				return;
			}
		}
		Path path = new Path();
		path.moveTo(mPoints[0].x, mPoints[0].y);
		for (int i = 1; i < mPoints.length; i++) {
			path.lineTo(mPoints[i].x, mPoints[i].y);
		}
		path.close();
		if (!isValid(mBegin) || !isValid(mEnd) || (mBegin.x == mEnd.x && mBegin.y == mEnd.y)) {
			paint.setShader(null);
			paint.setColor(mColorBegin);
		} else {
			paint.setShader(new LinearGradient(mBegin.x, mBegin.y, mEnd.x, mEnd.y,
					mColorBegin, mColorEnd, Shader.TileMode.CLAMP));
		}
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, paint);
	}
}
