package com.evlevik.widget.woshare.listener;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evlevik.widget.woshare.weibo.WeiboLogin;
import com.weibo.net.AccessToken;
import com.weibo.net.DialogError;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Handles the Weibo OAuth dialog result. Only a successful completion does anything; error,
 * exception and cancel are ignored.
 */
public class AuthDialogListener implements WeiboDialogListener {
	private boolean isFinish;
	private Context mContext;

	public AuthDialogListener(Context context, boolean isFinish) {
		mContext = context;
		this.isFinish = isFinish;
	}

	@Override
	public void onComplete(Bundle values) {
		SharedPreferences sp = mContext
				.getSharedPreferences("OauthConsumer", 0);
		SharedPreferences.Editor sharedata = sp.edit();
		// Clearing first means keys from an earlier login do not remain next to the new token.
		sharedata.clear();
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		String uid = values.getString("uid");
		sharedata.putString("Token", token);
		sharedata.putString("expires_in", expires_in);
		sharedata.putString("uid", uid);
		sharedata.commit();
		AccessToken accessToken = new AccessToken(token,
				"YOUR_CONSUMER_SECRET");
		accessToken.setExpiresIn(expires_in);
		// Must be set before the request below, which passes weibo.getAccessToken().
		Weibo.getInstance().setAccessToken(accessToken);
		try {
			String result = getCounts(Weibo.getInstance(), uid);
			JSONTokener jsonParser = new JSONTokener(result);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			String name = jsonObject.getString("name");
			WeiboLogin.setUserNameFromLocal(mContext, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The cast requires the context passed in to be an Activity.
		if (isFinish) {
			((Activity) mContext).finish();
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
	}

	@Override
	public void onError(DialogError e) {
	}

	@Override
	public void onCancel() {
	}

	/**
	 * Fetches users/show.json for one uid and returns the raw JSON text.
	 */
	public String getCounts(Weibo weibo, String uids)
			throws MalformedURLException, IOException, WeiboException {
		String url = Weibo.SERVER + "users/show.json";
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", Weibo.getAppKey());
		bundle.add("uid", uids);
		String rlt = weibo.request(mContext, url, bundle, "GET",
				weibo.getAccessToken());
		return rlt;
	}

}
