/*
 * Feeds a ListView with software entries: icon, name, description, task time and an unread dot for
 * each row. Icons come from BitmapManager, which is also given the handler and a message code. Row
 * views are recycled through a ViewHolder kept in the view's tag. The from value chosen at
 * construction decides whether rows alternate backgrounds.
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
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.ui.BitmapManager;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mLayoutInflater = null;
    private List<WidgetSoftBean> mWidgetAppList = null;
    /**
     * Passed to BitmapManager with each icon request, together with the history-activity source
     * and the R.string.app_name code.
     */
    private Handler mHandler = null;
    /**
     * When set to 1, even rows get the alternate background; any other value keeps every row on
     * the single background.
     */
    private int from = 0;

    public AppListAdapter(Context context, Handler handler,int from) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mHandler = handler;
        this.from = from;
    }

    /**
     * Only stores the reference; the caller calls notifyDataSetChanged for the list to redraw.
     */
    public void setWidgetSoftList(List<WidgetSoftBean> appList) {
        mWidgetAppList = appList;
    }

    @Override
    public int getCount() {
        // Null or empty both give 0 rows.
        return (mWidgetAppList != null && mWidgetAppList.size() > 0) ? mWidgetAppList
                .size() : 0;
    }

    @Override
    public WidgetSoftBean getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return (mWidgetAppList != null && position < mWidgetAppList.size()) ? mWidgetAppList
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list is non-null here, because getCount returns 0 otherwise.
        WidgetSoftBean widgetSoft = mWidgetAppList.get(position);
        ViewHolder mHolder = null;

        // A recycled view without a holder tag is inflated again rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            mHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.history_layout_soft,
                    null);

            mHolder.mImageviewSoftIcon = (ImageView) convertView.findViewById(R.id.imageview_history_soft_icon);
            mHolder.mTextviewSoftTitle = (TextView) convertView.findViewById(R.id.textview_history_soft_title);
            mHolder.mTextviewSoftDetail = (TextView) convertView.findViewById(R.id.textview_history_soft_detail);
            mHolder.mTextviewSoftTime = (TextView) convertView.findViewById(R.id.textview_history_soft_create_time);
            mHolder.mImageviewUnreadFlag = (ImageView) convertView.findViewById(R.id.imageview_unread_flag);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Whatever getBitmap returns is shown right away, including null.
        Bitmap softIcon = BitmapManager.getInstance().getBitmap(
                mContext,
                widgetSoft.getSoftIconUrl(),
                widgetSoft.getSoftIconPath(),
                widgetSoft,
                NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY,
                mHandler,
                R.string.app_name,
                BitmapManager.BitmapMeasure.SOFT_ICON);

        mHolder.mImageviewSoftIcon.setImageBitmap(softIcon);

        mHolder.mTextviewSoftDetail.setText(widgetSoft.getDescribe());
        // The task time is converted with Long.valueOf before formatting as a date.
        mHolder.mTextviewSoftTime.setText(TimeManager.Long2SimpleDate(Long.valueOf(widgetSoft.getTaskTime())));
        mHolder.mTextviewSoftTitle.setText(widgetSoft.getSoftName());

        // Both branches set the visibility, so a recycled row never keeps the previous item's dot.
        if (widgetSoft.isHasRead()) {
            mHolder.mImageviewUnreadFlag.setVisibility(View.GONE);
        } else {
            mHolder.mImageviewUnreadFlag.setVisibility(View.VISIBLE);
        }
        // With from 1, positions 0, 2 and 4 get the double background and 1, 3 and 5 the single
        // one. Setting it in both branches keeps recycled rows correct.
        if(position%2==0&&from == 1){
        	convertView.setBackgroundResource(R.drawable.selector_background_double_list);
        }else {
        	convertView.setBackgroundResource(R.drawable.selector_background_single_list);
		}

        return convertView;
    }

    private class ViewHolder {
        private ImageView mImageviewSoftIcon = null;
        private TextView mTextviewSoftTitle = null;
        private TextView mTextviewSoftDetail = null;
        private TextView mTextviewSoftTime = null;
        private ImageView mImageviewUnreadFlag = null;
    }
}
