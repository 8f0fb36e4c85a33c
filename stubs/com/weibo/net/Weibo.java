package com.weibo.net;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Sina Weibo SDK's client (no registry serves the SDK; a sign-in and posting
 * service is not rebuilt, and nothing goes to the network). authorize() completes at once, later on
 * the main thread, through the listener handed in, with a uid and token made from the app key and
 * redirect URL. request() answers the two calls the app makes, under SERVER: "users/show.json"
 * gives the uid and a name made from it; "statuses/update.json" posts the status, refusing an
 * empty one (20008), one over 140 characters (20012), the same text twice from one token (20019)
 * and a missing token (21332).
 */
public class Weibo {

	/** Base of the calls; the app appends the call's path. */
	public static String SERVER = "stub://weibo/2/";

	/** Seconds a token given by authorize lasts. */
	private static final String EXPIRES_IN = "86400";

	private static Weibo instance;
	private static String appKey;

	private final Set<String> posted = new HashSet<String>();
	private String redirectUrl;
	private AccessToken accessToken;
	private long lastId;

	public static synchronized Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public static String getAppKey() {
		return appKey;
	}

	public void setupConsumerConfig(String key, String secret) {
		appKey = key;
	}

	public void setRedirectUrl(String url) {
		redirectUrl = url;
	}

	public void setAccessToken(AccessToken token) {
		accessToken = token;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public void authorize(Activity activity, final WeiboDialogListener listener) {
		final String uid = String.valueOf(Long.parseLong(digest(appKey + "|" + redirectUrl).substring(0, 8), 16));
		final Bundle values = new Bundle();
		values.putString("access_token", digest(appKey + "|" + uid + "|" + System.currentTimeMillis()));
		values.putString("expires_in", EXPIRES_IN);
		values.putString("uid", uid);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}

	public String request(Context context, String url, WeiboParameters params, String httpMethod, AccessToken token)
			throws WeiboException {
		String call = url.startsWith(SERVER) ? url.substring(SERVER.length()) : url;
		try {
			if (call.equals("users/show.json")) {
				String uid = params.values.get("uid");
				if (uid == null || uid.length() == 0) {
					throw new WeiboException("uid missing", 10016);
				}
				return new JSONObject().put("id", uid).put("name", "微博用户" + uid).toString();
			}
			if (call.equals("statuses/update.json")) {
				String status = params.values.get("status");
				if (token == null || token.getToken() == null || token.getToken().length() == 0) {
					throw new WeiboException("invalid access token", 21332);
				}
				if (status == null || status.trim().length() == 0) {
					throw new WeiboException("content is null", 20008);
				}
				if (status.codePointCount(0, status.length()) > 140) {
					throw new WeiboException("text too long", 20012);
				}
				synchronized (this) {
					if (!posted.add(token.getToken() + "\n" + status)) {
						throw new WeiboException("repeated content", 20019);
					}
					return new JSONObject().put("id", ++lastId).put("text", status).toString();
				}
			}
		} catch (JSONException e) {
			throw new WeiboException(e.getMessage(), 0);
		}
		throw new WeiboException("no such call: " + call, 404);
	}

	private static String digest(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
