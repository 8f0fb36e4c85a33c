/*
 * Shows one level of the complaint menu tree and lets the user go one level deeper. The path of
 * menu ids arrives in the intent and is resolved to a menu node, either from the current selection
 * cached on the shared ComplaintsMenuBean singleton or by walking the path. Each child of that
 * node becomes a numbered row. Clicking a row appends the child's id to the path and opens either
 * another instance of this screen, when the child has children, or a fault or feedback form chosen
 * by scene type. The location extras and the scene type are passed along at each step. A RESULT_OK
 * coming back from any opened screen is returned to this screen's own caller, so one success
 * closes the whole chain.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean.Menu;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.List;

/**
 * 投诉建议 子菜单界面
 */
public class ComplaintsMenuActivity extends Activity implements View.OnClickListener{
	
	private final String TAG = "ComplaintsMenuActivity";
	/**
	 * Used as the request code for every screen started here; onActivityResult only compares it
	 * for equality.
	 */
	private final int REQUEST_COMPLAINTS_FLAG = R.drawable.icon_back;//后退按钮
	/**
	 * Menu ids from the root down to the menu shown here; the last entry is this menu's own id.
	 */
	private int[] mMenuArrary = null;	
	/**
	 * Children of the shown menu; each row's tag is an index into this list.
	 */
	private List<Menu> mMenuList;
	private LinearLayout mLinearLayoutMenuContainer;//菜单显示容器
	protected ImageButton mImageButtonBack;//返回按钮
	private String mComplaintsAddress;//投诉定位地址
	private String mComplaintsLatitude;//投诉位置纬度
	private String mComplaintsLongitude;//投诉位置经度
	private String complationContet;//投诉提交的内容
	
