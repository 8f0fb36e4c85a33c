/*
 * Shares a piece of text to Sina or Tencent weibo, depending on which accounts are bound.
 * onClickShared checks both login states and then either opens a chooser dialog or shows a waiting
 * dialog and calls sendWeibo or sendTengXunWeibo. Each of those builds a Handler on the calling
 * thread, then starts a worker thread that runs send or sendTengXun, which report back by message
 * codes. The handler dismisses the waiting dialog, records the share through SocketManager on
 * success, and shows a toast. The Sina post is asynchronous through AsyncWeiboRunner, while the
 * Tencent post runs synchronously on the worker thread.
 */
package com.evlevik.widget.woshare.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.utils.TokenStore;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.WeiBoShareClickBean;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.ui.SettingActivity;
import com.tencent.weibo.api.T_API;
import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.Configuration;
import com.tencent.weibo.utils.Utils;
import com.weibo.net.AccessToken;
import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

/**
 * 新浪微博、腾讯微博分享操作
 */
public class SendWeibo {

	/**
	 * Timeouts in milliseconds; 60000 ms is one minute.
	 */
	private static final int WEIBO_CONNECTION_TIME_OUT = 60000;
	private static final int WEIBO_READ_TIME_OUT = 60000;

	/**
	 * Codes sent to the handler when send catches an exception. For example, 10000010 has no case
	 * in getErrorCodeString, so sendWeibo's handler shows the default "网络错误".
	 */
	private static final int WEIBO_EXCEPTION_CONNECTION_TIME_OUT = 10000000;
	private static final int WEIBO_EXCEPTION_UNKONW = 10000010;

	/**
	 * Exactly one of the four branches below runs, because together they cover every combination
	 * of the Tencent and Sina login flags. One account bound sends directly; none or both opens
	 * the chooser.
	 */
	public static void onClickShared(final Context context, final String text, final int taskId, final long issuedTime,
			final byte type, final int businessID, final String businessName, final byte businessType) {
		boolean isLogin = WeiboLogin.isLogin(context);
		boolean isLoginTengxun = SettingActivity.TengXunisLogin(context);

		// 设置新浪微博的应用key和secret
		System.setProperty("weibo4j.oauth.consumerKey", "YOUR_APP_KEY");
		// Both weibo4j properties are set on every click, before any branch, and they stay set for
		// the whole process.
		System.setProperty("weibo4j.oauth.consumerSecret",
				"YOUR_APP_SECRET");

		// 如果腾讯微博和新浪微博都没有绑定，那么就弹出对话框，提示用户去绑定
		if (!isLoginTengxun && !isLogin) {

			// Mode 1 is passed to the chooser when neither account is bound.
			SendWeibo.showChooseDialog(context, 1, text, taskId, issuedTime, type, businessID,
					businessName, businessType);

			// 如果腾讯微博绑定，新浪微博没有绑定，那么就直接调用分享腾讯微博的功能
		} else if (isLoginTengxun && !isLogin) {
			ShowDialog sd = new ShowDialog();
			// The waiting dialog is shown before the worker thread starts. The handler built in
			// sendTengXunWeibo dismisses it when a result message arrives.
			MyDialog md = sd.waitingDialog(context, context.getString(R.string.weibo_waiting_title), context.getString(R.string.weibo_waiting_content), true);
			SendWeibo.sendTengXunWeibo(context, md, text, taskId, issuedTime, type, businessID, businessName,
					businessType);
			// 如果腾讯微博没有绑定，新浪微博绑定，那么就直接调用分享新浪微博的功能
		} else if (!isLoginTengxun && isLogin) {
			ShowDialog sd = new ShowDialog();
			MyDialog md = sd.waitingDialog(context, context.getString(R.string.weibo_waiting_title), context.getString(R.string.weibo_waiting_content), true);
			SendWeibo.sendWeibo(context, md, text, taskId, issuedTime, type, businessID, businessName, businessType);
			// 如果腾讯微博和新浪微博都已经绑定，那么就弹出对话框，让用户选择分享的微博
		} else if (isLoginTengxun && isLogin) {
			// Mode 2 is passed to the chooser when both accounts are bound.
			SendWeibo.showChooseDialog(context, 2, text, taskId, issuedTime, type, businessID,
					businessName, businessType);

		}
	}

	/** 显示选择对话框 */
	public static void showChooseDialog(final Context context, int temp, final String text, final int taskId,
			final long issuedTime, final byte type, final int businessID, final String businessName,
			final byte businessType) {
		ShowDialog choose = new ShowDialog();
		choose.chooseWeiBoDialog(context, "微博分享", temp, text, taskId, issuedTime, type, businessID, businessName,
				businessType);
	}

