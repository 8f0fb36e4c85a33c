/*
 * Fetches the bank list on a worker thread and shows it in a ListView; tapping a row opens BankAdd
 * with that row's bank. The worker always posts MY_BANK_CARD, carrying a BankListBean on success
 * or no object after an exception. The handler dismisses the waiting dialog and then shows an
 * error or fills the adapter. The static mContext lets BankAdd finish this screen once a card is
 * added.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.businessInfo.bean.BankListBean;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.http.HttpRequestUtils;
import com.evlevik.widget.woshare.json.JsonUtil;
import com.evlevik.widget.woshare.ui.adapter.BankListAdapter;
import com.evlevik.widget.woshare.utils.TipToast;

import java.io.Serializable;

/**
 * 银行列表展示 点击列表行进入添加银行卡界面
 */
public class BankList extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	/**
	 * Set to each new instance in initView and never cleared here. It therefore refers to the most
	 * recently created list screen, even after that screen finishes.
	 */
	public static Context mContext;

	// 申请银行
	private static final int MY_BANK_CARD = 101;

	// 银行列表
	private ListView mListView;
	// 银行列表适配器
	private BankListAdapter adapter;
	// 存储银行信息
	private BankListBean mBankList;

	private MyDialog md;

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
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_bank_list);
		// 标题头栏
		TextView title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText(getStringById(R.string.my_bank_card));
		// 返回按钮
		ImageButton mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);

		// 得到银行listview
		mListView = (ListView) findViewById(R.id.bank_list);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The list is requested once per onCreate; this screen has no refresh control.
		getOnewayShopServerBank();
	}

	/** 国际化 */
	private String getStringById(int id) {
		return mContext.getResources().getString(id);
	}

	/**
	 * 获取银行列表
	 */
	public void getOnewayShopServerBank() {
		getDialog();
		// On an exception a log line is written and an empty message is sent, so the handler
		// dismisses the dialog and shows the generic error.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Message msg = new Message();
					String requestStr = HttpRequestUtils.getInstance()
							.getOnewayShopServerBank();
					System.out.println("str:" + requestStr);
					// The parsed bean is posted as obj; a null bean takes the same path as a
					// failed request in the handler.
					BankListBean info = JsonUtil.getBankListInfo(requestStr);
					msg.obj = info;
					msg.what = MY_BANK_CARD;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(MY_BANK_CARD);
				}

			}
		}).start();
	}

	/**
	 * 得到进度条类
	 */
	public MyDialog getDialog() {
		// Creates a dialog only when none is showing and returns it, otherwise null. The return
		// value is ignored.
		ShowDialog sd = new ShowDialog();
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
			// Dismissed on every message, so success, a server error and a failed request all end
			// the waiting state.
			if (md != null && md.isShowing()) {
				md.dismiss();
			}
			switch (msg.what) {

			case MY_BANK_CARD:
				/** 银行列表返回 */
				BankListBean basMsg = (BankListBean) msg.obj;
				// A null obj covers both an exception in the worker and a parse that returned
				// null. A non-"0" errcode shows the server's own message.
				if (basMsg == null) {
					/** 银行列表返回 为空 */
					Toast.makeText(mContext,
							getStringById(R.string.get_shop_class_error),
							Toast.LENGTH_LONG).show();
				} else if (!basMsg.getErrcode().equals("0")) {
					/** 获取银行列表 失败 */
					TipToast.getInstence().showTip(basMsg.getMsg(), mContext);
				} else {
					/** 获取银行列表 成功 */
					refreshUi(basMsg);
					// Kept for onItemClick. It holds the same list the adapter shows, so row
					// positions index it directly.
					mBankList = basMsg;
				}
				break;
			}
		}
	};

	/** 刷新银行列表 */
	private void refreshUi(BankListBean basMsg) {
		adapter = new BankListAdapter(mContext, basMsg.getBankList());
		mListView.setAdapter(adapter);
	}

	/** 点击列表行，跳转到该银行的添加界面 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows exist only after refreshUi, which runs right before mBankList is set, so mBankList
		// is present whenever a row can be tapped.
		Intent intent = new Intent(mContext, BankAdd.class);
		/** 要传过去的银行信息 到添加界面 */
		intent.putExtra("mBank",
				(Serializable) mBankList.getBankList().get(position));
		mContext.startActivity(intent);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			this.finish();
			break;
		}
	}

}
