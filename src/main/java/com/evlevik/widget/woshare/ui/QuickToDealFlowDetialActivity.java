/*
 * Shows the detail of one flow row from Intent extras, reusing the inquiry detail layout and its
 * view ids. Confirm and cancel pass the received row position to FlowListAdapter's static helpers.
 * Unlike the inquiry detail screen, nothing here changes the buttons per row, so both keep their
 * layout state. initView() must run before initData(), because initData() writes to the views that
 * initView() looks up.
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
import com.evlevik.widget.woshare.ui.adapter.FlowListAdapter;

public class QuickToDealFlowDetialActivity extends Activity implements
		View.OnClickListener {

	private Context mContext;
	private TextView title;// 详情标题
	private Button payBut;// 金额按钮
	private TextView content;// 详情内容
	protected ImageButton mImageButtonBack;
	private Button confirmButton;// 确认
	private Button cancelButton;// 取消

	/**
	 * Row index from the "position" extra, used only when a button is pressed.
	 */
	private int position;
	private TextView titleHead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 布局组成
		setContentView(R.layout.detail_layout_inquire_detail);
		mContext = this;
		initView();
		// 设置初始化数据
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		Intent intent = getIntent();
		title.setText(intent.getStringExtra("title"));
		titleHead.setText("快捷办理详情");
		payBut.setText(intent.getStringExtra("pay"));
		// A missing "payres" extra yields id 0, which clears the button background.
		payBut.setBackgroundResource(intent.getIntExtra("payres", 0));
		content.setText(intent.getStringExtra("content"));
		// Without the extra this becomes 0, so the helpers treat it as the first row.
		position = intent.getIntExtra("position", 0);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.inquire_detail_title); // 详情标题
		payBut = (Button) findViewById(R.id.inquire_detail_apy); // 支付
		content = (TextView) findViewById(R.id.inquire_detail_content); // 内容

		confirmButton = (Button) findViewById(R.id.inquire_detail_confirm_button); // 确认按钮
		cancelButton = (Button) findViewById(R.id.inquire_detail_cancel_button);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// init title
		titleHead = (TextView) findViewById(R.id.textview_detail_title);
		// This text is overwritten by initData() right after.
		titleHead.setText(mContext.getResources().getString(R.string.login));

		// init back button
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;

		case R.id.inquire_detail_confirm_button:
			// Both buttons forward the position and this activity, and the adapter helpers choose
			// the next screen.
			FlowListAdapter.turnToMessagePage(position, this);
			break;

		case R.id.inquire_detail_cancel_button:
			FlowListAdapter.turnToMessagePageCancel(position, this);
			break;
		default:
			break;
		}

	}

}
