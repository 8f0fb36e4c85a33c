/*
 * Feeds a list view with a mixed list of software, book and weibo beans that share AbstractBean.
 * setAbstractBeanList supplies the list, and getView uses one row layout for all three types. It
 * picks the bean's subtype with instanceof and gets that type's icon from BitmapManager with the
 * matching BitmapMeasure. It then writes the description or content, the formatted task time, the
 * name, a fixed category label and the unread marker into the same ViewHolder fields. The from
 * value set at construction controls alternating row backgrounds.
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
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.ui.BitmapManager;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.util.List;

/**
 * 定义精采快递列表适配器
 */
public class WonderfulCourierAdapter extends BaseAdapter {
    private Context mContext;
    private List<AbstractBean> mWidgetAbsList;
    private Handler mHandler;
  /**
   * Only the value 1 turns on alternating row backgrounds in getView; the constructor always
   * overwrites this default.
   */
  private int from=-1;
    private class ViewHolder {
        private ImageView mImageviewSoftIcon;
        private TextView mTextviewSoftTitle;
        private TextView mTextviewSoftDetail;
        private TextView mTextviewSoftTime;
        /**
         * Shows the fixed category label chosen by the bean's subtype in getView.
         */
        private TextView textType;
        // 未读状态标志
        private ImageView mImageviewUnreadFlag;
    }

    private LayoutInflater mLayoutInflater;

    public WonderfulCourierAdapter(Context context, Handler handler,int from) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.mHandler = handler;
        this.from=from;
    }

    /**
     * 设置数据显示的列表
     *
     * @param softList 要显示的数据列表
     */
    public void setAbstractBeanList(List<AbstractBean> softList) {
        // The list is kept by reference, not copied, and may hold any mix of the three bean
        // subtypes.
        this.mWidgetAbsList = softList;
    }

    public int getCount() {
        // A null list and an empty list both give 0 rows.
        if (mWidgetAbsList != null && mWidgetAbsList.size() > 0) {
            return mWidgetAbsList.size();
        }
        return 0;
    }

    public AbstractBean getItem(int position) {
        // Returns null when no list is set or the position is at or past the end of the list.
        if (mWidgetAbsList != null && position < mWidgetAbsList.size()) {
            return mWidgetAbsList.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        AbstractBean absBean = mWidgetAbsList.get(position);

        ViewHolder mHolder;

        // A view is reused only when it carries a ViewHolder tag. Otherwise the soft row layout is
        // inflated, and it serves software, book and weibo beans alike.
        if (convertView != null && convertView.getTag() != null) {
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            mHolder = new ViewHolder();
            // 获取对应的listview的item的布局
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
            mHolder.textType = (TextView) convertView
                    .findViewById(R.id.textview_history_soft_create_type);
            convertView.setTag(mHolder);
        }
        // Only these three subtypes are bound. For a bean of any other AbstractBean type, a reused
        // row keeps the previous entry's text and icon, and a new row keeps its layout defaults.
        if (absBean instanceof WidgetSoftBean) {
            WidgetSoftBean widgetSoft = (WidgetSoftBean) absBean;
            // 对应的Soft软件图标
            Bitmap softIcon = BitmapManager.getInstance().getBitmap(mContext,
                    widgetSoft.getSoftIconUrl(), widgetSoft.getSoftIconPath(),
                    widgetSoft,
                    NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY,
                    mHandler, R.string.app_name, BitmapManager.BitmapMeasure.SOFT_ICON);

            mHolder.mImageviewSoftIcon.setImageBitmap(softIcon);

            // 要显示的详情
            mHolder.mTextviewSoftDetail.setText(widgetSoft.getDescribe());
            // 要显示的修改时间
            mHolder.mTextviewSoftTime.setText(TimeManager.Long2SimpleDate(Long.valueOf(widgetSoft
                    .getTaskTime())));
            // 软件名称
            mHolder.mTextviewSoftTitle.setText(widgetSoft.getSoftName());

            // Each branch sets its own fixed label, so a reused row never shows the category of
            // the bean it held before.
            mHolder.textType.setText("精品软件");
            // Both branches set the flag because a reused row keeps the visibility from its
            // previous entry.
            if (widgetSoft.isHasRead()) {
                mHolder.mImageviewUnreadFlag.setVisibility(View.GONE);
            } else {
                mHolder.mImageviewUnreadFlag.setVisibility(View.VISIBLE);
            }

        } else if (absBean instanceof WidgetBookBean) {
            WidgetBookBean widgetBook = (WidgetBookBean) absBean;
            // 对应的Book图标
            Bitmap bookIcon = BitmapManager.getInstance().getBitmap(mContext,
                    widgetBook.getBookIconUrl(), widgetBook.getBookIconPath(),
                    widgetBook,
                    NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY,
                    mHandler, R.string.app_name, BitmapManager.BitmapMeasure.BOOK_ICON);

            // Book icons go into the same ImageView as software icons but are requested with the
            // BOOK_ICON measure.
            mHolder.mImageviewSoftIcon.setImageBitmap(bookIcon);

            // 要显示的详情
            mHolder.mTextviewSoftDetail.setText(widgetBook.getDescribe());
            // 要显示的修改时间
            mHolder.mTextviewSoftTime.setText(TimeManager.Long2SimpleDate(Long.valueOf(widgetBook
                    .getTaskTime())));

            mHolder.textType.setText("精彩阅读");
            // 书籍名称
            mHolder.mTextviewSoftTitle.setText(widgetBook.getBookName());

            if (widgetBook.isHasRead()) {
                mHolder.mImageviewUnreadFlag.setVisibility(View.GONE);
            } else {
                mHolder.mImageviewUnreadFlag.setVisibility(View.VISIBLE);
            }

        } else if (absBean instanceof WidgetWeiboBean) {
            // The weibo branch binds the same fields as WeiboListAdapter does, plus the category
            // label.
            WidgetWeiboBean widgetWeibo = (WidgetWeiboBean) absBean;

            // 获取对应的微博图标
            Bitmap WeiboIcon = BitmapManager.getInstance().getBitmap(mContext,
                    widgetWeibo.getWeiboIconUrl(), widgetWeibo.getWeiboIconPath(),
                    widgetWeibo,
                    NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY,
                    mHandler, R.string.app_name, BitmapManager.BitmapMeasure.WEIBO_ICON);

            mHolder.mImageviewSoftIcon.setImageBitmap(WeiboIcon);

            // 要显示的信息
            mHolder.mTextviewSoftDetail.setText(widgetWeibo.getContent());
            // 要显示的修改时间
            mHolder.mTextviewSoftTime.setText(TimeManager.Long2SimpleDate(Long.valueOf(widgetWeibo
                    .getTaskTime())));
            // 微博名称
            mHolder.mTextviewSoftTitle.setText(widgetWeibo.getWeiboName());
            mHolder.textType.setText("热门微博");
            if (widgetWeibo.isHasRead()) {
                mHolder.mImageviewUnreadFlag.setVisibility(View.GONE);
            } else {
                mHolder.mImageviewUnreadFlag.setVisibility(View.VISIBLE);
            }
        }
        // With from equal to 1, even positions get the double background and odd positions the
        // single one. Otherwise every row gets the single background, and setting it on every call
        // overrides the background a reused row had.
        if (position % 2 == 0&&from==1)
            convertView.setBackgroundResource(R.drawable.selector_background_double_list);
        else
            convertView.setBackgroundResource(R.drawable.selector_background_single_list);

        return convertView;
    }

}
