/*
 * Runs a login dialog in which the user enters an 11-digit phone number, requests a four-character
 * check code, and confirms once the typed code matches. Pressing the obtain button generates the
 * code locally and sends it with the number through NetworkManager. It also starts a 180-second
 * countdown that clears mCheckCode and unlocks the inputs when it reaches zero. Confirming checks
 * the typed code against mCheckCode, shows the progress view and requests wireless info.
 * mHandlerUI receives both network replies by msg.what, and shares isFinish and mCurSecond with
 * the countdown runnable and the lifecycle callbacks.
 */
package com.evlevik.widget.woshare.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.task.NetworkTaskCheckCode;
import com.evlevik.widget.woshare.network.task.NetworkTaskWireless;
import com.evlevik.widget.woshare.utils.NumberToLetter;

import java.security.SecureRandom;
import java.util.Random;

public class LoginActivity extends DialogActivity{
	
	/**
	 * Set when the activity finishes or back is pressed, and cleared in onResume; while true,
	 * mHandlerUI drops login replies.
	 */
	private boolean isFinish = false;
	private EditText mEditTextPhoneNumber;
	private EditText mEditTextServerNumber;
	private Button mButtonCheckCode;
	/**
	 * The code the user must type; null until one is requested and again after the countdown ends,
	 * so checkingRight then rejects any entry.
	 */
	private String mCheckCode = null;
	private final int MAX_SECOND_TO_ENTER_CHECK_CODE = 180;
	private final long ONE_SECOND = 1000;
	/**
	 * Seconds left in the countdown; setting it to -1 makes the next tick end the countdown, and
	 * the handler only toasts check-code failures while it is above zero.
	 */
	private int mCurSecond = MAX_SECOND_TO_ENTER_CHECK_CODE;
	/**
	 * Resource ids reused as msg.what values so handleMessage can tell the two network replies
	 * apart.
	 */
	private final int ACTION_LOGIN_TASK = R.id.b2;
	private final int ACTION_CHECK_CODE_TASK = R.id.b3;
	/**
	 * Pool of 35 characters (26 lowercase letters and the digits 1 to 9) from which each
	 * check-code character is drawn.
	 */
	private char[] randomChars = {'q','w','e','r','t','y','u','i','o','p',
			'a','s','d','f','g','h','j','k','l',
			'z','x','c','v','b','n','m',
			'1','2','3','4','5','6','7','8','9'};
	
