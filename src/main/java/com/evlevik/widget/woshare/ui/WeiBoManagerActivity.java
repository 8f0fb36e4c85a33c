/*
 * Settings screen for linking and unlinking Sina and Tencent Weibo accounts, which also serves as
 * a pass-through that authorizes Tencent and posts text. When launched with a "weibo_content"
 * extra, onCreate requests a Tencent request token on a background thread and opens
 * WebViewActivity under request code 2. onActivityResult then trades the returned verifier for an
 * access token in getToken, which stores it and sends the text. Otherwise each row either starts a
 * login or shows a logout dialog, and onResume refreshes both rows from the saved login state. The
 * static oauth and auth fields carry the OAuth state from the token request, through the result
 * callback, into getToken.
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
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.utils.TextUtil;
import com.android.utils.TokenStore;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.listener.AuthDialogListener;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.weibo.SendWeibo;
import com.evlevik.widget.woshare.weibo.WeiboLogin;
import com.tencent.weibo.beans.OAuth;
import com.tencent.weibo.utils.Configuration;
import com.tencent.weibo.utils.OAuthClient;
import com.tencent.weibo.utils.Utils;
import com.weibo.net.Weibo;

import java.util.Timer;
import java.util.TimerTask;

public class WeiBoManagerActivity extends Activity implements View.OnClickListener {
	public static final String CONSUMER_KEY = "YOUR_WEIBO_APP_KEY";
	public static final String CONSUMER_SECRET = "YOUR_WEIBO_APP_SECRET";
	/**
	 * Static and shared between the worker threads and onActivityResult; each new token request
	 * replaces both.
	 */
	public static OAuthClient auth = null;
	public static OAuth oauth = null;

	private final String TAG = "SettingActivity";
	private LinearLayout mLinearLayoutSinaWeibo;// 新浪切换布局
	private LinearLayout mLinearLayoutTengxunWeibo;// 腾讯切换布局
	private String mWeiboUserName;
	private String mTengXunWeiboUserName;
	private TextView mTextViewTitle;
	
	private TextView mTextviewWeiboName, mTengXunTextviewWeiboName;
	private TextView mTextViewLoginStatus, mTengXunTextViewLoginStatus;
	private TextView mTextViewSinaDescribe, mTengXunTextViewSinaDescribe;
	private MyDialog mLogoutWeiboDialog;
	private MyDialog sendMd;
	private ShowDialog mShowDailog;

	//授权码
	private static final int REQUEST_CODE = 1;
	
	/**
	 * These four are set only in the content-launch flow and later go to
	 * SendWeibo.sendTengXunWeibo. A non-null content_text is what makes getToken post after
	 * authorizing.
	 */
	private long issuedTime;
	private String content_text;
	private byte type;
	private int taskId;
	
	private TextView title;
	protected ImageButton mImageButtonBack;
	
	private Handler handler;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_weibo_manager);
	
		Intent intent = getIntent();
		if(null!=intent) {
			Bundle bundle = intent.getExtras();
			if(bundle != null && bundle.containsKey("weibo_content")){
				
				content_text = bundle.getString("weibo_content");
				// These extras arrive as strings and are parsed here, so a missing or non-numeric
				// value throws in onCreate.
				issuedTime = Long.parseLong(intent.getStringExtra("issuedTime"));
				type = Byte.parseByte(intent.getStringExtra("type"));
				taskId = Integer.parseInt(intent.getStringExtra("taskId"));
				
				// finish() only schedules closing, so return here to skip the token request
				// below.
				if (!NetworkUtils.checkNetWorkEnable(this)) {
	        		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
	        		finish();
	        		return;
	        	}
				
				// 获取无线管理器
				
				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				// 获取wifi信息
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// 获取Ip地址
				int ipAddress = wifiInfo.getIpAddress();
				// The WifiInfo address comes as an int; it is converted to a dotted string and
				// stored in the static Configuration.wifiIp before the token request.
				String ip = Utils.intToIp(ipAddress);

				Configuration.wifiIp = ip;
				// 请求授权
				oauth = new OAuth();
				auth = new OAuthClient();
				// The token request is a network call, so it runs on its own thread. The authorize
				// page is also started from this thread.
				new Thread() {
					public void run() {
						try {
							oauth = auth.requestToken(oauth);
						} catch (Exception e) {
							e.printStackTrace();
							// On an exception the screen closes without opening the authorize
							// page.
							finish();
							return;
						}

						// Status 1 means no request token, so the screen closes.
						if (oauth.getStatus() == 1) {
							System.out.println("Get Request Token failed!");
							finish();
							return;
						}
						String oauth_token = oauth.getOauth_token();
						String url = "https://open.t.qq.com/cgi-bin/authorize?oauth_token="
								+ oauth_token;
						// 跳转到授权界面
						Intent intent_other = new Intent(WeiBoManagerActivity.this, WebViewActivity.class);
						Bundle bundle_other = new Bundle();
						bundle_other.putString("urlStr", url.toString());
						intent_other.putExtras(bundle_other);
						// Request code 2 tells onActivityResult to finish after the exchange,
						// since this screen was opened only to post.
						startActivityForResult(intent_other, 2);
					}
				}.start();
			}
		}
		
		// initView runs in both flows, so the rows and back button exist whenever onResume and
		// onClick use them.
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		
		mTextViewTitle = (TextView) findViewById(R.id.textview_detail_title);
		mLinearLayoutSinaWeibo = (LinearLayout) findViewById(R.id.linearlayout_sina_weibo);
		mTextViewTitle.setText(R.string.setting_title);

		mLinearLayoutSinaWeibo.setOnClickListener(this);

		findViewById(R.id.imagebutton_detail_refresh).setVisibility(View.INVISIBLE);
		
		mLinearLayoutTengxunWeibo = (LinearLayout) findViewById(R.id.linearlayout_tengxun_weibo);
		mLinearLayoutTengxunWeibo.setOnClickListener(this);
		
		title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText(getResources().getString(R.string.weibo_manager));
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;
		case R.id.linearlayout_sina_weibo: {
			// A row counts as logged in if login state is saved or if its label ends in "]".
			// insertUserName writes a known name as "[name]". mTextviewWeiboName is set only in
			// insertUserName, which onResume runs before any click can arrive.
			if (WeiboLogin.isLogin(WeiBoManagerActivity.this) || mTextviewWeiboName.getText().toString().endsWith("]")) {
				if (null == mShowDailog) {
					mShowDailog = new ShowDialog();
				}
				// A new logout dialog is built on each click, but through the shared mShowDailog,
				// so the logout listener can dismiss it with getLogoutDialog.
				mLogoutWeiboDialog = mShowDailog.logoutDialog(this, logoutSinaListenner);
				if (!mLogoutWeiboDialog.isShowing()) {
					mLogoutWeiboDialog.show();
				}
			} else {
				Weibo weibo = Weibo.getInstance();
				weibo.setupConsumerConfig("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
				weibo.setRedirectUrl("http://weibo.com");				
				// Starts Sina authorization with the consumer config set just above;
				// AuthDialogListener receives the outcome.
				weibo.authorize(this, new AuthDialogListener(this, true));
			}
		}
			break;
		case R.id.linearlayout_tengxun_weibo:{
			// Same test as the Sina row, using the saved Tencent token and the Tencent label.
			if (TengXunisLogin(WeiBoManagerActivity.this) || mTengXunTextviewWeiboName.getText().toString().endsWith("]")) {
				
				if (null == mShowDailog) {
					mShowDailog = new ShowDialog();
				}
				mLogoutWeiboDialog = mShowDailog.logoutTengXunDialog(this, logoutTengXunListenner);
				if (!mLogoutWeiboDialog.isShowing()) {
					mLogoutWeiboDialog.show();
				}
			} else {
				// When offline, a Tencent login attempt closes the whole screen, not only the
				// attempt.
				if (!NetworkUtils.checkNetWorkEnable(this)) {
	        		Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
	        		finish();
	        		return;
	        	}
				ShowDialog sd = new ShowDialog();
				final MyDialog md = sd.waitingDialog(this, getString(R.string.tengxunWeiBoLoginViewTitle),
						getString(R.string.tengxunWeiBoLoginView), true);
				// A Timer with zero delay runs the token request off the main thread at once.
				// timer.cancel at the end stops the Timer's thread after its one run.
				final Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					public void run() {
						// 获取无线管理器
						
						WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
						// 获取wifi信息
						WifiInfo wifiInfo = wifiManager.getConnectionInfo();
						// 获取Ip地址
						int ipAddress = wifiInfo.getIpAddress();
						String ip = Utils.intToIp(ipAddress);

						Configuration.wifiIp = ip;
						// 请求授权
						oauth = new OAuth();
						auth = new OAuthClient();
						try {
							// Unlike onCreate, an exception is only printed here, and the status
							// check below decides what happens next.
							oauth = auth.requestToken(oauth);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Status 1 means no request token was issued. The waiting dialog is
						// dismissed and no authorize page opens.
						if (oauth.getStatus() == 1) {
							System.out.println("Get Request Token failed!");
							md.dismiss();
						} else {
							String oauth_token = oauth.getOauth_token();
							String url = "https://open.t.qq.com/cgi-bin/authorize?oauth_token="
									+ oauth_token;
							// 跳转到授权界面
							Intent intent = new Intent(WeiBoManagerActivity.this, WebViewActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("urlStr", url.toString());
							intent.putExtras(bundle);
							// Request code 1 makes onActivityResult exchange the verifier but keep
							// this screen open.
							startActivityForResult(intent, REQUEST_CODE);
							md.dismiss();
						}
						timer.cancel();
					}
				};
				timer.schedule(task, 0);
			}
		}
			break;
		}
	}

	// 注销新浪微博帐号的对话框监听事件
	private android.view.View.OnClickListener logoutSinaListenner = new android.view.View.OnClickListener() {
		public void onClick(View v) {
			mTextviewWeiboName.setText(R.string.setting_login_weibo_label);
			mTextViewLoginStatus.setText(R.string.setting_login_weibo);
			mTextViewSinaDescribe.setText(R.string.setting_sina_weibo_logout_describe);
			WeiboLogin.clearUser(WeiBoManagerActivity.this);
			// Sina logout also removes saved rows for the Sina host from the app's "webview.db".
			SQLiteDatabase db = openOrCreateDatabase("webview.db",
					MODE_PRIVATE, null);
			// Counts sqlite_master entries for a table named "password", so the delete runs only
			// when that table exists.
			if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' AND name=?", new String[] { "password" }) > 0)
				db.delete("password", "host='httpapi.t.sina.com.cn'", null);
			db.close();
			mShowDailog.getLogoutDialog().dismiss();
		};
	};

	// 注销腾讯微博帐号的对话框监听事件
	private android.view.View.OnClickListener logoutTengXunListenner = new android.view.View.OnClickListener() {
		public void onClick(View v) {
			mTengXunTextviewWeiboName.setText(R.string.setting_login_weibo_label);
			mTengXunTextViewLoginStatus.setText(R.string.setting_login_tengxun_weibo);
			mTengXunTextViewSinaDescribe.setText(R.string.setting_tengxun_weibo_logout_describe);
			// The Tencent token is cleared through TokenStore; the labels are reset above without
			// waiting for onResume.
			clearTengXunUser(WeiBoManagerActivity.this);
			mShowDailog.getLogoutDialog().dismiss();
		};
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, for example after WebViewActivity or a Sina
		// authorization, so both rows show the current state.
		insertUserName();
	}

	/**
	 * 在登陆与非登陆时，显示不同界面
	 * */
	private void insertUserName() {

		// The row TextViews are looked up again on each call. They are searched inside each row
		// layout, because both rows reuse the same child roles.
		mWeiboUserName = WeiboLogin.getUserNameFromLocal(this);
		boolean isLogin = WeiboLogin.isLogin(this);

		mTextViewLoginStatus = (TextView) findViewById(R.id.linearlayout_sina_weibo).findViewById(R.id.setting_sina_weibo_login);
		mTextviewWeiboName = (TextView) findViewById(R.id.linearlayout_sina_weibo).findViewById(R.id.textview_cur_woshare_sina_account);
		mTextViewSinaDescribe = (TextView) findViewById(R.id.linearlayout_sina_weibo).findViewById(R.id.textview_woshare_sina_describe);
		
		if (isLogin) {
			// A login with no stored name shows the unknown-user label. That label does not end in
			// "]", so onClick then relies on the saved state alone.
			if ((null != mWeiboUserName) && (!"".equals(mWeiboUserName))) {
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

		boolean isLoginTengXun = TengXunisLogin(this);
		mTengXunWeiboUserName = getTengXunUserNameFromLocal(this);
		mTengXunTextViewLoginStatus = (TextView) findViewById(R.id.linearlayout_tengxun_weibo).findViewById(R.id.setting_tengxun_weibo_login);
		mTengXunTextviewWeiboName = (TextView) findViewById(R.id.linearlayout_tengxun_weibo).findViewById(R.id.textview_cur_woshare_tengxun_account);
		mTengXunTextViewSinaDescribe = (TextView) findViewById(R.id.linearlayout_tengxun_weibo).findViewById(R.id.textview_woshare_tengxun_describe);
		
		if (isLoginTengXun) {
			if ((null != mTengXunWeiboUserName) && (!"".equals(mTengXunWeiboUserName))) {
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
	 * 判断腾讯微博是否已登录（本地是否保存了token和tokenSecret）
	 * @param context
	 * @return boolean
	 */
	public static boolean TengXunisLogin(Context context) {
		// Mode 0 is MODE_PRIVATE. Both the token and the secret must be non-null and non-empty for
		// the account to count as logged in.
		SharedPreferences sharedata = context.getSharedPreferences("TengXunOauthConsumer", 0);
		String token = sharedata.getString("oauth_token", null);
		String tokenSecret = sharedata.getString("oauth_token_secret", null);
		return token != null && !"".equals(token) && tokenSecret != null && !"".equals(tokenSecret);
    }
	
	public void clearTengXunUser(Context context) {
		// Clears the stored Tencent data with this activity as the Context.
		TokenStore.clear(this);
	}
	
	/**
	 * 得到腾讯微博用户呢称
	 * @param context
	 * @return String
	 */
	public String getTengXunUserNameFromLocal(Context context) {
		// Index 2 of the array from TokenStore.fetch is used as the nickname shown in the Tencent
		// row.
		String[] strArrays = TokenStore.fetch(this);
    	return strArrays[2];
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result or a negative code closes the screen. Activity.RESULT_OK is -1, so the web
		// view must return a non-negative code such as 1 for the verifier to be used.
		if(data == null || requestCode<0 || resultCode<0){
			finish();
			return;
		}
		// REQUEST_CODE (1) comes from a row-started Tencent login and leaves the screen open. Code
		// 2 comes from the content-launch flow in onCreate and always finishes.
		switch (requestCode) {
		case REQUEST_CODE:
			// Only result code 1 is taken as carrying a verifier.
			if (resultCode == 1) {
				String yanzhengma = data.getExtras().getString("verifier");
				
				// 判断授权码的格式,正确才能保存
				if (!TextUtil.isEmpty(yanzhengma) && checkAuthorizationCode(yanzhengma)) {
					getToken(yanzhengma, oauth.getOauth_token());
				}
			}
			break;
		case 2:
			String yanzhengma = data.getExtras().getString("verifier");
			
			//判断授权码的格式,正确才能保存
			if (!TextUtil.isEmpty(yanzhengma) && checkAuthorizationCode(yanzhengma)) {
				getToken(yanzhengma, oauth.getOauth_token());
			}
			// Finishes whether or not the verifier passed, because this flow only existed to post
			// the content.
			finish();
			break;
		}
	}
	
	//判断授权码输入是否正确
	boolean checkAuthorizationCode(String yanzhengma){
		// Example: "12345" is rejected with the six-digit message, while " 123456 " trims to six
		// characters and passes. An empty request token also blocks saving, without a toast.
		boolean flag = false; 
				if(yanzhengma.equals("")){
					Toast.makeText(this, "授权码不能为空", Toast.LENGTH_LONG).show();
				}else if (yanzhengma.trim().length() != 6) {
					Toast.makeText(this, "授权码必须为六位", Toast.LENGTH_LONG).show();
				} else if(oauth.getOauth_token().equals("")){
					System.out.println("oauth.getOauth_token():"+oauth.getOauth_token());
				}else{
					flag = true;
				}
		return flag;
	}
	
	
	/**
     * 获取用户Token和tokenSecret并保存起来。
     * @param oauth_verifier
     * @param oauth_token
     */
    public void getToken(String oauth_verifier, String oauth_token) {
    	//设置并重新保存OAuth
		oauth.setOauth_verifier(oauth_verifier);
		// The token passed in is the one already held by oauth, so it is set again before the
		// exchange.
		oauth.setOauth_token(oauth_token);
		try {
			oauth = auth.accessToken(oauth);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			return;
		}
		// Status 2 is taken as a failed exchange: the screen closes and nothing is stored or sent.
		if (oauth.getStatus() == 2) {
			finish();
		} else {
			// 把授权后的Oauth实例存储到本地去
			TokenStore.store(this, oauth);

			// Only the content-launch flow posts. A row-started login just stores the token, and
			// onResume then shows the account.
			if (null != content_text) {
				ShowDialog sd = new ShowDialog();
		    	sendMd = sd.waitingDialog(this, getString(R.string.weibo_waiting_title),
		    			getString(R.string.weibo_waiting_content), true);
				// The waiting dialog goes to the sender together with the text and the task id,
				// issue time and type taken from the launching intent.
				SendWeibo.sendTengXunWeibo(this, sendMd, content_text, taskId, issuedTime, type, 0, "", (byte)0);
			}
		}
    }
	
}
