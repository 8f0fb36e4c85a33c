package com.android.utils;

/**
 * Stand-in for the text helper that ships with the Tencent Weibo SDK's sample (no registry serves
 * it).
 */
public class TextUtil {

	/** True for null or "". */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
