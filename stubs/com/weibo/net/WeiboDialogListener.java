package com.weibo.net;

import android.os.Bundle;

/**
 * Stand-in for the Sina Weibo SDK's sign-in listener (no registry serves the SDK): Weibo.authorize
 * ends in onComplete with String values access_token, expires_in (seconds) and uid.
 */
public interface WeiboDialogListener {

	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onError(DialogError e);

	void onCancel();
}
