/*
 * Shows a shop's coupons as cards. Each card has the shop name and class name given at
 * construction, the coupon's discount text, and its start and end values cut down to the part
 * before the first space. Card backgrounds cycle through four drawables by position.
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

public class ShopDiscountListAdapter extends BaseAdapter {

	private Context mContext;
	private List<BusInfo.ShopType.ShopInfo.Coupons> disList;
	private String shopName;
	private String clsName;

	public ShopDiscountListAdapter(Context mContext,
			List<BusInfo.ShopType.ShopInfo.Coupons> list,String shopName,String clsName) {
		this.mContext = mContext;
		this.disList = list;
		this.shopName = shopName;
		this.clsName = clsName;
	}

	@Override
	public int getCount() {
		
		// A null list shows as an empty list instead of failing.
		return disList != null ? disList.size() : 0 ;
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position itself, boxed, not the coupon.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// There is no view holder, so every child view is looked up by id again on each bind.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.discount_list_adapter_list, null);
		}
		RelativeLayout linearLayout = (RelativeLayout)convertView.findViewById(R.id.discount_list_widgetLayout);
		TextView title = (TextView)convertView.findViewById(R.id.discount_list_adapter_title);
		TextView content = (TextView)convertView.findViewById(R.id.discount_list_adapter_content);
		TextView type = (TextView)convertView.findViewById(R.id.discount_list_adapter_type);
		TextView startDate = (TextView)convertView.findViewById(R.id.discount_list_adapter_location_start_use_date);
		TextView stopDate = (TextView)convertView.findViewById(R.id.discount_list_adapter_location_end_use_date);
		
		BusInfo.ShopType.ShopInfo.Coupons mCoupons = disList.get(position);
		
		title.setText(shopName);
		content.setText(mCoupons.getDiscount());
		type.setText(clsName);
		
		// Only the text before the first space is shown, so a value "X Y" displays as "X"; an
		// empty value skips the update.
		if(!mCoupons.getEffect().equals(""))
		startDate.setText(mCoupons.getEffect().split(" ")[0]);
		if(!mCoupons.getExpired().equals(""))
		stopDate.setText(mCoupons.getExpired().split(" ")[0]);
		
		// Position modulo 4 picks one of four backgrounds: positions 0, 4 and 8 get bg_1, 5 gets
		// bg_2, 6 gets bg_3 and 7 gets bg_4.
		if(position % 4 ==0){
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_1);
		}else if(position % 4 ==1){
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_2);
		}else if(position % 4 ==2){
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_3);
		}else if(position % 4 ==3){
			linearLayout.setBackgroundResource(R.drawable.shop_list_bg_4);
		}
		
		return convertView;
	}

}
