/*
 * Shows the fields of a single Prefere offer, passed as the Serializable extra "prefere", in seven
 * text views under the shared header bar. onCreate runs initView to find the views and set up the
 * back button, then initData to fill them. If the extra is missing, the activity finishes and
 * shows a toast instead. The back button finishes the activity.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.MyPreferentialFromXmlBean;

public class MyPreferentialFromXmlDetails extends Activity implements
		View.OnClickListener {
	private TextView actionname, startcycle, endcycle, initmoney, depositmoney,
			months, limitmoney;
	private TextView titleHead;
	private ImageButton mImageButtonBack;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, or Android rejects the feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_my_preferential_form_xml);
		mContext = MyPreferentialFromXmlDetails.this;
		initView();
		initData();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		actionname = (TextView) findViewById(R.id.layout_my_preferential_form_title_actionname);
		startcycle = (TextView) findViewById(R.id.layout_my_preferential_form_time_startcycle);
		endcycle = (TextView) findViewById(R.id.layout_my_preferential_form_time_endcycle);
		initmoney = (TextView) findViewById(R.id.my_preferential_from_content_initmoney);
		depositmoney = (TextView) findViewById(R.id.my_preferential_from_content_depositmoney);
		months = (TextView) findViewById(R.id.my_preferential_from_content_months);
		limitmoney = (TextView) findViewById(R.id.my_preferential_from_content_limitmoney);
		titleHead = (TextView) findViewById(R.id.textview_detail_title);
		titleHead.setText(mContext.getResources().getString(
				R.string.my_preferential));
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The extra must have been stored as this exact Prefere type; any other Serializable makes
		// the cast throw ClassCastException.
		MyPreferentialFromXmlBean.Prefere mPrefere = (MyPreferentialFromXmlBean.Prefere) getIntent()
				.getSerializableExtra("prefere");
		if (mPrefere == null) {
			// finish only schedules closing, so execution continues and the toast below is still
			// shown.
			finish();
			Toast.makeText(MyPreferentialFromXmlDetails.this, "暂无数据",
					Toast.LENGTH_LONG).show();
		} else {
			// Each field is set from the matching Prefere getter.
			actionname.setText(mPrefere.getActionname());
			startcycle.setText(mPrefere.getStartcycle());
			endcycle.setText(mPrefere.getEndcycle());
			initmoney.setText(mPrefere.getInitmoney());
			depositmoney.setText(mPrefere.getDepositmoney());
			months.setText(mPrefere.getMonths());
			limitmoney.setText(mPrefere.getLimitmoney());
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button id leads to finish.
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;
		default:
			break;
		}
	}

}
