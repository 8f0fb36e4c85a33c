/*
 * Shows a received prepaid order as a five-row list inside a dialog and hands the order XML to the
 * UnionPay plugin when the pay button is pressed. It checks the outcome when the activity
 * restarts. onCreate loads the title before initData uses it, and it builds the Handler on the
 * main thread so the polling thread started in onRestart can post back to it. On plugin success, a
 * background loop asks the server for the recharge status until it gets a final answer or a 30
 * second window ends. Any message it posts shows a toast, closes the waiting dialog and finishes
 * the activity.
 */
package com.evlevik.widget.woshare.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.PayOrderItemBean;
import com.evlevik.widget.woshare.bean.PrepaidOrderBean;
import com.evlevik.widget.woshare.bean.PrepaidPayResultBean;
import com.evlevik.widget.woshare.bean.PrepaidRechargePayResultBean;
import com.evlevik.widget.woshare.dialog.ActivityDialog;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.ui.adapter.PayOrderListAdapter;
import com.evlevik.widget.woshare.xml.PrepaidOrderInfoXmlParser;
import com.evlevik.widget.woshare.xml.PrepaidOrderPayForResultXmlParser;
import com.evlevik.widget.woshare.xml.PrepaidPayResultXmlParser;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class OrderValuesDisplay extends ActivityDialog {

	/**
	 * Package name passed to the UnionPay Utils before the plugin is initialised on each pay
	 * click.
	 */
	public static String MY_PKG = "com.evlevik.widget.woshare";
	private Context mContext;
	private PrepaidOrderBean orderBean;
	private MyDialog md;
	private String title;
	private Handler handler;
	/**
	 * Loop flag of the polling thread. It is set to true before the thread starts, and every
	 * branch that ends the loop sets it to false.
	 */
	boolean trueWhile = true;
	/**
	 * Time when the plugin reported success; the 30 second retry window is measured from it.
	 */
	private long sysTime;// 系统时间
	private String orderXML;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		initString();
		initData();
		initHandler();
	}

	public void initString() {
		title = this.getResources().getString(R.string.payForOrder);
	}

	/**
	 * Each message kind only picks the toast text; afterwards the waiting dialog is dismissed and
	 * the activity finishes. Codes 1 and 2 show the server text carried in obj, while 3 and 4 show
	 * fixed resource strings.
	 */
	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					String statusMsg = (String) msg.obj;
					Toast.makeText(mContext, statusMsg, Toast.LENGTH_LONG).show();
					break;
				case 2:
					String errMsg = (String) msg.obj;
					Toast.makeText(mContext, errMsg, Toast.LENGTH_LONG).show();
					break;
				case 3:
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.pay_for_ok), Toast.LENGTH_LONG)
							.show();
					break;
				case 4:
					Toast.makeText(
							mContext,
							mContext.getResources().getString(
									R.string.pay_for_system_busy),
							Toast.LENGTH_LONG).show();
					break;
				}

				if (md.isShowing()) {
					md.dismiss();
				}
				finish();
			}
		};
	}

	/**
	 * Reads the "OrderBean" serializable and the "OrderBeanString" XML that PrepaidChoose puts
	 * into the intent; both extras must be present.
	 */
	public void initData() {
		Intent intent = getIntent();
		orderBean = (PrepaidOrderBean) intent.getExtras().getSerializable(
				"OrderBean");	
		orderXML = intent.getExtras().getString("OrderBeanString");
		getOrderInfoBean();
		this.setTitle(title);
		this.setDialogView(R.layout.prepaid_order_vlaues_display);
		this.setFirstButton(getResources().getString(R.string.payFor),
				getPayForOnClick());
		this.setSecondButton(
				getResources().getString(R.string.upomp_bypay_cancel), null);
		// The adapter fills a separately inflated copy of the layout, and initLayout shows that
		// copy with the result of setButton().
		View dialog_content_item = LinearLayout.inflate(this.mContext,
				R.layout.prepaid_order_vlaues_display, null);
		ListView list = (ListView) dialog_content_item.findViewById(R.id.list);
		PayOrderListAdapter adapter = new PayOrderListAdapter(
				OrderValuesDisplay.this, this.getItemBean());
		list.setAdapter(adapter);
		initLayout(OrderValuesDisplay.this, getResources().getString(
				R.string.payFor), dialog_content_item, setButton());
	}

	/**
	 * Each click initialises the UnionPay plugin and starts the activity for the action below,
	 * passing the order XML under "xml". The result is read in onRestart after the user returns.
	 */
	public android.view.View.OnClickListener getPayForOnClick() {
		android.view.View.OnClickListener PayForOnClick = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.setPackageName(MY_PKG);
				UPOMP.init();
				Intent intent = new Intent("unicom_YOUR_MERCHANT_ID_1_0_2");
				Bundle mBundle = new Bundle();
				mBundle.putString("xml", orderXML);
				intent.putExtras(mBundle);
				OrderValuesDisplay.this.startActivity(intent);
			}
		};
		return PayForOnClick;
	}

	public PrepaidOrderBean.orderInfo getOrderInfoBean() {
		String str = orderBean.getOrder().trim();

		InputStream in = new ByteArrayInputStream(str.getBytes());
		PrepaidOrderBean.orderInfo info = PrepaidOrderInfoXmlParser.serPrepaidOrderInfoBean(in,
				orderBean);
		return info;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * A null pay result means there is nothing to report. A response code other than "0000" is
	 * only shown as a toast and the activity stays open. "0000" opens a waiting dialog and starts
	 * polling.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		String result = UPOMP.getPayResult();
		if (result != null) {

			InputStream inStream = new ByteArrayInputStream(result.getBytes());
			PrepaidPayResultBean payResultBean = PrepaidPayResultXmlParser
					.serPrepaidPayResultBean(inStream);

			if (payResultBean.getRespCode().equals("0000")) {
				sysTime = System.currentTimeMillis();// 获取系统时间
				// The dialog is created before the thread starts because the handler dismisses md
				// after the thread's final message.
				md = getDialog();
				trueWhile = true;
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Each pass makes one blocking status request. "000" ends with the server
						// status text and "001" ends with its error text. "002" means the recharge
						// is still processing, and a null bean or any other code ends with the
						// busy message. Example: replies of "002" at about 0, 8, 16 and 24 s each
						// sleep; one at about 32 s is past 30000 ms and ends with code 3.
						while (trueWhile) {
							PrepaidRechargePayResultBean payRechargeBean = getPayForResultBean();
							Message msg = new Message();
							if ((payRechargeBean != null)
									&& payRechargeBean.getErrCode().equals(
											"000")) {
								msg.what = 1;
								msg.obj = payRechargeBean.getStatusMsg();
								handler.sendMessage(msg);
								trueWhile = false;
								break;
							}

							else if (payRechargeBean != null
									&& payRechargeBean.getErrCode().equals(
											"001")) {
								msg.what = 2;
								msg.obj = payRechargeBean.getErrMsg();
								handler.sendMessage(msg);
								trueWhile = false;
								break;
							}

							else if (payRechargeBean != null
									&& payRechargeBean.getErrCode().equals(
											"002")) {
								// 支付处理中，30秒内每8秒重新查询一次
								if (System.currentTimeMillis() - sysTime <= 30000L) {
									try {
										Thread.sleep(8000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									continue;
								} else {
									msg.what = 3;
									msg.obj = payRechargeBean.getErrMsg();
									handler.sendMessage(msg);
									trueWhile = false;
									break;
								}
							}

							else {
								msg.what = 4;
								handler.sendMessage(msg);
								trueWhile = false;
								break;
							}
						}// end while
					}
				}).start();

			} else {
				Toast.makeText(mContext, payResultBean.getRespDesc(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * For order id "123" this gives "mOrderId=123".
	 */
	public String getParameters(String mOrderId) {
		return "mOrderId=" + mOrderId;
	}

	/**
	 * sendPost returns an empty string on any error, and whatever the parser makes of it decides
	 * the polling branch.
	 */
	public PrepaidRechargePayResultBean getPayForResultBean() {
		String payForResult = PrepaidChoose.sendPost(
				PrepaidChoose.prepaidStatusUrl, getParameters(orderBean
						.getmOrderId()));
		InputStream input = new ByteArrayInputStream(payForResult.getBytes());
		PrepaidRechargePayResultBean bean = PrepaidOrderPayForResultXmlParser
				.serPrepaidOrderBean(input);
		return bean;
	}

	/**
	 * Stores the dialog in md as well as returning it, so the handler can dismiss it.
	 */
	public MyDialog getDialog() {
		ShowDialog sd = new ShowDialog();
		md = sd.waitingDialog(OrderValuesDisplay.this,
				getString(R.string.payForCheck),
				getString(R.string.payForCheckWait), false);
		return md;
	}

	/**
	 * Builds five rows in fixed order: order id, transaction type, order time, mobile number and
	 * amount, with titles from resources.
	 */
	public ArrayList<PayOrderItemBean> getItemBean() {
		ArrayList<PayOrderItemBean> list = new ArrayList<PayOrderItemBean>();
		for (int i = 0; i < 5; i++) {
			PayOrderItemBean bean = new PayOrderItemBean();
			switch (i) {
			case 0:
				bean.setTitle(mContext.getResources().getString(
						R.string.order_id));
				bean.setContent(orderBean.getmOrderId());
				break;
			case 1:
				bean.setTitle(mContext.getResources().getString(
						R.string.order_type));
				bean.setContent(orderBean.getTransType());
				break;
			case 2:
				bean.setTitle(mContext.getResources().getString(
						R.string.order_time));
				bean.setContent(orderBean.getOrderTime());
				break;
			case 3:
				bean.setTitle(mContext.getResources().getString(
						R.string.order_phone));
				bean.setContent(orderBean.getMobile());
				break;
			case 4:
				bean.setTitle(mContext.getResources().getString(
						R.string.order_money));
				bean.setContent(orderBean.getOrderAtm());
				break;
			default:
				bean = null;
				break;
			}

			if (bean != null) {
				list.add(bean);
			}
		}
		return list;
	}

}