	// This number skips the network request and always uses mSuperCheckCode
	private String mSuperPhoneNumber = "13000000000";
	private String mSuperCheckCode = "8888";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDialogView(R.layout.layout_dialog_login);
		initView();
		mButtonCheckCode = (Button) findViewById(R.id.btn_obtain_check_code);
		mButtonCheckCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		switch (v.getId()) 
		{
			case R.id.btn_obtain_check_code:
			{
				String phoneNumber = mEditTextPhoneNumber.getText().toString();
				// Acts only on a valid number; locking the phone field keeps the code tied to the
				// number it was sent for.
				if(checkingPhoneNumber(phoneNumber))
				{
					// The code is chosen before the request so the same value is both sent and
					// later compared in checkingRight.
					mCheckCode = getRandomCheckCode(phoneNumber);
					if(!mSuperPhoneNumber.equals(phoneNumber))
						NetworkManager.getInstance().obtainCheckCode(phoneNumber, mCheckCode, this, mHandlerUI, ACTION_CHECK_CODE_TASK);
					
					mEditTextPhoneNumber.setEnabled(false);
					// Clears any code typed for an earlier request.
					mEditTextServerNumber.setText("");
					beginToCountDown();
				}
				break;
			}
		}
	}
	
	/**
	 * Besides showing the error view, empties both inputs so the user starts over.
	 */
	@Override
	protected void changeVisibleToError() 
	{
		super.changeVisibleToError();
		mEditTextPhoneNumber.setText("");
		mEditTextServerNumber.setText("");
	}

	/**
	 * Draws four characters independently with SecureRandom, e.g. "k3qa", giving 35^4 = 1,500,625
	 * possible codes; the special number gets mSuperCheckCode instead.
	 */
	private String getRandomCheckCode(String phoneNumber)
	{
		String retValue;
		if(!phoneNumber.equals(mSuperPhoneNumber))
		{
			Random random = new SecureRandom();
			retValue = ""+randomChars[random.nextInt(randomChars.length)]+randomChars[random.nextInt(randomChars.length)]
				+randomChars[random.nextInt(randomChars.length)]+randomChars[random.nextInt(randomChars.length)];
		}else
			retValue = mSuperCheckCode;
		return retValue;
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		isFinish = false;
	}
	
	/**
	 * Stops the countdown so the runnable does not keep updating views once the dialog has closed.
	 */
	@Override
	public void finish() 
	{
		super.finish();
		isFinish = true;
		mHandlerUI.removeCallbacks(runnableToCountDown);
	}
	
	public void initView()
	{
		mLinearLayoutContent = (LinearLayout) findViewById(R.id.linearyout_dialog_login_content);
		mLinearLayoutProgress = (LinearLayout) findViewById(R.id.linearyout_dialog_login_progress);
		mLinearLayoutError = (LinearLayout) findViewById(R.id.linearyout_dialog_login_errror);
		mEditTextPhoneNumber = (EditText) findViewById(R.id.edittext_dialog_loginnumber);
		mEditTextServerNumber = (EditText) findViewById(R.id.edittext_dialog_password);
		
		setTitleResource(R.string.dialog_login_title);
	}

	/**
	 * Sends the login request only when checkingRight accepts the typed code; the reply arrives in
	 * mHandlerUI under ACTION_LOGIN_TASK.
	 */
	@Override
	public void onConfirmOnclick() 
	{
		String userNumber = mEditTextPhoneNumber.getText().toString();
		String password = mEditTextServerNumber.getText().toString();
		if(checkingRight(userNumber, password))
		{
			changeVisibleToProgress();
			NetworkManager.getInstance().obtainWirlessInfo(userNumber, "-100000", this, mHandlerUI, ACTION_LOGIN_TASK);
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		isFinish = true;
	}

	@Override
	public void onCancelOnclick() 
	{
		mCurSecond = -1;
		finish();
	}
	
	@Override
	public void onCancelProgressOnclick() 
	{
		finish();
	}

	/**
	 * Returns from the error view to the input form without closing.
	 */
	@Override
	public void onCancelErrorOnclick() 
	{
		changeVisibleToContent();
	}
	
	/**
	 * Accepts only a four-character code equal (case-sensitive) to mCheckCode, toasting the
	 * specific reason otherwise: wrong length, no code requested or already expired, or mismatch.
	 */
	private boolean checkingRight(String userNumber,String checkCode)
	{
		boolean retValue =true;
		// The result is not used here; only the check code decides
		checkingPhoneNumber(userNumber);
		if((checkCode == null)||(checkCode.length()!=4))
		{
			Toast.makeText(this, R.string.dialog_check_server_number_wrong_length, Toast.LENGTH_SHORT).show();
			retValue = false;
		}else{
			if(mCheckCode == null){
				Toast.makeText(this, R.string.dialog_check_server_number_do_not_exist, Toast.LENGTH_SHORT).show();
				retValue = false;
			}
			else if(!checkCode.equals(mCheckCode)){
				Toast.makeText(this, R.string.dialog_check_server_number_wrong_value, Toast.LENGTH_SHORT).show();
				retValue = false;
			}
		}
		 
		return retValue;
	}
	/**
	 * Requires exactly 11 characters that parse as a long and pass NumberToLetter.Validate, and
	 * shows a different toast for each kind of failure.
	 */
	private boolean checkingPhoneNumber(String userNumber)
	{
		boolean retValue =true;
		try
		{
			if((userNumber == null)||(userNumber.length()!=11))
			{
				Toast.makeText(this, R.string.dialog_check_phone_number_wrong_length, Toast.LENGTH_SHORT).show();
				retValue = false;
			}
				else
				{
					// Parsed only so that non-numeric text such as "1300000000a" throws into the
					// catch below; the value is discarded.
					Long.valueOf(userNumber);
					retValue = NumberToLetter.Validate(userNumber);
					if(!retValue)
					{
						Toast.makeText(this, R.string.dialog_check_phone_number_wrong_number, Toast.LENGTH_SHORT).show();
					}
				}
		}catch(NumberFormatException e)
		{
			retValue =false;
			e.printStackTrace();
			Toast.makeText(this, R.string.dialog_check_phone_number_wrong_value, Toast.LENGTH_SHORT).show();
		}
		return retValue;
	}
	/**
	 * Dispatches replies by msg.what; arg1 picks the outcome (task already running, 1, or anything
	 * else) and arg2 carries the task status.
	 */
	private Handler mHandlerUI = new Handler(){
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			int action = msg.what;
			switch(action)
			{
				case ACTION_LOGIN_TASK:
				{
					// Replies arriving after finish are dropped so they cannot change views or set
					// a result.
					if(!isFinish)
					{
						if(msg.arg1 == NetworkTaskWireless.NETWORK_TASK_IS_EXIST)
						{
							Toast.makeText(LoginActivity.this, R.string.network_busy, Toast.LENGTH_SHORT).show();
							resetView();
						}
						else {
							if(msg.arg1 == 1){
								if(msg.arg2 == NetworkTaskWireless.STATUS_SUCCESS)
								{
									if(msg.obj instanceof NetworkTaskWireless)
									{
										NetworkTaskWireless task = (NetworkTaskWireless)msg.obj;
										// On success the task stores its data and binds the
										// number, and the widget config is cleared before
										// finishing with RESULT_OK.
										task.saveMessage();
										task.addBindPhoneNumber();
										SocketManager.getInstance().setWidgetConfigNull();
										setResult(RESULT_OK);
										finish();
									}else{
										mCurSecond = -1;
										changeVisibleToError();
									}
								}else{
									mCurSecond = -1;
									changeVisibleToError();
								}
							}else{
								resetView();
								Toast.makeText(LoginActivity.this, R.string.network_error_for_connection, Toast.LENGTH_SHORT).show();
							}
						}
					}
					break;
				}
				case ACTION_CHECK_CODE_TASK:
				{
					// Check-code replies are handled even after finishing; most failures set
					// mCurSecond to -1, ending the countdown on its next tick and unlocking the
					// inputs for a new request.
					if(msg.arg1 == 1)
					{
						switch(msg.arg2)
						{
							case NetworkTaskCheckCode.STATUS_SUCCESS:
							{
								break;
							}
							case NetworkTaskCheckCode.STATUS_WOSHARE_FAILD:
							{
								mCurSecond = -1;
								break;
							}
							case NetworkTaskCheckCode.STATUS_UNICOM_INSERT_ERROR:
							{
								Toast.makeText(LoginActivity.this, R.string.unicom_insert_error, Toast.LENGTH_SHORT).show();
								mCurSecond = -1;
								break;
							}
							case NetworkTaskCheckCode.STATUS_ISNOT_UNICOM_ERROR:
							{
								Toast.makeText(LoginActivity.this, R.string.isnot_unicom_error, Toast.LENGTH_LONG).show();
								mCurSecond = -1;
								break;
							}
							default:
							{
								// Toasts only while the countdown is running, so a failure after
								// expiry or cancel stays silent.
								if((mCurSecond >0 ))
								{
									Toast.makeText(LoginActivity.this, R.string.obtain_check_code_error, Toast.LENGTH_SHORT).show();
									mCurSecond = -1;
								}
								break;
							}
							
						}
					}else{
						if(mCurSecond > 0)
						{
							Toast.makeText(LoginActivity.this, R.string.network_error_for_connection, Toast.LENGTH_SHORT).show();
							mCurSecond = -1;
						}
					}
					break;
				}
			}
		}
	};
	private void resetView(){
		changeVisibleToContent();
	}
	/**
	 * Restarts the full 180 seconds and disables the button so no new code can be requested until
	 * the countdown ends.
	 */
	private void beginToCountDown(){
		mCurSecond = MAX_SECOND_TO_ENTER_CHECK_CODE;
		mButtonCheckCode.setEnabled(false);
		mHandlerUI.post(runnableToCountDown);
	}
	/**
	 * Each tick shows the current value, then decrements. Starting at 180, it shows 180 down to 1
	 * one second apart. When the count reaches 0, it restores the button text, discards mCheckCode
	 * and unlocks both controls.
	 */
	private Runnable runnableToCountDown = new Runnable() {
		
		@Override
		public void run() {
			mButtonCheckCode.setText("请在"+""+mCurSecond+"秒内完成");
			mCurSecond--;
			if(mCurSecond >0)
				mHandlerUI.postDelayed(runnableToCountDown, ONE_SECOND);
			else
			{
				mButtonCheckCode.setText(R.string.login_obtain_check_code);
				mCheckCode = null;
				mButtonCheckCode.setEnabled(true);
				mEditTextPhoneNumber.setEnabled(true);
			}
		}
	};
}
