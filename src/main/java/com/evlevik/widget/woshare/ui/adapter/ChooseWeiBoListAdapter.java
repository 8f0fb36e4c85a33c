/*
 * Supplies a fixed two-row list of share targets, where row 0 and row 1 each get their own icon
 * drawable and label string resource.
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

/**
 * 选择微博分享类
 */
public class ChooseWeiBoListAdapter extends BaseAdapter {
	Context mContext;

	public ChooseWeiBoListAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// The count is always two, matching the two branches in getView.
		return 2;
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
		// Icon and label are assigned only while a new row is inflated, and a non-null convertView
		// is returned unchanged.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.dialog_choose_weibo_adapter, null);
			ImageView image = (ImageView) convertView
					.findViewById(R.id.LinearLayout_Weibo_Image);
			TextView text = (TextView) convertView
					.findViewById(R.id.LinearLayout_Weibo_Text);
			// Positions 0 and 1 are the only cases handled, and getCount never asks for any other.
			if (position == 0) {
				image.setBackgroundResource(R.drawable.icon_setting_sina_weibo);
				text.setText(mContext.getResources().getString(
						R.string.sina_weibo_share));
			} else if (position == 1) {
				image.setBackgroundResource(R.drawable.icon_setting_tengxun_weibo);
				text.setText(mContext.getResources().getString(
						R.string.tengxun_weibo_share));
			}
		}
		return convertView;
	}
}
