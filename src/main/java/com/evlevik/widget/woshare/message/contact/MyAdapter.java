/*
 * Shows contact rows for a list, binding each Content to a recycled item_message view with name,
 * phone, checkbox and a catalog letter header. A header appears only on the first row of each run
 * of equal letters, so the list must be sorted by letter for each letter to get a single header.
 * Toggling a checkbox updates choostList and isCheckedMap, then calls call.callBack() so the owner
 * can react to the new selection. getPositionForSection scans the letters to find where a section
 * starts.
 */
package com.evlevik.widget.woshare.message.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.message.CallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAdapter extends BaseAdapter implements SectionIndexer{

	//用于存放新选中的数据
	private List<Content> choostList = new ArrayList<Content>();
	private Context mContext;
	private List<Content> list = null;
	private CallBack call;
	private int check=0;
	private int choose = -1;//选中项
	public int getChoose() {
		return choose;
	}
	private List<String> positionList = new ArrayList<String>();
	
	/**
	 * Keyed by list position rather than by Content. A position with no entry is drawn unchecked.
	 */
	private HashMap<Integer, Boolean> isCheckedMap = new HashMap<Integer, Boolean>(); //记录checkBox的选中状态

	private SectionIndexer mIndexer;
	public MyAdapter(Context mContext, List<Content> list,CallBack call){
		this.mContext = mContext;
		this.list = list;
		this.call=call;
	}
	
	@Override
	public int getCount() {
		return this.list.size();
	}
		  
		  public List<Content> getChoostList() {
			return choostList;
		}
		public void setChoostList(List<Content> choostList) {
			this.choostList = choostList;
		}
	@Override
	public Object getItem(int position) {
		
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated only when no recycled view is offered; otherwise the cached
		// ViewHolder avoids repeated findViewById calls.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_message, null);
			viewHolder.tvTitle = (TextView)view.findViewById(R.id.item_name);
			viewHolder.tvLetter = (TextView)view.findViewById(R.id.catalog);
			viewHolder.checkBox=(CheckBox) view.findViewById(R.id.check_box);
			viewHolder.tvPhone=(TextView) view.findViewById(R.id.item_phone);
			view.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)view.getTag();
		}

		Content mContent = list.get(position);
		// The header shows when the letter differs from the previous row's. For letters A, A, B,
		// headers appear on rows 0 and 2.
		if (position == 0) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getLetter());
			
		}else {
			System.out.println("position :"+position);
			String lastCatalog = list.get(position - 1).getLetter();
			if (mContent.getLetter().equals(lastCatalog)) {
				viewHolder.tvLetter.setVisibility(View.GONE);
			}else {
				viewHolder.tvLetter.setVisibility(View.VISIBLE);
				viewHolder.tvLetter.setText(mContent.getLetter());
			}
		}

		viewHolder.tvTitle.setText(this.list.get(position).getName());
		viewHolder.tvPhone.setText(this.list.get(position).getPhone());
		// The listener is attached before setChecked. Any change event fired by setChecked on a
		// recycled view is therefore recorded against this row's position, not the position the
		// view last showed.
		setCheckListener(viewHolder.checkBox,position);
		
		if (isCheckedMap.get(position) != null) {  
            viewHolder.checkBox.setChecked(isCheckedMap.get(position));  
        }else{
        	  viewHolder.checkBox.setChecked(false);  
        }
			
		return view;
	}
	
	
	static final class ViewHolder{
		TextView tvLetter;
		TextView tvTitle;
		CheckBox checkBox;
		TextView tvPhone;
	}

	/**
	 * Returns true when positionList holds the decimal string of position, for example "3" for 3.
	 */
	public boolean isChoose(int position){
		boolean chosen = false;
		for(int i=0; i<positionList.size();i++){
			String pos = positionList.get(i);		
			if(pos.equals(new StringBuilder(String.valueOf(position)).toString())){
				chosen = true;
				break;
			}
		}
		return chosen;
	}
	public void setCheckListener(CheckBox checkBox,final int position){
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    	
			@Override   
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {            
				 // Removing before adding moves an already present item to the end instead of
				 // duplicating it. Removal matches by Content.equals.
				 if (isChecked) {   
					 choostList.remove(list.get(position));
					 choostList.add(list.get(position));
					 isCheckedMap.put(position, true);  
	                }else {  
	                	choostList.remove(list.get(position));
	                    isCheckedMap.put(position, false);  
	                }  
			    // Runs on every toggle, including toggles caused by setChecked while a row is
			    // being bound.
			    call.callBack();
	        }  
			    
		}); 
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getSectionForPosition(int position) {
		
		return 0;
	}

	@Override
	public int getPositionForSection(int section) {
		String letters = "";
		// '!' maps to row 0. Otherwise the result is one past the first row whose uppercased
		// letter starts with the section char, and -1 if none matches. For letters A, B and
		// section 'B', this returns 2.
		if (section == '!') {
			return 0;
		}
		for (int i = 0; i < getCount(); i++) {
			Content mContent = list.get(i);
			char firstChar = mContent.getLetter().toUpperCase().charAt(0);
			if (firstChar == section) {
				return i+1;
			}
		}
		return -1;
		
	}
	
}
