/*
 * Shows nearby points of interest from Baidu map search results as a list of names, one text view
 * per row, with backgrounds alternating by position. setData swaps in a new result list; the
 * adapter reads the list directly in getCount, getItem and getView.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.MKPoiInfo;
import com.evlevik.widget.woshare.R;

import java.util.List;

public class NearlyBuiddingListAdapter extends BaseAdapter {
	
	private LayoutInflater mLayoutInflater;
	
	private List<MKPoiInfo> mNearlyBuiddingList;
	
	public NearlyBuiddingListAdapter(Context context,List<MKPoiInfo> nearlyBuiddingList){
		mNearlyBuiddingList = nearlyBuiddingList;
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return mNearlyBuiddingList.size();
	}

	@Override
	public MKPoiInfo getItem(int position) {
		return mNearlyBuiddingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MKPoiInfo poiInfo = mNearlyBuiddingList.get(position);
		ViewHolder mHolder;
		// A reused view that has no tag is inflated again rather than cast to a ViewHolder.
		if(convertView == null || convertView.getTag() == null){
			mHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.complaints_nearly_buidding, null);
			mHolder.mTextviewBuiddingName = (TextView)convertView.findViewById(R.id.textview_complaints_nearly_buidding);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder) convertView.getTag();
		}
		
		mHolder.mTextviewBuiddingName.setText(poiInfo.name);
		
		// Even positions get the double-list background and odd ones the single-list background.
		if(position % 2 == 0){
			convertView.setBackgroundResource(R.drawable.selector_background_double_list);
		}else{
			convertView.setBackgroundResource(R.drawable.selector_background_single_list);
		}
		
		return convertView;
	}

	private class ViewHolder{
		private TextView mTextviewBuiddingName;
	}

	
	/**
	 * Only swaps the reference; no change notification is sent from here.
	 */
	public void setData(List<MKPoiInfo> nearlyBuiddingList){
		mNearlyBuiddingList = nearlyBuiddingList;
	}
	
}
