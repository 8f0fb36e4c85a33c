/*
 * Shows a full-screen list of flow entries, with no click handling of its own. onCreate wraps the
 * inflated flow layout in a vertical LinearLayout root that carries the background. initView()
 * then fills flow_list with rows from FlowDisplayDataBean through FlowListAdapter. initView() must
 * follow setContentView(), because findViewById only sees the list after the content is set.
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
import com.evlevik.widget.woshare.bean.FlowDisplayDataBean;
import com.evlevik.widget.woshare.ui.adapter.FlowListAdapter;

import java.util.List;

public class QuickToDealFlow extends Activity {

	LinearLayout ly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must precede setting any content, since a feature request made after content is
		// added is rejected.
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
		// The null parent means the addView params below set the inflated view's size.
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_quick_to_deal_flow, null);

		ly.addView(view, contentLayoutParams);
		setContentView(ly);
	}

	private void initView() {
		ListView list = (ListView) findViewById(R.id.flow_list);

		FlowDisplayDataBean idb = new FlowDisplayDataBean();
		// The bean builds its rows in initData(), and getList() then supplies them to the adapter.
		idb.initData();
		List<FlowDisplayDataBean> showDate = idb.getList();

		FlowListAdapter adapter = new FlowListAdapter(this, showDate);
		list.setAdapter(adapter);
		// A transparent cache hint keeps the root background visible while the list scrolls.
		list.setCacheColorHint(0);
		list.setDividerHeight(8);
		list.setDivider(null);
	}

}
