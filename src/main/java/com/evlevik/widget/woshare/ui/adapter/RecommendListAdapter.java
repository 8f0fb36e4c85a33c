/*
 * Shows recommended widget software in a history-style list: per row an icon, name, description,
 * formatted task time and an unread marker. Icons are requested from BitmapManager with the
 * adapter's Handler and the history-activity source tag. The from value given at construction
 * decides the row backgrounds, and setWidgetRecommendList swaps the list that getCount, getItem
 * and getView read.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.ui.BitmapManager;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter{

	private List<WidgetRecommendBean> mWidgetRecommendList;

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private Handler mHandler;
	/**
	 * Row-style switch: only the value 1 turns on alternating backgrounds; any other value leaves
	 * every row on the single-list background.
	 */
	private int from;
	
	public RecommendListAdapter(Context context,Handler handler, int from){
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mHandler = handler;
		this.from = from;
	}
	
	/**
	 * Only replaces the reference; nothing here asks the list view to refresh.
	 */
	public void setWidgetRecommendList(List<WidgetRecommendBean> appList){
		mWidgetRecommendList = appList;
	}
	
	@Override
	public int getCount() {
		// Null and empty lists both give a count of 0.
		return mWidgetRecommendList != null && mWidgetRecommendList.size() > 0 ? mWidgetRecommendList.size() : 0;
	}

	@Override
	public WidgetRecommendBean getItem(int position) {
		// Positions at or past the end return null rather than throwing.
		return mWidgetRecommendList != null && position < mWidgetRecommendList.size() ?
				mWidgetRecommendList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WidgetRecommendBean widgetSoft = mWidgetRecommendList.get(position);
		ViewHolder mHolder;

		// A missing tag also forces a fresh inflate, so a view without a ViewHolder is never cast.
		if (convertView == null || convertView.getTag() == null) {
			mHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.history_layout_soft, null);
			mHolder.mImageviewSoftIcon = (ImageView) convertView
					.findViewById(R.id.imageview_history_soft_icon);
			mHolder.mTextviewSoftTitle = (TextView) convertView
					.findViewById(R.id.textview_history_soft_title);
			mHolder.mTextviewSoftDetail = (TextView) convertView
					.findViewById(R.id.textview_history_soft_detail);
			mHolder.mTextviewSoftTime = (TextView) convertView
					.findViewById(R.id.textview_history_soft_create_time);
			mHolder.mImageviewUnreadFlag = (ImageView) convertView
					.findViewById(R.id.imageview_unread_flag);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// The bean itself is passed to BitmapManager along with its icon URL and local icon path,
		// together with the Handler.
		Bitmap softIcon = BitmapManager.getInstance().getBitmap(mContext,
				widgetSoft.getRecommendIconUrl(),
				widgetSoft.getSoftIconPath(),
				widgetSoft,
				NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY,
				mHandler, R.string.app_name, BitmapManager.BitmapMeasure.SOFT_ICON);
		mHolder.mImageviewSoftIcon.setImageBitmap(softIcon);
		mHolder.mTextviewSoftDetail.setText(widgetSoft.getDescribe());
		// Task time is converted to a Long and formatted by TimeManager.
		mHolder.mTextviewSoftTime.setText(TimeManager.Long2SimpleDate(Long
				.valueOf(widgetSoft.getTaskTime())));
		mHolder.mTextviewSoftTitle.setText(widgetSoft.getRecommendName());

		// Visibility is set in both branches so a recycled row never keeps another item's unread
		// flag.
		if (widgetSoft.isHasRead()) {
			mHolder.mImageviewUnreadFlag.setVisibility(View.GONE);
		} else {
			mHolder.mImageviewUnreadFlag.setVisibility(View.VISIBLE);
		}

		// Example: with from equal to 1, positions 0 and 2 get the double-list background and 1
		// and 3 the single-list one; with from equal to 0 every row uses the single-list
		// background.
		if (position % 2 == 0 && this.from == 1) {
			convertView.setBackgroundResource(R.drawable.selector_background_double_list);
		} else {
			convertView.setBackgroundResource(R.drawable.selector_background_single_list);
		}

		return convertView;
	}

	private class ViewHolder {

		private ImageView mImageviewSoftIcon;
		private TextView mTextviewSoftTitle;
		private TextView mTextviewSoftDetail;
		private ImageView mImageviewUnreadFlag;
		private TextView mTextviewSoftTime;
	}

	

}
