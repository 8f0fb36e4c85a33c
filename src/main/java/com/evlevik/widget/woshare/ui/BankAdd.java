/*
 * Adds a bank card for the bank chosen in BankList in two server steps. initData loads the bank
 * logo for the "mBank" extra. A non-empty card number first goes to a check request on a worker
 * thread. When the check returns errcode "0" and the phone is logged in, an add request follows.
 * Each worker posts either its parsed result or its exception to mHandler, which dismisses the
 * waiting dialog and then branches on msg.what. After a successful add, the handler finishes both
 * this screen and BankList.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.BusinessInfoImageListBean;
import com.evlevik.widget.woshare.businessInfo.bean.BankListBean;
import com.evlevik.widget.woshare.businessInfo.bean.BasicsMsg;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.http.HttpRequestUtils;
import com.evlevik.widget.woshare.json.JsonUtil;
import com.evlevik.widget.woshare.utils.ImageBitmapManager;
import com.evlevik.widget.woshare.utils.TipToast;

/**
 * 添加银行卡
 */
public class BankAdd extends Activity implements View.OnClickListener {

	// 获取银行图标
	private static final int GET_BANK_IMG = 101;

	// 判断银行卡是否存在
	private static final int ADD_BANK_CHECK = 106;

	// 添加银行卡
	private static final int ADD_BANK = 102;

	// 错误返回
	private static final int ERROR = 105;

	private ImageView bankImg;

	private EditText bankEdit;

	// 发送银行id的银行信息
	private BankListBean.Bank mBank;

