package com.evlevik.calculate;

/**
 * 平面上的一个点（翻页计算用）
 */
public class Point {

	public float x;
	public float y;

	public Point() {
	}

	public Point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Point(Point p) {
		this(p.x, p.y);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * 与另一点的中点，返回新的点
	 */
	public Point getCenterPoint(Point other) {
		return new Point((x + other.x) / 2, (y + other.y) / 2);
	}
}
