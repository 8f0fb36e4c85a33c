/*
 * Shows a list of offers: local recommendations from WidgetInfoManager, and, when a phone is
 * logged in, offers fetched from the server as XML and cached in the "MyPreferential" preferences.
 * initData runs on every onResume; it fills the adapter with local entries, shows the cached XML
 * if the cached phone matches the converted current number (otherwise it clears "read"), then
 * starts a fetch thread. That thread parses the reply, posts it to mHandlerUI so refreshUi
 * replaces the list on the main thread, and stores the phone, raw XML and unread names.
 */
package com.evlevik.widget.woshare.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.MyPreferentialFromXmlBean;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;
import com.evlevik.widget.woshare.ui.adapter.MyPreferentialListAdapter;
import com.evlevik.widget.woshare.utils.NumberToLetter;
import com.evlevik.widget.woshare.xml.MyPreferentialFromXmlParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MyPreferentialActivity extends BasicListActivity implements
		View.OnClickListener {
	private ListView list;
	/**
	 * refreshUi clears and refills this same list in place rather than assigning a new one.
	 */
	private List listData;
	private TextView title;
	private Context mContext;
	protected ImageButton mImageButtonBack;
	private MyPreferentialListAdapter adapter;

	/**
	 * Built during field initialisation of the activity, so its messages are handled on the thread
	 * that created the activity.
	 */
	private Handler mHandlerUI = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case R.string.app_name:
				// arg1 carries a widget key, which freshListDisplay ignores; any status other than
				// success is dropped.
				if (msg.arg2 == NetworkTaskAbstract.NETWORK_DATA_RECEIVE_SUCESSD) {
					/** 获得刷新UI界面消息 */
					int widgetKey = (Integer) msg.arg1;
					freshListDisplay(widgetKey);
				}
				break;
			// Posted by parsingXml from the worker thread; obj is null when the reply was empty,
			// and refreshUi then only notifies the adapter.
			case 1:
				MyPreferentialFromXmlBean mMyPreferentialFromXmlBean = (MyPreferentialFromXmlBean) msg.obj;
				refreshUi(mMyPreferentialFromXmlBean);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_my_preferential);
		mContext = MyPreferentialActivity.this;
		initView();
	}

	/**
	 * Reloading here means every return to the screen recreates the adapter and, when logged in,
	 * starts another network thread.
	 */
	protected void onResume() {
		super.onResume();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		listData = new ArrayList();
		adapter = new MyPreferentialListAdapter(MyPreferentialActivity.this,
				mHandlerUI);
		listData.addAll(WidgetInfoManager.getInstance()
				.getWidgetRecommendList(MyPreferentialActivity.this, true));// 获取本地的数据
		adapter.setMyPreferentialList(listData);
		list.setAdapter(adapter);
		// 刷新网络数据
		boolean loginState = WidgetInfoManager.getInstance()
				.getPhoneLoginStatus(MyPreferentialActivity.this);
		if (loginState) {
			SharedPreferences sp = mContext.getSharedPreferences(
					"MyPreferential", MODE_PRIVATE);
			String phone = sp.getString("phoneNumber", "");
			SharedPreferences.Editor editor = sp.edit();
			String phoneNumber = WidgetInfoManager.getInstance()
					.getPhoneNumber(MyPreferentialActivity.this);
			// The number is converted with NumberToLetter before the comparison and the URL, and
			// the converted form is what the fetch thread stores, so both sides of the comparison
			// use the same form.
			phoneNumber = NumberToLetter.toLetter(phoneNumber, 1);
			// A different account clears the "read" list and skips the cached XML, leaving only
			// the local entries until the fetch returns.
			if (!phone.equals(phoneNumber)) {// 不同账号登陆
				editor.putString("read", "");
				editor.commit();
			} else {
				/** 解析本地xml */
				String xml = sp.getString("xml", "");
				MyPreferentialFromXmlBean mMyPreferentialFromXmlBean = getBean(
						xml, MyPreferentialActivity.this);
				if (mMyPreferentialFromXmlBean != null) {
					refreshUi(mMyPreferentialFromXmlBean);
				}
			}
			// The fetch runs whether or not the cache matched.
			getImageThread(MyPreferentialActivity.this, phoneNumber).start();
		}
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		list = (ListView) findViewById(R.id.my_preferential_list);
		title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText(mContext.getResources().getString(
				R.string.my_preferential));
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	/**
	 * Server entries come first, then the local recommendations are appended. If the bean or its
	 * list is null, listData is left unchanged and the adapter is only notified.
	 */
	private void refreshUi(
			MyPreferentialFromXmlBean mMyPreferentialFromXmlBean) {
		if (mMyPreferentialFromXmlBean != null
				&& mMyPreferentialFromXmlBean.getList() != null) {
			listData.clear();
			listData.addAll(mMyPreferentialFromXmlBean.getList());
			listData.addAll(WidgetInfoManager.getInstance()
					.getWidgetRecommendList(MyPreferentialActivity.this, true));// 添加本机器携带的listData
			adapter.notifyDataSetChanged();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取网络数据线程
	 */
	private Thread getImageThread(final Context mContext,
			final String phoneNumber) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection mConnection = null;
				try {
					// The converted phone number is appended to the query without encoding.
					String url = WoSharePublicStaticVariable.getHttpBase() + "/WoshareFariy/prefer?phone="
							+ phoneNumber;
					mConnection = PrepaidChoose.getConn(url);
					mConnection.connect();
					String result = PrepaidChoose.inPutStream(mConnection
							.getInputStream());
					/** 解析xml */
					MyPreferentialFromXmlBean mMyPreferentialFromXmlBean = parsingXml(
							result, mContext);
					/** 写入本地Preferences */
					SharedPreferences sp = mContext.getSharedPreferences(
							"MyPreferential", MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("phoneNumber", phoneNumber);
					editor.putString("xml", result);
					// If parsing produced no bean, getList throws before commit, so none of the
					// three values is saved.
					editor.putString(
							"display",
							getNotRead(mMyPreferentialFromXmlBean.getList(),
									mContext));
					editor.commit();
				} catch (Exception e) {
					// Network and parse failures are only printed; the list keeps whatever it
					// already showed.
					e.printStackTrace();
				} finally {
					if (mConnection != null)
						mConnection.disconnect();
				}

			}

		});
		return thread;
	}

	/**
	 * 获取未读消息列表
	 */
	public static String getNotRead(List<MyPreferentialFromXmlBean.Prefere> list, Context mContext) {
		String notRead = "";
		for (int i = 0; i < list.size(); i++) {
			MyPreferentialFromXmlBean.Prefere mPrefere = list.get(i);
			/** 获取已读列表 */
			SharedPreferences sp2 = mContext.getSharedPreferences(
					"MyPreferential", MODE_PRIVATE);
			String read = sp2.getString("read", "");
			String[] string = read.split(";");
			if (!MyPreferentialListAdapter.checkIs(string,
					mPrefere.getActionname())) {
				if (i != (list.size() - 1)) {
					notRead = notRead + mPrefere.getActionname()
							+ ";";
				} else {
					notRead = notRead
							+ mPrefere.getActionname();
				}
			}
		}
		return notRead;
	}

	/**
	 * 解析xml
	 */
	private MyPreferentialFromXmlBean parsingXml(String result,
			final Context mContext) {
		MyPreferentialFromXmlBean mMyPreferentialFromXmlBean = getBean(result,
				mContext);
		/** 发送解析完成的信息，进行UI的更新 */
		Message msg = new Message();
		msg.obj = mMyPreferentialFromXmlBean;
		msg.what = 1;
		mHandlerUI.sendMessage(msg);
		return mMyPreferentialFromXmlBean;
	}

	/**
	 * 解析xml数据
	 */
	private MyPreferentialFromXmlBean getBean(String result,
			final Context mContext) {
		MyPreferentialFromXmlBean mMyPreferentialFromXmlBean;
		if (result.equals("")) {
			mMyPreferentialFromXmlBean = null;
		} else {
			InputStream input = new ByteArrayInputStream(
					result.getBytes());
			mMyPreferentialFromXmlBean = MyPreferentialFromXmlParser.setMyPreferentialFromXmlBean(input);
		}
		return mMyPreferentialFromXmlBean;
	}

	@Override
	public void freshListDisplay(int widgetKey) {
		initData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;
		default:
			break;
		}
	}

}
