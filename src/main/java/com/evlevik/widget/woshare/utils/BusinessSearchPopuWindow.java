/*
 * Builds a search popup with a keyword field, a distance label and a hidden list of four
 * distances, and sends the chosen search to the caller's Handler. The constructor inflates the
 * layout and wires the listeners through init, and showPopu displays the popup. Tapping the
 * distance label shows or hides the list. Picking an item writes its distance plus the 米 suffix
 * into the label and hides the list. The search button posts a message built from the keyword and
 * the number parsed back out of that label.
 */
package com.evlevik.widget.woshare.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

public class BusinessSearchPopuWindow implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    public Context mContext;
    private View view;
    private PopupWindow mPopupWindow;
    private TextView mTextView;
    /**
     * 搜索按钮
     */
    private Button searchButton;
    /**
     * 自定义搜索距离选择布局
     */
    private RelativeLayout ChooseLayout;
    private EditText mEditText;

    private LayoutInflater mLayoutInflater;
    private ListView searchDistanceChooseList;
    /*** 句柄 **/
    private Handler mHandler;

    public BusinessSearchPopuWindow(Context mContext, Handler handler) {
        this.mContext = mContext;
        this.mHandler = handler;
        init();
    }

    public void init() {
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.business_search, null);
        mTextView = (TextView) view.findViewById(R.id.Search_Distance);
        searchButton = (Button) view.findViewById(R.id.business_search_but);
        ChooseLayout = (RelativeLayout) view
                .findViewById(R.id.business_search_choose_layout);
        mEditText = (EditText) view.findViewById(R.id.business_search_key);
        searchButton.setOnClickListener(this);
        mTextView.setOnClickListener(this);
        searchDistanceChooseList = (ListView) view
                .findViewById(R.id.search_distance_choose_list);
        searchDistanceChooseList.setAdapter(new chooseAdapter(mContext));
        searchDistanceChooseList.setOnItemClickListener(this);

        // The popup wraps its content in height and fills the width, and it is focusable so the
        // EditText can take keyboard input.
        mPopupWindow = new PopupWindow(view);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showPopu(View parent) {
        // The popup is placed at the top of the parent's window, shifted 100 pixels down and not
        // shifted sideways.
        mPopupWindow.showAtLocation(parent, Gravity.TOP, 0, 100);
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Search_Distance:
                // Each tap on the distance label switches the choice list between shown and gone.
                if (ChooseLayout.getVisibility() == View.GONE) {
                    ChooseLayout.setVisibility(View.VISIBLE);
                } else
                    ChooseLayout.setVisibility(View.GONE);
                break;
            case R.id.business_search_but:
                // The handler receives what 4, the keyword string in obj, and the distance in
                // arg1, where the Integer from getDistance() is unboxed.
                Message msg = new Message();
                msg.what = 4;
                msg.obj = getKeyWord();
                msg.arg1 = getDistance();
                mHandler.sendMessage(msg);
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // For example, position 2 gives 500 and the label then reads 500米, which getDistance()
        // later reads back as 500.
        mTextView.setText(String.valueOf(getDistance(position)) + "米");
        ChooseLayout.setVisibility(View.GONE);


    }


    /**
     * Maps positions 0, 1, 2 and 3 to 100, 300, 500 and 1000; any other position falls back to
     * 100.
     */
    public static String getDistance(int position) {
        String str = "100";
        switch (position) {
            case 0:
                str = "100";
                break;
            case 1:
                str = "300";
                break;
            case 2:
                str = "500";
                break;
            case 3:
                str = "1000";
                break;
            default:
                break;
        }
        return str;
    }

    public Integer getDistance() {
        // Drops the last character of the label, which is the 米 suffix written by onItemClick, and
        // parses the rest, so 300米 gives 300. Label text that is not a number followed by one
        // suffix character makes parseInt throw NumberFormatException.
        String str = mTextView.getText().toString();
        str = str.substring(0, str.length() - 1);
        System.out.println("str :" + str);
        return Integer.parseInt(str);
    }

    public String getKeyWord() {
        // Returns the current text of the keyword field as a String.
        return String.valueOf(mEditText.getText());
    }


    /**
     * Backs the distance choice list with exactly four rows, whose positions are also their items
     * and ids.
     */
    class chooseAdapter extends BaseAdapter {
        private Context mContext;

        chooseAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // 一共有4个item:100米，300米，500米，1000米。
            return 4;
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
            View view;
            view = LinearLayout.inflate(mContext,
                    R.layout.business_search_choose_item, null);
            TextView textView = (TextView) view
                    .findViewById(R.id.business_search_choose_item_text);
            textView.setText(getDistance(position));
            return view;
        }

    }
}