	/**
	 * A leaf opens the fault form for 1, the feedback form for 2, and the fault form for any other
	 * value.
	 */
	private int mSceneType = 0; //场景类型(故障，业务建议)
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_complaints_menu);		
		
		mLinearLayoutMenuContainer = (LinearLayout)findViewById(R.id.linearlayout_complaints_menu_container);
		findViewById(R.id.imagebutton_detail_refresh).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.textview_detail_title)).setText(R.string.complaints_action);
		
		mImageButtonBack = (ImageButton)findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
		
		// Must run after the container is looked up, because it adds the rows into it.
		initData();
	}
	
	private void initData(){
		Intent myIntent = getIntent();		
		if(myIntent != null){
			mMenuArrary = myIntent.getIntArrayExtra("menu_arrary");
			// Defaults to 1, the fault scene, when the extra is absent.
			mSceneType = myIntent.getIntExtra("menu_scene_type", 1);
			mComplaintsAddress = myIntent.getStringExtra("address");
			mComplaintsLatitude = myIntent.getStringExtra("latitude");
			mComplaintsLongitude = myIntent.getStringExtra("longitude");
		}
		
		if(mMenuArrary!=null && mMenuArrary.length>0){
			// For a path such as {3, 7}, the menu to show has id 7.
			int curSelectMenuId = mMenuArrary[mMenuArrary.length-1];
			Menu selectMenu = ComplaintsMenuBean.getInstance().getCurSelectMenu();
			// The cached selection is reused only when its id equals the path's last id; otherwise
			// the node is looked up from the full path.
			if(selectMenu==null || selectMenu.getMenuId()!=curSelectMenuId){
				selectMenu = ComplaintsMenuBean.getInstance().getMenuByArraryId(mMenuArrary);
			}
			
			if(selectMenu != null){
				mMenuList = selectMenu.getChildMenuList();
				
				// A node with no children adds no rows, which leaves the list empty.
				if(mMenuList!=null && mMenuList.size()>0){
						
					for(int i=0;i<mMenuList.size();i++){
						Menu menu = mMenuList.get(i);
						
						View viewMenuItem = LayoutInflater.from(ComplaintsMenuActivity.this).inflate(R.layout.complaints_child_menu, null);
						LinearLayout linearLayoutMenuItem = (LinearLayout)viewMenuItem.findViewById(R.id.linearlayout_complaints_menu_item);
						TextView textViewMenuTitle = (TextView)viewMenuItem.findViewById(R.id.textview_complaints_menu_title);
						TextView textViewMenuNumber = (TextView)viewMenuItem.findViewById(R.id.textview_complaints_number);
						
						// Two-digit numbering: i=0 gives "01", i=8 gives "09", i=9 gives "10".
						if (i<9) {
							textViewMenuNumber.setText("0" + (i+1));
						} else {
							textViewMenuNumber.setText(""+(i+1));
						}
						
						textViewMenuTitle.setText(menu.getMenuName());
						mLinearLayoutMenuContainer.addView(viewMenuItem);
						// The row's position, read back in onClick to pick the matching entry of
						// mMenuList.
						linearLayoutMenuItem.setTag(Integer.valueOf(i));
						linearLayoutMenuItem.setOnClickListener(this);
					}
				}
			}
		}else{
			// With no path, no node is resolved and no rows are built.
			LogUtils.ERROR(TAG, "ComplaintsMenuActivity  initData  error  menuArrary.length<=0");
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.linearlayout_complaints_menu_item){
			ComplaintsMenuBean complaintsMenuBean =  ComplaintsMenuBean.getInstance();
			if(complaintsMenuBean != null){
				// The tag is the row index set in initData; the range check guards against a list
				// that no longer matches it.
				int menuIndex = ((Integer)v.getTag()).intValue();
				if(menuIndex>=0 && menuIndex<mMenuList.size()){
					Menu selectMenu = mMenuList.get(menuIndex);
					List<Menu> childMenuList = selectMenu.getChildMenuList();
					
					// The new path is one slot longer. For {3, 7} and a child with id 12, the last
					// slot gets 12 and the loop copies 3 and 7 in front, giving {3, 7, 12}.
					int mNewMenuArrary[] = new int[mMenuArrary.length+1];
					mNewMenuArrary[mNewMenuArrary.length-1] = selectMenu.getMenuId();
					for(int i=0;i<mMenuArrary.length;i++){
						mNewMenuArrary[i] = mMenuArrary[i];
					}
					
					Intent intent = null;
					// A child with its own children opens another menu level instead of a form.
					if(childMenuList!=null && childMenuList.size()>0){
						intent = new Intent(ComplaintsMenuActivity.this, ComplaintsMenuActivity.class);
					}else{
						if(mSceneType == 1){// 故障
							intent = new Intent(ComplaintsMenuActivity.this, ComplaintsFaultActivity.class);
						}else if(mSceneType == 2){// 业务建议
							intent = new Intent(ComplaintsMenuActivity.this, ComplaintsFeedbackActivity.class);
						}else{
							intent = new Intent(ComplaintsMenuActivity.this, ComplaintsFaultActivity.class);
						}
					}
					intent.putExtra("menu_scene_type", mSceneType);
					intent.putExtra("menu_arrary", mNewMenuArrary);
					intent.putExtra("address", mComplaintsAddress);
					intent.putExtra("latitude", mComplaintsLatitude);
					intent.putExtra("longitude", mComplaintsLongitude);
					
					// Caching the selection lets the next screen skip the path walk in initData,
					// since its last path id matches.
					ComplaintsMenuBean.getInstance().setCurSelectMenu(selectMenu);
					// The form receives the chosen leaf's name as the complaint content.
					intent.putExtra("complaintsContent", selectMenu.getMenuName());
					startActivityForResult(intent, REQUEST_COMPLAINTS_FLAG);
				}
			}
		}else if(v.getId() == R.id.imagebutton_back_public){
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A success from deeper in the chain is passed up and this level closes.
		if(requestCode==REQUEST_COMPLAINTS_FLAG && resultCode==RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}
	
}
