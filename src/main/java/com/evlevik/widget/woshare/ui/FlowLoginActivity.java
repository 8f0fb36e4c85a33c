/*
 * Drives a phone-number login screen: the user asks for a 4-character check code, types it back,
 * and on a match a login request is sent. Tapping the obtain button validates the number,
 * generates the code locally into mCheckCode, asks the backend to deliver it unless the number
 * equals mSuperPhoneNumber, and starts a once-per-second countdown on mHandlerUI. Confirming
 * compares the typed text against mCheckCode before calling NetworkManager, whose replies come
 * back to the same handler tagged with ACTION_LOGIN_TASK or ACTION_CHECK_CODE_TASK. mCurSecond is
 * shared by the countdown, the handler and cancel; writing -1 to it ends the countdown on its next
 * tick.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.task.NetworkTaskCheckCode;
import com.evlevik.widget.woshare.network.task.NetworkTaskWireless;
import com.evlevik.widget.woshare.utils.NumberToLetter;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 流量登陆界面
 * 
 */
public class FlowLoginActivity extends Activity implements OnClickListener
{
	
	// 控件
	private Context mContext;
	private EditText mEditTextPhoneNumber;
	private EditText mEditTextServerNumber;
	private Button confirmBut;
	private Button cancelBut;
	private Button mButtonCheckCode;
	private MyDialog md;
	private TextView title;
	protected ImageButton mImageButtonBack;
	// 标志，是否完成登录。用于收到消息时的判断。
	// 在点击登录但没有收到后台回复的情况下，点击退出按钮。如果在用户没有点击退出，如果这时候有后台的回包，也会使程序回到主界面
	private boolean isFinish = false;

	/**
	 * Code the user must type back; null until one is requested and again once the countdown runs
	 * out, and while null checkingRight rejects any input of the right length.
	 */
	private String mCheckCode = null;

	// 验证码输入最大时间180秒
	private final int MAX_SECOND_TO_ENTER_CHECK_CODE = 180;
	// 1秒
	private final long ONE_SECOND = 1000;
	// 当前秒数
	private int mCurSecond = MAX_SECOND_TO_ENTER_CHECK_CODE;

	// 网络请求的Action，登录，防止多次登录，验证码
	private final int ACTION_LOGIN_TASK = R.id.b2;
	/**
	 * Both action codes reuse view id values so that msg.what in mHandlerUI tells a login reply
	 * from a check-code reply.
	 */
	private final int ACTION_CHECK_CODE_TASK = R.id.b3;

	// 验证码可以是字母或者数字
	private char[] randomChars = new char[] { 'q', 'w', 'e', 'r', 't', 'y',
			'u', 'i', 'o', 'p', 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l',
			'z', 'x', 'c', 'v', 'b', 'n', 'm', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', };

	// 超级用户的手机号码
	private String mSuperPhoneNumber = "19900000000";
	// 超级用户约定的的验证码
	private String mSuperCheckCode = "0000";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** 设置布局管理器 */
		setContentView(R.layout.layout_flow_login);
		mContext = this;
		initView();
	}

	@Override
	protected void onDestroy()
	{
		// Removing the pending tick keeps the countdown from touching this screen's views after it
		// is destroyed; otherwise the runnable would keep reposting itself until mCurSecond runs
		// out.
		mHandlerUI.removeCallbacks(runnableToCountDown);
		super.onDestroy();
	}