	/**
	 * The waiting dialog used by both requests. getDialog creates it and mHandler dismisses it on
	 * every message it receives.
	 */
	private MyDialog md;

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		mContext = this;
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_bank_add);
		// 得到标题头
		TextView title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText(getStringById(R.string.add_bank_card));
		// 返回按键
		ImageButton mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);

		bankImg = (ImageView) findViewById(R.id.bank_add_img);
		bankEdit = (EditText) findViewById(R.id.bank_add_edit);
		Button bankAdd = (Button) findViewById(R.id.bank_add_but);
		bankAdd.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Expects the Serializable bank that BankList.onItemClick puts under "mBank". The bank's
		// id and name are sent again in getAddBank.
		mBank = (BankListBean.Bank) getIntent().getSerializableExtra("mBank");
		/** 请求网络图片，添加进缓存 */
		ImageBitmapManager mBussinessBitmapManager = new ImageBitmapManager();
		// The logo arrives later as a GET_BANK_IMG message whose obj is a
		// BusinessInfoImageListBean holding the bitmap.
		mBussinessBitmapManager.bindBitmap(GET_BANK_IMG, mBank.getBanklogo(),
				mHandler, BankAdd.this);
	}

	/**
	 * 得到进度条类
	 */
	public MyDialog getDialog() {
		ShowDialog sd = new ShowDialog();
		// Returns null when a dialog is already showing and the new dialog otherwise. Callers
		// ignore the return value. A dialog that was dismissed is replaced with a fresh one.
		if (md != null && md.isShowing()) {

		} else {
			md = sd.waitingDialog(
					this,
					getString(R.string.complaints_request_business_title),
					getString(R.string.complaints_request_business_info), false);
			return md;
		}
		return null;
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs before the switch, so any message ends the waiting state. That includes the
			// logo message, errors and results.
			if (md != null && md.isShowing()) {
				md.dismiss();
			}
			switch (msg.what) {
			case GET_BANK_IMG:
				BusinessInfoImageListBean bean = (BusinessInfoImageListBean) msg.obj;
				bankImg.setImageBitmap(bean.getmBitmap());
				break;

			case ADD_BANK_CHECK:
				BasicsMsg bankCheck = (BasicsMsg) msg.obj;
				// A null result shows the generic load error. A non-"0" errcode means the server
				// reports the card as already present, and "0" means the card may be added.
				if (bankCheck == null) {
					/** 检查银行卡返回 为空 */
					Toast.makeText(mContext,
							getStringById(R.string.get_shop_class_error),
							Toast.LENGTH_LONG).show();
				} else if (!bankCheck.getErrcode().equals("0")) {
					/** 银行卡已经存在 */
					TipToast.getInstence().showTip(
							getStringById(R.string.card_error), mContext);
				} else {
					/** 银行卡不存在 添加银行卡 */
					boolean mIsLogin = WidgetInfoManager.getInstance()
							.getPhoneLoginStatus(mContext);
					// The add request needs the logged-in phone number. Without a login only a tip
					// is shown and no request is sent.
					if (mIsLogin) {
						String phone = WidgetInfoManager.getInstance()
								.getPhoneNumber(mContext);
						getAddBank(phone);
					} else {
						TipToast.showTip(
								getStringById(R.string.flow_no_login), mContext);
					}

				}
				break;

			case ADD_BANK:
				BasicsMsg result = (BasicsMsg) msg.obj;
				if (result == null) {
					/** 添加银行卡返回 为空 */
					Toast.makeText(mContext,
							getStringById(R.string.get_shop_class_error),
							Toast.LENGTH_LONG).show();
				} else if (!result.getErrcode().equals("0")) {
					/** 添加银行卡 失败 */
					TipToast.getInstence().showTip(
							getStringById(R.string.add_error), mContext);
				} else {
					/** 添加银行卡 成功 */
					TipToast.getInstence().showTip(
							getStringById(R.string.add_ok), mContext);
					// BankList.mContext is a static reference to the most recently created list
					// screen. Finishing it here along with this screen takes the user back past
					// both screens after a success.
					if (BankList.mContext != null) {
						((Activity) BankList.mContext).finish();
					}
					((Activity) mContext).finish();

				}

				break;

			case ERROR:
				/** 异常返回 */
				Exception e = (Exception) msg.obj;
				// ERROR messages carry the thrown exception itself, which is passed to
				// TipToast.getOtherTip.
				TipToast.getInstence().getOtherTip(e, mContext);
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			this.finish();
			break;
		case R.id.bank_add_but:
			// Only an exactly empty field is rejected here. Any other text, including spaces
			// alone, goes to the server check.
			if (bankEdit.getText().toString().equals("")) {
				TipToast.showTip(getStringById(R.string.card_empty), mContext);
			} else {
				getVerificationBank();
			}

			break;
		}
	}

	/** 国际化 */
	private String getStringById(int id) {
		return mContext.getResources().getString(id);
	}

	/**
	 * 添加银行卡
	 */
	public void getAddBank(final String phone) {
		// Shows the waiting dialog before the worker starts. Whichever message the worker posts
		// dismisses it.
		getDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Message msg = new Message();
					// Blocking HTTP call off the UI thread. It sends the phone number, the bank's
					// id and name, and the card number as typed.
					String requestStr = HttpRequestUtils.getInstance()
							.getAddBankCard(phone, mBank.getBankid(),
									mBank.getBankname(),
									bankEdit.getText().toString());
					System.out.println("str:" + requestStr);
					// The handler treats a null obj as the generic error, so a parse that yields
					// null still reaches the user.
					BasicsMsg info = JsonUtil.getBasicsMsgInfo(requestStr);
					msg.obj = info;
					msg.what = ADD_BANK;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					/** 获取异常 */
					Message msg = new Message();
					msg.obj = e;
					msg.what = ERROR;
					mHandler.sendMessage(msg);
				}

			}
		}).start();
	}

	/**
	 * 验证银行卡是否存在
	 */
	public void getVerificationBank() {
		getDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Message msg = new Message();
					// Only the typed card number is sent; the selected bank is not part of the
					// check.
					String requestStr = HttpRequestUtils.getInstance()
							.getCheckcardno(bankEdit.getText().toString());
					System.out.println("str:" + requestStr);
					BasicsMsg info = JsonUtil.getBasicsMsgInfo(requestStr);
					msg.obj = info;
					msg.what = ADD_BANK_CHECK;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					/** 获取异常 */
					Message msg = new Message();
					msg.obj = e;
					msg.what = ERROR;
					mHandler.sendMessage(msg);
				}

			}
		}).start();
	}
}
