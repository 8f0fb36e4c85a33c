/*
 * Shows a full-screen list of inquiry entries. onCreate builds a vertical LinearLayout root with a
 * background and wraps the inflated inquiry layout inside it. initView() then fills the ListView
 * with rows produced by InquireDisplayDataBean and shown through InquireListAdapter. The ly field
 * must be built before setContentView() uses it, and initView() must run after it, because
 * findViewById only finds views once the content is set.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.InquireDisplayDataBean;
import com.evlevik.widget.woshare.ui.adapter.InquireListAdapter;

import java.util.List;

public class QuickToDealActivity extends Activity implements
		android.view.View.OnClickListener {

	/**
	 * Root container that holds the inflated layout and becomes the activity's content view.
	 */
	LinearLayout ly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before any content is set, because Android rejects window feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		ly = new LinearLayout(this);
		ly.setOrientation(LinearLayout.VERTICAL);
		ly.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		ly.setBackgroundResource(R.drawable.detail_background_center);
		setContentView();
		initView();
	}

	private void setContentView() {

		ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// Inflating with a null parent drops the layout's own root params, so the params passed to
		// addView below decide its size.
		View view = LayoutInflater.from(this).inflate(
				R.layout.detail_layout_inquire, null);

		ly.addView(view, contentLayoutParams);
		setContentView(ly);
	}

	private void initView() {

		ListView list = (ListView) findViewById(R.id.inquire_list);

		InquireDisplayDataBean idb = new InquireDisplayDataBean();
		idb.initData();
		List<InquireDisplayDataBean> showDate = idb.getList();

		InquireListAdapter adapter = new InquireListAdapter(this, showDate);
		list.setAdapter(adapter);
		// A cache color hint of 0 is transparent, so the root background stays visible behind the
		// list while scrolling.
		list.setCacheColorHint(0);
		list.setDividerHeight(8);
		list.setDivider(null);
	}

	@Override
	public void onClick(View v) {
		// Only the shared back-button id is handled, and it closes this screen.
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;

		default:
			break;
		}

	}

}
