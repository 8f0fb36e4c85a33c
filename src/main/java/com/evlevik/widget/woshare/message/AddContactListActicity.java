package com.evlevik.widget.woshare.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.message.contact.Content;
import com.evlevik.widget.woshare.message.contact.MyAdapter;
import com.evlevik.widget.woshare.message.contact.PinYinUtil;
import com.evlevik.widget.woshare.message.contact.PinyinComparator;
import com.evlevik.widget.woshare.message.contact.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick contacts. The picks leave this screen through the static listChoost when it
 * finishes.
 */
public class AddContactListActicity extends Activity implements
		View.OnClickListener, CallBack {
	private TextView title;
	private ListView mListView;
	private MyAdapter adapter;
	private List<ContactBean> contactList = new ArrayList<ContactBean>();
	private List<ContactBean> data = new ArrayList<ContactBean>();
	private SideBar indexBar;
	private WindowManager mWindowManager;
	private TextView mDialogText;
	private Button ok, cancel;
	private View head;
	private Context mContext;
	/**
	 * Set to the chosen entries on confirm and to null on cancel, then finish() is called.
	 */
	public static List<Content> listChoost;
	private ProgressDialog myDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_message_add_contact_list);
		mContext = this;
		initView();
		myDialog = ProgressDialog.show(this, "加载中，请稍候......",
				"加载中，请稍候......");

		// Contacts load off the UI thread. They reach the list only through mHandler message 2,
		// which also dismisses the progress dialog.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String requestStr = SharedPreferencesManager.getIntence()
						.getContact(mContext);
				// A cached contact JSON with status 1001 is used as is. Any other status, or an
				// empty cache, falls back to the device address book.
				if (!requestStr.equals("")) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(requestStr.toString());
						if (jsonObject.getInt("status") == 1001) {

							JSONArray jsonArray = jsonObject.getJSONArray("fd");
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject json = jsonArray.getJSONObject(i);
								ContactBean mContactBean = new ContactBean();
								mContactBean
										.setEmail(json.optString("emails"));
								mContactBean.setFirstName(json.optString("nam"));
								mContactBean.setGroup(json.optString("groups"));
								mContactBean.setName(json.optString("name"));
								mContactBean.setPhone(json.optString("friends"));
								contactList.add(mContactBean);
							}
							mHandler.sendEmptyMessage(2);
						} else {
							fetchContactInformationV2();
							mHandler.sendEmptyMessage(2);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					fetchContactInformationV2();
					mHandler.sendEmptyMessage(2);
				}
			}
		}).start();
		// Publishes mHandler through the shared HandlerManager, so code holding that manager can
		// post to this screen.
		HandlerManager.getIntence().setHandler(mHandler);

	}

	private void initView() {
		mListView = (ListView) findViewById(R.id.list);
		title = (TextView) findViewById(R.id.title_text);
		title.setText("添加联系人");
		Button title_Ok = (Button) findViewById(R.id.button_add_contacts_ok);
		title_Ok.setOnClickListener(this);
		title_Ok.setText("完成");
		title_Ok.setVisibility(View.VISIBLE);
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		cancel = (Button) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		indexBar = (SideBar) findViewById(R.id.sideBar);
		// Letter overlay for the side bar, added as its own window below.
		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.item_message_list_position, null);
		head = LayoutInflater.from(this).inflate(R.layout.message_head, null);
		// The header goes in here, before the adapter is set in message 2; older platforms reject
		// headers added after setAdapter.
		mListView.addHeaderView(head);
		mDialogText.setVisibility(View.INVISIBLE);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Not focusable and not touchable, so the overlay never takes input from the list beneath
		// it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		mWindowManager.addView(mDialogText, lp);
		indexBar.setTextView(mDialogText);

	}

	/**
	 * Reads every device contact into contactList. It builds a string of the form
	 * phone=..&imei=..&group=[id:1;name:Family]&other=[name:..;friends:..;emails:..;groups:..]
	 * with one bracket per contact.
	 */
	private String fetchContactInformationV2() {
		ContentResolver mContentResolver = this.getContentResolver();
		TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imei = mTelephonyManager.getDeviceId();
		StringBuilder sbParam = new StringBuilder();
		String phoneNumber = SharedPreferencesManager.getIntence()
				.getUserPhone(this);
		sbParam.append("phone=").append(phoneNumber);
		sbParam.append("&imei=").append(imei);
		sbParam.append("&group=");
		Cursor groupInfoCursor = mContentResolver.query(
				Groups.CONTENT_URI, null, null, null, null);
		while (groupInfoCursor.moveToNext()) {
			int idIndex = groupInfoCursor.getColumnIndex(Groups._ID);
			int titleIndex = groupInfoCursor.getColumnIndex(Groups.TITLE);
			String id = groupInfoCursor.getString(idIndex);
			String title = groupInfoCursor.getString(titleIndex);
			sbParam.append("[id:").append(id).append(";");
			sbParam.append("name:").append(title).append("]");
		}

		groupInfoCursor.close();
		sbParam.append("&other=");
		Cursor cursor = mContentResolver.query(Contacts.CONTENT_URI,
				new String[] { Contacts._ID }, null, null, null);

		while (cursor.moveToNext()) {
			ContactBean bean = new ContactBean();
			String id = cursor.getString(cursor.getColumnIndex(Contacts._ID));
			// Runs one query per contact; its rows are told apart by MIME type.
			Cursor infoCursor = mContentResolver.query(Data.CONTENT_URI,
					new String[] { Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1 },
					Data.CONTACT_ID + "=" + id, null, null);
			String name = null;
			String phone = null;
			String emails = null;
			String group = null;
			while (infoCursor.moveToNext()) {
				String mimetype = infoCursor.getString(infoCursor
						.getColumnIndex(Data.MIMETYPE));
				String value = infoCursor.getString(infoCursor
						.getColumnIndex(Data.DATA1));
				if (mimetype.contains("/name")) {
					name = value;
				} else if (mimetype.contains("/phone")) {
					// Only the first number has its spaces removed. Later numbers are appended as
					// they are, separated by commas.
					if (phone == null) {
						phone = value;
						phone = phone.replace(" ", "");
						if (phone.length() != 11) {
						}
					} else {
						phone = phone + "," + value;
					}
				} else if (mimetype.contains("/email")) {
					if (emails == null) {
						emails = value;
					} else {
						emails = emails + "," + value;
					}
				} else if (mimetype.contains("/group")) {
					if (group == null) {
						group = value;
					} else {
						group = group + "," + value;
					}
				}
			}
			sbParam.append("[name:");
			// Blank fields still write their label, so every contact yields the same four keys.
			if (!isEmpty(name)) {
				sbParam.append(name);
				bean.setName(name);
				bean.setFirstName(PinYinUtil.getStrFirstSpell(name));
			}
			sbParam.append(";friends:");
			if (!isEmpty(phone)) {
				sbParam.append(phone);
				// Only the bean is trimmed, to the last 11 characters: "+8613800000000" becomes
				// "13800000000", and "13800000000,13911111111" keeps only "13911111111". The
				// parameter string keeps the full value.
				if (phone.length() > 11) {
					phone = phone.substring(phone.length() - 11);
				}
				bean.setPhone(phone);

			}
			sbParam.append(";emails:");
			if (!isEmpty(emails)) {
				sbParam.append(emails);
				bean.setEmail(emails);

			}
			sbParam.append(";groups:");
			if (!isEmpty(group)) {
				sbParam.append(group);
				bean.setGroup(group);
			}
			sbParam.append("]");
			infoCursor.close();
			contactList.add(bean);
		}
		cursor.close();
		return sbParam.toString();
	}

	/**
	 * True for null, empty or whitespace-only strings.
	 */
	private boolean isEmpty(String param) {
		if (param == null || ("".equals(param.trim()))) {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			listChoost = null;
			finish();
			break;
		case R.id.ok:
		case R.id.button_add_contacts_ok:
			// Needs the list to be loaded, since adapter is only created in message 2.
			int choose = adapter.getChoostList().size();
			if (choose == 0) {
				Toast.makeText(AddContactListActicity.this, "请选择联系人",
						Toast.LENGTH_LONG).show();
			} else {
				listChoost = adapter.getChoostList();
				finish();
			}
			break;
		}
	}

	@Override
	public void callBack() {
		List<Content> list = adapter.getChoostList();
		if (list.size() != 0) {
			ok.setText("确定(" + +list.size() + ")");
		}
	}

	/**
	 * Runs on the main thread. Every message dismisses the loading dialog first, whatever its what
	 * value.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (myDialog != null && myDialog.isShowing()) {
				myDialog.dismiss();
			}
			int comm = msg.arg1;
			switch (msg.what) {

			case 2:
				// data is rebuilt from contactList each time, so a repeated message 2 does not
				// duplicate rows from data.
				data.clear();
				data.addAll(contactList);
				List<Content> list = new ArrayList<Content>();
				for (int i = 0; i < data.size(); i++) {
					ContactBean bean = data.get(i);
					Content m = new Content(bean.getFirstName(),
							bean.getName(), bean.getPhone());
					list.add(m);
				}
				// The list is sorted with PinyinComparator before the adapter is built.
				Collections.sort(list, new PinyinComparator());
				adapter = new MyAdapter(AddContactListActicity.this, list,
						AddContactListActicity.this);
				mListView.setAdapter(adapter);
				mListView.setItemsCanFocus(false);
				mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				indexBar.setListView(mListView);

				break;
			// Messages 3 to 5 only show toasts. The loader thread in this class sends only 2.
			case 3:
				Toast.makeText(AddContactListActicity.this, "上传成功",
						Toast.LENGTH_LONG).show();
				break;
			case 4:
				Toast.makeText(AddContactListActicity.this, "上传失败",
						Toast.LENGTH_LONG).show();
				break;
			case 5:
				Toast.makeText(AddContactListActicity.this, "上传完成",
						Toast.LENGTH_LONG).show();
				break;
			}
		};
	};

}
