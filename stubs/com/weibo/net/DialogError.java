package com.weibo.net;

/**
 * Stand-in for the Sina Weibo SDK's sign-in page error (no registry serves the SDK); the
 * stand-in's sign-in has no page, so it never gives one.
 */
public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
