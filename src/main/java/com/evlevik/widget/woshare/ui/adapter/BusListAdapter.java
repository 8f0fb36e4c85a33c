/*
 * Lists shops with their name, first coupon discount, category and distance. The rows cycle
 * through four background images by position. No view holder is used, so each getView call looks
 * its child views up again in the recycled row.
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
import com.evlevik.widget.woshare.businessInfo.bean.BusInfo;

import java.util.List;

public class BusListAdapter extends BaseAdapter {

	private Context mContext;
	private List<BusInfo.ShopType.ShopInfo> list;

	public BusListAdapter(Context mContext, List<BusInfo.ShopType.ShopInfo> list) {
		this.mContext = mContext;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// A null list shows no rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the shop.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the row view when one is given; otherwise inflates one without a parent.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.bus_list_adapter_list, null);
		}
		RelativeLayout linearLayout = (RelativeLayout) convertView
				.findViewById(R.id.bus_list_widgetLayout);
		TextView title = (TextView) convertView
				.findViewById(R.id.bus_list_adapter_title);
		TextView content = (TextView) convertView
				.findViewById(R.id.bus_list_adapter_content);
		TextView type = (TextView) convertView
				.findViewById(R.id.bus_list_adapter_type);
		TextView distance = (TextView) convertView
				.findViewById(R.id.bus_list_adapter_location_distance);
		
		BusInfo.ShopType.ShopInfo mShopInfo = list.get(position);
		title.setText(mShopInfo.getShopname());
		// Shows the first coupon's discount, or clears the text when the coupon list is null or
		// empty or its first entry is null, so a reused row keeps no stale discount.
		if (mShopInfo.getCouponslist() == null || mShopInfo.getCouponslist().size() ==0 || mShopInfo.getCouponslist().get(0)==null) {
			content.setText("");
		}else {
			content.setText(mShopInfo.getCouponslist().get(0).getDiscount());
		}
		
		type.setText(mShopInfo.getClsname());
		// The range is shown with an "m" suffix, for example 350 becomes "350m".
		distance.setText(mShopInfo.getRange()+"m");
		// Positions are non-negative, so position % 4 is always 0 to 3 and one branch always runs;
		// for example, position 5 gives 1 and so shop_list_bg_2.
		if (position%4==0) {
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_1);
			
		}else if (position%4==1) {
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_2);
		}else if (position%4==2) {
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_3);
		}else if (position%4==3) {
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_4);
		}
		return convertView;
	}

}
