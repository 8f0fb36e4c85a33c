/*
 * Binds each InquireDisplayDataBean to an inquire_list_item row and wires that row's two buttons.
 * The detail button opens QuickToDealDetialActivity with the bean's texts and the row position.
 * The bottom-right button hands the position to turnToMessagePage. The static helpers map a row
 * position to a fixed action: positions 0 to 8 open an SMS composer with a prefilled recipient and
 * body, and 9 and 10 go through jumpBrowser. jumpBrowser adds a scheme when one is missing and
 * checks the result with isUrl before starting a view intent. The mapping depends only on the
 * position, so the order of mList decides which message each row sends.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.InquireDisplayDataBean;
import com.evlevik.widget.woshare.ui.QuickToDealDetialActivity;

import java.util.List;

public class InquireListAdapter extends BaseAdapter {
	private Context mContext;
	private List<InquireDisplayDataBean> mList;

	public InquireListAdapter(Context mContext,
			List<InquireDisplayDataBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// The row count is the list size. The list is stored as given, not copied, so a caller's
		// later changes to it show after notifyDataSetChanged.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the bean, so a caller that needs the bean
		// must index the list itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int mPosition=position;
		final InquireDisplayDataBean bean = mList.get(position);
		// A new row is inflated on every call and convertView is ignored, so no views from a
		// recycled row carry over. With a null parent, the item layout's root layout params are
		// not applied.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.inquire_list_item, null);
		ImageView inquire_image_1 = (ImageView) convertView
				.findViewById(R.id.inquire_image_1);
		inquire_image_1.setImageResource(bean.getLeftImageViewId_one());
		ImageView inquire_image_2 = (ImageView) convertView
				.findViewById(R.id.inquire_image_2);
		inquire_image_2.setImageResource(bean.getLeftImageViewId_two());
		// INVISIBLE rather than GONE keeps the second image's space in the row when it is hidden.
		if (!bean.isDisplayLeftImageView_two()) {
			inquire_image_2.setVisibility(View.INVISIBLE);
		} else {
			inquire_image_2
					.setVisibility(ImageView.VISIBLE);
		}
		TextView inquire_item_right_text_one = (TextView) convertView
				.findViewById(R.id.inquire_item_right_text_one);
		inquire_item_right_text_one.setText(bean.getRightTopText());
		Button inquire_button_one = (Button) convertView
				.findViewById(R.id.inquire_button_one);
		inquire_button_one.setText(bean.getRightButtonStr());
		// getRightButtonBg is used as a drawable resource id here. The same value is passed to the
		// detail screen under payres.
		inquire_button_one.setBackgroundResource(bean.getRightButtonBg());
		TextView inquire_text_content = (TextView) convertView
				.findViewById(R.id.inquire_text_content);
		inquire_text_content.setText(bean.getRightContentText());
		Button inquire_open = (Button) convertView
				.findViewById(R.id.inquire_open);
		inquire_open.setText(bean.getButtomRightStr());
		// The bottom-right button does nothing when its own label is 已开通. Any other label
		// sends the row's position to the SMS step.
		inquire_open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击右下角的按钮 未开通时跳转短信
				if(!bean.getButtomRightStr().equals("已开通")){
					// mPosition is the row index, not a field of the bean, so which SMS is
					// composed depends on where the row sits in mList.
					turnToMessagePage(mPosition, mContext);
				}
			}
		});
		Button inquire_detail = (Button) convertView
				.findViewById(R.id.inquire_detail);
		inquire_detail.setText(bean.getButtonLeftStr());
		inquire_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extras carry the detail text, the title, the row position and the right
				// button's label and background id, so the detail screen can rebuild the pay
				// button without the bean.
				Intent intent = new Intent(mContext,
						QuickToDealDetialActivity.class);
				intent.putExtra("content", bean.getDetialStr());
				intent.putExtra("title", bean.getRightTopText());
				intent.putExtra("position", mPosition);
				intent.putExtra("pay", bean.getRightButtonStr());
				intent.putExtra("payres", bean.getRightButtonBg());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * 点击右下角的 订购的时候 
	 * @param position
	 * @param mContext
	 */
	public static void turnToMessagePage(int position, Context mContext) {
		// Each SMS case builds an ACTION_SENDTO intent with an smsto: URI, and messaging apps read
		// the sms_body extra as the prefilled text. Cases 0 to 7 share one recipient and case 8
		// uses another. A position outside 0 to 10 matches no case and starts nothing.
		switch(position){
		case 0:
			Intent mIntent0 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent0.putExtra("sms_body", "JFCX");
			mContext.startActivity(mIntent0);
			break;
		case 1:
			Intent mIntent1 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent1.putExtra("sms_body", "KTTQYB");
			mContext.startActivity(mIntent1);
			break;
		case 2:
			Intent mIntent2 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent2.putExtra("sms_body", "ZC");
			mContext.startActivity(mIntent2);
			break;
		case 3:
			Intent mIntent3 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent3.putExtra("sms_body", "DZGM5");
			mContext.startActivity(mIntent3);
			break;
		case 4:
			Intent mIntent4 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent4.putExtra("sms_body", "DZGM10");
			mContext.startActivity(mIntent4);
			break;
		case 5:
			Intent mIntent5 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent5.putExtra("sms_body", "KTLDGJ");
			mContext.startActivity(mIntent5);
			break;
		case 6:
			Intent mIntent6 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent6.putExtra("sms_body", "hwbd2");
			mContext.startActivity(mIntent6);
			break;
		case 7:
			Intent mIntent7 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent7.putExtra("sms_body", "yqd3");
			mContext.startActivity(mIntent7);
			break;
		case 8:
			Intent mIntent8 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10655111"));
			mIntent8.putExtra("sms_body", "1");
			mContext.startActivity(mIntent8);
			break;			
		case 9:
			// Positions 9 and 10 open the same web page instead of composing an SMS.
			jumpBrowser("u.3gtv.net",mContext);
			break;
		case 10:
			jumpBrowser("u.3gtv.net",mContext);
			break;				
		}	
	}
	
	/**
	 * 点击右下角的 退定的时候 
	 * @param position
	 * @param mContext
	 */
	public static void turnToMessagePageCancel(int position, Context mContext) {
		// This uses the same position-to-recipient mapping as turnToMessagePage, but with
		// different bodies. Position 0 opens the composer with an empty body, and positions 3 and
		// 4 send the same body.
		switch(position){
		case 0:
			Intent mIntent0 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent0.putExtra("sms_body", "");
			mContext.startActivity(mIntent0);
			break;
		case 1:
			Intent mIntent1 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent1.putExtra("sms_body", "QXTQYB");
			mContext.startActivity(mIntent1);
			break;
		case 2:
			Intent mIntent2 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent2.putExtra("sms_body", "ZX");
			mContext.startActivity(mIntent2);
			break;
		case 3:
			Intent mIntent3 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent3.putExtra("sms_body", "QXGMT");
			mContext.startActivity(mIntent3);
			break;
		case 4:
			Intent mIntent4 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent4.putExtra("sms_body", "QXGMT");
			mContext.startActivity(mIntent4);
			break;
		case 5:
			Intent mIntent5 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent5.putExtra("sms_body", "QXK");
			mContext.startActivity(mIntent5);
			break;
		case 6:
			Intent mIntent6 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent6.putExtra("sms_body", "hwbt2");
			mContext.startActivity(mIntent6);
			break;
		case 7:
			Intent mIntent7 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010"));
			mIntent7.putExtra("sms_body", "yqt3");
			mContext.startActivity(mIntent7);
			break;
		case 8:
			Intent mIntent8 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10655111"));
			mIntent8.putExtra("sms_body", "CXTD0001");
			mContext.startActivity(mIntent8);
			break;				
		case 9:
			jumpBrowser("u.3gtv.net",mContext);
			break;				
		case 10:
			jumpBrowser("u.3gtv.net",mContext);
			break;				
		}	
	}	
	
	/**
	 * 跳转网页
	 * @param strUrl
	 * @param context
	 */
	public static void jumpBrowser (String strUrl,Context context) {    
        if (strUrl != null && !strUrl.equals("")
                && !strUrl.startsWith("http://") 
                && !strUrl.startsWith("https://"))
        {
                strUrl = "http://" + strUrl;
        }
        //判断上网URL是否合法
        if ( isUrl(strUrl) == false)
        {
            // Rejected input gives a short toast with the url_error string and returns without
            // starting an activity.
            Toast.makeText(context, context.getString(R.string.url_error),
                            Toast.LENGTH_SHORT).show();
            return ;
        }
        Intent intent = new Intent();
        // This action string is the value of Intent.ACTION_VIEW, so the system picks a browser or
        // another handler for the http or https URI.
        intent.setAction("android.intent.action.VIEW");
        Uri url = Uri.parse(strUrl);
        intent.setData(url);
        context.startActivity(intent);
        return ;
}
	
    //判断URL是否合法
    public static boolean isUrl(String pInput)
    {
            if ( pInput == null )
            {
                return false;
            }
            // isNetworkUrl accepts only http and https URLs. The explicit null check keeps the
            // method's result false for null without relying on the library.
            return URLUtil.isNetworkUrl(pInput);
    }
}
