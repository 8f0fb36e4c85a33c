package com.evlevik.calculate;

/**
 * 二次贝塞尔曲线 B(t) = (1-t)^2*P0 + 2t(1-t)*P1 + t^2*P2
 */
public class Bezier {

	private Point p0;
	private Point p1;
	private Point p2;
	private float step = 0.01f;
	private Point[] points;

	public Bezier(Point p0, Point p1, Point p2) {
		this.p0 = new Point(p0);
		this.p1 = new Point(p1);
		this.p2 = new Point(p2);
	}

	public void setSetp(float step) {
		this.step = step;
	}

	private Point getPoint(float t) {
		float u = 1 - t;
		return new Point(u * u * p0.x + 2 * t * u * p1.x + t * t * p2.x,
				u * u * p0.y + 2 * t * u * p1.y + t * t * p2.y);
	}

	/**
	 * 按精度计算t从0到1的各点
	 */
	public void calculate() {
		int count = Math.max(2, Math.round(1 / step));
		points = new Point[count + 1];
		for (int i = 0; i <= count; i++) {
			points[i] = getPoint((float) i / count);
		}
	}

	public Point[] getPoints() {
		return points;
	}

	public Point getBeginPoint() {
		return p0;
	}

	public Point getCenterPoint() {
		return getPoint(0.5f);
	}
}
