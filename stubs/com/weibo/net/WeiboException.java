package com.weibo.net;

/**
 * Stand-in for the Sina Weibo SDK's error (no registry serves the SDK): a message and the
 * service's error code.
 */
public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int statusCode;

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
