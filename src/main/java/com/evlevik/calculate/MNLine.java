package com.evlevik.calculate;

/**
 * 直线 y = a*x + b；垂直线记为 x = c，斜率 a 为无穷大
 */
public class MNLine {

	private float a;
	private float b;
	private float c;

	private MNLine(float a, float b, float c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}

	private boolean isVertical() {
		return Float.isInfinite(a);
	}

	/**
	 * 过两点的直线
	 */
	public static MNLine initLine(float x1, float y1, float x2, float y2) {
		if (x1 == x2) {
			return new MNLine(Float.POSITIVE_INFINITY, Float.NaN, x1);
		}
		float a = (y2 - y1) / (x2 - x1);
		return new MNLine(a, y1 - a * x1, Float.NaN);
	}

	public static MNLine initLine(MNLine other) {
		return new MNLine(other.a, other.b, other.c);
	}

	/**
	 * 两点连线的中垂线，两点重合时为null
	 */
	public static MNLine initMidperpendicular(float x1, float y1, float x2, float y2) {
		if (x1 == x2 && y1 == y2) {
			return null;
		}
		float mx = (x1 + x2) / 2;
		float my = (y1 + y2) / 2;
		if (y1 == y2) {
			return new MNLine(Float.POSITIVE_INFINITY, Float.NaN, mx);
		}
		float a = x1 == x2 ? 0 : -(x2 - x1) / (y2 - y1);
		return new MNLine(a, my - a * mx, Float.NaN);
	}

	public float getA() {
		return a;
	}

	public float getXbyY(float y) {
		return isVertical() ? c : (y - b) / a;
	}

	public float getYbyX(float x) {
		return isVertical() ? Float.NaN : a * x + b;
	}

	/**
	 * 点(x,y)关于本直线的对称点
	 */
	public Point getMidperpendicularEquiDistancePoint(float x, float y) {
		if (isVertical()) {
			return new Point(2 * c - x, y);
		}
		float d = (a * x - y + b) / (a * a + 1);
		return new Point(x - 2 * a * d, y + 2 * d);
	}

	public static float getABDistance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/**
	 * 点到直线的距离
	 */
	public float getPointDistance(float x, float y) {
		if (isVertical()) {
			return Math.abs(x - c);
		}
		return (float) (Math.abs(a * x - y + b) / Math.sqrt(a * a + 1));
	}

	/**
	 * 从start沿直线移动distance后的点，positive为x增大方向（垂直线为y增大方向）
	 */
	public Point getPointByDistance(Point start, float distance, boolean positive) {
		float sign = positive ? 1 : -1;
		if (isVertical()) {
			return new Point(c, start.y + sign * distance);
		}
		float len = (float) Math.sqrt(1 + a * a);
		return new Point(start.x + sign * distance / len, start.y + sign * distance * a / len);
	}

	/**
	 * 平移直线使其经过(x,y)，斜率不变
	 */
	public void change(float x, float y) {
		if (isVertical()) {
			c = x;
		} else {
			b = y - a * x;
		}
	}

	/**
	 * 两直线交点，平行时为NaN
	 */
	public Point getCross(MNLine other) {
		if (isVertical() && other.isVertical() || a == other.a) {
			return new Point(Float.NaN, Float.NaN);
		}
		if (isVertical()) {
			return new Point(c, other.getYbyX(c));
		}
		if (other.isVertical()) {
			return new Point(other.c, getYbyX(other.c));
		}
		float x = (other.b - b) / (a - other.a);
		return new Point(x, a * x + b);
	}

	/**
	 * 点(x,y)到直线的垂足
	 */
	public float[] getMidCross(float x, float y) {
		if (isVertical()) {
			return new float[] { c, y };
		}
		float d = (a * x - y + b) / (a * a + 1);
		return new float[] { x - a * d, y + d };
	}

	public static float getSlope(float x1, float y1, float x2, float y2) {
		return (y2 - y1) / (x2 - x1);
	}
}
