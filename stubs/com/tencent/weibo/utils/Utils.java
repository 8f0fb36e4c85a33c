package com.tencent.weibo.utils;

/**
 * Stand-in for the Tencent Weibo SDK's helpers (no registry serves the SDK): the dotted form of an
 * IPv4 address held in an int with its first byte lowest, as WifiInfo gives it.
 */
public class Utils {

	public static String intToIp(int ip) {
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
	}
}
