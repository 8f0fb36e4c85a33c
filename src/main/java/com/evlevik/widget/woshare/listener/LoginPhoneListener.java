package com.evlevik.widget.woshare.listener;

/**
 * Receives a name and a phone number for a login.
 */
public interface LoginPhoneListener {
	void onLoginPhone(String name, String phone);
}
