package com.tencent.weibo.utils;

import com.tencent.weibo.beans.OAuth;

import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Stand-in for the Tencent Weibo SDK's OAuth client (no registry serves the SDK; a sign-in service
 * is not rebuilt, and nothing goes to the network). requestToken gives a fresh request token and
 * secret; accessToken turns a request token and its verifier (the 6 characters the user typed from
 * the authorize page) into an access token, secret and user name made from them. A missing token
 * or a verifier that is not 6 characters sets status 2.
 */
public class OAuthClient {

	private static final SecureRandom random = new SecureRandom();

	public OAuthClient() {
	}

	public OAuth requestToken(OAuth oauth) throws Exception {
		byte[] nonce = new byte[16];
		random.nextBytes(nonce);
		String token = digest("request|" + hex(nonce));
		oauth.setOauth_token(token.substring(0, 32));
		oauth.setOauth_token_secret(digest("secret|" + token).substring(0, 32));
		oauth.setStatus(0);
		return oauth;
	}

	public OAuth accessToken(OAuth oauth) throws Exception {
		String token = oauth.getOauth_token(), verifier = oauth.getOauth_verifier();
		if (token == null || token.length() == 0 || verifier == null || verifier.trim().length() != 6) {
			oauth.setStatus(2);
			return oauth;
		}
		String access = digest("access|" + token + "|" + verifier.trim());
		oauth.setOauth_token(access.substring(0, 32));
		oauth.setOauth_token_secret(digest("secret|" + access).substring(0, 32));
		oauth.setName("qq_" + access.substring(32, 40));
		oauth.setStatus(0);
		return oauth;
	}

	static String digest(String text) throws Exception {
		return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8")));
	}

	private static String hex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
