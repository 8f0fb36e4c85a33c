/*
 * Shows a static introduction layout under a fixed title. The refresh button is made INVISIBLE, so
 * it still holds its space, and the back button finishes the activity.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

public class MoreUnicomIntroduceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_more_unicom_introduce);
		
		TextView title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText("中国联通深圳分公司介绍");
		View mRefreshBtn = findViewById(R.id.imagebutton_detail_refresh);
		mRefreshBtn.setVisibility(View.INVISIBLE);
		final ImageButton mBackBtn = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreUnicomIntroduceActivity.this.finish();
			}
		});
	}

}
