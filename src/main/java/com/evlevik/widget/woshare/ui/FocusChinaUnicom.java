/*
 * Shows a fixed information page with a hard-coded title and a title-bar back button that closes
 * the activity; no other input is handled.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

/**
 * 关注中国联通
 */
public class FocusChinaUnicom extends Activity implements OnClickListener
{
	/***
	 * 标题栏返回按钮
	 */
	protected ImageButton mImageButtonBack;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.layout_focus_china_unicom);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView()
	{
		// 标题
		TextView title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText("关注中国联通");
		// The title bar's back button is made visible and routed to onClick, whose only handled
		// case finishes the activity.
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 标题栏
		case R.id.imagebutton_back_public:
			finish();
			break;
		default:
			break;
		}

	}

}
