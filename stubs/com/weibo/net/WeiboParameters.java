package com.weibo.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Sina Weibo SDK's request parameters (no registry serves the SDK): named values
 * in the order added.
 */
public class WeiboParameters {

	final Map<String, String> values = new LinkedHashMap<String, String>();

	public WeiboParameters() {
	}

	public void add(String key, String value) {
		values.put(key, value);
	}
}
