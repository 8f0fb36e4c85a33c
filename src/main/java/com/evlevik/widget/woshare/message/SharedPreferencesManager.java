package com.evlevik.widget.woshare.message;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SMS assistant's saved state: the logged-in phone and its uuid, the downloaded address book
 * and the first-run help flag. Unset values read as "" (or false).
 */
public class SharedPreferencesManager {
	private static final String NAME = "sms_assistant";
	private static final String USER_PHONE = "user_phone";
	private static final String USER_UUID = "user_uuid";
	private static final String CONTACT = "contact";
	private static final String MSG_HELP = "msg_help";
	private static final String MSG_HELP_DATA = "msg_help_data";
	private static SharedPreferencesManager mInstance;

	public static synchronized SharedPreferencesManager getIntence() {
		if (mInstance == null) {
			mInstance = new SharedPreferencesManager();
		}
		return mInstance;
	}

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public String getUserPhone(Context context) {
		return get(context).getString(USER_PHONE, "");
	}

	public String getUserUuid(Context context) {
		return get(context).getString(USER_UUID, "");
	}

	public void saveUserInfo(String phone, String uuid, Context context) {
		get(context).edit().putString(USER_PHONE, phone).putString(USER_UUID, uuid).commit();
	}

	/** Logs out: the phone stays, so a later login can tell whether the user changed. */
	public void clearUuid(Context context) {
		get(context).edit().remove(USER_UUID).commit();
	}

	public String getContact(Context context) {
		return get(context).getString(CONTACT, "");
	}

	public static boolean saveContact(Context context, String json) {
		return get(context).edit().putString(CONTACT, json).commit();
	}

	public static boolean getMsgHelp(Context context) {
		return context.getSharedPreferences(MSG_HELP, Context.MODE_PRIVATE).getBoolean(MSG_HELP_DATA, false);
	}

	public static boolean saveMsgHelp(Context context, boolean help) {
		return context.getSharedPreferences(MSG_HELP, Context.MODE_PRIVATE).edit()
				.putBoolean(MSG_HELP_DATA, help).commit();
	}
}
