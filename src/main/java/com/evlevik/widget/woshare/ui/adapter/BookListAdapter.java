/*
 * Feeds a ListView with book entries: cover icon, title, author, description, task time and an
 * unread dot for each row. Covers come from BitmapManager, which is handed the handler and a
 * message code. Row views are recycled through a ViewHolder stored as the view's tag. The from
 * value set at construction decides whether rows alternate backgrounds.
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
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.ui.BitmapManager;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.util.List;

public class BookListAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mLayoutInflater = null;
    private List<WidgetBookBean> mWidgetBookList = null;
    /**
     * Passed to BitmapManager with each cover request, together with the history-activity source
     * and the R.string.app_name code.
     */
    private Handler mHandler = null;
    /**
     * Only the value 1 turns on alternating backgrounds; any other value gives every row the
     * single background.
     */
    private int from = 0;

    public BookListAdapter(Context context, Handler handler,int from) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mHandler = handler;
        this.from = from;
    }

    /**
     * Only keeps the reference; call notifyDataSetChanged afterwards so the ListView reads the new
     * list.
     */
    public void setWidgetBookList(List<WidgetBookBean> bookList) {
        mWidgetBookList = bookList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return (mWidgetBookList != null && mWidgetBookList.size() > 0) ? mWidgetBookList
                .size() : 0;
    }

    @Override
    public WidgetBookBean getItem(int position) {
        // A position past the end returns null rather than throwing.
        return (mWidgetBookList != null && position < mWidgetBookList.size()) ? mWidgetBookList
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list cannot be null here, since getCount reports 0 rows when it is.
        WidgetBookBean widgetBook = mWidgetBookList.get(position);
        ViewHolder mHolder = null;

        // A recycled view whose tag is missing is replaced by a fresh inflation instead of being
        // cast.
        if (convertView == null || convertView.getTag() == null) {
            mHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.history_layout_book,
                    null);

            mHolder.mImageviewBookIcon = (ImageView) convertView.findViewById(R.id.imageview_history_book_icon);
            mHolder.mTextviewBookTitle = (TextView) convertView.findViewById(R.id.textview_history_book_title);
            mHolder.mTextviewBookAuthor = (TextView) convertView.findViewById(R.id.textview_history_book_author);
            mHolder.mTextviewBookDetail = (TextView) convertView.findViewById(R.id.textview_history_book_detail);
            mHolder.mTextviewBookTime = (TextView) convertView.findViewById(R.id.textview_history_book_create_time);
            mHolder.mImageviewUnreadFlag = (ImageView) convertView.findViewById(R.id.imageview_unread_flag);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Covers are requested with the BOOK_ICON measure, and the result, possibly null, is shown
        // at once.
        Bitmap bookIcon = BitmapManager.getInstance().getBitmap(
                mContext,
                widgetBook.getBookIconUrl(),
                widgetBook.getBookIconPath(),
                widgetBook,
                NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_ACTIVITY,
                mHandler,
                R.string.app_name,
                BitmapManager.BitmapMeasure.BOOK_ICON);

        mHolder.mImageviewBookIcon.setImageBitmap(bookIcon);

        mHolder.mTextviewBookDetail.setText(widgetBook.getDescribe());
        mHolder.mTextviewBookAuthor.setText(widgetBook.getAuthor());
        // The task time goes through Long.valueOf before TimeManager formats it as a date.
        mHolder.mTextviewBookTime.setText(TimeManager.Long2SimpleDate(Long.valueOf(widgetBook.getTaskTime())));
        mHolder.mTextviewBookTitle.setText(widgetBook.getBookName());

        // Both branches set the visibility, so a reused row cannot carry over another book's
        // unread dot.
        if (widgetBook.isHasRead()) {
            mHolder.mImageviewUnreadFlag.setVisibility(View.GONE);
        } else {
            mHolder.mImageviewUnreadFlag.setVisibility(View.VISIBLE);
        }
        
        // With from 1, even positions such as 0, 2 and 4 get the double background and odd ones
        // the single; every row sets one, so recycled views are always reset.
        if(position%2==0&&from == 1){
        	convertView.setBackgroundResource(R.drawable.selector_background_double_list);
        }else {
        	convertView.setBackgroundResource(R.drawable.selector_background_single_list);
		}


        return convertView;
    }

    private class ViewHolder {
        private ImageView mImageviewBookIcon = null;
        private TextView mTextviewBookTitle = null;
        private TextView mTextviewBookAuthor = null;
        private TextView mTextviewBookDetail = null;
        private TextView mTextviewBookTime = null;
        private ImageView mImageviewUnreadFlag = null;
    }
}
