/*
 * Backs a reorder list in which each row has up and down buttons that move its entry one place
 * within a private copy of the given list. Adapter position 3 is a fixed text header. Rows above
 * it show list index position and rows below it show position-1, which is why getCount is one more
 * than the list size. A click rebuilds the copy with elementUp or elementDown and calls
 * notifyDataSetChanged, and getList returns the reordered copy. isEnabled is false for every row,
 * so only the buttons react to taps.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.utils.MoreDisplayManager;

import java.util.ArrayList;

public class MoreOrderDialogContentListAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<MoreDisplayManager.MoreViewBean> list = new ArrayList<MoreDisplayManager.MoreViewBean>();
	
	public MoreOrderDialogContentListAdapter(Context context, ArrayList<MoreDisplayManager.MoreViewBean> list){
		this.mContext = context;
		// The entries are copied into this adapter's own list, so moves made here do not change
		// the order of the caller's list.
		copyList(list);
	}
	
	public void copyList(ArrayList<MoreDisplayManager.MoreViewBean> olist){
		for(int i = 0; i < olist.size(); i++){
			list.add(olist.get(i));
		}
	}
	
	public ArrayList<MoreDisplayManager.MoreViewBean> getList(){
		return this.list;
	}
	
	@Override
	public int getCount() {
		return list.size()+1;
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
	public boolean isEnabled(int position) {  
        return false;  
    } 

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Position 3 is the header between the first three entries and the rest. It is a plain
		// TextView and has no buttons.
		if(position == 3){
			TextView textView = new TextView(mContext);
			textView.setText("更多精彩");
			return textView;
		}else{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.more_order_dialog_content_adapter, null);
			if(position == 0){
				// Row 0 gets a fixed grey background, and further down both its buttons are
				// hidden, so the first entry is never moved from this row.
				convertView.setBackgroundColor(Color.rgb(214,218,223));
			}
			holder = new buttonViewHolder();  
			holder.icon = (ImageView) convertView.findViewById(R.id.more_order_adapter_icon);
			holder.name = (TextView) convertView.findViewById(R.id.more_order_adapter_name);
			holder.button_up = (Button) convertView.findViewById(R.id.more_order_adapter_up);
			holder.button_down =  (Button) convertView.findViewById(R.id.more_order_adapter_down);
			convertView.setTag(holder);
			if(position == 0){
				holder.button_up.setVisibility(View.INVISIBLE);
				holder.button_down.setVisibility(View.INVISIBLE);
			}else if(position == 1){
				holder.button_up.setVisibility(View.INVISIBLE);
			}else if((position-1) == (list.size()-1)){
				holder.button_down.setVisibility(View.INVISIBLE);
			}
			
			if(position < 3){
				holder.icon.setBackgroundResource(list.get(position).getIcon());
				holder.name.setText(list.get(position).getName());
			}else if(position > 3){
				holder.icon.setBackgroundResource(list.get(position-1).getIcon());
				holder.name.setText(list.get(position-1).getName());
			}
			// Each listener keeps the adapter position and converts it to a list index itself when
			// clicked.
			holder.button_down.setOnClickListener(new lvButtonListener_down(position));
			holder.button_up.setOnClickListener(new lvButtonListener_up(position));
			return convertView;
		}
	}
	
	private class buttonViewHolder
	{  
	    ImageView icon;  
	    TextView name;  
	    Button button_down;  
	    Button button_up;  
	}
	
	class lvButtonListener_up implements View.OnClickListener
	{  
	    private int pos;  

	    lvButtonListener_up(int pos)
	    {  
	        this.pos = pos;  
	    }
		@Override  
	    public void onClick(View v)
	    {  
	        int vid=v.getId();  
	        // holder is the field set by the latest getView call. Every row inflates the same
	        // layout, so its up-button id equals the clicked row's up-button id.
	        if (vid==holder.button_up.getId())
	        {  
	        	// This applies the same shift as getView, so a click at position 5 moves list
	        	// entry 4.
	        	if(pos > 3)
	        		pos = pos-1;
	            // The list field is replaced with the rebuilt list, and getList then returns the
	            // new order.
	            list = elementUp(pos); //在此做数组的交换的处理  
	            notifyDataSetChanged();  
	        }
	    }    
	}
	
    class lvButtonListener_down implements View.OnClickListener
    {  
        private int pos;  
		
        lvButtonListener_down(int pos)
        {  
            this.pos = pos;  
        }
        
        @Override  
        public void onClick(View v) 
        {  
            int vid = v.getId();  
            if (vid == holder.button_down.getId())
            {
            	if(pos > 3)
            		pos = pos-1;
                list = elementDown(pos); //在此做数组的交换的处理  
                notifyDataSetChanged();  
            }
        }
    }
    
    private buttonViewHolder holder;  
    
    /**
     * Takes entry p out of the list in place, then rebuilds the list with it inserted before index
     * p-1 of the shortened list, swapping it with its upper neighbour. For example, [A,B,C,D] with
     * p=2 gives [A,C,B,D]. The up button is hidden on rows 0 and 1, so clicks reach this with p at
     * least 2.
     */
    private ArrayList<MoreDisplayManager.MoreViewBean> elementUp(int p){
    	ArrayList<MoreDisplayManager.MoreViewBean> temp = new ArrayList<MoreDisplayManager.MoreViewBean>();
    	MoreDisplayManager.MoreViewBean o = list.get(p);
    	System.out.println("name : "+o.getKey());
    	list.remove(p);
    	for(int i = 0; i < list.size(); i++){
    		if(i == (p-1)){
    			temp.add(o);
    		}
    		temp.add(list.get(i));
    	}
    	return temp;
    }
    
    private ArrayList<MoreDisplayManager.MoreViewBean> elementDown(int p){
    	ArrayList<MoreDisplayManager.MoreViewBean> temp = new ArrayList<MoreDisplayManager.MoreViewBean>();
    	// Takes entry p out and reinserts it before what was index p+2, swapping it with its lower
    	// neighbour. For example, [A,B,C,D] with p=1 gives [A,C,B,D].
    	MoreDisplayManager.MoreViewBean o = list.get(p);
    	list.remove(p);
    	for(int i = 0; i < list.size(); i++){
    		if(i == (p+1)){
    			temp.add(o);
    		}
    		temp.add(list.get(i));
    	}
    	// If p was second to last or last, the loop never reaches p+1, so the entry is put at the end. For
    	// example, [A,B,C,D] with p=2 gives [A,B,D,C].
    	if((p+1) >= list.size()){
    		temp.add(o);
    	}
    	return temp;
    }  
}
