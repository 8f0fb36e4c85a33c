package com.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.weibo.beans.OAuth;

/**
 * Stand-in for the token store that ships with the Tencent Weibo SDK's sample (no registry serves
 * it): keeps the signed-in OAuth's token, secret and name in the preferences file
 * "TengXunOauthConsumer", under the keys oauth_token and oauth_token_secret that the app reads,
 * and name.
 */
public class TokenStore {

	private static final String FILE = "TengXunOauthConsumer";

	public static void store(Context context, OAuth oauth) {
		context.getSharedPreferences(FILE, 0).edit()
				.putString("oauth_token", oauth.getOauth_token())
				.putString("oauth_token_secret", oauth.getOauth_token_secret())
				.putString("name", oauth.getName())
				.commit();
	}

	/** Token, secret and name; each null when not stored. */
	public static String[] fetch(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(FILE, 0);
		return new String[] { prefs.getString("oauth_token", null), prefs.getString("oauth_token_secret", null),
				prefs.getString("name", null) };
	}

	public static void clear(Context context) {
		context.getSharedPreferences(FILE, 0).edit().remove("oauth_token").remove("oauth_token_secret")
				.remove("name").commit();
	}
}
