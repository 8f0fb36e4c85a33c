/*
 * Feeds a list view with business-area summary rows: getView reuses or inflates a row layout, and
 * setValues fills it from the BusinessBreviaryInfo at that index. Each row shows the big-type name
 * and the business name. It also shows a recommendation mark for entries whose data type is 2, and
 * an icon that getBigTypeIcon picks from the big type.
 */
package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.businessInfo.bean.BusinessBreviaryInfo;

import java.util.List;

/**
 * 商圈信息列表Adapter
 */
public class BusinessInfoAdapter extends BaseAdapter{

	private Context mContext;
	private List<BusinessBreviaryInfo> infoList;
	public BusinessInfoAdapter(Context context,List<BusinessBreviaryInfo> infoList) {
		this.mContext=context;
		this.infoList=infoList;
	}
	
	@Override
	public int getCount() {
		// The list is held by reference and must be non-null; its current size is the row count.
		return infoList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the element, so callers that need the data read
		// it from the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view=convertView;
		if(view==null){
			// A new row is inflated only when there is no view to recycle. In both cases setValues
			// rewrites both texts, the mark's visibility and the icon, so earlier content does not
			// carry over.
			view = LinearLayout.inflate(mContext, R.layout.business_info_item, null);
		}
		
		setValues(view, position);
		return view;
	}

	public void setValues(View view,int index){
		BusinessBreviaryInfo bbi=infoList.get(index);
		
		TextView bigType=(TextView) view.findViewById(R.id.business_big_type);
		TextView infoName= (TextView) view.findViewById(R.id.business_info_name);
		// The recommendation mark is shown only for data type 2 and is otherwise made INVISIBLE,
		// which keeps its space so rows stay aligned.
		ImageView isRecommend=(ImageView) view.findViewById(R.id.business_is_recommend);
		//按大类型显示的图标
		ImageView typeIcon=(ImageView) view.findViewById(R.id.business_type_icon);
		
		//设置文字信息
		bigType.setText(bbi.getBigTypeName());
		infoName.setText(bbi.getBusinessName());
		//设置是否为推荐信息
		if(bbi.getDatatype()==2)
			isRecommend.setVisibility(View.VISIBLE);
		else
			isRecommend.setVisibility(View.INVISIBLE);
		//根据类型设置图标
		typeIcon.setBackgroundResource(getBigTypeIcon(bbi.getBigType()));
	}
	
	/**
	 * 根据大类型返回图标
	 */
	public static int getBigTypeIcon(int bigType){
		// Big types 2 to 9 each map to their own icon, while any other value, such as 1 or 10,
		// keeps this life-services default. For example, getBigTypeIcon(6) returns the shopping
		// icon.
		int icon=R.drawable.map_life_services_icon;
		switch (bigType) {
		case 2:
			icon=R.drawable.map_hotel_icon;
			break;
		case 3:
			icon=R.drawable.map_sport_icon;
			break;
		case 4:
			icon=R.drawable.map_marry_icon;
			break;
		case 5:
			icon=R.drawable.map_other_icon;
			break;
		case 6:
			icon=R.drawable.map_shopping_icon;
			break;
		case 7:
			icon=R.drawable.map_relaxation_icon;
			break;
		case 8:
			icon=R.drawable.map_cate_icon;
			break;
		case 9:
			icon=R.drawable.map_unicom_icon;
			break;
		default:
			break;
		}
		
		return icon;
	}
}
