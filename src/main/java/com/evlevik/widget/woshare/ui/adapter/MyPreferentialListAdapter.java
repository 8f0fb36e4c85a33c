/*
 * Fills one row layout from a single list that mixes item kinds, choosing how to fill each row by
 * the runtime class of its element: MyPreferentialBean, MyPreferentialFromXmlBean.Prefere or
 * WidgetRecommendBean. Each kind supplies its own title, summary, date and icon, and gives the row
 * button a click that opens its own detail screen. Icons are requested from BitmapManager together
 * with the supplied Handler. Clicking an XML-sourced item first records its action name in the
 * "read" preference, a semicolon-separated string kept up by saveClick and checkIs.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.MyPreferentialBean;
import com.evlevik.widget.woshare.bean.MyPreferentialFromXmlBean;
import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.ui.BitmapManager;
import com.evlevik.widget.woshare.ui.HistoryDetailRecommendActivity;
import com.evlevik.widget.woshare.ui.MyPreferentialDetails;
import com.evlevik.widget.woshare.ui.MyPreferentialFromXmlDetails;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.util.List;

public class MyPreferentialListAdapter extends BaseAdapter {

	/**
	 * Raw list because it holds elements of up to three bean types, told apart in getView with
	 * instanceof.
	 */
	private List mpList;

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private Handler mHandler;

	public MyPreferentialListAdapter(Context context, Handler handler) {
		this.mContext = context;
		this.mLayoutInflater = LayoutInflater.from(mContext);
		this.mHandler = handler;
	}

	/**
	 * Only replaces the reference; nothing here asks the list view to refresh.
	 */
	public void setMyPreferentialList(List mpList) {
		this.mpList = mpList;
	}

	@Override
	public int getCount() {
		// Null and empty lists both give a count of 0.
		return mpList != null && mpList.size() > 0 ? mpList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null rather than throwing.
		return mpList != null && position < mpList.size() ? mpList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder mHolder;

		// The branch is picked by the element's class; all three branches inflate the same layout
		// but bind it differently.
		if (mpList.get(position) instanceof MyPreferentialBean) {

			final MyPreferentialBean mPreferential = (MyPreferentialBean) mpList
					.get(position);

			// A missing tag also forces a fresh inflate, so a view without a ViewHolder is never
			// cast.
			if (convertView == null || convertView.getTag() == null) {
				mHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.item_my_preferential_layout, null);
				mHolder.mImageview = (ImageView) convertView
						.findViewById(R.id.imageview_my_preterential_icon);
				mHolder.title = (TextView) convertView
						.findViewById(R.id.itme_my_preterential_title);
				mHolder.thumbnailContent = (TextView) convertView
						.findViewById(R.id.item_thumbnail_content);
				mHolder.mTextviewTime = (TextView) convertView
						.findViewById(R.id.item_my_preterential_data);

				mHolder.but = (Button) convertView
						.findViewById(R.id.item_my_preterential_but);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			// The icon comes from BitmapManager, which is given the adapter's Handler and the
			// history-activity source tag; the bitmap it returns is set on the row directly.
			Bitmap preferentialIcon = BitmapManager.getInstance().getBitmap(
					mContext, mPreferential.getIconUrl(),
					mPreferential.getIconUrl(),
					NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY, mHandler,
					R.string.app_name, BitmapManager.BitmapMeasure.SOFT_ICON);
			mHolder.mImageview.setImageBitmap(preferentialIcon);

			mHolder.title.setText(mPreferential.getTitleStr());
			mHolder.thumbnailContent.setText(mPreferential.getThumbnailContent());
			mHolder.mTextviewTime.setText(mPreferential.getData());

			// Title and full content go to the detail screen as the "title" and "content" extras.
			mHolder.but.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							MyPreferentialDetails.class);
					intent.putExtra("title", mPreferential.getTitleStr());
					intent.putExtra("content", mPreferential.getContent());
					mContext.startActivity(intent);
				}
			});
		} else if (mpList.get(position) instanceof MyPreferentialFromXmlBean.Prefere) {
			final MyPreferentialFromXmlBean.Prefere mPrefere = (MyPreferentialFromXmlBean.Prefere) mpList
					.get(position);

			if (convertView == null || convertView.getTag() == null) {
				mHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.item_my_preferential_layout, null);
				mHolder.mImageview = (ImageView) convertView
						.findViewById(R.id.imageview_my_preterential_icon);
				mHolder.title = (TextView) convertView
						.findViewById(R.id.itme_my_preterential_title);
				mHolder.thumbnailContent = (TextView) convertView
						.findViewById(R.id.item_thumbnail_content);
				mHolder.mTextviewTime = (TextView) convertView
						.findViewById(R.id.item_my_preterential_data);

				mHolder.but = (Button) convertView
						.findViewById(R.id.item_my_preterential_but);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			// Fields this kind has no data for are cleared and the icon reset to the default
			// drawable, since a recycled row may still show another item's values.
			mHolder.title.setText(mPrefere.getActionname());
			mHolder.thumbnailContent.setText("");
			mHolder.mTextviewTime.setText("");
			mHolder.mImageview.setImageResource(R.drawable.my_preferential_default);

			mHolder.but.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							MyPreferentialFromXmlDetails.class);
					// The whole Prefere object goes in as an extra, which Intent only accepts for
					// Serializable or Parcelable values.
					intent.putExtra("prefere", mPrefere);
					// The item is marked as read before its detail screen starts.
					saveClick(mPrefere);
					mContext.startActivity(intent);
				}
			});
		} else if (mpList.get(position) instanceof WidgetRecommendBean) {
			WidgetRecommendBean widgetSoft = (WidgetRecommendBean) mpList
					.get(position);
			
			if (convertView == null || convertView.getTag() == null) {
				mHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.item_my_preferential_layout, null);
				mHolder.mImageview = (ImageView) convertView
						.findViewById(R.id.imageview_my_preterential_icon);
				mHolder.title = (TextView) convertView
						.findViewById(R.id.itme_my_preterential_title);
				mHolder.thumbnailContent = (TextView) convertView
						.findViewById(R.id.item_thumbnail_content);
				mHolder.mTextviewTime = (TextView) convertView
						.findViewById(R.id.item_my_preterential_data);

				mHolder.but = (Button) convertView
						.findViewById(R.id.item_my_preterential_but);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			// Unlike the first branch, this request passes the bean itself along with the icon URL
			// and local icon path.
			Bitmap softIcon = BitmapManager.getInstance().getBitmap(
					mContext, widgetSoft.getRecommendIconUrl(),
					widgetSoft.getSoftIconPath(), widgetSoft,
					NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY, mHandler,
					R.string.app_name, BitmapManager.BitmapMeasure.SOFT_ICON);
			
			mHolder.mImageview.setImageBitmap(softIcon);
			mHolder.title.setText(widgetSoft.getRecommendName());
			mHolder.thumbnailContent.setText(widgetSoft.getDescribe());
			// Task time is converted to a Long and formatted by TimeManager for the date field.
			mHolder.mTextviewTime.setText(TimeManager.Long2SimpleDate(Long
					.valueOf(widgetSoft.getTaskTime())));
			
			// Copied to a final local so the click listener can capture it; only this id is sent
			// to the detail screen.
			final int beanId = widgetSoft.getBeanId();
			
			mHolder.but.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, HistoryDetailRecommendActivity.class);
					intent.putExtra("bean_id", beanId);
					mContext.startActivity(intent);
				}
			});
		}

		// Even positions get the double-list background and odd ones the single-list background,
		// so rows alternate.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.drawable.selector_background_double_list);
		} else {
			convertView.setBackgroundResource(R.drawable.selector_background_single_list);
		}
		return convertView;
	}

	private class ViewHolder {

		private ImageView mImageview;
		private TextView title;
		private TextView thumbnailContent;
		private TextView mTextviewTime;
		private Button but;
	}

	/**
	 * 检查数组是否包含一个字符串
	 */
	public static boolean checkIs(String[] strs, String str) {
		// Linear scan that stops at the first entry equal to str; an empty array gives false.
		boolean result = false;
		for (int i = 0; i < strs.length; i++) {
			if (strs[i].equals(str)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Adds the action name to the semicolon-separated "read" string unless it is already there.
	 * Example: stored "A;B" with name "B" becomes "A;B;"; with name "C" it becomes "A;B;C"; stored
	 * "A;B;" splits to the same two entries, so "C" gives "A;B;C".
	 */
	private void saveClick(MyPreferentialFromXmlBean.Prefere mPrefere){
		SharedPreferences sp = mContext.getSharedPreferences("MyPreferential", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String read = sp.getString("read", "");
		// An empty stored string skips the merge and falls through to store the name alone, with
		// no separator.
		if(!read.equals("")){
			String[] str = read.split(";");
			String temp = "";
			// The loop runs one step past the last index; that extra step is where the new name is
			// appended, after every existing entry has been copied back with its separator.
			for (int i = 0; i <= str.length; i++) {
				if (i < str.length) {
					temp += str[i] + ";";
				} else if (i == str.length) {
					if(!checkIs(str,mPrefere.getActionname())){
						temp += mPrefere.getActionname();
					}
				}
			}
			editor.putString("read", temp);
			// commit writes the preference synchronously on the calling thread before the method
			// returns.
			editor.commit();
			return;
		}
		
		editor.putString("read", mPrefere.getActionname());
		editor.commit();
	}
}
