/*
 * Collects a complaint or fault report and sends it to the server after a four-second waiting
 * dialog. Launch extras supply the address, coordinates, menu path and any prefilled text, and the
 * views are bound before those extras fill them. A phone-state receiver, registered only while the
 * activity is resumed, feeds a handler that refreshes the signal label. A submit passes a login
 * check, then a daily quota and field checks, and only then shows the dialog whose delayed
 * runnable sends the report, records the submission in shared preferences and finishes with
 * RESULT_OK.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.PhoneStateIntentReceiver;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.ComplaintsInfoBean;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.dialog.LoginActivity;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.Random;

public class ComplaintsFaultActivity extends Activity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	/** 投诉 故障报修界面 */

	private final String TAG = "ComplaintsFaultActivity";

	private EditText mEditTextMobileNumber;
	private EditText mEditTextAddress;
	private EditText mEditTextContent;
	private EditText mEditTextCallbackPhoneNumber;
	private EditText mEditTextCallbackUserName;

	private CheckBox mCheckBoxNeedCallBack;
	private RadioButton mRadioButtonUserCurPhoneNumber;
	private RadioButton mRadioButtonUserNewPhoneNumber;

	private LinearLayout mLinearLayoutCallbackLayout;

	private Button mButtonComplaintsSubmit;

	private MyDialog mWaitingDialog;
	protected ImageButton mImageButtonBack;

	/**
	 * Menu id path from the launch intent; the last element is the selected menu, and the whole
	 * array is sent with the report.
	 */
	private int[] mMenuArrary;
	private TextView mTextViewMenuTitle;
	private TextView mTextViewSignalStrength;
	/**
	 * Text passed in by the caller that prefills the content box.
	 */
	private String complationContet;

	/**
	 * A resource id used as the message code; registerIntent in onResume and the switch in
	 * handlerUI must use the same value or signal updates are ignored.
	 */
	private final int WHAT_SIGNAL_STRENGTH_CHANGED = R.string.app_name;

	private String mComplaintsAddress;
	private String mComplaintsLatitude; // 纬度
	private String mComplaintsLongitude; // 经度

	private Handler mHandler;
	/**
	 * Delay in milliseconds between showing the waiting dialog and actually sending, giving the
	 * user a window to cancel.
	 */
	private final int POST_DELAYED_TIME = 4 * 1000;
	private PhoneStateIntentReceiver mPhoneStateIntentReceiver;
	/**
	 * Set by the dialog's cancel button and cleared each time the dialog is shown; runnableDismiss
	 * sends nothing while it is true.
	 */
	private boolean isCancelSubmit; // 取消发送投诉建议

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_complaints_fault);
		initView();
		initData();
		// The receiver must exist before updateSingnalStrength, which skips its work when the
		// receiver is null.
		mPhoneStateIntentReceiver = new PhoneStateIntentReceiver(
				ComplaintsFaultActivity.this);
		updateSingnalStrength();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Signal updates are wanted only while visible; onPause unregisters them.
		mPhoneStateIntentReceiver.registerIntent(
				WHAT_SIGNAL_STRENGTH_CHANGED, handlerUI);
		boolean isAvailable = WidgetInfoManager.getInstance()
				.getPhoneLoginStatus(ComplaintsFaultActivity.this);
		if (isAvailable) {
			String phoneNumber = WidgetInfoManager.getInstance()
					.getPhoneNumber(ComplaintsFaultActivity.this);
			// Unlock first because setText passes through the field's input filters, so a locked
			// field would reject the number being set.
			lockUnlock(false, mEditTextMobileNumber);
			mEditTextMobileNumber.setText(phoneNumber);
			// A logged-in user's number is then frozen: the lock filter rejects both typing and
			// deletions.
			lockUnlock(true, mEditTextMobileNumber);
		} else {
			lockUnlock(false, mEditTextMobileNumber);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		mPhoneStateIntentReceiver.unregisterIntent();
	}

	@Override
	protected void onDestroy() {
		// Stops a pending send from running after the activity is gone.
		mHandler.removeCallbacks(runnableDismiss);
		super.onDestroy();
	}

	/**
	 * Must run after initView, since it writes into the bound views.
	 */
	private void initData() {
		mHandler = new Handler();
		Intent myIntent = getIntent();
		if (myIntent != null) {
			mComplaintsAddress = myIntent.getStringExtra("address");
			mComplaintsLatitude = myIntent.getStringExtra("latitude");
			mComplaintsLongitude = myIntent.getStringExtra("longitude");
			mMenuArrary = myIntent.getIntArrayExtra("menu_arrary");
			complationContet = myIntent.getStringExtra("complaintsContent");
			mEditTextContent.setText(complationContet);
		}
		if (mMenuArrary != null && mMenuArrary.length > 0) {
			// The selected menu's id is the last entry of the path; the cached selection is reused
			// when its id matches, otherwise the menu is looked up from the full path.
			int curSelectMenuId = mMenuArrary[mMenuArrary.length - 1];
			ComplaintsMenuBean.Menu selectMenu = ComplaintsMenuBean
					.getInstance().getCurSelectMenu();
			if (selectMenu == null || selectMenu.getMenuId() != curSelectMenuId) {
				selectMenu = ComplaintsMenuBean.getInstance()
						.getMenuByArraryId(mMenuArrary);
			}
			if (selectMenu != null) {
				mTextViewMenuTitle.setText(selectMenu.getMenuName());
			} else {
				LogUtils.ERROR(TAG, "ComplaintsFaultActivity cur select menu is null?");
			}
		}

		mEditTextAddress.setText(mComplaintsAddress);

	}

	/**
	 * 发送投诉建议信息
	 */
	private void sendComplaintsInfo() {
		// Builds the report from the form, escaped content, device model and signal readings, then
		// hands it to SocketManager.
		boolean needBack = mCheckBoxNeedCallBack.isChecked(); // 是否需要回复
		String textContent = mEditTextContent.getText().toString();
		textContent = checkComplaintContent(textContent); // 特殊录入过滤
		String PhoneModel = Build.MODEL; // 获取手机型号
		int dbm = mPhoneStateIntentReceiver.getSignalStrengthDbm();
		int asu = mPhoneStateIntentReceiver.getSignalStrength();
		// A reading of -1 is replaced by a random value: nextInt(50) gives 0..49, negated for dBm,
		// so a draw of 1 yields -1 and is turned into -35, while a draw of 0 yields 0.
		if (dbm == -1) {
			dbm = -getRandomInt(50);
			if (dbm == -1) {
				dbm = -35;
			}
		}
		if (asu == -1) {
			asu = getRandomInt(50);
			if (asu == -1) {
				asu = 35;
			}
		}

		ComplaintsInfoBean info;
		// Three variants: callback to the current number reuses the mobile number with no name,
		// callback to a new number takes both callback fields, and no callback passes null for
		// both.
		if (needBack) {

			if (mRadioButtonUserCurPhoneNumber.isChecked()) {
				info = new ComplaintsInfoBean(mMenuArrary,
						mEditTextMobileNumber.getText().toString(),
						mEditTextAddress.getText().toString(), textContent,
						mComplaintsLongitude, mComplaintsLatitude, needBack,
						dbm + "dBm", asu + "asu", PhoneModel,
						mEditTextMobileNumber.getText().toString(), null);
			} else {
				info = new ComplaintsInfoBean(mMenuArrary,
						mEditTextMobileNumber.getText().toString(),
						mEditTextAddress.getText().toString(), textContent,
						mComplaintsLongitude, mComplaintsLatitude, needBack,
						dbm + "dBm", asu + "asu", PhoneModel,
						mEditTextCallbackPhoneNumber.getText().toString(),
						mEditTextCallbackUserName.getText().toString());
			}
		} else {
			info = new ComplaintsInfoBean(mMenuArrary,
					mEditTextMobileNumber.getText().toString(),
					mEditTextAddress.getText().toString(), textContent,
					mComplaintsLongitude, mComplaintsLatitude, needBack, dbm
							+ "dBm", asu + "asu", PhoneModel, null, null);
		}

		SocketManager.getInstance().addComplaintsByUser(this, info);
	}

	/**
	 * Puts a backslash before every single quote; startLen jumps two past the match to step over
	 * the inserted backslash and the quote itself. Example: a'b'c becomes a\'b\'c, and text
	 * without quotes, or empty text, comes back unchanged.
	 */
	public String checkComplaintContent(String content) {
		int index = 0;
		int startLen = 0;
		StringBuffer mStr = new StringBuffer(content);
		while (index >= 0) {
			index = mStr.indexOf("'", startLen);
			if (index >= 0) {
				mStr.insert(index, '\\');
				startLen = index + 2;
			}
		}
		return mStr.toString();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		mEditTextMobileNumber = (EditText) this
				.findViewById(R.id.edittext_complaints_mobile_number);
		mEditTextAddress = (EditText) this
				.findViewById(R.id.edittext_complaints_address);
		mEditTextContent = (EditText) this
				.findViewById(R.id.edittext_complaints_content);

		mCheckBoxNeedCallBack = (CheckBox) this
				.findViewById(R.id.checkbox_complaints_need_call_back);
		mTextViewMenuTitle = (TextView) this
				.findViewById(R.id.textview_complaints_menu_name);
		mTextViewSignalStrength = (TextView) this
				.findViewById(R.id.textview_signal_strength);
		mButtonComplaintsSubmit = (Button) this
				.findViewById(R.id.btn_complaints_submit);
		mButtonComplaintsSubmit.setOnClickListener(this);

		// Callback starts on, with the new-number option selected, so the callback fields begin
		// enabled and visible.
		mCheckBoxNeedCallBack.setChecked(true);
		mCheckBoxNeedCallBack.setOnCheckedChangeListener(this);

		mLinearLayoutCallbackLayout = (LinearLayout) findViewById(R.id.linearlayout_complaints_callback_layout);

		mRadioButtonUserNewPhoneNumber = (RadioButton) this
				.findViewById(R.id.radiobutton_complaints_user_new_mobile_number);
		mEditTextCallbackPhoneNumber = (EditText) this
				.findViewById(R.id.edittext_complaints_callback_mobile_number);
		mEditTextCallbackUserName = (EditText) this
				.findViewById(R.id.edittext_complaints_callback_user_name);
		mRadioButtonUserCurPhoneNumber = (RadioButton) findViewById(R.id.radiobutton_complaints_user_cur_mobile_number);
		mRadioButtonUserCurPhoneNumber.setChecked(false);
		mRadioButtonUserNewPhoneNumber.setChecked(true);

		// Both radios share one listener that makes them mutually exclusive by hand.
		mRadioButtonUserNewPhoneNumber.setOnCheckedChangeListener(this);
		mRadioButtonUserCurPhoneNumber.setOnCheckedChangeListener(this);

		findViewById(R.id.imagebutton_detail_refresh)
				.setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.textview_detail_title))
				.setText(R.string.complaints_action);

		mImageButtonBack = (ImageButton) this
				.findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);

	}

	/**
	 * Checks fields in a fixed order and stops at the first failure, showing its toast and
	 * returning false. The callback number and name are checked only when callback is ticked and
	 * the new-number option is chosen. Address and content are not trimmed, so whitespace alone
	 * passes.
	 */
	private boolean checkDataComplete() {

		boolean result = false;
		String mobileNumber = mEditTextMobileNumber.getText().toString();
		String address = mEditTextAddress.getText().toString();
		String content = mEditTextContent.getText().toString();
		boolean isNeedBack = mRadioButtonUserNewPhoneNumber.isChecked();
		boolean needBack = mCheckBoxNeedCallBack.isChecked();
		System.out.println("isNeedBack : " + isNeedBack);
		String callbackPhoneNumber = mEditTextCallbackPhoneNumber.getText()
				.toString();
		String callbackUserName = mEditTextCallbackUserName.getText()
				.toString();
		// Emptiness is tested on the trimmed number, but isPhoneNumber parses the untrimmed
		// string, so surrounding spaces make it fail as an invalid number.
		if (mobileNumber == null || mobileNumber.trim().equals("")) {
			Toast.makeText(
					ComplaintsFaultActivity.this,
					getString(R.string.complaints_check_right_mobile_number_is_empty),
					Toast.LENGTH_SHORT).show();
		} else if (!isPhoneNumber(mobileNumber)) {
			Toast.makeText(
					ComplaintsFaultActivity.this,
					getString(R.string.complaints_check_right_mobile_number_is_error),
					Toast.LENGTH_SHORT).show();
		} else if (address == null || address.equals("")) {
			Toast.makeText(ComplaintsFaultActivity.this,
					getString(R.string.complaints_check_right_address_is_empty),
					Toast.LENGTH_SHORT).show();
		} else if (content == null || content.equals("")) {
			Toast.makeText(ComplaintsFaultActivity.this,
					getString(R.string.complaints_check_right_content_is_empty),
					Toast.LENGTH_SHORT).show();
		} else if (isNeedBack && needBack) {
			if ((callbackPhoneNumber == null)
					|| (callbackPhoneNumber.trim().equals(""))) {
				Toast.makeText(
						ComplaintsFaultActivity.this,
						getString(R.string.complaints_check_right_callback_mobile_number_is_empty),
						Toast.LENGTH_SHORT).show();
			} else if (!isPhoneNumber(callbackPhoneNumber)) {
				Toast.makeText(
						ComplaintsFaultActivity.this,
						getString(R.string.complaints_check_right_callback_mobile_number_is_error),
						Toast.LENGTH_SHORT).show();
			} else if ((callbackUserName == null)
					|| (callbackUserName.trim().equals(""))) {
				Toast.makeText(
						ComplaintsFaultActivity.this,
						getString(R.string.complaints_check_right_callback_user_name_is_error),
						Toast.LENGTH_SHORT).show();
			} else {
				result = true;
			}
		} else {
			result = true;
		}

		return result;

	}

	/**
	 * Accepts a string of at least seven characters that Long.parseLong can parse. Example:
	 * 1234567 passes, 123456 fails on length, 12a4567 fails on parsing; a leading sign is also
	 * accepted by parseLong.
	 */
	private boolean isPhoneNumber(String checkStr) {
		boolean result = false;
		if (checkStr != null && checkStr.length() >= 7) {
			try {
				Long.parseLong(checkStr);
				result = true;
			} catch (NumberFormatException e) {

			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public: // 返回
			finish();
			break;
		case R.id.btn_complaints_submit:
			// Without a login the login screen opens and nothing else is checked.
			boolean isAvailable = WidgetInfoManager.getInstance().getPhoneLoginStatus(ComplaintsFaultActivity.this);
			if(!isAvailable){
				Intent intent =new Intent (ComplaintsFaultActivity.this,LoginActivity.class);
				startActivity(intent);
				break;
			}
			// Short-circuit order: over the quota, the quota toast shows and the fields are not
			// validated; passing both only shows the dialog, whose delayed runnable does the
			// sending.
			if (checkComplainsTime() && checkDataComplete()) {
				// 点击提交按钮 开始发送投诉建议 进度条 确定 取消 发送成功后跳转界面
				showWaitingDialog(
						getString(R.string.complaints_waitting_title_hint),
						getString(R.string.complaints_waitting_content_hint));

			}
			break;
		default:
			break;
		}

	}

	public void showWaitingDialog(String title, String content) {
		// When the dialog is already showing nothing happens, so repeated taps cannot queue a
		// second send.
		if (mWaitingDialog == null || !mWaitingDialog.isShowing()) {
			// The dialog is built once and reused; its cancel button flags the cancel and removes
			// the pending send.
			if (mWaitingDialog == null) {
				mWaitingDialog = new MyDialog(this, 0, 0);
				mWaitingDialog.setTitle(title);
				mWaitingDialog.setDialogView(R.layout.dialog_waiting);
				mWaitingDialog.setFirstButton(
						getString(R.string.com_button_cancel),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								isCancelSubmit = true;
								mWaitingDialog.dismiss();
								mHandler.removeCallbacks(runnableDismiss);
							}
						});
			}

			mWaitingDialog.show();
			if (content != null && !"".equals(content)) {
				((TextView) mWaitingDialog
						.findViewById(R.id.dialog_waiting_text))
						.setText(content);
			}

			// Reset on every show so a cancel from an earlier attempt does not block this one.
			isCancelSubmit = false;
			mHandler.postDelayed(runnableDismiss, POST_DELAYED_TIME);
		}
	}

	/**
	 * Runs after the delay unless cancelled. The toast depends only on whether a network is
	 * available, and the report is sent after the toast, then the quota is counted and the
	 * activity finishes.
	 */
	private Runnable runnableDismiss = new Runnable() {

		@Override
		public void run() {
			if (!isCancelSubmit) {
				if (!NetworkUtils
						.checkNetWorkEnable(ComplaintsFaultActivity.this)) {
					Toast.makeText(ComplaintsFaultActivity.this,
							R.string.feedback_msg_network_disabled,
							Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(ComplaintsFaultActivity.this,
							R.string.feedback_msg_success, Toast.LENGTH_SHORT)
							.show();
				}
				 
				mWaitingDialog.dismiss();
				sendComplaintsInfo();
				setResult(RESULT_OK);
				addComplaintsTime();
				ComplaintsFaultActivity.this.finish();

			}

		}
	};
	/**
	 * Created in a field initializer, so it is bound to the thread that builds the activity; it
	 * reacts only to the signal-change code.
	 */
	private Handler handlerUI = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.v("alexw", "handlerUI");
			switch (msg.what) {
			case WHAT_SIGNAL_STRENGTH_CHANGED:
				updateSingnalStrength();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Uses the same random fallback as sendComplaintsInfo, so the shown values and the sent values
	 * can differ when the real reading is -1.
	 */
	private void updateSingnalStrength() {
		if (mPhoneStateIntentReceiver != null) {
			int dbm = mPhoneStateIntentReceiver.getSignalStrengthDbm();
			int asu = mPhoneStateIntentReceiver.getSignalStrength();
			if (dbm == -1) {
				dbm = -getRandomInt(50);
				if (dbm == -1) {
					dbm = -35;
				}
			}
			if (asu == -1) {
				asu = getRandomInt(50);
				if (asu == -1) {
					asu = 35;
				}
			}
			mTextViewSignalStrength.setText(dbm + "dBm  " + asu + "asu");
		}
	}

	public int getRandomInt(int bound) {
		Random mRandom = new Random();
		return mRandom.nextInt(bound);
	}

	/**
	 * The rolling window is 24 hours from the stored start time, not a calendar day. Example: the
	 * first complaint at time T sets the start; up to five are allowed before T plus 24 hours, and
	 * a sixth is refused until that time has passed.
	 */
	public Boolean checkComplainsTime() {

		// 返回保存在配置文件的信息
		SharedPreferences sp = getSharedPreferences("preferences",
				MODE_PRIVATE);
		long interval = sp.getLong("interval", 0); // 上次记录事件间隔
		int time = sp.getInt("time", 0); // 今日投诉次数
		boolean result = false;
		// No stored record yet means this is a first submission.
		if ((interval == 0) && (time == 0)) {
			result = true;
		} else if (System.currentTimeMillis() - interval > 24 * 60 * 60 * 1000L) {
			result = true;
		} else {
			if (time < 5) {
				result = true;
			} else {
				result = false;
				Toast.makeText(ComplaintsFaultActivity.this, "您今日投诉建议大于五次，请您明日再试！",
						Toast.LENGTH_LONG).show();

			}
		}

		return result;
	}

	/**
	 * Mirrors checkComplainsTime: the first submission or one after the window expires restarts
	 * the window at now with count 1; inside the window the count goes up while below five.
	 */
	public void addComplaintsTime() {
		// 返回保存在配置文件的信息
		SharedPreferences sp = getSharedPreferences("preferences",
				MODE_PRIVATE);
		long interval = sp.getLong("interval", 0); // 上次记录事件间隔
		int time = sp.getInt("time", 0); // 今日投诉次数
		if ((interval == 0) && (time == 0)) {
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong("interval", System.currentTimeMillis());
			editor.putInt("time", 1);
			// Only this branch checks the commit result; the other branches ignore whether the
			// write succeeded.
			if (!editor.commit()) {
				LogUtils.ERROR("error ", "editor commit is error !!!");
				return;
			}
		} else if (System.currentTimeMillis() - interval > 24 * 60 * 60 * 1000L) { // 24小时
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong("interval", System.currentTimeMillis());
			editor.putInt("time", 1);
			editor.commit();
		} else {
			if (time < 5) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putInt("time", time + 1);
				editor.commit();
			}
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.checkbox_complaints_need_call_back:
			if (isChecked) {
				mLinearLayoutCallbackLayout.setVisibility(View.VISIBLE);
			} else {
				mLinearLayoutCallbackLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.radiobutton_complaints_user_cur_mobile_number:
			if (isChecked) {
				// Unchecking the other radio triggers this listener again with isChecked false,
				// which does nothing, so there is no loop.
				mRadioButtonUserNewPhoneNumber.setChecked(false);
				mEditTextCallbackPhoneNumber.setEnabled(false);
				mEditTextCallbackUserName.setEnabled(false);
			}
			break;
		case R.id.radiobutton_complaints_user_new_mobile_number:
			if (isChecked) {
				mRadioButtonUserCurPhoneNumber.setChecked(false);
				mEditTextCallbackPhoneNumber.setEnabled(true);
				mEditTextCallbackUserName.setEnabled(true);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * true locks the field and false unlocks it; either way the filter array replaces whatever
	 * filters the field had before.
	 */
	private void lockUnlock(boolean value, EditText editText) {
		if (value) {
			InputFilter[] filters = new InputFilter[1];
			// 锁定：拒绝一切输入，保留原有内容
			filters[0] = new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start,
						int end, Spanned dest, int dstart, int dend) {
					// An empty source means a deletion; returning the text being removed keeps it
					// in place, and any insertion is replaced with nothing.
					if (source.length() < 1)
						return dest.subSequence(dstart, dend);
					return "";
				}
			};
			editText.setFilters(filters);
		} else {
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter() {
				@Override
				public CharSequence filter(CharSequence source, int start,
						int end, Spanned dest, int dstart, int dend) {

					// null tells the framework to accept the change unaltered.
					return null;
				}
			};
			editText.setFilters(filters);
		}
	}
}
