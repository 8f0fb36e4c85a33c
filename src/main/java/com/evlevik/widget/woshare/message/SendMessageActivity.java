package com.evlevik.widget.woshare.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.message.uitl.ListContext;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.provider.WoShareProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One conversation (extras "name" and "phone"): the stored messages, received ones on the left,
 * and a box to send another through the message socket.
 */
public class SendMessageActivity extends Activity implements View.OnClickListener {
	private String phone;
	private ListView list;
	private EditText content;
	/** Rows of the conversation: { command_id, content }. */
	private List<String[]> data = new ArrayList<String[]>();
	private BroadcastReceiver receiverSmsDis = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			load();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListContext.getInstance().saveActivity(this);
		setContentView(R.layout.layout_send_message);
		phone = getIntent().getStringExtra("phone");
		String name = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.title_text)).setText(name == null || name.equals("") ? phone : name);
		list = (ListView) findViewById(R.id.list);
		content = (EditText) findViewById(R.id.edit_content);
		findViewById(R.id.btnSend).setOnClickListener(this);
		registerReceiver(receiverSmsDis, new IntentFilter("com.example.RECEIVER_SMS_DIS_ACTION"));
		load();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiverSmsDis);
		ListContext.getInstance().removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		String text = content.getText().toString();
		if (text.trim().equals("")) {
			Toast.makeText(this, R.string.new_msg_send_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		send(this, phone, text);
		content.setText("");
		load();
	}

	/**
	 * Queues the message for the socket (command 101), stores it as sent ("101") and puts it at
	 * the head of the conversation list.
	 */
	static void send(Context context, String phone, String text) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		SocketManager.getInstance().addUserSendTask(phone, text, time, context, null);
		String name = ContactListActivity.getName(phone, context);
		WoShareProvider dbUtil = new WoShareProvider(context);
		dbUtil.open();
		dbUtil.addSmsAssistant(SharedPreferencesManager.getIntence().getUserPhone(context), phone, text, time, "101", "");
		if (dbUtil.fetchOneHistoryCall(phone)) {
			dbUtil.updateHistoryCall(phone, text, time, name);
		} else {
			dbUtil.addHistoryCall(phone, text, time, name);
		}
		dbUtil.close();
	}

	private void load() {
		data.clear();
		WoShareProvider dbUtil = new WoShareProvider(this);
		dbUtil.open();
		Cursor cursor = dbUtil.fetchAllSmsAssistant(phone, phone);
		while (cursor.moveToNext()) {
			data.add(new String[] { cursor.getString(cursor.getColumnIndex("command_id")),
					cursor.getString(cursor.getColumnIndex("content_text")) });
		}
		cursor.close();
		dbUtil.close();
		list.setAdapter(new BaseAdapter() {
			public int getCount() {
				return data.size();
			}

			public Object getItem(int position) {
				return data.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public int getItemViewType(int position) {
				return "201".equals(data.get(position)[0]) ? 0 : 1;
			}

			public int getViewTypeCount() {
				return 2;
			}

			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = LayoutInflater.from(SendMessageActivity.this).inflate(getItemViewType(position) == 0
							? R.layout.layout_message_left : R.layout.layout_message_right, parent, false);
				}
				((TextView) view).setText(data.get(position)[1]);
				return view;
			}
		});
	}
}
