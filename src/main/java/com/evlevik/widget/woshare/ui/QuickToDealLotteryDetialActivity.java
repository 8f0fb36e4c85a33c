/*
 * Shows the detail of one lottery row from Intent extras, reusing the inquiry detail layout. The
 * cancel button is hidden for every row. The pay button hides itself when its text is blank, and
 * the confirm label comes from the "butStr" extra. On confirm, rows 0, 1, 2, 4, 5, 6 and 9 open
 * QuickToDealLotteryRegister with the position and title. Every other row goes through
 * LotteryListAdapter.turnToMessagePage. initView() runs before initData() because initData() fills
 * the views it binds.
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
import com.evlevik.widget.woshare.ui.adapter.LotteryListAdapter;

public class QuickToDealLotteryDetialActivity extends Activity implements
		View.OnClickListener {

	private Context mContext;
	private TextView title;// 详情标题
	private Button payBut;// 金额按钮
	private TextView content;// 详情内容
	protected ImageButton mImageButtonBack;
	private Button confirmButton;// 确认
	private Button cancelButton;// 取消

	/**
	 * Row index from the "position" extra. It defaults to 0 when absent, which sends confirm to
	 * the register screen.
	 */
	private int position;
	private TextView titleHead;

	/**
	 * Kept so onClick can forward the title to the register screen.
	 */
	private String titleText;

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
		titleText = intent.getStringExtra("title");
		title.setText(intent.getStringExtra("title"));
		titleHead.setText("快捷办理详情");
		// A null or whitespace-only "pay" hides the button. For example, "  " trims to "" and
		// makes it invisible. INVISIBLE keeps its space in the layout, and its background is still
		// set below.
		if ((intent.getStringExtra("pay") != null)
				&& (!intent.getStringExtra("pay").trim().equals(""))) {
			payBut.setText(intent.getStringExtra("pay"));
		} else {
			payBut.setVisibility(View.INVISIBLE);
		}

		payBut.setBackgroundResource(intent.getIntExtra("payres", 0));
		content.setText(intent.getStringExtra("content"));
		position = intent.getIntExtra("position", 0);

		// A missing "butStr" extra leaves the confirm button with empty text.
		confirmButton.setText(intent.getStringExtra("butStr"));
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

		// Cancel is hidden here for every row, before any extra is read.
		cancelButton.setVisibility(View.GONE);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// init title
		titleHead = (TextView) findViewById(R.id.textview_detail_title);
		// This is replaced by the fixed header text in initData().
		titleHead.setText(mContext.getResources().getString(R.string.login));

		// init back button
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;

		case R.id.inquire_detail_confirm_button:

			// these positions need the register page before handling
			if (position == 1 || position == 2 || position == 4 || position == 5
					|| position == 6 || position == 0 || position == 9) {
				intent = new Intent(this, QuickToDealLotteryRegister.class);

				intent.putExtra("position", position);
				intent.putExtra("title", titleText);
				startActivity(intent);
			} else {
				LotteryListAdapter.turnToMessagePage(position, this);
			}

			break;

		case R.id.inquire_detail_cancel_button:
			finish();
			break;
		default:
			break;
		}

	}

}
