/*
 * Lists flow-package offers from FlowDisplayDataBean entries. Each row has two left icons, a
 * title, a price button, content text and two action buttons. The open button hands the row
 * position to turnToMessagePage, which opens an SMS composer to a fixed number with a command
 * chosen by that position. The detail button opens QuickToDealFlowDetialActivity with the row's
 * texts and resources as extras. turnToMessagePageCancel builds the same kind of SMS intent with
 * cancel commands keyed by the same positions, so the list order and both switch tables must stay
 * in step.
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
import com.evlevik.widget.woshare.bean.FlowDisplayDataBean;
import com.evlevik.widget.woshare.ui.QuickToDealFlowDetialActivity;

import java.util.List;

/**
 * 流量业务列表Adapter
 */
public class FlowListAdapter extends BaseAdapter {

	private Context mContext;
	private List<FlowDisplayDataBean> mList;

	public FlowListAdapter(Context context, List<FlowDisplayDataBean> list) {
		this.mContext = context;
		mList = list;
	}

	/**
	 * 返回渲染的list数量
	 */
	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, because its size is read directly.
		return mList.size();
	}

	/**
	 * 直接返回位置本身
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/**
	 * 以位置（position）作为id返回
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 渲染list空间，为list设置各个空间数值，list组件处理的中心
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The index and bean are captured as finals so both click listeners keep this row's
		// values.
		final int mPosition = position;
		final FlowDisplayDataBean bean = mList.get(position);
		// Inflates a new row on every call and ignores convertView, so every call builds all views
		// from scratch.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.inquire_list_item, null);
		ImageView inquire_image_1 = (ImageView) view
				.findViewById(R.id.inquire_image_1);
		inquire_image_1.setImageResource(bean.getLeftImageViewId_one());

		ImageView inquire_image_2 = (ImageView) view
				.findViewById(R.id.inquire_image_2);
		inquire_image_2.setImageResource(bean.getLeftImageViewId_two());

		// The second icon's image is always set, then made INVISIBLE when the bean says not to
		// display it, which keeps its slot in the layout.
		if (!bean.isDisplayLeftImageView_two()) {
			inquire_image_2.setVisibility(View.INVISIBLE);
		} else {
			inquire_image_2.setVisibility(View.VISIBLE);
		}

		TextView inquire_item_right_text_one = (TextView) view
				.findViewById(R.id.inquire_item_right_text_one);
		inquire_item_right_text_one.setText(bean.getRightTopText());

		Button inquire_button_one = (Button) view
				.findViewById(R.id.inquire_button_one);
		inquire_button_one.setText(bean.getRightButtonStr());
		// The price button's background is a drawable resource id stored in the bean.
		inquire_button_one.setBackgroundResource((bean.getRightButtonBg()));
		TextView inquire_text_content = (TextView) view
				.findViewById(R.id.inquire_text_content);
		inquire_text_content.setText(bean.getRightContentText());
		Button inquire_open = (Button) view.findViewById(R.id.inquire_open);
		inquire_open.setText(bean.getButtomRightStr());
		// The open button sends the row position, not the bean, to turnToMessagePage, so the SMS
		// command depends on where the row sits in the list.
		inquire_open.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Compares against the displayed bottom-right button text. Renaming that label changes
				// whether the open button does anything.
				if ("已开通".equals(bean.getButtomRightStr())) {
					return;
				}
				turnToMessagePage(mPosition, mContext);
			}
		});

		Button inquire_detail = (Button) view.findViewById(R.id.inquire_detail);
		inquire_detail.setText(bean.getButtonLeftStr());
		inquire_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The extras are content (the detail text), title (the top text), position (the
				// row index), pay (the price button text) and payres (its background resource id).
				Intent intent = new Intent(mContext,
						QuickToDealFlowDetialActivity.class);
				intent.putExtra("content", bean.getDetialStr());
				intent.putExtra("title", bean.getRightTopText());
				intent.putExtra("position", mPosition);
				intent.putExtra("pay", bean.getRightButtonStr());
				intent.putExtra("payres", bean.getRightButtonBg());
				mContext.startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * 跳转到短信界面，按位置填入开通指令
	 */
	public static void turnToMessagePage(int position, Context mContext) {
		// ACTION_SENDTO with an smsto URI opens an SMS composer addressed to that number, and
		// sms_body pre-fills the message text.
		Intent mIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("smsto:10010"));
		// Positions 0 to 8 each set a command body, and any other position opens the composer
		// without a body extra. For example, pressing open on row 3 pre-fills the command from
		// case 3.
		switch (position) {
		case 0:
			mIntent.putExtra("sms_body", "GPRSXS5");
			break;
		case 1:
			mIntent.putExtra("sms_body", "GPRSXS10");
			break;
		case 2:
			mIntent.putExtra("sms_body", "GPRS05");
			break;
		case 3:
			mIntent.putExtra("sms_body", "LJKT3GLL20");
			break;
		case 4:
			mIntent.putExtra("sms_body", "LJKT3GLL30");
			break;
		case 5:
			mIntent.putExtra("sms_body", "3GSL8");
			break;
		case 6:
			mIntent.putExtra("sms_body", "LJKTLL20");
			break;
		case 7:
			mIntent.putExtra("sms_body", "LJKTLL30");
			break;
		case 8:
			mIntent.putExtra("sms_body", "3GSYW5");
			break;
		default:
			break;
		}
		mContext.startActivity(mIntent);
	}

	/**
	 * 跳转到短信界面，按位置填入取消指令
	 */
	public static void turnToMessagePageCancel(int position, Context mContext) {
		// Uses the same recipient and intent type as turnToMessagePage, with cancel commands keyed
		// by the same positions; some positions share one command.
		Intent mIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("smsto:10010"));
		switch (position) {
		case 0:
			mIntent.putExtra("sms_body", "QXGPRSXS5");
			break;
		case 1:
			mIntent.putExtra("sms_body", "QXGPRSXS10");
			break;
		case 2:
			mIntent.putExtra("sms_body", "QXGPRSXS5");
			break;
		case 3:
			mIntent.putExtra("sms_body", "QX3GLL");
			break;
		case 4:
			mIntent.putExtra("sms_body", "QX3GLL");
			break;
		case 5:
			mIntent.putExtra("sms_body", "QX3GSL");
			break;
		case 6:
			mIntent.putExtra("sms_body", "");
			break;
		case 7:
			mIntent.putExtra("sms_body", "");
			break;
		case 8:
			mIntent.putExtra("sms_body", "");
			break;
		default:
			break;
		}
		mContext.startActivity(mIntent);
	}
}