	/**
	 * Returns true once the request has been handed to AsyncWeiboRunner, not when the post
	 * succeeds. The real result reaches mHandler through WeiboRequestListener. If either the stored
	 * token or expires_in is empty, nothing is sent and mHandler gets no message.
	 */
	public static boolean send(Context context, String text, Handler mHandler) {
		boolean isSucess = false;
		try {
			SharedPreferences share = context.getSharedPreferences("OauthConsumer", Context.MODE_PRIVATE);
			String token = share.getString("Token", "");
			String expires_in = share.getString("expires_in", "");
			// Both values come from the "OauthConsumer" preferences and must be non-empty. If
			// either is missing, isSucess stays false.
			if (!token.equals("") && !expires_in.equals("")) {
				AccessToken accessToken = new AccessToken(token, "YOUR_APP_SECRET");
				Weibo weibo = Weibo.getInstance();
				weibo.setRedirectUrl("http://weibo.com");
				weibo.setAccessToken(accessToken);
				accessToken.setExpiresIn(expires_in);
				// Empty lon and lat are passed, so update leaves both parameters out of the
				// request.
				update(weibo, Weibo.getAppKey(), text, "", "", context, mHandler);
				isSucess = true;
			}

		} catch (WeiboException e) {
			mHandler.sendEmptyMessage(WEIBO_EXCEPTION_UNKONW);
			e.printStackTrace();
		} catch (Exception e) {
			// 未知错误
			mHandler.sendEmptyMessage(WEIBO_EXCEPTION_UNKONW);
			e.printStackTrace();
		}
		return isSucess;
	}

	/**
	 * Builds the POST parameters for statuses/update.json and hands them to AsyncWeiboRunner. The
	 * returned string is always empty; the outcome reaches mHandler only through
	 * WeiboRequestListener.
	 */
	private static String update(Weibo weibo, String source, String status, String lon, String lat, Context context,
			Handler mHandler) throws MalformedURLException, IOException, WeiboException {
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("source", source);
		bundle.add("status", status);
		// lon and lat are added only when non-empty, so an empty string means the parameter is
		// absent rather than sent as blank.
		if (!TextUtils.isEmpty(lon)) {
			bundle.add("lon", lon);
		}
		if (!TextUtils.isEmpty(lat)) {
			bundle.add("lat", lat);
		}
		String rlt = "";

		String url = Weibo.SERVER + "statuses/update.json";

		AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
		weiboRunner.request(context, url, bundle, "POST", new WeiboRequestListener(mHandler));

		return rlt;
	}

	/**
	 * 发送腾讯微博
	 * 
	 * @param context
	 * @param text
	 *            微博内容
	 * @param mHandler
	 *            接收发送结果的Handler
	 */
	public static boolean sendTengXun(Context context, String text, Handler mHandler) {
		// Starts as true, so empty text skips the request, sends no message, and returns true; the
		// handler in sendTengXunWeibo is then never called.
		boolean isSucess = true;
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// The Wi-Fi address arrives as an int. It is converted to a dotted string and stored in
		// the shared Configuration.wifiIp, which tapi.add then receives as the client IP.
		int ipAddress = wifiInfo.getIpAddress();
		Configuration.wifiIp = Utils.intToIp(ipAddress);
		OAuth oauth = new OAuth();
		// TokenStore.fetch returns the token at index 0 and the secret at index 1.
		String[] oauth_token_array = TokenStore.fetch(context);
		String oauth_token = oauth_token_array[0];
		String oauth_token_secret = oauth_token_array[1];
		setToken(oauth, oauth_token, oauth_token_secret);// 设定token和secret
		T_API tapi = new T_API();

		String response = null;
		if (!"".equals(text)) {
			try {
				response = tapi.add(oauth, "json", text, Configuration.wifiIp, "", "");
				JSONObject jsonObject = new JSONObject(response);
				String data = jsonObject.getString("data");
				int errcode = jsonObject.getInt("errcode");
				int ret = jsonObject.getInt("ret");
				// A "null" data field marks a failure, and ret/errcode choose the message. For
				// example, ret 1 with errcode 1 gives 2, and ret 4 with errcode 13, 4, 8, 9, 10 or
				// 12 gives 3 to 8. Any other pair gives 1.
				if (data.equals("null")) {
					if (errcode == 1 && ret == 1) {
						mHandler.sendEmptyMessage(2);
						isSucess = false;
					} else if (errcode == 13
							&& ret == 4) {
						mHandler.sendEmptyMessage(3);
						isSucess = false;
					} else if (errcode == 4
							&& ret == 4) {
						mHandler.sendEmptyMessage(4);
						isSucess = false;
					} else if (errcode == 8
							&& ret == 4) {
						mHandler.sendEmptyMessage(5);
						isSucess = false;
					} else if (errcode == 9
							&& ret == 4) {
						mHandler.sendEmptyMessage(6);
						isSucess = false;
					} else if (errcode == 10
							&& ret == 4) {
						mHandler.sendEmptyMessage(7);
						isSucess = false;
					} else if (errcode == 12
							&& ret == 4) {
						mHandler.sendEmptyMessage(8);
						isSucess = false;
					} else {
						mHandler.sendEmptyMessage(1);
						isSucess = false;
					}
				} else if (errcode == 0
						&& ret == 0) {
					mHandler.sendEmptyMessage(0);
					isSucess = true;
				}
			} catch (Exception e) {
				mHandler.sendEmptyMessage(1);
				isSucess = false;
				e.printStackTrace();
			}
		}
		return isSucess;
	}

