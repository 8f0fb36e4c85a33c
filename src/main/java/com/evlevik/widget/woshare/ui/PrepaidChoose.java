/*
 * Lets the user pick a recharge amount and requests a prepaid order for their phone number.
 * Pressing next opens a waiting dialog, whose text a ten-second timer advances, and runs the
 * request on a Timer thread. A good reply opens OrderValuesDisplay with the order. Any outcome
 * reaches the main-thread Handler, which clears the busy flag and closes the dialog. The static
 * payforing flag blocks a second request while one runs, and onPause cancels the timers and the
 * dialog. OrderValuesDisplay also uses the static sendPost helper for its status checks.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.PrepaidOrderBean;
import com.evlevik.widget.woshare.dialog.MyOrderRequestDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.ui.adapter.PrepaidChooseAdapter;
import com.evlevik.widget.woshare.xml.PrepaidOrderXmlParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class PrepaidChoose extends Activity implements View.OnClickListener {
	private Context mContext;
	private Button PrepaidNextBut;
	/**
	 * Connect and read timeouts in milliseconds (60 s and 120 s), applied by getConn to every
	 * request.
	 */
	public static final int ConnectTimeout = 60000;
	public static final int ReadTimeout = 120000;
	public static String postUrl = WoSharePublicStaticVariable
			.getAskForOrder();
	public static String prepaidStatusUrl = WoSharePublicStaticVariable
			.getCheckOrder();
	/**
	 * Static, so every instance of this activity shares it. It is true from the next click until
	 * the handler or onPause clears it.
	 */
	private static boolean payforing = false;
	private MyOrderRequestDialog md;

	/**
	 * Dialog timer tick count. Each tick sends it as arg1 and then increments it, and it returns
	 * to 0 when the dialog timer is cancelled.
	 */
	private int whate_temp = 0;
	private Handler handler;
	protected ImageButton mImageButtonBack; // 返回按钮
	private Timer timer;
	private TimerTask timerTask;
	private Timer dialogTimer;// 弹出框计时器
	/**
	 * Selected amount index: chooseMoney maps 0 to 5000 and 1 to 10000.
	 */
	private int chooseIndex;
	private Button choose50;
	private Button choose100;

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * TimerTask.cancel returns true only if the task had not run yet, so payforing is cleared here
	 * only for a request that never started. A request that did start clears the flag through the
	 * handler.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null)
			timer.cancel();
		if (timerTask != null && timerTask.cancel())
			payforing = false;
		dissDialog();
		if (md != null)
			md = null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prepaid_choose);
		mContext = this;
		initView();
		initData();
		initHandler();

	}

	public void initView() {
		TextView titleTextView = (TextView) findViewById(R.id.textview_detail_title);
		findViewById(R.id.imagebutton_detail_refresh).setVisibility(View.GONE);
		titleTextView.setText(R.string.prepaid);

		PrepaidNextBut = (Button) findViewById(R.id.prepaid_next_Button);
		choose50 = (Button) findViewById(R.id.prepaid_choose_number_50);
		choose100 = (Button) findViewById(R.id.prepaid_choose_number_100);
		choose50.setOnClickListener(this);
		choose100.setOnClickListener(this);
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	public void initData() {
		new PrepaidChooseAdapter(this);
		chooseIndex = 0;
		PrepaidNextBut.setOnClickListener(this);
	}

	/**
	 * Resets the image of every visible row, then highlights the child at the clicked position and
	 * stores that position as chooseIndex.
	 */
	public void onItemClickListener(final ListView list) {
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				cleanImageChoose(list);
				chooseIndex = position;
				((ImageView) list.getChildAt(position).findViewById(
						R.id.prepaid_choose_list_item_img))
						.setBackgroundResource(R.drawable.prepaid_choose_over);
			}
		});

	}

	public void cleanImageChoose(ListView list) {
		int count = list.getChildCount();
		for (int i = 0; i < count; i++) {
			((ImageView) list.getChildAt(i).findViewById(
					R.id.prepaid_choose_list_item_img))
					.setBackgroundResource(R.drawable.prepaid_choose);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public: {
			finish();
			break;
		}
		// Repaints only when the selection actually changes.
		case R.id.prepaid_choose_number_50: {
			if (chooseIndex != 0) {
				choose50.setBackgroundResource(R.drawable.prepaid_choose_number_c);
				choose100.setBackgroundResource(R.drawable.prepaid_choose_number);
				chooseIndex = 0;
			}
			break;
		}
		case R.id.prepaid_choose_number_100: {
			if (chooseIndex != 1) {
				choose100.setBackgroundResource(R.drawable.prepaid_choose_number_c);
				choose50.setBackgroundResource(R.drawable.prepaid_choose_number);
				chooseIndex = 1;
			}

			break;
		}
		case R.id.prepaid_next_Button:
			// A click is ignored while a request runs, and no dialog opens when the network check
			// fails.
			if (payforing) {
				Toast.makeText(mContext,
						getResources().getString(R.string.wiait_request_order),
						Toast.LENGTH_LONG).show();
				return;
			}
			if (!NetworkUtils.checkNetWorkEnable(this)) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.unkonw_network_error_for_connection),
						Toast.LENGTH_LONG).show();
				return;

			}
			// The flag is raised before the task is scheduled, so a quick second tap already sees
			// it set.
			payforing = true;
			getDialog();
			timerTask = new TimerTask() {
				@Override
				public void run() {
					payforing = true;
					// Runs on the Timer thread. An empty reply, which is sendPost's failure value,
					// sends 0, and a reply that does not parse to a bean sends 1. Error code "000"
					// opens the order screen. Any other code sends 2 with the server message.
					String order = sendPost(postUrl, getParameters());
					Message msg = new Message();
					if (order.equals("")) {
						msg.what = 0;
						handler.sendMessage(msg);
					} else {
						InputStream inStream = new ByteArrayInputStream(
								order.getBytes());
						PrepaidOrderBean bean = PrepaidOrderXmlParser
								.serPrepaidOrderBean(inStream);
						if (bean == null) {
							msg.what = 1;
							handler.sendMessage(msg);
						} else if (bean.getErrCode().equals("000")) {
							// On success the order screen starts from this background thread and
							// the dialog timer stops, so no more text updates arrive. Message 4
							// matches no handler case, so it falls through to clearing payforing
							// and dismissing the dialog.
							Intent intent = new Intent();
							intent.setClass(mContext, OrderValuesDisplay.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("OrderBean", bean);
							bundle.putString("OrderBeanString", bean.getOrder());
							intent.putExtras(bundle);
							mContext.startActivity(intent);
							dialogTimer.cancel();
							whate_temp = 0;
							msg.what = 4;
							handler.sendMessage(msg);

						} else {
							msg.what = 2;
							msg.obj = bean.getErrMsg();
							handler.sendMessage(msg);

						}
					}
				}
			};
			// Any earlier timer is cancelled, and the new one runs the task once with no delay.
			if (timer != null)
				timer.cancel();
			timer = new Timer();
			timer.schedule(timerTask, 0);
			break;
		}
	}

	/**
	 * The parameters go into the query string and nothing is written as a body, so the connection
	 * uses HttpURLConnection's default method. Any exception is printed and yields "", which
	 * callers treat as failure. An opened connection is disconnected in finally.
	 */
	public static String sendPost(String postUrl, String mParameters) {
		String result = "";
		String mPostUrl = postUrl + "?" + mParameters;
		System.out.println("mPostUrl:" + mPostUrl);
		HttpURLConnection mConn = null;
		try {
			mConn = getConn(mPostUrl);
			mConn.connect();
			InputStream input = mConn.getInputStream();
			result = inPutStream(input);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mConn != null)
				mConn.disconnect();
		}
		return result;
	}

	/**
	 * Appends "\n" after each line, so a body "a\r\nb" comes back as "a\nb\n". Decoding uses the
	 * platform default charset.
	 */
	public static String inPutStream(InputStream input) throws IOException {
		String resultData = "";
		InputStreamReader in = new InputStreamReader(input);
		BufferedReader buffer = new BufferedReader(in);
		String inputLine = null;
		while (((inputLine = buffer.readLine()) != null)) {
			resultData += inputLine + "\n";
		}
		input.close();
		return resultData;
	}

	/**
	 * DataOutputStream.writeBytes writes only the low eight bits of each char; both streams are
	 * closed afterwards.
	 */
	public static void outPutStream(OutputStream out, String par)
			throws IOException {
		DataOutputStream data = new DataOutputStream(out);
		data.writeBytes(par);
		data.flush();
		data.close();
		out.close();
	}

	/**
	 * Configures the connection for input with the class timeouts; the caller calls connect().
	 */
	public static HttpURLConnection getConn(String postUrl) throws Exception {
		URL url = new URL(postUrl);
		HttpURLConnection mConn = (HttpURLConnection) url.openConnection();
		mConn.setConnectTimeout(ConnectTimeout);
		mConn.setReadTimeout(ReadTimeout);
		mConn.setDoInput(true);
		return mConn;
	}

	/**
	 * With chooseIndex 1 this yields "mobile=" plus the stored number plus "&money=10000".
	 */
	public String getParameters() {
		String phoneNumber = WidgetInfoManager.getInstance().getPhoneNumber(
				mContext);
		int money = chooseMoney(chooseIndex);
		return "mobile=" + phoneNumber + "&money=" + money;
	}

	/**
	 * Any index other than 0 or 1 falls back to 5000.
	 */
	public int chooseMoney(int choose) {
		int i;
		switch (choose) {
		case 0:
			i = 5000;
			break;
		case 1:
			i = 10000;
			break;
		default:
			i = 5000;
			break;
		}
		return i;
	}

	/**
	 * Shows the order dialog with its first title background and starts dialogTimer. The timer's
	 * first tick comes after 10 s and the rest every 10 s, each posting message 3 with the tick
	 * count in arg1. Example: the ticks at 10 s and 20 s carry 0 and 1 and move the dialog to its
	 * second and third stage; later ticks change nothing.
	 */
	public MyOrderRequestDialog getDialog() {
		ShowDialog sd = new ShowDialog();
		md = sd.waitingOrderDialog(PrepaidChoose.this,
				getString(R.string.requestOrder),
				getString(R.string.requestOrderReady), false);
		LinearLayout titleBg = (LinearLayout) md
				.findViewById(R.id.dialog_order_title_bg);
		titleBg.setBackgroundResource(R.drawable.dialog_order_title_bg_1);
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = 3;
				msg.arg1 = whate_temp;
				handler.sendMessage(msg);// 发送消息
				whate_temp++;
			}
		};
		dialogTimer = new Timer();
		dialogTimer.schedule(timerTask, 10 * 1000, 10 * 1000);// 每隔10s执行一次run函数
		return md;
	}

	/**
	 * Messages 0, 1 and 2 show an error toast, and 3 updates the dialog text and returns early.
	 * Every other message, including 4, then clears payforing and dismisses the dialog.
	 */
	public void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					Toast.makeText(PrepaidChoose.this, "订单请求失败，请重试",
							Toast.LENGTH_LONG).show();
					break;
				case 0:
					Toast.makeText(PrepaidChoose.this, "订单请求失败，请重试",
							Toast.LENGTH_LONG).show();
					break;
				case 2:
					String errorMsg = (String) msg.obj;
					Toast.makeText(PrepaidChoose.this, errorMsg,
							Toast.LENGTH_LONG).show();
					break;
				case 3:
					// 仅更新对话框的提示，不关闭对话框
					if (msg.arg1 == 0) {
						if (md != null) {
							TextView tx = md.getTitleView();
							if (tx != null) {
								tx.setText("发送订单");
								tx.invalidate();
							}
							TextView txCon = (TextView) md
									.findViewById(R.id.dialog_waiting_text);
							LinearLayout titleBg = (LinearLayout) md
									.findViewById(R.id.dialog_order_title_bg);
							txCon.setText("充值请求已发出，请稍等");
							txCon.invalidate();
							titleBg.setBackgroundResource(R.drawable.dialog_order_title_bg_2);
						}
					} else if (msg.arg1 == 1) {
						if (md != null) {
							TextView tx = md.getTitleView();
							if (tx != null) {
								tx.setText("确认订单");
								tx.invalidate();
							}
							TextView txCon = (TextView) md
									.findViewById(R.id.dialog_waiting_text);
							LinearLayout titleBg = (LinearLayout) md
									.findViewById(R.id.dialog_order_title_bg);
							txCon.setText("正在确认订单，请稍候");
							txCon.invalidate();
							titleBg.setBackgroundResource(R.drawable.dialog_order_title_bg_3);
						}
					}
					return;
				}
				payforing = false;
				dissDialog();
			}
		};
	}

	/**
	 * Cancelling dialogTimer also resets the tick count, so the next dialog starts again at its
	 * first stage.
	 */
	public void dissDialog() {

		if (md != null && md.isShowing()) {
			md.dismiss();
		}
		if (dialogTimer != null) {
			dialogTimer.cancel();
			whate_temp = 0;
		}
	}

}
