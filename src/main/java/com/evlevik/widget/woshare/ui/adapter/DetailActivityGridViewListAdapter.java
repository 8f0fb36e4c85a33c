/*
 * Fills a grid with icon-and-label cells from two parallel arrays. The Integer array holds
 * drawable resource ids, and the String array holds the labels at the same indexes.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

public class DetailActivityGridViewListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Holds the drawable ids passed as mInt, while text holds the labels.
	 */
	private Integer str[];
	private String text[];
	public DetailActivityGridViewListAdapter(Context context, Integer[] mInt, String[] str) {

		this.mContext = context;
		this.str = mInt;
		this.text = str;
		
	}

	@Override
	public int getCount() {

		// The cell count comes from the id array alone, so the label array must be at least as
		// long. A null id array gives zero cells.
		return str != null ? str.length : 0;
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

		if(convertView==null){
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.detail_flow_gridview_item, null);
		}
		
		final ImageView img = (ImageView)convertView.findViewById(R.id.detail_flow_gridview_item_img);
		final TextView tv = (TextView)convertView.findViewById(R.id.detail_flow_gridview_item_text);
		
		// Each Integer is unboxed here, so a null element in the id array would throw.
		img.setImageResource(str[position]);
		tv.setText(text[position]);
		
		
		return convertView;
	}

}
