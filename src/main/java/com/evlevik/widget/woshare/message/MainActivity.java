/*
 * Runs a phone-number login screen. The code button checks the number, fetches a verification code
 * over HTTP on a background thread and posts the parsed reply to mHandler. If the reply's status
 * is accepted, the handler starts a two-minute countdown, and login is only allowed while that
 * countdown runs. The confirm button checks the input again and hands phone and code to
 * SocketManager's login task, whose result comes back to the same handler. On success the handler
 * saves the user info and opens ContactListActivity. onCreate starts the socket service when it is
 * not running and skips straight to the contact list when a uuid is already stored.
 */
package com.evlevik.widget.woshare.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.message.task.SocketTaskLogin;
import com.evlevik.widget.woshare.message.uitl.ListContext;
import com.evlevik.widget.woshare.network.ServiceSocketMessage;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.provider.WoShareProvider;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Set to this activity in onCreate; a successful login casts it back to Activity to finish the
	 * screen.
	 */
	public static Context mContext;
	private Button confirmBut;
	/**
	 * Static, so the handler and onStop reach the same dialog; it is created only when login is
	 * submitted.
	 */
	public static ProgressDialog myDialog;
	private TextView titleText;
	private EditText mEditTextPhoneNumber;
	private EditText mEditTextServerNumber;
	private String phoneNumber;
	private Button mButtonCheckCode;
	/**
	 * Null means no usable code request. Handler case 10 sets it to "" and the end of the
	 * countdown sets it back to null; checkingRight refuses null.
	 */
	private String mCheckCode = null;
	private String mSuperPhoneNumber = "10000000000";
	/**
	 * 120 seconds; beginToCountDown loads it into mCurSecond, which stays at -1 or below 1
	 * whenever no countdown is running.
	 */
	private final int MAX_SECOND_TO_ENTER_CHECK_CODE = 2 * 60;
	// 验证码输入剩余时间
	private int mCurSecond = -1;
	/**
	 * Delay in milliseconds between countdown ticks.
	 */
	private final long ONE_SECOND = 1000;
	/**
	 * Set while a code request thread runs so repeated clicks start no second request.
	 */
	private boolean isRun = false;
	/**
	 * Prefixes that Validate accepts as the start of an 11-digit number.
	 */
	private String[] mPhoneNumberSegment = { "130", "131", "132", "155", "156",
			"186", "185" };

	private char[] randomChars = { 'q', 'w', 'e', 'r', 't', 'y', 'u', 'i', 'o',
			'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l', 'z', 'x', 'c',
			'v', 'b', 'n', 'm', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	/**
	 * Replaced by handler case 10 with the "generic;status" string built by the request thread.
	 */
	private String mSuperCheckCode = "8888";
	/**
	 * Base URL for the code request; the thread appends "?phone=" and the raw field text.
	 */
	public String HTTP = WoSharePublicStaticVariable.getSmsSendCode();

	/**
	 * 用于消息处理
	 */
	private Handler mHandler = new Handler() {
		// Created on the activity's thread, so every case runs on the UI thread and may touch
		// views. Every message first dismisses any progress dialog.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (myDialog != null) {
				myDialog.dismiss();
			}
			switch (msg.what) {
			// Sent by the request thread when the HTTP call throws; restores the button label.
			case 9:
				Toast.makeText(MainActivity.this, "获取验证码失败", Toast.LENGTH_LONG)
						.show();
				mButtonCheckCode.setText("点击获取验证码");
				break;
			case 10:
				mSuperCheckCode = (String) msg.obj;
				// Example: a reply of {"generic":"x","status":"1001"} becomes "x;1001", splits
				// into two parts and starts the countdown. If JSON parsing failed, tmp is "",
				// which splits into a single part, so nothing changes.
				String[] tmp = mSuperCheckCode.split(";");
				if (tmp.length == 2 && tmp[1].equals("1001")) {
					// An empty string rather than null lets checkingRight pass its mCheckCode
					// test.
					mCheckCode = "";
					mEditTextPhoneNumber.setEnabled(false);
					mEditTextServerNumber.requestFocus();
					mEditTextServerNumber.setText("");
					beginToCountDown();
				}
				break;
			// Login result from SocketTaskLogin. Command 100 with back 1 means success, back 2
			// means a wrong code, and anything else means failure.
			case SocketTaskLogin.LOGIN_HANDLER:
				MsgBean msgBean = (MsgBean) msg.obj;
				if (msgBean.getCommand() == 100) {
					if (msgBean.getBack() == 1) {
						String phone = mEditTextPhoneNumber.getText().toString()
								.trim();
						String phone2 = SharedPreferencesManager
								.getIntence().getUserPhone(MainActivity.this);
						// When a different phone logs in than the one stored, local chat records and
						// fetch history are deleted before the new user info is saved.
						if (!phone.equals(phone2)) {
							WoShareProvider provider = new WoShareProvider(
									MainActivity.this);
							provider.open();
							provider.deleteAllSmsAssistant();
							provider.deletefetchHistory();
							provider.close();
							provider = null;
						}
						Toast.makeText(MainActivity.this, "登录成功",
								Toast.LENGTH_LONG).show();
						// The content is stored as the user's uuid; onCreate later finds it
						// non-empty and skips this screen.
						SharedPreferencesManager.getIntence().saveUserInfo(
								phone, msgBean.getContent(), MainActivity.this);

						System.out.println("uuid ------------------  "
								+ msgBean.getContent());

						((Activity) mContext).finish();

						// Opens the contact list once this screen has been finished.
						Intent intent = new Intent(MainActivity.this,
								ContactListActivity.class);
						startActivity(intent);

					} else if (msgBean.getBack() == 2) {
						Toast.makeText(MainActivity.this, "验证码错误",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(MainActivity.this, "登录失败",
								Toast.LENGTH_LONG).show();
						// With -1 the running countdown ends at its next tick, which decrements it
						// to -2 and takes the reset branch, and checkingRight demands a new code.
						mCurSecond = -1;
					}
				} else {
					Toast.makeText(MainActivity.this, "登录失败",
							Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Each tick shows the remaining seconds, then decrements and reposts itself while the value is
	 * above zero. Starting from 120 it shows 120 down to 1; after showing 1 the value becomes 0,
	 * so the button is reset, mCheckCode is cleared and both inputs are enabled again.
	 */
	private Runnable runnableToCountDown = new Runnable() {

		@Override
		public void run() {
			mButtonCheckCode.setText("请在" + mCurSecond + "秒内完成");
			mCurSecond--;
			if (mCurSecond > 0) {
				mHandler.postDelayed(runnableToCountDown, ONE_SECOND);
			} else {
				mButtonCheckCode.setText("点击获取验证码");
				mCheckCode = null;
				mButtonCheckCode.setEnabled(true);
				mEditTextPhoneNumber.setEnabled(true);
			}
		}
	};

	private Thread haveCodeThread = new Thread() {
		public void run() {
			isRun = true;
			String resultData = "";
			try {
				String HTTP_URL = HTTP + "?phone="
						+ mEditTextPhoneNumber.getText().toString();
				URL url = new URL(HTTP_URL);
				HttpURLConnection mConn = (HttpURLConnection) url
						.openConnection();
				mConn.setConnectTimeout(30 * 1000);
				mConn.setReadTimeout(30 * 1000);
				mConn.setDoInput(true);
				mConn.connect();

				InputStream is = mConn.getInputStream();
				InputStreamReader isr = new InputStreamReader(is);

				BufferedReader br = new BufferedReader(isr);
				String line = null;
				while ((line = br.readLine()) != null) {
					resultData += line + "\n";
				}
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				Message msg = new Message();
				msg.what = 9;
				mHandler.sendMessage(msg);
			}
			String tmp = "";
			try {
				JSONObject respanse = new JSONObject(resultData);
				tmp = respanse.getString("generic") + ";"
						+ respanse.getString("status");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Message msg = new Message();
			msg.what = 10;
			msg.obj = tmp;
			mHandler.sendMessage(msg);
			isRun = false;
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing here keeps the dialog from outliving the visible screen.
		if (myDialog != null && myDialog.isShowing()) {
			myDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Registers with ListContext; onDestroy removes it again.
		ListContext.getInstance().saveActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_message_activity_main);
		initView();

		// The service is looked up by its class name string, so that string must match
		// ServiceSocketMessage's full name.
		boolean isStart = SocketManager.isServiceRunning(this,
				"com.evlevik.widget.woshare.network.ServiceSocketMessage");
		if (!isStart) {
			ServiceSocketMessage.startSocketService(MainActivity.this);
		}
		String uuid = SharedPreferencesManager.getIntence().getUserUuid(
				MainActivity.this);
		// A stored uuid means an earlier login succeeded.
		if (!uuid.equals("")) {
			// 访问主界面
			finish();
			Intent intent = new Intent(MainActivity.this,
					ContactListActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 初始化
	 */
	private void initView() {
		mEditTextPhoneNumber = (EditText) findViewById(R.id.edittext_dialog_loginnumber);
		confirmBut = (Button) findViewById(R.id.dialog_confirm_button);
		confirmBut.setOnClickListener(this);
		mEditTextServerNumber = (EditText) findViewById(R.id.edittext_dialog_password);
		mButtonCheckCode = (Button) findViewById(R.id.btn_obtain_check_code);
		mButtonCheckCode.setVisibility(View.VISIBLE);
		mButtonCheckCode.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Network state is checked once and used by both buttons.
		boolean bool = NetworkUtils.checkNetWorkEnable(this);
		switch (v.getId()) {
		case R.id.btn_obtain_check_code:
			if (!bool) {
				Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
				return;
			}
			String phoneNumber2 = mEditTextPhoneNumber.getText().toString();
			// On failure checkingPhoneNumber has already shown its own toast, so no else branch is
			// needed.
			if (checkingPhoneNumber(phoneNumber2)) {
				mButtonCheckCode.setText("验证码请求中......");
				// isRun is set before the thread starts and cleared when it ends, so further clicks
				// do nothing while a request runs.
				if (!isRun) {
					isRun = true;
					// Inline request thread; the stream is closed and the connection released in
					// finally, even when reading fails.
					new Thread(new Runnable() {
						public void run() {
							String resultData = "";
							try {
								// 1.找到相应网址
								String HTTP_URL = HTTP + "?phone="
										+ mEditTextPhoneNumber.getText().toString();
								URL url = new URL(HTTP_URL);
								// 2.得到网络访问对象java.net.HttpURLConnection
								HttpURLConnection mConn = (HttpURLConnection) url
										.openConnection();
								mConn.setConnectTimeout(30 * 1000);
								mConn.setReadTimeout(30 * 1000);
								// 3.得到InputStream
								mConn.setDoInput(true);
								mConn.connect();

								InputStream is = null;
								try {
									is = mConn.getInputStream();
									InputStreamReader isr = new InputStreamReader(is);

									BufferedReader br = new BufferedReader(isr);
									String line = null;
									while ((line = br.readLine()) != null) {
										resultData += line + "\n";
									}
								} finally {
									if (is != null) {
										is.close();
									}
									mConn.disconnect();
								}
							} catch (Exception e) {
								e.printStackTrace();
								Message msg = new Message();
								msg.what = 9;
								mHandler.sendMessage(msg);
							}
							// Joins generic and status with ";"; if parsing throws, tmp stays ""
							// and still goes out as what 10.
							String tmp = "";
							try {
								JSONObject respanse = new JSONObject(resultData);
								tmp = respanse.getString("generic") + ";"
										+ respanse.getString("status");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Message msg = new Message();
							msg.what = 10;
							msg.obj = tmp;
							mHandler.sendMessage(msg);
							// Cleared only after both messages are queued, so the next click can
							// start a fresh request.
							isRun = false;
						}

					}).start();
				}
			}

			break;
		case R.id.dialog_confirm_button:
			if (!bool) {
				Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
				return;
			}
			String phoneNumber = mEditTextPhoneNumber.getText().toString();
			String password = mEditTextServerNumber.getText().toString();
			// checkingRight also requires an active countdown and a 4-character code.
			if (checkingRight(phoneNumber, password)) {
				// Repeats the length check on trimmed text, because checkingRight tested the
				// untrimmed string.
				if (mEditTextPhoneNumber
						.getText()
						.toString()
						.trim()
						.equals("")
						|| !(mEditTextPhoneNumber.getText().toString().trim()
								.length() == 11)) {
					mEditTextPhoneNumber.setError("手机号错误");
				} else {
					myDialog = new ProgressDialog(this);
					myDialog.setTitle("注册");
					myDialog.setMessage("注册中，请稍候......");
					myDialog.show();
					this.phoneNumber = mEditTextPhoneNumber.getText().toString()
							.trim();
					String tmp = mEditTextServerNumber.getText().toString()
							.trim();

					// phoneNumber here is the local, untrimmed field text; the trimmed copy was
					// stored in this.phoneNumber. The result returns to mHandler as LOGIN_HANDLER.
					SocketManager.getInstance().addLoginTask(phoneNumber, tmp,
							"", this, mHandler);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 界面再次登录，重置,
	 */
	protected void changeVisibleToError() {
		mEditTextPhoneNumber.setText("");
		mEditTextServerNumber.setText("");
	}

	/**
	 * 登录界面 开始计时器
	 */
	private void beginToCountDown() {
		// Disables the button for the whole countdown; post runs the first tick at once.
		mCurSecond = MAX_SECOND_TO_ENTER_CHECK_CODE;
		mButtonCheckCode.setEnabled(false);
		mHandler.post(runnableToCountDown);
	}

	/**
	 *  确认登录
	 */
	public void onConfirmOnclick() {
	}

	/**
	 * Checks run in this order: phone, active countdown, code length 4, then mCheckCode not null.
	 * The first failure shows a toast and returns false; for example, "12345" fails the phone
	 * check before the code is looked at.
	 */
	private boolean checkingRight(String userNumber, String checkCode) {
		boolean bRet = false;
		if (!checkingPhoneNumber(userNumber)) {
			return bRet;
		}
		if (mCurSecond <= 0) {
			Toast.makeText(this, "请获取验证码",
					Toast.LENGTH_SHORT).show();
			return bRet;
		}
		if (checkCode == null || checkCode.length() != 4) {
			Toast.makeText(this, "验证码必须4位",
					Toast.LENGTH_SHORT).show();
			return bRet;
		}
		if (mCheckCode == null) {
			Toast.makeText(this, "请获取验证码",
					Toast.LENGTH_SHORT).show();
			return bRet;
		}
		bRet = true;
		return bRet;
	}

	/**
	 * 验证输入的手机号是否被合法
	 */
	private boolean Validate(String str) {
		for (int i = 0; i < mPhoneNumberSegment.length; i++) {
			// Returns true on the first matching prefix; null or strings of three characters or
			// fewer never match.
			if (str != null && str.length() > 3
					&& str.startsWith(mPhoneNumberSegment[i])) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks length 11, then the prefix, then digits via Long.valueOf. For example, "1301234567a"
	 * passes the length and prefix checks but throws NumberFormatException, which shows the digits
	 * toast. Eleven digits always fit in a long.
	 */
	private boolean checkingPhoneNumber(String userNumber) {
		boolean bRet = false;
		try {
			if (userNumber == null || userNumber.length() != 11) {
				Toast.makeText(this, "手机号码必须11位",
						Toast.LENGTH_SHORT).show();
				return bRet;
			}

			if (!Validate(userNumber)) {
				Toast.makeText(this, "请输入联通手机号", Toast.LENGTH_SHORT)
						.show();
				return bRet;
			}

			Long.valueOf(userNumber);
			bRet = true;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(this, "手机号码必须是数字",
					Toast.LENGTH_SHORT).show();
		}
		return bRet;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListContext.getInstance().removeActivity(this);
	}
}
