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

import java.util.List;

/**
 * Bank card list for a dialog. It marks the row whose position equals choose.
 */
public class BankCardListAdapter extends BaseAdapter {
	/**
	 * 选中项的位置.
	 */
	private int choose;


	private List<BankCard.Card> list;
	private Context mContext;

	public BankCardListAdapter(Context mContext,List<BankCard.Card> list,int choose) {
		this.mContext = mContext;
		this.list = list;
		this.choose = choose;
	}

	/**
	 * Rows do not redraw until the caller notifies the adapter.
	 */
	public void setChoose(int choose) {
		this.choose = choose;
	}
	
	public int getChoose(){
		return choose;
	}

	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the card. Callers index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		
		if(view == null){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_card_dialog, null);
			
			holder = new ViewHolder();
			TextView tv = (TextView) view.findViewById(R.id.item_card_text);
			TextView id = (TextView) view.findViewById(R.id.item_card_id_text);
			ImageView img = (ImageView) view.findViewById(R.id.item_choose_dialog_img);
			holder.tv = tv;
			holder.img = img;
			holder.id = id;
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		
		TextView tv = holder.tv;
		ImageView img = holder.img;
		TextView id = holder.id;
		
		
		tv.setText(list.get(position).getBankname());
		id.setText(list.get(position).getCardno());
		
		// Both branches set a drawable because recycled rows keep their last background. A choose
		// outside the list, such as -1, marks no row.
		if(position == choose){
			img.setBackgroundResource(R.drawable.item_choose_dialog_down);
		}else{
			img.setBackgroundResource(R.drawable.item_choose_dialog_up);
		}
		
		
		
		return view;
	}
	
	class ViewHolder{
		TextView tv;
		ImageView img;
		TextView id;
	}

}
