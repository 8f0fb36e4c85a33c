package com.weibo.net;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the Sina Weibo SDK's background runner (no registry serves the SDK): runs
 * Weibo.request on a worker thread with the Weibo's access token and gives exactly one answer to
 * the listener, on that thread.
 */
public class AsyncWeiboRunner {

	private final Weibo weibo;

	public AsyncWeiboRunner(Weibo weibo) {
		this.weibo = weibo;
	}

	public void request(final Context context, final String url, final WeiboParameters params,
			final String httpMethod, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					listener.onComplete(weibo.request(context, url, params, httpMethod, weibo.getAccessToken()));
				} catch (WeiboException e) {
					listener.onError(e);
				}
			}
		}).start();
	}

	public interface RequestListener {

		void onComplete(String response);

		void onIOException(IOException e);

		void onError(WeiboException e);
	}
}
