/*
 * Shows a payment order as title and content rows, adding the currency unit text after the content
 * of the final row only. Rows are inflated once and refilled by setDate on every bind.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.PayOrderItemBean;

import java.util.ArrayList;

public class PayOrderListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<PayOrderItemBean> list;

	public PayOrderListAdapter(Context mContext,
			ArrayList<PayOrderItemBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through the adapter: every position gives a null item and an id of
		// 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LinearLayout.inflate(mContext,
					R.layout.pay_order_list_item, null);
		}

		// With no view holder, setDate looks the child views up by id on every bind.
		setDate(convertView, position);

		return convertView;
	}

	public void setDate(View view, int position) {
		TextView title = (TextView) view
				.findViewById(R.id.pay_order_list_item_title);
		TextView content = (TextView) view
				.findViewById(R.id.pay_order_list_item_content);

		title.setText(list.get(position).getTitle());
		// Only the last position gets the unit suffix; with three rows, position 2 shows its
		// content followed by the yuan string.
		if (position == list.size() - 1) {
			content.setText(list.get(position).getContent()
					+ mContext.getResources().getString(R.string.yuan));
		} else {
			content.setText(list.get(position).getContent());
		}

	}

}
