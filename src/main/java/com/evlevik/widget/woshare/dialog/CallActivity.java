/*
 * A confirmation dialog that asks whether to dial a fixed hotline number and places the call on
 * confirm. It inflates its content into the DialogActivity frame in onCreate, and fills the
 * message and title on each resume.
 */
package com.evlevik.widget.woshare.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

/**
 * activity dialog Notification中，拨叫电话的 activity
 * 
 */
public class CallActivity extends DialogActivity {
	/** 消息提示 */
	final String mMessageText = "<font color='black'>您是否立即拨打联通服务热线</font><font color='#1874CD'>10010</font><font color='#000000'>进行咨询！</font>";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setDialogView(R.layout.layout_dialog_call);

	}

	@Override
	protected void onResume() {
		super.onResume();

		TextView tv = (TextView) findViewById(R.id.textview_dialog_call_phone_msg);
		tv.setText(Html.fromHtml(mMessageText));
		tv.setPadding(0, 3, 0, 3);

		setTitleResource(R.string.dialog_call_title);
	}

	@Override
	public void onConfirmOnclick() {
		// ACTION_CALL dials at once, skipping the dialer's confirm step, and needs the CALL_PHONE
		// permission; the activity then closes.
		Intent intent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + "10010"));
		startActivity(intent);
		finish();
	}

	@Override
	public void onCancelOnclick() {
		finish();
	}

	@Override
	public void onCancelProgressOnclick() {

	}

	@Override
	public void onCancelErrorOnclick() {
	}
}
