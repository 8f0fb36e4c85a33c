/*
 * Shows a settings screen with three account rows (a phone login, a Sina Weibo login and a TengXun
 * Weibo login). When it is started with a "weibo_content" extra, it first runs the TengXun OAuth
 * flow so that the content can be posted once a token is obtained. Each row's click handler either
 * opens a logout dialog or starts that account's login. The TengXun login fetches a request token,
 * opens WebViewActivity at the authorize page and ends in onActivityResult, which checks the
 * returned verifier and trades it for an access token in getToken. The static oauth and auth
 * objects carry the token state between these steps, while a Timer started in onResume and
 * cancelled in onPause drives a fading grid of sixteen thank-you names through the handler.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.utils.TextUtil;
import com.android.utils.TokenStore;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.dialog.LoginActivity;
import com.evlevik.widget.woshare.dialog.LogoutActivity;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.listener.AuthDialogListener;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.settting.RandomThanks;
import com.evlevik.widget.woshare.weibo.SendWeibo;
import com.evlevik.widget.woshare.weibo.WeiboLogin;
import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.Configuration;
import com.tencent.weibo.utils.OAuthClient;
import com.tencent.weibo.utils.Utils;
import com.weibo.net.Weibo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class SettingActivity extends Activity implements View.OnClickListener {
	/**
	 * Waiting dialog shown while the shared content is posted after a successful token exchange;
	 * onDestroy dismisses it if it is still showing.
	 */
	private MyDialog sendMd;
	/**
	 * Request code for the WebViewActivity launched from the TengXun row click; the share flow in
	 * onCreate uses the literal 2 instead, and onActivityResult tells the two flows apart by it.
	 */
	private static final int REQUEST_CODE = 1;
	private TextView mTextViewTitle;

	private LinearLayout mLinearLayoutPhoneNumber;
	private LinearLayout mLinearLayoutSinaWeibo;
	private LinearLayout mLinearLayoutTengxunWeibo;

	/**
	 * Created on the first logout click and reused afterwards; both logout listeners dismiss the
	 * dialog it last built through getLogoutDialog, so they depend on it having been set by
	 * onClick.
	 */
	private ShowDialog mShowDailog;
	private MyDialog mLogoutWeiboDialog;
	private String mWeiboUserName;
	private TextView mTextviewWeiboName;
	private TextView mTextViewLoginStatus;
	private TextView mTextViewSinaDescribe;
	private String mTengXunWeiboUserName;
	private TextView mTengXunTextviewWeiboName;
	private TextView mTengXunTextViewLoginStatus;
	private TextView mTengXunTextViewSinaDescribe;

	public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
	public static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";

	/**
	 * Shared by onCreate, the login timer task, onActivityResult and getToken: each new login
	 * replaces both, and getToken later reads the request token and client from them, so only the
	 * most recent flow can be completed.
	 */
	public static OAuthClient auth;
	public static OAuth oauth;

	/**
	 * Created in onCreate on the main thread; it receives the what=123 ticks posted from the
	 * mTimerToNamesAnimation thread, so the view animation runs on the UI thread.
	 */
	Handler handler;

	/**
	 * Set only when the activity is started with a weibo_content extra; a non-null value makes
	 * getToken post it after login, together with taskId, type and issuedTime.
	 */
	String content_text;
	private int taskId;
	private byte type;
	private long issuedTime;

	@Override
	protected void onDestroy() {
		// Dismissing a dialog still on screen before the activity is destroyed keeps its window
		// from leaking.
		super.onDestroy();
		if (sendMd != null && sendMd.isShowing()) {
			sendMd.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setting);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null && bundle.containsKey("weibo_content")) {
				content_text = bundle.getString("weibo_content");
				// The three numeric extras arrive as strings; a missing or non-numeric one makes
				// the parse throw NumberFormatException and creation fails.
				issuedTime = Long.parseLong(intent.getStringExtra("issuedTime"));
				type = Byte.parseByte(intent.getStringExtra("type"));
				taskId = Integer.parseInt(intent.getStringExtra("taskId"));

				// With no network the share attempt is dropped and the screen closes at once,
				// before any UI is set up.
				if (!NetworkUtils.checkNetWorkEnable(this)) {
					Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				// The Wi-Fi address comes packed into an int; Utils.intToIp turns it into dotted
				// form and stores it in the static Configuration.wifiIp before the token request
				// is made.
				WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int ipAddress = wifiInfo.getIpAddress();
				// 解析ipAddress，将其格式化，并转换为String类型，即255.255.255.1类似格式
				Configuration.wifiIp = Utils.intToIp(ipAddress);

				SettingActivity.oauth = new OAuth(); // 创建OAuth类的实例对象
				SettingActivity.auth = new OAuthClient(); // 创建授权类OAuthClient实例对象

				// 取得requestToken
				try {
					// Any exception while fetching the request token ends the activity before the
					// layout is wired up.
					SettingActivity.oauth = SettingActivity.auth.requestToken(SettingActivity.oauth);
				} catch (Exception e1) {
					e1.printStackTrace();
					finish();
					return;
				}

				// 判断取得requestToken是否成功
				if (SettingActivity.oauth.getStatus() == 1) // 获取失败
				{
					// Status 1 is the failure value tested here; on success the request token
					// becomes the query parameter of the authorize page.
					System.out.println("Get Request Token failed!");
					finish();
					return;
				} else // 获取requestToken成功
				{
					String oauth_token = SettingActivity.oauth.getOauth_token(); // 将获取到的oauth_token
																					// 和
																					// https://open.t.qq.com/cgi-bin/authorize?oauth_token=拼接
																					// 组成获取授权码的地址
					String url = "https://open.t.qq.com/cgi-bin/authorize?oauth_token=" + oauth_token;
					Intent intent_other = new Intent(this, WebViewActivity.class);
					Bundle bundle_other = new Bundle();
					bundle_other.putString("urlStr", url.toString());
					intent_other.putExtras(bundle_other);
					// Request code 2 marks the share flow, which onActivityResult always finishes
					// after the exchange. The method does not return here, so the settings UI
					// below is still built behind the web view.
					startActivityForResult(intent_other, 2);
				}

			}
		}

		initString();
		final View view = findViewById(R.id.thank_layout);
		// Message 123 fades the thank-you block from full to nearly transparent over 1.5 s. When
		// that ends, the names are re-picked and a second 1.5 s fade brings them back, so one tick
		// takes about 3 s, inside the 8 s timer period.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 123:
						Animation anin = new AlphaAnimation(1.0f, 0.02f);
						anin.setDuration(1500);
						anin.setInterpolator(new AccelerateInterpolator());
						anin.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// Resetting the finished fade-out before starting the fade-in
								// stops the old animation state from carrying over to the view.
								animation.reset();
								initThanks();
								Animation animation1 = new AlphaAnimation(0.01f, 1.0f);
								animation1.setDuration(1500);
								animation1.setInterpolator(new AccelerateInterpolator());
								view.startAnimation(animation1);
							}
						});
						view.startAnimation(anin);
						break;
				}
				super.handleMessage(msg);
			}
		};
		initView();
		initThanks();
		// Tapping the block re-picks the names at once, without the fade.
		findViewById(R.id.thank_layout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initThanks();
			}
		});
	}

	private void initString() {
	}

	/**
	 * Called from each onResume so that both Weibo rows reflect logins made on other screens. A
	 * logged-in account shows its stored name in square brackets, or a placeholder string when
	 * none is stored; onClick later treats a trailing ']' on that label as a sign of a login.
	 */
	private void insertUserName() {
		// 如当前用户处于登陆状态显示当前用户的SinaWeibo账号名
		mWeiboUserName = WeiboLogin.getUserNameFromLocal(this);
		boolean isLogin = WeiboLogin.isLogin(this);
		mTextViewLoginStatus = (TextView) findViewById(R.id.linearlayout_sina_weibo)
				.findViewById(R.id.setting_sina_weibo_login);
		mTextviewWeiboName = (TextView) findViewById(R.id.linearlayout_sina_weibo).findViewById(
				R.id.textview_cur_woshare_sina_account);
		mTextViewSinaDescribe = (TextView) findViewById(R.id.linearlayout_sina_weibo).findViewById(
				R.id.textview_woshare_sina_describe);
		if (isLogin) {
			if (mWeiboUserName != null && !"".equals(mWeiboUserName)) {
				mTextviewWeiboName.setText("[" + mWeiboUserName + "]");
			} else {
				mTextviewWeiboName.setText(R.string.setting_login_unkonw_user);
			}
			mTextViewLoginStatus.setText(R.string.setting_logout_weibo);
			mTextViewSinaDescribe.setText(R.string.setting_sina_weibo_login_describe);
		} else {
			mTextViewLoginStatus.setText(R.string.setting_login_weibo);
			mTextviewWeiboName.setText(R.string.setting_login_weibo_label);
			mTextViewSinaDescribe.setText(R.string.setting_sina_weibo_logout_describe);
		}
		// 如当前用户处于登陆状态显示当前用户的TengXunWeibo账号名
		boolean isLoginTengXun = TengXunisLogin(this);
		mTengXunWeiboUserName = getTengXunUserNameFromLocal(this);// 从本地获取当前登陆的账号名称
		mTengXunTextViewLoginStatus = (TextView) findViewById(R.id.linearlayout_tengxun_weibo).findViewById(
				R.id.setting_tengxun_weibo_login);
		mTengXunTextviewWeiboName = (TextView) findViewById(R.id.linearlayout_tengxun_weibo).findViewById(
				R.id.textview_cur_woshare_tengxun_account);
		mTengXunTextViewSinaDescribe = (TextView) findViewById(R.id.linearlayout_tengxun_weibo).findViewById(
				R.id.textview_woshare_tengxun_describe);
		if (isLoginTengXun) {
			if (mTengXunWeiboUserName != null && !"".equals(mTengXunWeiboUserName)) {
				mTengXunTextviewWeiboName.setText("[" + mTengXunWeiboUserName + "]");
			} else {
				mTengXunTextviewWeiboName.setText(R.string.setting_login_unkonw_user);
			}
			mTengXunTextViewLoginStatus.setText(R.string.setting_logout_tengxun_weibo);
			mTengXunTextViewSinaDescribe.setText(R.string.setting_tengxun_weibo_login_describe);
		} else {
			mTengXunTextViewLoginStatus.setText(R.string.setting_login_tengxun_weibo);
			mTengXunTextviewWeiboName.setText(R.string.setting_login_weibo_label);
			mTengXunTextViewSinaDescribe.setText(R.string.setting_tengxun_weibo_logout_describe);
		}
	}
	/**
	 * 
	 * @param context
	 * @return true:登陆 false:没有登陆
	 */
	public static boolean TengXunisLogin(Context context) {
		// Counts as logged in only when both the token and its secret in the TengXunOauthConsumer
		// preferences are non-null and non-empty; a token without a secret returns false.
		SharedPreferences sharedata = context.getSharedPreferences("TengXunOauthConsumer", 0);
		String token = sharedata.getString("oauth_token", null);
		String tokenSecret = sharedata.getString("oauth_token_secret", null);

		if (token != null && !"".equals(token) && tokenSecret != null && !"".equals(tokenSecret)) {
			return true;
		}
		return false;
	}

	/**
	 * 清除本地存储的Token
	 * 
	 * @param context
	 */
	public void clearTengXunUser(Context context) {
		// The context argument is not used; the store is cleared through this activity.
		TokenStore.clear(this);
	}

	public String getTengXunUserNameFromLocal(Context context) {
		// Takes the third element of the array returned by TokenStore.fetch as the account name.
		return TokenStore.fetch(this)[2];
	}

	/**
	 * Wires the three account rows to onClick and hides the refresh button, which has no use on
	 * this screen.
	 */
	private void initView() {
		mTextViewTitle = (TextView) findViewById(R.id.textview_detail_title);
		mLinearLayoutPhoneNumber = (LinearLayout) findViewById(R.id.linearlayout_phone_number);
		mLinearLayoutSinaWeibo = (LinearLayout) findViewById(R.id.linearlayout_sina_weibo);

		mTextViewTitle.setText(R.string.setting_title);

		mLinearLayoutPhoneNumber.setOnClickListener(this);
		mLinearLayoutSinaWeibo.setOnClickListener(this);
		findViewById(R.id.imagebutton_detail_refresh).setVisibility(View.INVISIBLE);

		mLinearLayoutTengxunWeibo = (LinearLayout) findViewById(R.id.linearlayout_tengxun_weibo);
		mLinearLayoutTengxunWeibo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.linearlayout_phone_number:
				// The phone row opens the logout screen when a phone login is stored, otherwise
				// the login screen.
				if (WidgetInfoManager.getInstance().getPhoneLoginStatus(this)) {
					startActivity(new Intent(this, LogoutActivity.class));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
				break;
			case R.id.linearlayout_sina_weibo:
				// The row counts as logged in if the stored state says so or the name label still
				// ends in ']' from the last refresh; in that case the logout dialog is rebuilt
				// with the Sina listener on every click.
				if (WeiboLogin.isLogin(this) || mTextviewWeiboName.getText().toString().endsWith("]")) {
					if (mShowDailog == null) {
						mShowDailog = new ShowDialog();
					}
					mLogoutWeiboDialog = mShowDailog.logoutDialog(this, logoutSinaListenner);
					if (!mLogoutWeiboDialog.isShowing()) {
						mLogoutWeiboDialog.show();
					}
				} else {
					// Not logged in: the shared Weibo instance is given the consumer pair and
					// redirect URL before authorize, which reports its outcome to
					// AuthDialogListener.
					Weibo weibo = Weibo.getInstance();
					weibo.setupConsumerConfig(CONSUMER_KEY, CONSUMER_SECRET);
					weibo.setRedirectUrl("http://weibo.com");
					weibo.authorize(this, new AuthDialogListener(this, true));
				}
				break;
			case R.id.linearlayout_tengxun_weibo:
				if (TengXunisLogin(this) || mTengXunTextviewWeiboName.getText().toString().endsWith("]")) {
					if (mShowDailog == null) {
						mShowDailog = new ShowDialog();
					}
					mLogoutWeiboDialog = mShowDailog.logoutTengXunDialog(this, logoutTengXunListenner);
					if (!mLogoutWeiboDialog.isShowing()) {
						mLogoutWeiboDialog.show();
					}
				} else {
					// Without a network this closes the whole settings screen, not just the login
					// attempt.
					if (!NetworkUtils.checkNetWorkEnable(this)) {
						Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
						finish();
						return;
					}
					ShowDialog sd = new ShowDialog();
					final MyDialog md = sd.waitingDialog(this, getString(R.string.tengxunWeiBoLoginViewTitle),
							getString(R.string.tengxunWeiBoLoginView), true);
					// schedule(task, 0) runs the task once, right away, on the Timer's own thread,
					// so the request-token call stays off the main thread; timer.cancel() at the
					// end of run ends that thread.
					final Timer timer = new Timer();
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							WifiManager wifiManager = (WifiManager) SettingActivity.this
									.getSystemService(Context.WIFI_SERVICE);
							WifiInfo wifiInfo = wifiManager.getConnectionInfo();
							int ipAddress = wifiInfo.getIpAddress();
							// 解析ipAddress，将其格式化，并转换为String类型，即255.255.255.1类似格式
							Configuration.wifiIp = Utils.intToIp(ipAddress);

							SettingActivity.oauth = new OAuth(); // 创建OAuth类的实例对象
							SettingActivity.auth = new OAuthClient(); // 创建授权类OAuthClient实例对象

							// 取得requestToken
							try {
								// If this throws, the trace is printed and the status check below
								// runs on the fresh OAuth object created just above.
								SettingActivity.oauth = SettingActivity.auth.requestToken(SettingActivity.oauth);
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							// 判断取得requestToken是否成功
							if (SettingActivity.oauth.getStatus() == 1) // 获取失败
							{
								System.out.println("Get Request Token failed!");
								md.dismiss();
							} else // 获取requestToken成功
							{
								String oauth_token = SettingActivity.oauth.getOauth_token(); // 将获取到的oauth_token
																				// 和
																				// https://open.t.qq.com/cgi-bin/authorize?oauth_token=拼接
																				// 组成获取授权码的地址
								String url = "https://open.t.qq.com/cgi-bin/authorize?oauth_token=" + oauth_token;
								Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("urlStr", url.toString());
								intent.putExtras(bundle);
								// REQUEST_CODE routes the result to the branch in onActivityResult
								// that needs resultCode 1 and keeps this screen open afterwards.
								startActivityForResult(intent, REQUEST_CODE);
								md.dismiss();
							}
							timer.cancel();
						}
					};
					timer.schedule(task, 0);

				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result intent or any negative code closes the screen. For REQUEST_CODE the
		// verifier is used only when resultCode is 1; for code 2 the screen finishes after the
		// attempt, whatever its outcome.
		if (data == null || requestCode < 0 || resultCode < 0) {
			finish();
		} else if (requestCode == REQUEST_CODE) {
			if (resultCode == 1) {
				String verifier = data.getExtras().getString("verifier");
				if (!TextUtil.isEmpty(verifier) && checkAuthorizationCode(verifier)) {
					getToken(verifier, oauth.getOauth_token());
				}
			}
		} else if (requestCode == 2) {
			String verifier = data.getExtras().getString("verifier");
			if (!TextUtil.isEmpty(verifier) && checkAuthorizationCode(verifier)) {
				getToken(verifier, oauth.getOauth_token());
			}
			finish();
		}
	}

	/**
	 * 检查授权码是否合法
	 * 
	 * @return
	 */
	boolean checkAuthorizationCode(String yanzhengma) {
		// A code with surrounding spaces such as " 123456 " passes, because the length test trims
		// it first, while "12345" fails with the six-digit toast. The duration value 1 equals
		// Toast.LENGTH_LONG.
		if (yanzhengma.equals("")) {
			Toast.makeText(this, "授权码不能为空", 1).show();
			return false;
		}

		if (yanzhengma.trim().length() != 6) {
			Toast.makeText(this, "授权码必须为六位", 1).show();
			return false;
		}

		// A blank request token means there is nothing to exchange, so the check fails without a
		// toast.
		if (oauth.getOauth_token().equals("")) {
			System.out.println("oauth.getOauth_token():" + oauth.getOauth_token());
			return false;
		}
		return true;
	}

	/**
	 * 请求AccessToken
	 * 
	 * @param oauth_verifier String authorizationCode
	 * @param oauth_token String requestToken
	 */
	public void getToken(String oauth_verifier, String oauth_token) {
		// The verifier and the request token are written back into the shared oauth object, and
		// auth sends that same object to obtain the access token.
		oauth.setOauth_verifier(oauth_verifier); // 设置上一步获取到的oauth_verifier
		oauth.setOauth_token(oauth_token); // 设置requestToken
		try {
			oauth = auth.accessToken(oauth); // 取得accessToken
		} catch (Exception e2) {
			e2.printStackTrace();
			finish();
			return;
		}
		// Status 2 is the failure value here, unlike 1 in the request step; on failure the screen
		// closes without storing anything.
		if (oauth.getStatus() == 2) {
			// 获得失败
			finish();
		} else {
			// The pending share content is posted only after the token is stored. sendMd shows the
			// waiting dialog meanwhile and is passed to SendWeibo along with the task fields read
			// in onCreate.
			TokenStore.store(this, oauth);
			if (content_text != null) {
				ShowDialog sd = new ShowDialog();
				sendMd = sd.waitingDialog(this, getString(R.string.weibo_waiting_title),
						getString(R.string.weibo_waiting_content), true);
				SendWeibo.sendTengXunWeibo(this, sendMd, content_text, taskId, issuedTime, type, 0, "", (byte) 0);
			}
		}
	}

	/**
	 * Resets the Sina row to its logged-out texts, clears the stored user, then removes the saved
	 * password rows for the Sina API host from webview.db.
	 */
	private View.OnClickListener logoutSinaListenner = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			mTextviewWeiboName.setText(R.string.setting_login_weibo_label);
			mTextViewLoginStatus.setText(R.string.setting_login_weibo);
			mTextViewSinaDescribe.setText(R.string.setting_sina_weibo_logout_describe);
			WeiboLogin.clearUser(SettingActivity.this);
			SQLiteDatabase db = SettingActivity.this.openOrCreateDatabase("webview.db",
					Context.MODE_PRIVATE, null);
			// Counting matches in sqlite_master first confirms that the password table exists,
			// since deleting from a missing table throws SQLiteException.
			if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' AND name=?", new String[] { "password" }) > 0)
				db.delete("password", "host='httpapi.t.sina.com.cn'", null);
			db.close();
			mShowDailog.getLogoutDialog().dismiss();
		}
	};

	/**
	 * Resets the TengXun row to its logged-out texts and clears the stored token before closing
	 * the dialog.
	 */
	private View.OnClickListener logoutTengXunListenner = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			mTengXunTextviewWeiboName.setText(R.string.setting_login_weibo_label);
			mTengXunTextViewLoginStatus.setText(R.string.setting_login_tengxun_weibo);
			mTengXunTextViewSinaDescribe.setText(R.string.setting_tengxun_weibo_logout_describe);
			clearTengXunUser(SettingActivity.this);
			mShowDailog.getLogoutDialog().dismiss();
		}
	};

	private void initThanks() {
		// Spreads names from RandomThanks over sixteen TextViews: eight from MID (indexes 0 to 7),
		// and four each from MIN and MAX (indexes 0 to 3). Each list must hold at least that many
		// entries or get throws IndexOutOfBoundsException; a missing key gives null and a
		// NullPointerException.
		HashMap<String, ArrayList<String>> data = RandomThanks.getNames(RandomThanks.THANKS_NAMES);
		ArrayList<String> maxList = data.get("MAX");
		ArrayList<String> midList = data.get("MID");
		ArrayList<String> minList = data.get("MIN");

		TextView thanks1 = (TextView) findViewById(R.id.thanks_name1);
		thanks1.setText(midList.get(0));

		TextView thanks2 = (TextView) findViewById(R.id.thanks_name2);
		Random randomNumber = new Random();
		// 0xff000000 keeps the colour fully opaque, and nextInt(0x00fff000) adds an RGB value from
		// 0 to 0xffefff; for example, a draw of 0x123456 gives 0xff123456.
		thanks1.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		thanks2.setText(minList.get(0));
		thanks2.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks3 = (TextView) findViewById(R.id.thanks_name3);
		thanks3.setText(midList.get(1));
		thanks3.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks4 = (TextView) findViewById(R.id.thanks_name4);
		thanks4.setText(midList.get(2));
		thanks4.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks5 = (TextView) findViewById(R.id.thanks_name5);
		thanks5.setText(minList.get(1));
		thanks5.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks6 = (TextView) findViewById(R.id.thanks_name6);
		thanks6.setText(maxList.get(0));
		thanks6.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks7 = (TextView) findViewById(R.id.thanks_name7);
		thanks7.setText(minList.get(2));
		thanks7.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks8 = (TextView) findViewById(R.id.thanks_name8);
		thanks8.setText(maxList.get(1));
		thanks8.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks9 = (TextView) findViewById(R.id.thanks_name9);
		thanks9.setText(midList.get(3));
		thanks9.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks10 = (TextView) findViewById(R.id.thanks_name10);
		thanks10.setText(midList.get(4));
		thanks10.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks11 = (TextView) findViewById(R.id.thanks_name11);
		thanks11.setText(maxList.get(2));
		thanks11.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks12 = (TextView) findViewById(R.id.thanks_name12);
		thanks12.setText(midList.get(5));
		thanks12.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks13 = (TextView) findViewById(R.id.thanks_name13);
		thanks13.setText(midList.get(6));
		thanks13.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks14 = (TextView) findViewById(R.id.thanks_name14);
		thanks14.setText(maxList.get(3));
		thanks14.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks15 = (TextView) findViewById(R.id.thanks_name15);
		thanks15.setText(minList.get(3));
		thanks15.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
		TextView thanks16 = (TextView) findViewById(R.id.thanks_name16);
		thanks16.setText(midList.get(7));
		thanks16.setTextColor(0xff000000 + randomNumber.nextInt(0x00fff000));
	}

	/**
	 * Created anew in every onResume and cancelled in onPause, since a cancelled Timer cannot be
	 * scheduled again.
	 */
	private Timer mTimerToNamesAnimation;

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the ticks so that no fade messages arrive while the screen is not in front.
		mTimerToNamesAnimation.cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Row labels are refreshed here, not in onCreate, so that returning from the login and
		// logout screens shows the current state.
		insertUserName();
		mTimerToNamesAnimation = new Timer();
		// The first tick comes after 6 s, then one every 8 s: at 6, 14, 22 s and so on.
		mTimerToNamesAnimation.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 123;
				handler.sendMessage(msg);
			}
		}, 6000, 8000);
		// refresh data
		refreshUIData();
	}

	private void refreshUIData() {
		// refresh phone number UI
		TextView tvPhoneTab = (TextView) findViewById(R.id.textview_phone_number_tab);
		TextView tvPhoneNumber = (TextView) findViewById(R.id.textview_cur_woshare_phone_number);
		// A stored phone login shows the number padded and bracketed, e.g. " [123] ", and switches
		// the tab to its logout text; otherwise the number label is cleared.
		if (WidgetInfoManager.getInstance().getPhoneLoginStatus(this)) {
			String phone = WidgetInfoManager.getInstance().getPhoneNumber(this);
			phone = " [" + phone + "] ";
			tvPhoneNumber.setText(phone);
			tvPhoneTab.setText(R.string.setting_logout_phone);
		} else {
			tvPhoneTab.setText(R.string.setting_login_phone);
			tvPhoneNumber.setText("");
		}
	}

}
