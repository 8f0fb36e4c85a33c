package com.evlevik.widget.woshare.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.evlevik.widget.woshare.R;

/** The SMS assistant's help page. */
public class SmsMessageHelp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_sms_help);
	}
}
