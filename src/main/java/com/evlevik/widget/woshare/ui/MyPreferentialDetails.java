/*
 * Shows a title and body taken from the launching intent's "title" and "content" extras, under the
 * shared header bar, with a back button that finishes the activity. initView must run before
 * initData, because initData writes into the views that initView looks up and also attaches the
 * click listener to the share button.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

public class MyPreferentialDetails extends Activity implements View.OnClickListener {
	private Context mContext;
	private TextView title, content, titleHead;
	private Button shareBut;
	private ImageButton mImageButtonBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_my_preferential_details);
		mContext = MyPreferentialDetails.this;
		initView();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Either extra may be missing, in which case getStringExtra returns null.
		Intent intent = getIntent();
		String strTitle = intent.getStringExtra("title");
		String strContent = intent.getStringExtra("content");
		title.setText(strTitle);
		content.setText(strContent);
		shareBut.setOnClickListener(this);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.my_preferential_title);
		content = (TextView) findViewById(R.id.my_preferential_content);
		shareBut = (Button) findViewById(R.id.my_preferential_share_but);
		titleHead = (TextView) findViewById(R.id.textview_detail_title);
		titleHead.setText(mContext.getResources().getString(
				R.string.my_preferential));
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button id is handled; clicks from any other view reach the default branch.
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;
		default:
			break;
		}
	}

}