	/*
	 * 初始化界面控件
	 */
	public void initView()
	{
		mEditTextPhoneNumber = (EditText) findViewById(R.id.edittext_dialog_loginnumber);
		// This field holds the typed check code, which onConfirmOnclick reads as the password.
		mEditTextServerNumber = (EditText) findViewById(R.id.edittext_dialog_password);
		confirmBut = (Button) findViewById(R.id.dialog_confirm_button);
		cancelBut = (Button) findViewById(R.id.dialog_cancel_button);

		confirmBut.setOnClickListener(this);
		cancelBut.setOnClickListener(this);

		mButtonCheckCode = (Button) findViewById(R.id.btn_obtain_check_code);
		mButtonCheckCode.setVisibility(View.VISIBLE);
		mButtonCheckCode.setOnClickListener(this);

		// 标题
		title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText(mContext.getResources().getString(R.string.login));
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);

	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.dialog_confirm_button:
			onConfirmOnclick();
			break;
		case R.id.dialog_cancel_button:
			onCancelOnclick();
			break;
		case R.id.dialog_progress_button:
			onCancelProgressOnclick();
			break;
		case R.id.dialog_return_button:
			onCancelErrorOnclick();
			break;
		// 标题栏
		case R.id.imagebutton_back_public:
			FlowLoginActivity.this.finish();
			break;
		case R.id.btn_obtain_check_code:
			String phoneNumber = mEditTextPhoneNumber.getText().toString();
			// Only a valid number starts the flow; a rejected one has already shown its toast
			// inside checkingPhoneNumber, and the button stays enabled.
			if (checkingPhoneNumber(phoneNumber))
			{
				// 生成验证码
				mCheckCode = getRandomCheckCode(phoneNumber);
				// 如果不是超级用户，就发送验证码的生成请求到后台
				if (!mSuperPhoneNumber.equals(phoneNumber))
				{
					// The generated code is handed to the backend for delivery; the reply arrives
					// later in mHandlerUI under ACTION_CHECK_CODE_TASK.
					NetworkManager.getInstance().obtainCheckCode(phoneNumber,
							mCheckCode, this, mHandlerUI, ACTION_CHECK_CODE_TASK);
				}
				// 第一次，不能修改手机号码
				mEditTextPhoneNumber.setEnabled(false);
				// 清空原来的输入密码
				mEditTextServerNumber.setText("");
				// 开始倒计时，180秒输入验证码
				beginToCountDown();
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 检查输入是否正确,目前只是检查验证码
	 */
	private boolean checkingRight(String userNumber, String checkCode)
	{
		boolean isCheckPass = false;
		// 再检查一下手机号码，只做提示，不影响检查结果
		checkingPhoneNumber(userNumber);
		// Length is checked first, so a 3-character entry gets the wrong-length toast even when no
		// code was requested yet; the match against mCheckCode uses equals and is case-sensitive.
		if (checkCode != null && checkCode.length() == 4)
		{
			if (mCheckCode == null)
			{
				Toast.makeText(this,
						R.string.dialog_check_server_number_do_not_exist,
						Toast.LENGTH_SHORT).show();
			} else if (!checkCode.equals(mCheckCode))
			{
				Toast.makeText(this,
						R.string.dialog_check_server_number_wrong_value,
						Toast.LENGTH_SHORT).show();
			} else
			{
				isCheckPass = true;
			}
		} else
		{
			Toast.makeText(this,
					R.string.dialog_check_server_number_wrong_length,
					Toast.LENGTH_SHORT).show();
		}
		return isCheckPass;
	}

	/*
	 * 1、检查手机号码是否正确 2、是否为数字
	 * 
	 * @param phoneNumber 电话号码
	 * 
	 * @return 是否通过检查
	 */
	private boolean checkingPhoneNumber(String phoneNumber)
	{
		try
		{
			// A null or non-11-character number fails here with a length toast and falls through
			// to the final false.
			if (phoneNumber == null || phoneNumber.length() != 11)
			{
				Toast.makeText(this,
						R.string.dialog_check_phone_number_wrong_length,
						Toast.LENGTH_SHORT).show();
			} else
			{
				// Used only for its exception: text such as "1380013800a" throws
				// NumberFormatException and lands in the catch, while a signed value such as
				// "-1234567890" still parses and must then pass NumberToLetter.Validate.
				Long.valueOf(phoneNumber);
				if (!NumberToLetter.Validate(phoneNumber))
				{
					Toast.makeText(this,
							R.string.dialog_check_phone_number_wrong_number,
							Toast.LENGTH_SHORT).show();
					return false;
				}
				return true;
			}
		} catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
			Toast.makeText(this,
					R.string.dialog_check_phone_number_wrong_value,
					Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	/**
	 * 生成4位验证码，超级用户使用约定的验证码
	 * 
	 * @param phoneNumber 电话号码
	 * @return 验证码
	 */
	private String getRandomCheckCode(String phoneNumber)
	{
		String checkCode = null;
		if (!phoneNumber.equals(mSuperPhoneNumber))
		{
			// Each of the four characters is drawn independently from randomChars' 35 entries (26
			// lowercase letters and the digits 1 to 9, no 0), giving 35^4 = 1,500,625 possible
			// codes.
			Random random = new SecureRandom();
			checkCode = "" + randomChars[random.nextInt(randomChars.length)]
					+ randomChars[random.nextInt(randomChars.length)]
					+ randomChars[random.nextInt(randomChars.length)]
					+ randomChars[random.nextInt(randomChars.length)];
		} else
		{
			// The fixed super-user code is returned instead, and onClick sends no backend request
			// for that number.
			checkCode = mSuperCheckCode;
		}
		return checkCode;
	}

	/**
	 * 开始倒计时，180秒输入验证码
	 */
	private void beginToCountDown()
	{
		// 每次用户请求发送验证码，就是从新开始计数
		mCurSecond = MAX_SECOND_TO_ENTER_CHECK_CODE;
		// 获取验证码按钮
		mButtonCheckCode.setEnabled(false);
		// The first tick runs at once, so the button shows the full 180 before any delay.
		mHandlerUI.post(runnableToCountDown);
	}

	/**
	 * 倒计时
	 */
	private Runnable runnableToCountDown = new Runnable()
	{
		@Override
		public void run()
		{
			// The shown value is read before decrementing: ticks display 180 down to 2, and on the
			// 180th run the 1 is replaced at once by the reset below, about 179 seconds after
			// start; after an outside write of -1 the next tick decrements to -2 and resets the
			// same way.
			mButtonCheckCode.setText("请在" + mCurSecond + "秒内完成");
			if ((--mCurSecond) > 0)
			{
				// 每次是1秒的间隔一直跑下去
				mHandlerUI.postDelayed(runnableToCountDown, ONE_SECOND);
			} else
			{
				// 如果到时，重新可以点获取验证码
				mButtonCheckCode.setText(R.string.login_obtain_check_code);
				// 验证码要从新生成
				mCheckCode = null;
				// Together with clearing mCheckCode, re-enabling both controls forces a fresh
				// code, possibly for a different number, before the next confirm.
				mButtonCheckCode.setEnabled(true);
				// 用户手机号码可以重新输入
				mEditTextPhoneNumber.setEnabled(true);
			}
		}

	};

	/**
	 * 请求网络回调消息
	 */
	private Handler mHandlerUI = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Any reply closes the login waiting dialog first, check-code replies included.
			if (md != null && md.isShowing())
			{
				md.dismiss();
			}
			switch (msg.what)
			{
			// 登录
			case ACTION_LOGIN_TASK:
				// 如果没有跳转到主页面，才走以下流程
				if (!isFinish)
				{
					// 网有繁忙
					if (msg.arg1 == NetworkTaskWireless.NETWORK_TASK_IS_EXIST)
					{
						// The request was refused because one is already running; both fields are
						// cleared so the user starts over.
						Toast.makeText(mContext, R.string.network_busy,
								Toast.LENGTH_SHORT).show();
						// 回到原来的界面
						resetView();
						// 发送网络，接受网络数据完成
					} else if (msg.arg1 == 1)
					{
						// 登陆验证，200是成功
						if (msg.arg2 == NetworkTaskWireless.STATUS_SUCCESS && msg.obj instanceof NetworkTaskWireless)
						{
							// An arg1 of 1 marks a completed exchange; only a success status with
							// the task in msg.obj gets here, where the task stores the login and
							// bound number, the widget config is cleared through
							// setWidgetConfigNull, and RESULT_OK goes back to the caller.
							NetworkTaskWireless task = (NetworkTaskWireless) msg.obj;
							// 保存登录信息
							task.saveMessage();
							task.addBindPhoneNumber();
							// 通知下载widget配置信息
							SocketManager.getInstance()
									.setWidgetConfigNull();
							setResult(RESULT_OK);
							finish();
						} else
						{
							// 终止登录倒计时
							mCurSecond = -1;
							// A completed but failed login ends the countdown at its next tick and
							// clears both fields.
							changeVisibleToError();
						}
					} else
					{
						// Any other arg1 means the exchange itself failed.
						resetView();
						// 发送网络，接受网络数据失败。是网络连接错误。
						Toast.makeText(mContext,
								R.string.network_error_for_connection,
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			// Success leaves the countdown running, the three named failures end it (two with
			// their own toast), and any other outcome ends it with a toast only while it is still
			// running, so a late reply after expiry stays silent.
			case ACTION_CHECK_CODE_TASK:
				// 发送网络，接受网络数据完成
				if (msg.arg1 == 1)
				{
					// 响应状态码
					if (msg.arg2 == NetworkTaskCheckCode.STATUS_SUCCESS)
					{
						// Do Nothing
					} else if (msg.arg2 == NetworkTaskCheckCode.STATUS_WOSHARE_FAILD)
					{
						// 终止验证码输入倒计时
						mCurSecond = -1;
					} else if (msg.arg2 == NetworkTaskCheckCode.STATUS_UNICOM_INSERT_ERROR)
					{
						// 显示错误提示
						Toast.makeText(mContext,
								R.string.unicom_insert_error, Toast.LENGTH_SHORT)
								.show();
						// 终止验证码输入倒计时
						mCurSecond = -1;
					} else if (msg.arg2 == NetworkTaskCheckCode.STATUS_ISNOT_UNICOM_ERROR)
					{
						// 显示不是联通号码的提示
						Toast.makeText(mContext,
								R.string.isnot_unicom_error, Toast.LENGTH_LONG)
								.show();
						// 终止验证码输入倒计时
						mCurSecond = -1;
					} else
					{
						// 如果还在验证码倒计时期间
						if (mCurSecond > 0)
						{
							// 显示验证码发送失败
							Toast.makeText(mContext,
									R.string.obtain_check_code_error,
									Toast.LENGTH_SHORT).show();
							// 终止验证码输入倒计时
							mCurSecond = -1;
						}
					}
				} else
				{
					// 如果还在验证码倒计时期间
					if (mCurSecond > 0)
					{
						// 发送网络，接受网络数据失败。是网络连接错误。
						Toast.makeText(mContext,
								R.string.network_error_for_connection,
								Toast.LENGTH_SHORT).show();
						// 终止验证码输入倒计时
						mCurSecond = -1;
					}
				}
				break;
			}
		}
	};

	/**
	 * 清除输入框
	 */
	private void resetView()
	{
		// Clears text only; the phone field's enabled state is left as the countdown set it.
		mEditTextServerNumber.setText("");
		mEditTextPhoneNumber.setText("");
	}

	protected void changeVisibleToError()
	{

		mEditTextPhoneNumber.setText("");
		mEditTextServerNumber.setText("");

	}

	/**
	 * 确定
	 * 
	 */
	public void onConfirmOnclick()
	{
		String userNumber = mEditTextPhoneNumber.getText().toString();
		String password = mEditTextServerNumber.getText().toString();
		// 检验用户名和密码
		if (checkingRight(userNumber, password))
		{
			// Only reached after the typed code matched; md is dismissed by mHandlerUI when the
			// reply tagged ACTION_LOGIN_TASK arrives.
			ShowDialog sd = new ShowDialog();
			// 正在提交数据
			md = sd.waitingDialog(this, getString(R.string.login),
					getString(R.string.login_ing), false);
			// 发送登录请求并获取Widget配置和Widget广告数据
			NetworkManager.getInstance().obtainWirlessInfo(userNumber,
					"-100000", this, mHandlerUI,
					ACTION_LOGIN_TASK);
		}
	}

	/**
	 * 取消
	 */
	public void onCancelOnclick()
	{
		// 终止登录倒计时
		mCurSecond = -1;
		// Writing -1 ends the countdown at its next tick, and onDestroy also removes the pending
		// tick once finishing completes.
		FlowLoginActivity.this.finish();
	}

	/**
	 * 正在登录时点击取消按钮
	 */
	public void onCancelProgressOnclick()
	{
		FlowLoginActivity.this.finish();
	}

	/**
	 * 错误情况下点击取消按钮
	 */
	public void onCancelErrorOnclick()
	{
	}

}
