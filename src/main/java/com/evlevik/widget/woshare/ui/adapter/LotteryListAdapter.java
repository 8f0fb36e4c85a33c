/*
 * Fills the same inquire_list_item row layout from LotteryDisplayDataBean entries and decides, by
 * row position, what the bottom-right button does. At positions 3, 7 and 8 the button composes an
 * SMS through turnToMessagePage. At every other position it opens QuickToDealLotteryRegister with
 * the position and the title. The detail button opens QuickToDealLotteryDetialActivity with the
 * bean's texts, right-button label and background, bottom-right label and position.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.LotteryDisplayDataBean;
import com.evlevik.widget.woshare.ui.QuickToDealLotteryDetialActivity;
import com.evlevik.widget.woshare.ui.QuickToDealLotteryRegister;

import java.util.List;

public class LotteryListAdapter extends BaseAdapter {
	private Context mContext;
	private List<LotteryDisplayDataBean> mList;

	public LotteryListAdapter(Context mContext, List<LotteryDisplayDataBean> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int mPosition = position;
		final LotteryDisplayDataBean bean = mList.get(position);
		// As in the inquiry list, a fresh row is inflated on each call and convertView is not
		// reused.
		convertView = LayoutInflater.from(mContext).inflate(
				R.layout.inquire_list_item, null);
		ImageView inquire_image_1 = (ImageView) convertView
				.findViewById(R.id.inquire_image_1);
		inquire_image_1.setImageResource(bean.getLeftImageViewId_one());
		ImageView inquire_image_2 = (ImageView) convertView
				.findViewById(R.id.inquire_image_2);
		inquire_image_2.setImageResource(bean.getLeftImageViewId_two());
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
		inquire_button_one.setBackgroundResource(bean.getRightButtonBg());
		TextView inquire_text_content = (TextView) convertView
				.findViewById(R.id.inquire_text_content);
		inquire_text_content.setText(bean.getRightContentText());
		Button inquire_open = (Button) convertView
				.findViewById(R.id.inquire_open);
		inquire_open.setText(bean.getButtomRightStr());
		inquire_open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The choice uses only the row index, so reordering mList changes which rows send
				// an SMS and which open registration.
				if(mPosition==3||mPosition==7||mPosition==8){
					turnToMessagePage(mPosition, mContext);  //点击订购 跳转短信
				}else{
					Intent intent = new Intent(mContext, QuickToDealLotteryRegister.class);  //点击报名 跳转报名界面
					intent.putExtra("position", mPosition);
					intent.putExtra("title", bean.getRightTopText());
					mContext.startActivity(intent);
				}
			}
		});
		Button inquire_detail = (Button) convertView
				.findViewById(R.id.inquire_detail);
		inquire_detail.setText(bean.getButtonLeftStr());
		inquire_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, QuickToDealLotteryDetialActivity.class);  //跳转详情界面
				intent.putExtra("content", bean.getDetialStr());
				intent.putExtra("title", bean.getRightTopText());
				intent.putExtra("position", mPosition);
				intent.putExtra("pay", bean.getRightButtonStr());
				intent.putExtra("payres", bean.getRightButtonBg());
				// Unlike the inquiry detail screen, this one also receives the bottom-right label,
				// under butStr.
				intent.putExtra("butStr", bean.getButtomRightStr());
				System.out.println("position:"+mPosition);
				mContext.startActivity(intent);

			}
		});
		return convertView;

	}

	public static void turnToMessagePage(int position, Context mContext) {
		// One intent with a single recipient serves every case, and only the body differs. A
		// position other than 3, 7 or 8 still starts the composer, with no sms_body extra set.
		Intent mIntent0 = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10655816"));
		switch (position) {
		case 3:
			mIntent0.putExtra("sms_body", "XZD");

			break;
		case 7:
			mIntent0.putExtra("sms_body", "CY");

			break;
		case 8:
			mIntent0.putExtra("sms_body", "BZ");

			break;
		}
		mContext.startActivity(mIntent0);
	}
}
