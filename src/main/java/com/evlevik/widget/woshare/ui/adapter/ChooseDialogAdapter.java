/*
 * Backs a top-to-bottom choice dialog in which each string in the list becomes a row. The row
 * whose position equals the current choice gets the down marker, and every other row gets the up
 * marker. getView caches the text and image views in a ViewHolder tag so recycled rows skip the
 * view lookups.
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

import java.util.List;

/**
 * 从上到下的选择类DialogAdapter
 */
public class ChooseDialogAdapter extends BaseAdapter {
	
	private List<String> list;
	private Context mContext;
	private int choose;// 当前选中项的位置
	public ChooseDialogAdapter(Context mContext,List<String> list,int choose){
		this.mContext = mContext;
		this.list = list;
		this.choose = choose;
		
	}
	
	/**
	 * Only stores the new index, which rows drawn after this call compare against. A value outside
	 * 0 to count-1 leaves no row marked.
	 */
	public void setChoose(int choose){
		this.choose = choose;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is not asked for rows of a missing list.
		return list!=null?list.size():0;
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
	public View getView(int position, View view, ViewGroup parent) {
		
		ViewHolder holder = null;
		if(view==null){
			view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_dialog, null);
			holder =  new ViewHolder();
			
			TextView tv = (TextView)view.findViewById(R.id.item_choose_dialog_text);
			ImageView img = (ImageView)view.findViewById(R.id.item_choose_dialog_img);
			
			holder.tv = tv;
			holder.img = img;
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		
		TextView tv = holder.tv;
		ImageView img = holder.img;
		
		tv.setText(list.get(position));
		// For example, with choose set to 2, row 2 shows the down drawable and rows 0, 1 and 3
		// show the up drawable.
		if(position==choose){
			img.setBackgroundResource(R.drawable.item_choose_dialog_down);
		}else{
			img.setBackgroundResource(R.drawable.item_choose_dialog_up);
		}
		
		return view;
	}
	
	class ViewHolder{
		
		TextView tv;
		ImageView img;
	}
	
	

}
