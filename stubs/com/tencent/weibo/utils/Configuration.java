package com.tencent.weibo.utils;

/**
 * Stand-in for the Tencent Weibo SDK's settings (no registry serves the SDK): the client's IP
 * address, which the app sets and passes with each post.
 */
public class Configuration {

	public static String wifiIp;
}
