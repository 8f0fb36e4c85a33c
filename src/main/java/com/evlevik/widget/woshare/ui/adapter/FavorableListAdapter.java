/*
 * Shows favorable-offer entries from a list supplied through setWidgetFavorableList. getView
 * reuses a tagged row with a ViewHolder and fetches the icon bitmap through BitmapManager, passing
 * this adapter's handler. It then fills the title, description, formatted task time and an unread
 * flag. The from value given at construction decides whether even rows get a different background.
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
import com.evlevik.widget.woshare.bean.WidgetFavorableBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.ui.BitmapManager;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.util.List;

/**
 * 优惠列表Adapter类
 */
public class FavorableListAdapter extends BaseAdapter {

	private List<WidgetFavorableBean> mWidgetFavorableList;
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private Handler mHandler;
	/**
	 * Only the value 1 changes behaviour. With from 1, position 4 gets the double-list background
	 * and position 3 the single one; with any other from value, every row is single.
	 */
	private int from;

	public FavorableListAdapter(Context context, Handler handler, int from) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mHandler = handler;
		this.from = from;
	}

	/**
	 * Replaces the list reference only and does not call notifyDataSetChanged, so the caller has
	 * to do that for the view to show the new list.
	 */
	public void setWidgetFavorableList(List<WidgetFavorableBean> appList) {
		mWidgetFavorableList = appList;
	}

	@Override
	public int getCount() {
		// Null and empty lists both give zero rows.
		return (mWidgetFavorableList != null && mWidgetFavorableList.size() > 0) ? mWidgetFavorableList.size()
				: 0;
	}
	@Override
	public WidgetFavorableBean getItem(int position) {
		// Returns the actual bean, or null when the list is null or the position is at or past its
		// end.
		return (mWidgetFavorableList != null && position < mWidgetFavorableList.size()) ? mWidgetFavorableList
				.get(position) : null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		private ImageView mImageviewSoftIcon;
		private TextView mTextviewSoftTitle;
		private TextView mTextviewSoftDetail;
		private TextView mTextviewSoftTime;
		private ImageView mImageviewUnreadFlag;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reads the list directly, so a list must have been supplied before rows are requested.
		// When it is null, getCount returns 0, so the list view asks for no rows.
		WidgetFavorableBean widgetSoft = mWidgetFavorableList.get(position);
		ViewHolder mHolder;
		// A convertView without a ViewHolder tag is not reused; a fresh row is inflated in its
		// place.
		if (convertView != null && convertView.getTag() != null) {
			mHolder = (ViewHolder) convertView.getTag();
		} else {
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
		}
		// 设置图片信息
		Bitmap softIcon = BitmapManager.getInstance().getBitmap(mContext,
				widgetSoft.getFavorableIconUrl(),
				widgetSoft.getFavorableIconPath(), widgetSoft,
				NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY,
				mHandler, R.string.app_name, BitmapManager.BitmapMeasure.SOFT_ICON);
		// Shows whatever bitmap BitmapManager returns for the icon URL and local path. The bean,
		// the history-activity source tag and the handler are passed along with that request.
		mHolder.mImageviewSoftIcon.setImageBitmap(softIcon);
		mHolder.mTextviewSoftDetail.setText(widgetSoft.getDescribe());
		// The task time passes through Long.valueOf and then TimeManager.Long2SimpleDate before
		// display.
		mHolder.mTextviewSoftTime.setText(TimeManager.Long2SimpleDate(Long
				.valueOf(widgetSoft.getTaskTime())));
		mHolder.mTextviewSoftTitle.setText(widgetSoft.getFavorableName());
		// For read entries the unread flag is set to GONE so it takes no space; unread entries
		// show it.
		if (widgetSoft.isHasRead()) {
			mHolder.mImageviewUnreadFlag.setVisibility(View.GONE);
		} else {
			mHolder.mImageviewUnreadFlag.setVisibility(View.VISIBLE);
		}

		// from为1时偶数行使用双行背景，其余统一单行背景
		if (position % 2 == 0 && from == 1)
			convertView.setBackgroundResource(R.drawable.selector_background_double_list);
		else
			convertView.setBackgroundResource(R.drawable.selector_background_single_list);

		return convertView;
	}

}
