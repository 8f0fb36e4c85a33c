package com.evlevik.widget.woshare.ui;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * 短信分享: 选择联系人, 把intent中的"message"以短信发给他们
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
		String message = getIntent().getStringExtra("message");
		SparseBooleanArray checked = getListView().getCheckedItemPositions();
		if (message != null && mCursor != null) {
			SmsManager sms = SmsManager.getDefault();
			for (int i = 0; i < checked.size(); i++) {
				if (checked.valueAt(i) && mCursor.moveToPosition(checked.keyAt(i))) {
					String number = mCursor.getString(mCursor.getColumnIndex(Phone.NUMBER));
					sms.sendMultipartTextMessage(number, null,
							sms.divideMessage(message), null, null);
				}
			}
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
