package com.tencent.weibo.api;

import com.tencent.weibo.beans.OAuth;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * Stand-in for the Tencent Weibo SDK's posting call (no registry serves the SDK; a posting service
 * is not rebuilt, and nothing goes to the network). add() answers in the JSON the app reads: ret 0,
 * errcode 0 and the new post's id in data; or data null with ret 3 for a missing token, ret 4 with
 * errcode 8 for text over 140 characters and errcode 13 for the same text twice from one token.
 */
public class T_API {

	private static final Set<String> posted = new HashSet<String>();
	private static long lastId;

	public T_API() {
	}

	public String add(OAuth oauth, String format, String content, String clientip, String jing, String wei)
			throws Exception {
		String token = oauth.getOauth_token();
		if (token == null || token.length() == 0) {
			return answer(3, 0, null);
		}
		if (content.codePointCount(0, content.length()) > 140) {
			return answer(4, 8, null);
		}
		synchronized (T_API.class) {
			if (!posted.add(token + "\n" + content)) {
				return answer(4, 13, null);
			}
			return answer(0, 0, new JSONObject().put("id", String.valueOf(++lastId))
					.put("time", System.currentTimeMillis() / 1000));
		}
	}

	private static String answer(int ret, int errcode, JSONObject data) throws Exception {
		return new JSONObject().put("ret", ret).put("errcode", errcode).put("msg", ret == 0 ? "ok" : "error")
				.put("data", data == null ? JSONObject.NULL : data).toString();
	}
}
