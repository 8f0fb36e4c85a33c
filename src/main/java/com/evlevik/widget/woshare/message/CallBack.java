package com.evlevik.widget.woshare.message;

/**
 * One-method hook; AddContactListActicity uses it to refresh its confirm-button count.
 */
public interface CallBack {
	void callBack();
	
}
