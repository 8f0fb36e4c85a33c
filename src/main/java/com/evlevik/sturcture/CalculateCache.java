package com.evlevik.sturcture;

import com.evlevik.calculate.Bezier;
import com.evlevik.calculate.Point;

/**
 * 一帧预计算的翻页几何：四点、两条贝塞尔线、四块阴影、阴影角度和翻起的角
 */
public class CalculateCache {

	public Point pA;
	public Point pB;
	public Point pC;
	public Point pD;
	public Bezier bezierAB;
	public Bezier bezierAC;
	public Shadow shadowAC;
	public Shadow shadowAB;
	public Shadow shadowBC1;
	public Shadow shadowBC2;
	public float shadowABAngle;
	public int turnCorner;

	public CalculateCache(Point pA, Point pB, Point pC, Point pD, Bezier bezierAB, Bezier bezierAC,
			Shadow shadowAC, Shadow shadowAB, Shadow shadowBC1, Shadow shadowBC2,
			float shadowABAngle, int turnCorner) {
		this.pA = new Point(pA);
		this.pB = new Point(pB);
		this.pC = new Point(pC);
		this.pD = new Point(pD);
		this.bezierAB = bezierAB;
		this.bezierAC = bezierAC;
		this.shadowAC = shadowAC;
		this.shadowAB = shadowAB;
		this.shadowBC1 = shadowBC1;
		this.shadowBC2 = shadowBC2;
		this.shadowABAngle = shadowABAngle;
		this.turnCorner = turnCorner;
	}
}
