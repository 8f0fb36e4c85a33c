/*
 * Shows a support page with a fixed company title, hides the shared header's refresh button, and
 * finishes when the back button is tapped.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

public class TechnicalSupportActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_technical_support);
		TextView titleTxt = (TextView) findViewById(R.id.textview_detail_title);
		titleTxt.setText("示例软件有限公司");
		// The header layout is shared with other screens, so the refresh button is hidden and the
		// back button is made visible explicitly.
		findViewById(R.id.imagebutton_detail_refresh).setVisibility(View.INVISIBLE);
		ImageButton ib = (ImageButton)findViewById(R.id.imagebutton_back_public);
		ib.setVisibility(View.VISIBLE);
		ib.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TechnicalSupportActivity.this.finish();
				
			}
		});
	}
	
}
