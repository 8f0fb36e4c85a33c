package com.evlevik.sturcture;

/**
 * 翻页方向：FORWARD 前翻（读前翻缓存），BACKWARD 后翻
 */
public enum Direction {
	FORWARD, BACKWARD;

	public boolean isForward() {
		return this == FORWARD;
	}
}
