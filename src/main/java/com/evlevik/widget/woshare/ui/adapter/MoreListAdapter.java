/*
 * Lists every MoreViewBean entry except the first three, which stay in the list but are skipped.
 * getCount subtracts 3 and getView reads index position+3, so with five entries, rows 0 and 1 show
 * entries 3 and 4.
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
import com.evlevik.widget.woshare.utils.MoreDisplayManager;

import java.util.ArrayList;

public class MoreListAdapter extends BaseAdapter {
	Context mContext;
    ArrayList<MoreDisplayManager.MoreViewBean> list;
    
	/**
	 * 保留前3条功能 不显示出来
	 * @param context
	 * @param list
	 */
	public MoreListAdapter(Context context, ArrayList<MoreDisplayManager.MoreViewBean> list) {
		mContext = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// Assumes the list holds at least three entries. With exactly three entries, the list
		// shows no rows.
		return list.size()-3;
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
		// Unlike the other adapters here, rows are reused. Both the text and the icon are set on
		// every call, so a recycled row shows only the current bean.
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.more_list_adapter, null);
		}
		MoreDisplayManager.MoreViewBean bean = list.get(position+3);
		TextView text = (TextView) convertView.findViewById(R.id.more_adapter_name);
		ImageView img = (ImageView) convertView.findViewById(R.id.more_adapter_icon);
		
		text.setText(bean.getName());
		img.setBackgroundResource(bean.getIcon());
		return convertView;
	}

}
