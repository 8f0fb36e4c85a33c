/*
 * Feeds a list view with weibo entries. setWidgetWeiboList supplies the backing list, getCount and
 * getItem read it, and getView binds one entry into a reused or newly inflated row. Each row shows
 * the icon returned by BitmapManager, the content, the task time formatted by TimeManager, the
 * name and an unread marker. The from value given at construction decides whether even rows get an
 * alternate background.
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
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.ui.BitmapManager;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.util.List;

/**
 * 自定义微博列表
 */
public class WeiboListAdapter extends BaseAdapter {

    private Context mContext;
    private List<WidgetWeiboBean> mWidgetWeiboList;
    private Handler mHandler;
    /**
     * Only the value 1 turns on alternating row backgrounds in getView; the constructor always
     * overwrites this default.
     */
    private int from = -1;

    private class ViewHolder {
        private ImageView mImageviewWeiboIcon;
        private TextView mTextviewWeiboTitle;
        private TextView mTextviewWeiboDetail;
        private TextView mTextviewWeiboTime;
        // 未读状态标志
        private ImageView mImageviewUnreadFlag;
    }

    private LayoutInflater mLayoutInflater;

    public WeiboListAdapter(Context context, Handler handler, int from) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mHandler = handler;
        this.from = from;
    }

    /**
     * 设置数据显示的列表
     *
     * @param weiboList 要显示的数据列表
     */
    public void setWidgetWeiboList(List<WidgetWeiboBean> weiboList) {
        // The list is kept by reference, not copied, so later changes to it reach the adapter
        // without another call here.
        this.mWidgetWeiboList = weiboList;
    }

    public int getCount() {
        // A null list and an empty list both give 0, so the view shows no rows until a non-empty
        // list is set.
        if (mWidgetWeiboList != null && mWidgetWeiboList.size() > 0) {
            return mWidgetWeiboList.size();
        }
        return 0;
    }

    public WidgetWeiboBean getItem(int position) {
        // Returns null when no list is set or the position is at or past the end of the list.
        if (mWidgetWeiboList != null && position < mWidgetWeiboList.size()) {
            return mWidgetWeiboList.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        WidgetWeiboBean widgetWeibo = mWidgetWeiboList.get(position);

        ViewHolder mHolder;

        // A view is reused only when it carries a ViewHolder tag. Otherwise a row is inflated
        // without a parent, and its child views are looked up once and stored in the tag for later
        // reuse.
        if (convertView != null && convertView.getTag() != null) {
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            mHolder = new ViewHolder();
            // 获取对应的listview的item的布局
            convertView = mLayoutInflater.inflate(
                    R.layout.history_layout_weibo, null);
            mHolder.mImageviewWeiboIcon = (ImageView) convertView
                    .findViewById(R.id.imageview_history_weibo_icon);
            mHolder.mTextviewWeiboTitle = (TextView) convertView
                    .findViewById(R.id.textview_history_weibo_title);
            mHolder.mTextviewWeiboDetail = (TextView) convertView
                    .findViewById(R.id.textview_history_weibo_detail);
            mHolder.mTextviewWeiboTime = (TextView) convertView
                    .findViewById(R.id.textview_history_weibo_create_time);
            mHolder.mImageviewUnreadFlag = (ImageView) convertView
                    .findViewById(R.id.imageview_unread_flag);
            convertView.setTag(mHolder);
        }

        // 获取对应的微博图标
        Bitmap WeiboIcon = BitmapManager.getInstance().getBitmap(mContext,
                widgetWeibo.getWeiboIconUrl(), widgetWeibo.getWeiboIconPath(),
                widgetWeibo,
                NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY,
                mHandler, R.string.app_name, BitmapManager.BitmapMeasure.WEIBO_ICON);

        mHolder.mImageviewWeiboIcon.setImageBitmap(WeiboIcon);

        // 要显示的信息
        mHolder.mTextviewWeiboDetail.setText(widgetWeibo.getContent());
        // 要显示的修改时间
        mHolder.mTextviewWeiboTime.setText(TimeManager.Long2SimpleDate(Long.valueOf(widgetWeibo.getTaskTime())));
        // 微博名称
        mHolder.mTextviewWeiboTitle.setText(widgetWeibo.getWeiboName());

        // Both branches set the visibility because a reused row keeps the flag state of the entry
        // it showed before.
        if (widgetWeibo.isHasRead()) {
            mHolder.mImageviewUnreadFlag.setVisibility(View.GONE);
        } else {
            mHolder.mImageviewUnreadFlag.setVisibility(View.VISIBLE);
        }

        // With from equal to 1, positions 0, 2 and 4 get the double background and 1 and 3 get the
        // single one. Any other from gives every row the single background. Both branches set a
        // background, so a reused row never keeps an old one.
        if (position % 2 == 0&&from==1)
            convertView.setBackgroundResource(R.drawable.selector_background_double_list);
        else
            convertView.setBackgroundResource(R.drawable.selector_background_single_list);
        return convertView;
    }

}
