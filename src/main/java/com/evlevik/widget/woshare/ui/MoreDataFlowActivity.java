/*
 * Builds a monthly data-usage screen. initView prepares the title bar and the empty row container,
 * then initData reads the flow bean from WidgetInfoManager and inflates one row per business into
 * that container. The bean's five lists are parallel: name, unit, limit, surplus and used amounts
 * are read at the same index. Each row's progress bar takes a colour drawable chosen by
 * NotifycationControl from the limit and used values. initView must run first because initData
 * adds rows to the container it looks up.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;

import java.util.List;

public class MoreDataFlowActivity extends Activity implements View.OnClickListener {
	protected ImageButton mImageButtonBack;
	/**
	 * Receives every inflated row, appended in loop order.
	 */
	private LinearLayout mLinearLayoutDataFlowContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_more_dataflow);
		initView();
		initData();
	}

	private void initView() {
		TextView titleTextView = (TextView) findViewById(R.id.textview_detail_title);
		mLinearLayoutDataFlowContent = (LinearLayout) findViewById(R.id.linearlayout_more_dataflow);
		View refreshButton = findViewById(R.id.imagebutton_detail_refresh);
		refreshButton.setVisibility(View.GONE);
		titleTextView.setText(R.string.more_flow);
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	private void initData() {

		WidgetDataFlowBean widgetDataFlowBean = (WidgetDataFlowBean) WidgetInfoManager.getInstance()
				.getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW, this);
		List<String> businessNameList = widgetDataFlowBean.getBusinessNameList();
		List<String> businessUnitList = widgetDataFlowBean.getBusinessUnitList();
		List<Float> businessLimitFlowList = widgetDataFlowBean.getBusinessLimitFlowList();
		List<Float> businessSurplusFlowList = widgetDataFlowBean.getBusinessSurplusFlowList();
		List<Float> businessUsedFlowList = widgetDataFlowBean.getBusinessUsedFlowList();
		// Walks the lists from the last index to the first, so rows appear in reverse list order.
		// Every other list needs at least as many entries as the name list, or get(i) throws.
		for (int i = businessNameList.size() - 1; i >= 0; i--) {
			View moreItemLayout = LayoutInflater.from(this).inflate(R.layout.more_dataflow_item, null);
			TextView textviewBusinessTitle = (TextView) moreItemLayout.findViewById(R.id.textview_business_title);
			TextView textviewBusinessValue = (TextView) moreItemLayout.findViewById(R.id.textview_business_value);
			ProgressBar progressBar = (ProgressBar) moreItemLayout.findViewById(R.id.progressbar_business);
			TextView textviewUsedFlowValue = (TextView) moreItemLayout.findViewById(R.id.textview_usedflow_value);
			TextView textviewSurplusflowValue = (TextView) moreItemLayout.findViewById(R.id.textview_surplusflow_value);
			TextView textviewUsedFlowTitle = (TextView) moreItemLayout.findViewById(R.id.textview_usedflow_title);
			TextView textviewSurplusflowTile = (TextView) moreItemLayout.findViewById(R.id.textview_surplusflow_title);
			TextView textviewRemark = (TextView) moreItemLayout.findViewById(R.id.textview_remark);
			float usedFlow = businessUsedFlowList.get(i);
			float limitFlow = businessLimitFlowList.get(i);
			StringBuffer businessName = new StringBuffer(businessNameList.get(i));
			// Removes the first full-width bracketed part, brackets included, so "Data（Plan）"
			// becomes "Data". If either bracket is missing or the closing one comes first, the
			// name is kept as is.
			int beginIndex = businessName.indexOf("（");
			int endIndex = businessName.indexOf("）");
			if (beginIndex >= 0 && endIndex > beginIndex) {
				businessName = businessName.replace(beginIndex, endIndex + 1, "");
			}

			int progressStyle = NotifycationControl.getAlertProgressStyle(limitFlow, usedFlow);

			Drawable progressDrawable = null;
			// Percent used, truncated by the int cast: used 30 and limit 200 give 15. A zero limit
			// makes the quotient infinite or NaN, which the cast turns into Integer.MAX_VALUE or
			// 0.
			int progress = (int) (usedFlow * 100 / limitFlow);
			// The style value is a drawable id. Each matching case loads a fresh drawable and
			// copies the bar's current drawable bounds so the new one draws at the same size. Any
			// other value leaves progressDrawable null.
			switch (progressStyle) {
			case R.drawable.progress_wireless_alarm_green:
				progressDrawable = getResources().getDrawable(R.drawable.progress_wireless_alarm_green);
				progressDrawable.setBounds(progressBar.getProgressDrawable().getBounds());
				break;
			case R.drawable.progress_wireless_alarm_red:
				progressDrawable = getResources().getDrawable(R.drawable.progress_wireless_alarm_red);
				progressDrawable.setBounds(progressBar.getProgressDrawable().getBounds());
				break;
			case R.drawable.progress_wireless_alarm_yellow:
				progressDrawable = getResources().getDrawable(R.drawable.progress_wireless_alarm_yellow);
				progressDrawable.setBounds(progressBar.getProgressDrawable().getBounds());
				break;

			}
			progressBar.setProgressDrawable(progressDrawable);
			progressBar.setProgress(progress);
			textviewBusinessTitle.setText("本月" + businessName.toString() + ":");
			// A name containing "M" takes the M remark even if it also holds "T"; a name with
			// neither keeps the layout's own remark text.
			if (businessName.toString().contains("M")) {
				textviewRemark.setText(getString(R.string.more_flow_remark_m));
			}
			else if (businessName.toString().contains("T")) {
				textviewRemark.setText(getString(R.string.more_flow_remark_t));
			}
			System.out.println("businessName.toString():"+businessName.toString());
			// A Float plus the unit string concatenates, so a limit of 500 with unit "MB" shows as
			// "500.0MB".
			textviewBusinessValue.setText((businessLimitFlowList.get(i) + businessUnitList.get(i)));
			textviewUsedFlowTitle.setText(getString(R.string.more_flow_uesdflow)+businessName.toString()+":");
			textviewUsedFlowValue.setText((businessUsedFlowList.get(i) + businessUnitList.get(i)));
			textviewSurplusflowTile.setText(getString(R.string.more_flow_surplusflow)+businessName.toString()+":");
			textviewSurplusflowValue.setText((businessSurplusFlowList.get(i) + businessUnitList.get(i)));
			mLinearLayoutDataFlowContent.addView(moreItemLayout);

		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so the default branch does
		// nothing.
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			MoreDataFlowActivity.this.finish();
			break;

		default:
			break;
		}
	}

}
