/*
 * Lists bank cards, showing each card's bank name and card number in a reused row view, and turns
 * a tap on a row's image into a delete confirmation. The image click builds a dialog through
 * ShowDialog and keeps it in md. The dialog's confirm button closes md if it is still showing,
 * then reports the row position to the callback with choice code 0. md is shared by all rows, so
 * it always holds the dialog opened most recently.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.businessInfo.bean.BankCard;
import com.evlevik.widget.woshare.callback.CallBack;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;

import java.util.List;

public class MyBankCardListAdapter extends BaseAdapter {

	/**
	 * One dialog builder, reused for every delete confirmation this adapter opens.
	 */
	private ShowDialog mDialog = new ShowDialog();

	private Context mContext;
	private List<BankCard.Card> list;

	/**
	 * Assigned when a row image is tapped and read later by the confirm listener to close the
	 * dialog.
	 */
	private MyDialog md;

	private CallBack callBack;

	public MyBankCardListAdapter(Context mContext, List<BankCard.Card> list,
			CallBack callBack) {
		this.mContext = mContext;
		this.list = list;
		this.callBack = callBack;
	}

	@Override
	public int getCount() {
		
		// A null list shows as an empty list instead of failing.
		return list != null ? list.size() :0;
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position itself, boxed, not the card object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no view is offered for reuse; its child views are cached in
		// a ViewHolder tag so recycled rows skip the lookups.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_my_bank_card_dialog, null);
			holder = new ViewHolder();
			TextView tv = (TextView) view.findViewById(R.id.item_my_card_text);
			TextView id = (TextView) view
					.findViewById(R.id.item_my_card_id_text);
			ImageView img = (ImageView)view.findViewById(R.id.item_my_bank_card_dialog_img);
			holder.tv = tv;
			holder.img = img;
			holder.id = id;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		TextView tv = holder.tv;
		ImageView img = holder.img;
		TextView id = holder.id;
		// The listener is set again on every bind because a recycled row may have belonged to a
		// different position.
		setImgOnClickListener(position, img);
		
		tv.setText(list.get(position).getBankname());
		id.setText(list.get(position).getCardno());

		return view;
	}
	
	private void setImgOnClickListener(final int position,ImageView img){
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				md = mDialog.publicDialog(
						mContext,
						getStringById(R.string.delete),
						getStringById(R.string.delete_sure),
						getStringById(R.string.com_button_confirm),
						getStringById(R.string.com_button_cancel),
						getDeleteClick(position));
			}
		});
	}
	
	private String getStringById(int id){
		return mContext.getResources().getString(id);
	}
	
	private View.OnClickListener getDeleteClick(final int position){
		View.OnClickListener butOnClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (md != null && md.isShowing()) {
					md.dismiss();
				}
				// Choice code 0 and the row position go to the callback; the list itself is not
				// changed here.
				callBack.callBackChoose(0,position);
			}
		};
		return butOnClick;
	}

	class ViewHolder {
		TextView tv;
		TextView id;
		ImageView img;
	}

}
