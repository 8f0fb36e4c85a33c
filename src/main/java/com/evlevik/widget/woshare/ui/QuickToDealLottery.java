/*
 * Shows a full-screen list of lottery entries. onCreate wraps the inflated lottery layout in a
 * vertical LinearLayout root with a background and sets that root as content. initView() then
 * fills lottery_list with rows from LotteryDisplayDataBean through LotteryListAdapter. The screen
 * has no click handling. initView() must run after setContentView(), or findViewById cannot see
 * the list.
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
import com.evlevik.widget.woshare.bean.LotteryDisplayDataBean;
import com.evlevik.widget.woshare.ui.adapter.LotteryListAdapter;

import java.util.List;

public class QuickToDealLottery extends Activity {

	LinearLayout ly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before content is set, since later feature requests are rejected.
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
		// With a null parent, the inflated view's size comes from the params given to addView
		// below.
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_quick_to_deal_lottery, null);

		ly.addView(view, contentLayoutParams);
		setContentView(ly);
	}

	private void initView() {
		ListView list = (ListView) findViewById(R.id.lottery_list);
		LotteryDisplayDataBean ldb = new LotteryDisplayDataBean();
		// initData() builds the rows that getList() then passes to the adapter.
		ldb.initData();
		List<LotteryDisplayDataBean> ldbList = ldb.getList();

		LotteryListAdapter adapter = new LotteryListAdapter(this, ldbList);
		list.setAdapter(adapter);
		// A cache hint of 0 is transparent, so the root background shows through while scrolling.
		list.setCacheColorHint(0);
		list.setDividerHeight(8);
		list.setDivider(null);
	}
}
