package com.evlevik.widget.woshare.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.message.contact.Content;
import com.evlevik.widget.woshare.message.uitl.ListContext;

/**
 * A new message to one or more phones, typed or picked in AddContactListActicity (separated by
 * commas). Each recipient gets it through the message socket.
 */
public class NewMsgActivity extends Activity implements View.OnClickListener {
	private EditText phones;
	private EditText content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListContext.getInstance().saveActivity(this);
		setContentView(R.layout.layout_message_new_msg);
		phones = (EditText) findViewById(R.id.edit_phone_number);
		content = (EditText) findViewById(R.id.edit_content);
		findViewById(R.id.add_contact).setOnClickListener(this);
		findViewById(R.id.btnSend).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The picker hands its choice over in the static listChoost when it finishes.
		if (AddContactListActicity.listChoost != null) {
			for (Content c : AddContactListActicity.listChoost) {
				phones.append((phones.length() == 0 ? "" : ",") + c.getPhone());
			}
			AddContactListActicity.listChoost = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListContext.getInstance().removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_contact) {
			startActivity(new Intent(this, AddContactListActicity.class));
			return;
		}
		String[] to = phones.getText().toString().replace(" ", "").split("[,，]+");
		String text = content.getText().toString();
		if (to.length == 0 || to[0].equals("")) {
			Toast.makeText(this, R.string.new_msg_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		if (text.trim().equals("")) {
			Toast.makeText(this, R.string.new_msg_send_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		for (String phone : to) {
			SendMessageActivity.send(this, phone, text);
		}
		finish();
	}
}
