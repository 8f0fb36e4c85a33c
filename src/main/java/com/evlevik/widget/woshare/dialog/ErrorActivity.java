/*
 * Shows a fixed error message and will not close until one of its buttons has been pressed several
 * times.
 */
package com.evlevik.widget.woshare.dialog;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 严重错误提示对话框
 */
public class ErrorActivity extends DialogActivity {
	/**
	 * A click count shared by both buttons: presses made while i is 0 to 4 show a toast, and the
	 * sixth press finishes the activity.
	 */
	int i = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView textview = new TextView(this);
		textview.setText("有严重bug产生请速度联系小林");
		setDialogView(textview);
		setTitleResource("严重Bug");
	}

	@Override
	public void onConfirmOnclick() {
		if (i < 5) {
			Toast.makeText(this, "你联系小林了吗?", Toast.LENGTH_SHORT).show();
			i++;
		} else {
			finish();
		}
	}

	@Override
	public void onCancelOnclick() {
		if (i < 5) {
			Toast.makeText(this, "你联系小林了吗?", Toast.LENGTH_SHORT).show();
			i++;
		} else {
			finish();
		}
	}

	@Override
	public void onCancelProgressOnclick() {
	}

	@Override
	public void onCancelErrorOnclick() {

	}
}
