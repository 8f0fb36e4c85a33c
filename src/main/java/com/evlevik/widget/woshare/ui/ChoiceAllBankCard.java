/*
 * Shows the logged-in user's bound bank cards and places one order that covers every card in the
 * list at once. Each resume checks the login state, starts a background card search and reads the
 * shop detail and class name from the launching intent. The order button later starts a second
 * background request built from those values. Both worker threads post their parsed result or
 * their exception to mHandler, which runs on the main thread, dismisses the shared waiting dialog
 * md and updates the list or shows a tip.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.businessInfo.bean.BankCard;
import com.evlevik.widget.woshare.businessInfo.bean.BasicsMsg;
import com.evlevik.widget.woshare.businessInfo.bean.ShopDetial;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.http.HttpRequestUtils;
import com.evlevik.widget.woshare.json.JsonUtil;
import com.evlevik.widget.woshare.ui.adapter.AllBankCardListAdapter;
import com.evlevik.widget.woshare.utils.TipToast;

/**
 * <P> 选择银行卡支付选择界面</P>
 *
 */
public class ChoiceAllBankCard extends Activity implements
		View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * Set to this activity in onCreate and used for resources, toasts and starting other screens.
	 */
	private Context mContext;

	/**
	 * Message codes shared by the worker threads and mHandler; ERROR carries the caught exception
	 * in msg.obj instead of a parsed result.
	 */
	private static final int SEARCH_BANK_CARD = 101;
	private static final int ADD_BANK_CARD = 102;
	private static final int ERROR = 105;
	private AllBankCardListAdapter adapter;
	private ListView mListView;
	/**
	 * Last successful card search result; it stays null until a search returns errcode "0", and
	 * the order button checks it before ordering.
	 */
	private BankCard mBankCard;
	/**
	 * Both are read from the intent in initData, only when the user is logged in, and are used to
	 * fill the order request.
	 */
	private ShopDetial mShopDetial;
	private String clsName;
	/**
	 * Waiting dialog in use; getDialog replaces it only when it is not showing, and mHandler
	 * dismisses it on every message.
	 */
	private MyDialog md;

	@Override
	protected void onResume() {
		super.onResume();
		// Searching here rather than in onCreate reloads the list each time the screen comes back
		// to the front, for example on returning from BankList.
		initData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		initView();
	}

	/**
	 *@功能描述 : 初始化视图
	 */
	private void initView() {
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		setContentView(R.layout.layout_choice_bank_card);

		TextView title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText(getStringById(R.string.my_bank_card));
		ImageButton mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
		Button addCard = (Button) findViewById(R.id.add_bank_card_but);
		addCard.setVisibility(View.VISIBLE);
		addCard.setOnClickListener(this);
		
		Button addVO = (Button) findViewById(R.id.choice_bank_card_add_but);
		addVO.setOnClickListener(this);
		
		mListView = (ListView) findViewById(R.id.choice_bank_card_list);
		mListView.setOnItemClickListener(this);

	}

	private void initData() {
		boolean loginState = WidgetInfoManager.getInstance().getPhoneLoginStatus(mContext);
		if (loginState) {
			String phone = WidgetInfoManager.getInstance().getPhoneNumber(mContext);
			// The search starts before the extras are read, but its result is handled on the main
			// thread only after initData returns, so both fields are set by then.
			getSearchBankCard(phone);
			mShopDetial = (ShopDetial) getIntent().getSerializableExtra("mShopDetial");
			clsName = getIntent().getStringExtra("clsName");
		}else {
			TipToast.showTip(getStringById(R.string.flow_no_login),mContext);
		}
	}
	
	/*
	 * <p>查询用户绑定的银行卡的线程</p>
	 */
	public void getSearchBankCard(final String phone) {
		getDialog();
		new Thread(new Runnable() {
			public void run() {
				try {
					Message msg = new Message();
					String requestStr = HttpRequestUtils.getInstance()
							.getSearchBankCard(phone);
					System.out.println("str:" + requestStr);
					// Network or parse failures throw and go to the ERROR branch; a null result is
					// still sent as SEARCH_BANK_CARD, and the handler shows a generic error toast
					// for it.
					BankCard info = JsonUtil.getBankCardInfo(requestStr);
					msg.obj = info;
					msg.what = SEARCH_BANK_CARD;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.obj = e;
					msg.what = ERROR;
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}
	
	/*
	 * <p>生成订单</p>
	 */
	public void getAddOrder(final String phone) {
		getDialog();
		new Thread(new Runnable() {
			public void run() {
				try {
					Message msg = new Message();
					// Joins every card number with commas: cards A, B and C give "A,B,C", and a
					// single card A gives just "A". The click handler calls this only when the
					// list is non-empty.
					String cardList = "";
					for(int i=0;i<mBankCard.getCardList().size();i++){
						BankCard.Card mCard = mBankCard.getCardList().get(i);
						if (i == 0) {
							cardList = mCard.getCardno();
						}else {
							cardList = cardList+","+mCard.getCardno();
						}
					}
					// The coupon is looked up twice by the couid extra. Any exception thrown here
					// while building or sending the request is posted as ERROR.
					String requestStr = HttpRequestUtils
							.getInstance()
							.getAddOrder(phone,
									mShopDetial.getShopid(),
									mShopDetial.getShopname(),
									clsName,
									mShopDetial
											.getCoupon(getIntent().getStringExtra("couid"))
											.getCouid(),
									mShopDetial
											.getCoupon(getIntent().getStringExtra("couid"))
											.getDiscount(),
									phone,
									cardList);
					System.out.println("str:" + requestStr);
					BasicsMsg info = JsonUtil.getBasicsMsgInfo(requestStr);
					msg.obj = info;
					msg.what = ADD_BANK_CARD;
					mHandler.sendMessage(msg);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.obj = e;
					msg.what = ERROR;
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Returns the newly shown dialog, or null when md is already showing. In that case the
	 * existing dialog stays in md, so overlapping requests share one dialog and the first reply
	 * closes it.
	 */
	public MyDialog getDialog() {
		MyDialog dialog = null;
		ShowDialog sd = new ShowDialog();
		if (!(md != null && md.isShowing())) {
			dialog = sd.waitingDialog(
					ChoiceAllBankCard.this,
					getString(R.string.complaints_request_business_title),
					getString(R.string.complaints_request_business_info), false);
			md = dialog;
		}
		return dialog;
	}

	/**
	 * Created as a field initializer on the main thread, so handleMessage runs there and may touch
	 * views. Dismissing first closes the dialog on success, server error and exception alike.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (md != null && md.isShowing()) {
				md.dismiss();
			}

			switch (msg.what) {
			case SEARCH_BANK_CARD:

				BankCard basMsg = (BankCard) msg.obj;
				if (basMsg == null) {
					Toast.makeText(
							mContext,
							getStringById(R.string.get_shop_class_error),
							Toast.LENGTH_LONG).show();
				} else {
					// Only errcode "0" counts as success; any other code shows the server's
					// message and leaves mBankCard unchanged.
					if (!basMsg.getErrcode().equals("0")) {

						TipToast.getInstence().showTip(basMsg.getMsg(),
								mContext);
					} else {
						refreshUi(basMsg);
						mBankCard = basMsg;
					}
				}

				break;
				
			case ADD_BANK_CARD:
				
				BasicsMsg bMsg = (BasicsMsg) msg.obj;
				if (bMsg == null) {
					Toast.makeText(
							mContext,
							getStringById(R.string.get_shop_class_error),
							Toast.LENGTH_LONG).show();
				} else {
					// Both branches show the server's message, so success and failure look the
					// same to the user.
					if (!bMsg.getErrcode().equals("0")) {

						TipToast.getInstence().showTip(bMsg.getMsg(),
								mContext);
					} else {
						
						TipToast.getInstence().showTip(
								bMsg.getMsg(), mContext);
					}
				}

				break;

			case ERROR:

				Exception e = (Exception) msg.obj;
				TipToast.getInstence().getOtherTip(e, mContext);

				break;

			}

		}

	};

	//刷新界面
	private void refreshUi(BankCard mBankCard) {
		// Builds a fresh adapter from each successful search, replacing any previous list
		// contents.
		adapter = new AllBankCardListAdapter(mContext, mBankCard.getCardList(), 0);
		mListView.setAdapter(adapter);
	}

	private String getStringById(int id) {

		return mContext.getResources().getString(id);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;

		case R.id.add_bank_card_but:
			intent = new Intent(mContext,BankList.class);
			mContext.startActivity(intent);
			break;
			
		case R.id.choice_bank_card_add_but:
			// Ordering needs a successful, non-empty search result. If the user is logged out, the
			// click does nothing and shows no tip.
			if (mBankCard != null && mBankCard.getCardList() != null && mBankCard.getCardList().size() != 0) {
				
				boolean loginState = WidgetInfoManager.getInstance().getPhoneLoginStatus(mContext);
				if (loginState) {
					String phone = WidgetInfoManager.getInstance().getPhoneNumber(mContext);
					getAddOrder(phone);
				}
			}else {
				TipToast.showTip(getStringById(R.string.please_choice_one_card), mContext);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Row clicks do nothing, since the order uses every listed card rather than a chosen one.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
