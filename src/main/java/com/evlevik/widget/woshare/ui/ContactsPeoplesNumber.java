package com.evlevik.widget.woshare.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * 短信分享: 选择联系人, 用短信程序把intent中的"message"发给他们
 */
public class ContactsPeoplesNumber extends ListActivity implements
		View.OnClickListener {

	private Cursor mCursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCursor = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER },
				null, null, Phone.DISPLAY_NAME);
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(this);
		getListView().addFooterView(send);
		getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		setListAdapter(new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_multiple_choice, mCursor,
				new String[] { Phone.DISPLAY_NAME }, new int[] { android.R.id.text1 }));
	}

	@Override
	public void onClick(View v) {
		SparseBooleanArray checked = getListView().getCheckedItemPositions();
		StringBuilder numbers = new StringBuilder();
		for (int i = 0; i < checked.size(); i++) {
			if (checked.valueAt(i) && mCursor.moveToPosition(checked.keyAt(i))) {
				if (numbers.length() > 0) {
					numbers.append(';');
				}
				numbers.append(mCursor.getString(mCursor.getColumnIndex(Phone.NUMBER)));
			}
		}
		if (numbers.length() > 0) {
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers));
			intent.putExtra("sms_body", getIntent().getStringExtra("message"));
			startActivity(intent);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mCursor != null) {
			mCursor.close();
		}
	}
}