	/**
	 * 设定token和secret
	 */
	public static void setToken(OAuth oauth, String oauth_token, String oauth_token_secret) {
		oauth.setOauth_token(oauth_token);
		oauth.setOauth_token_secret(oauth_token_secret);
	}

	/**
	 * 发送新浪微博
	 */
	public static void sendWeibo(final Context context, final MyDialog md, final String text, final int taskId,
			final long issuedTime, final byte type, final int businessID, final String businessName,
			final byte businessType) {

		// The Handler binds to the looper of the calling thread, so this method must run on a
		// thread that has one, such as the UI thread. context must be an Activity because
		// handleMessage casts it.
		final Handler hl = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Once the Activity is finishing, every message is dropped: no toast appears and
				// the dialog is not dismissed.
				if (((Activity) context).isFinishing()) {
					return;
				} else if (msg.what == 1) {
					if (md != null && md.isShowing())
						md.dismiss();

					SocketManager.getInstance().addShareClickByUser(
							new WeiBoShareClickBean(taskId, String.valueOf(issuedTime), type, businessID, businessName,
									businessType), context, businessID, businessName, businessType);
					Toast.makeText(context, "发送微博成功！", Toast.LENGTH_LONG).show();

				} else {

					if (md != null && md.isShowing())
						md.dismiss();
					// Any other code is turned into text by getErrorCodeString, which returns
					// "网络错误" for unknown codes.
					String displayStr = getErrorCodeString(msg.what);
					if (displayStr != null)
						Toast.makeText(context, displayStr, Toast.LENGTH_LONG).show();
					else
						Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
				}
			}

		};

		// send runs off the UI thread, and its result comes back through hl on the handler's
		// thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				send(context, text, hl);
			}
		}).start();

	}

	/**
	 * Maps an error code to the text shown to the user, using "网络错误" for any code without a case.
	 * Code 20032 maps to a message saying the post succeeded with a sync delay.
	 */
	public static String getErrorCodeString(int errorCode) {
		String displayStr = "";

		switch (errorCode) {
		case 20013:
			displayStr = "输入文字太长，请确认不超过300个字符";
			break;
		case 20012:
			displayStr = "输入文字太长，请确认不超过140个字符";
			break;
		case 20008:
			displayStr = "内容为空";
			break;
		case 20016:
			displayStr = "非常抱歉，微博未能分享成功：请您过五分钟后再分享。";
			break;
		case 20019:
			displayStr = "你已经分享了一次这条微博，换个内容再分享吧";
			break;
		case 20018:
			displayStr = "非常抱歉，微博未能分享成功：请您检查一下您输入的链接地址是否正确。";
			break;
		case 20017:
			displayStr = "你刚刚已经发送过相似内容了哦，先休息一会吧";
			break;
		case 10024:
			displayStr = "非常抱歉，微博未能分享成功：您分享过快,请过五分钟后再分享。";
			break;
		case 20111:
			displayStr = "不能发布相同的微博";
			break;
		case 10022:
			displayStr = "IP请求超过上限";
			break;
		case 10014:
			displayStr = "第三方应用访问api接口权限受限制";
			break;
		case 10005:
			displayStr = "该资源需要appkey拥有更高级的授权";
			break;
		case 10013:
			displayStr = "不合法的微博用户";
			break;
		case 10023:
			displayStr = "用户请求超过上限";
			break;
		case 10018:
			displayStr = "请求长度超过限制";
			break;
		case 10012:
			displayStr = "非法请求";
			break;
		case 10010:
			displayStr = "任务超时";
			break;
		case 10009:
			displayStr = "任务过多，系统繁忙";
			break;
		case 10003:
			displayStr = "远程服务出错";
			break;
		case 20032:
			displayStr = "微博发布成功。目前服务器数据同步可能会有延迟，请耐心等待1-2分钟。谢谢";
			break;
		default:
			displayStr = "网络错误";
			break;

		}

		return displayStr;

	}

	/**
	 * 发送腾讯微博
	 */
	public static void sendTengXunWeibo(final Context context, final MyDialog md, final String text, final int taskId,
			final long issuedTime, final byte type, final int businessID, final String businessName,
			final byte businessType) {
		// The codes handled here, 0 to 8, match what sendTengXun sends. Unlike the Sina handler,
		// this one does not check whether the Activity is finishing.
		final Handler hl = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// 这里根据sendTengXun方法发送的消息码，来显示不同的信息
				if (msg.what == 0) {

					// Every branch dismisses the waiting dialog first, but only code 0 records the
					// share click.
					if (md != null && md.isShowing())
						md.dismiss();

					SocketManager.getInstance().addShareClickByUser(
							new WeiBoShareClickBean(taskId, String.valueOf(issuedTime), type, businessID, businessName,
									businessType), context, businessID, businessName, businessType);
					Toast.makeText(context, "发送腾讯微博成功！", Toast.LENGTH_LONG).show();

				} else if (msg.what == 1) {

					if (md != null && md.isShowing())
						md.dismiss();

					Toast.makeText(context, "发送腾讯微博失败！", Toast.LENGTH_LONG).show();

				} else if (msg.what == 2) {

					if (md != null && md.isShowing())
						md.dismiss();
					Toast.makeText(context, "发送内容过长！", Toast.LENGTH_LONG).show();

				} else if (msg.what == 3) {

					if (md != null && md.isShowing())
						md.dismiss();
					Toast.makeText(context, "你已经分享了一次这条微博，不要太贪心哦，换个内容来过吧!", Toast.LENGTH_LONG)
							.show();

				} else if (msg.what == 4) {

					if (md != null && md.isShowing())
						md.dismiss();
					Toast.makeText(context, "您发送消息有过多的脏话，要文明礼貌哦！", Toast.LENGTH_LONG).show();

				} else if (msg.what == 5) {

					if (md != null && md.isShowing())
						md.dismiss();
					Toast.makeText(context, "您发送的内容超过微博的最大长度，稍微精简一下吧！", Toast.LENGTH_LONG).show();

				} else if (msg.what == 6) {

					if (md != null && md.isShowing())
						md.dismiss();
					Toast.makeText(context, "发送失败啦，请您检查下，是否包含广告、恶意链接等信息！", Toast.LENGTH_LONG).show();

				} else if (msg.what == 7) {

					if (md != null && md.isShowing())
						md.dismiss();
					Toast.makeText(context, "您发送的频率太快了，沃·万微累坏了，让我休息一下吧。五分钟过后再工作啦！", Toast.LENGTH_LONG)
							.show();

				} else if (msg.what == 8) {

					if (md != null && md.isShowing())
						md.dismiss();
					Toast.makeText(context, "微博发送失败，您发送的源消息正在审核中，请稍后再试！", Toast.LENGTH_LONG).show();

				} else {

					if (md != null && md.isShowing())
						md.dismiss();

					Toast.makeText(context, "发送微博内容失败！", Toast.LENGTH_LONG).show();
				}

			}
		};

		// sendTengXun blocks on the network, so it runs on its own thread and posts its result to
		// hl.
		new Thread(new Runnable() {

			@Override
			public void run() {
				sendTengXun(context, text, hl);
			}
		}).start();
	}

	/**
	 * 获取登录微博的用户名
	 * 
	 * @param context
	 * @param weibo
	 * @param sharedata
	 * @param hl
	 *            不为空时向hl发送消息522
	 * @return 保存的用户名，没有时为null
	 */
	public static String getUserName(Context context, final Weibo weibo, SharedPreferences sharedata, final Handler hl) {
		// A null sharedata falls back to the "OauthConsumer" preferences, the same file send reads
		// its token from.
		if (sharedata == null)
			sharedata = context.getSharedPreferences("OauthConsumer", Context.MODE_PRIVATE);

		sharedata.edit();

		String username = sharedata.getString("UserName", null);
		String token = sharedata.getString("Token", null);
		String tokenSecret = sharedata.getString("TokenSecret", null);

		// When hl is given, message 522 is sent whether or not a user name is stored.
		if (hl != null) {
			Message msg = new Message();
			msg.what = 522;
			hl.sendMessage(msg);
		}

		return username;
	}

}
