package com.evlevik.widget.woshare.weibo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 新浪微博的登录状态：AuthDialogListener 在 "OauthConsumer" 中保存的 Token、expires_in 和用户名
 */
public class WeiboLogin {

	private static SharedPreferences getShare(Context context) {
		return context.getSharedPreferences("OauthConsumer", Context.MODE_PRIVATE);
	}

	/** 与 SendWeibo.send 相同：Token 和 expires_in 都不为空时才算已绑定 */
	public static boolean isLogin(Context context) {
		SharedPreferences share = getShare(context);
		return !share.getString("Token", "").equals("") && !share.getString("expires_in", "").equals("");
	}

	public static String getUserNameFromLocal(Context context) {
		return getShare(context).getString("UserName", null);
	}

	public static void setUserNameFromLocal(Context context, String name) {
		getShare(context).edit().putString("UserName", name).commit();
	}

	public static void clearUser(Context context) {
		getShare(context).edit().clear().commit();
	}
}
