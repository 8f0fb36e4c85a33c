/*
 * Lists discount orders, each row showing the shop name, discount text, class name and the start
 * and end of validity. Each validity value is cut to the part before its first space. Rows rotate
 * through four background drawables by position. The row layout is reused when a convertView is
 * offered, but the child views are looked up again on every call.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.businessInfo.bean.Orders.Order;

import java.util.List;

public class DiscountListAdapter extends BaseAdapter {

	private Context mContext;
	private List<Order> disList;

	public DiscountListAdapter(Context context, List<Order> list) {
	    
		this.mContext = context;
		this.disList = list;
	}

	@Override
	public int getCount() {
		
		// A null list means no rows.
		return disList != null ? disList.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.discount_list_adapter_list, null);

		}

		// This row container receives the rotating background chosen at the end of getView.
		final RelativeLayout linearLayout = (RelativeLayout)convertView.findViewById(R.id.discount_list_widgetLayout);
		final TextView title = (TextView) convertView
				.findViewById(R.id.discount_list_adapter_title);
		final TextView content = (TextView) convertView
				.findViewById(R.id.discount_list_adapter_content);
		final TextView type = (TextView) convertView
				.findViewById(R.id.discount_list_adapter_type);
		final TextView startDate = (TextView) convertView
				.findViewById(R.id.discount_list_adapter_location_start_use_date);
		final TextView stopDate = (TextView) convertView
				.findViewById(R.id.discount_list_adapter_location_end_use_date);

		Order mOrder = disList.get(position);

		title.setText(mOrder.getShopname());
		content.setText(mOrder.getDiscount());
		type.setText(mOrder.getClsname());
		
		// An empty effect string leaves the start-date view as it is. Otherwise only the text
		// before the first space is shown, so a value with a space-separated time part keeps just
		// its first part, and a value with no space is shown whole.
		if(!mOrder.getEffect().equals("")){
			
			startDate.setText(mOrder.getEffect().split(" ")[0]);
		}
		// The expiry value follows the same rule for the end-date view.
		if(!mOrder.getExpired().equals("")){
			
			stopDate.setText(mOrder.getExpired().split(" ")[0]);
		}
		
		
		// position % 4 picks one of four backgrounds in turn. For example, position 5 gives 5 % 4
		// = 1, which selects shop_list_bg_2.
		if(position%4==0){
			
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_1);
		}else if(position%4==1){
			
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_2);
		}else if(position%4==2){
			
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_3);
		}else if(position%4==3){
			
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_4);
		}
		
		return convertView;
	}

}
