/*
 * Shows the top-level complaint categories and starts the menu chain. The root menus held by the
 * ComplaintsMenuBean singleton each become a numbered row with title, description and, for the
 * first two rows, a fixed icon, followed by a static text footer. Clicking a category starts a
 * one-element id path and opens either ComplaintsMenuActivity for its children or a fault or
 * feedback form, as chosen by the category's own scene type. The location extras from the incoming
 * intent are forwarded unchanged. When a started screen returns RESULT_OK, this screen returns
 * RESULT_OK and finishes. A nested handler draws downloaded bitmaps into image views when it gets
 * the matching message.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean.Menu;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;
import com.evlevik.widget.woshare.utils.LogUtils;

import java.util.List;

/**
 * 投诉建议 菜单显示界面
 */
public class ComplaintsTypeActivity extends Activity implements View.OnClickListener{

	private final String TAG = "ComplaintsTypeActivity";
	
	/**
	 * Message code that HandlerUI recognises as a finished image download.
	 */
	private final int UI_REFRESH_DOWNLOAD_IMAGE = 20111129;
	/**
	 * Request code for started screens, checked for equality in onActivityResult.
	 */
	private final int REQUEST_COMPLAINTS_FLAG = R.drawable.icon_back;
	
	
	private LinearLayout mLinearLayoutMenuContainer;//菜单显示容器
	protected ImageButton mImageButtonBack;//返回按钮
	/**
	 * Created in onCreate, so it is bound to the main thread's looper and may touch views.
	 */
	private HandlerUI mHandlerUI; //更新UI消息处理中心
	private String mComplaintsAddress;//投诉定位地址
	private String mComplaintsLatitude;//投诉位置纬度
	private String mComplaintsLongitude;//投诉位置经度
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_complaints_type);
		
		mLinearLayoutMenuContainer = (LinearLayout)findViewById(R.id.linearlayout_complaints_menu_container);
		findViewById(R.id.imagebutton_detail_refresh).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.textview_detail_title)).setText(R.string.complaints_action);
		
		mHandlerUI = new HandlerUI();
		
		mImageButtonBack = (ImageButton)findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
		
		initData();
	}

	private void initData(){
		Intent myIntent = getIntent();		
		if(myIntent != null){
			mComplaintsAddress = myIntent.getStringExtra("address");
			mComplaintsLatitude = myIntent.getStringExtra("latitude");
			mComplaintsLongitude = myIntent.getStringExtra("longitude");
		}
		
		ComplaintsMenuBean complaintsMenuBean = ComplaintsMenuBean.getInstance();
		if(complaintsMenuBean != null){
			// The root level of the menu tree; deeper levels are reached through getChildMenuList.
			List<Menu> menuList = complaintsMenuBean.getMenuList();
			if(menuList!=null && menuList.size()>0){
					
				for(int i=0;i<menuList.size();i++){
					Menu menu = menuList.get(i);
					
					View viewMenuItem = LayoutInflater.from(ComplaintsTypeActivity.this).inflate(R.layout.complaints_father_menu, null);
					LinearLayout linearLayoutMenuItem = (LinearLayout)viewMenuItem.findViewById(R.id.linearlayout_complaints_menu_item);
					ImageView imageViewMenuIcon = (ImageView)viewMenuItem.findViewById(R.id.imageview_complaints_menu_icon);
					TextView textViewMenuTitle = (TextView)viewMenuItem.findViewById(R.id.textview_complaints_menu_title);
					TextView textViewMenuDescription = (TextView)viewMenuItem.findViewById(R.id.textview_complaints_menu_description);
					TextView textViewMenuNumber = (TextView)viewMenuItem.findViewById(R.id.textview_complaints_number);
					
					// Two-digit numbering: i=0 shows "01" and i=9 shows "10".
					if (i<9) {
						textViewMenuNumber.setText("0" + (i+1));
					} else {
						textViewMenuNumber.setText(""+(i+1));
					}
					
					textViewMenuTitle.setText(menu.getMenuName());
					textViewMenuDescription.setText(menu.getDescription());
					
					// Only the first two rows get a fixed icon; later rows keep whatever the
					// inflated layout sets.
					if (i==0) {
						imageViewMenuIcon.setImageResource(R.drawable.complaints_type_item_icon1);
					} else if (i==1) {
						imageViewMenuIcon.setImageResource(R.drawable.complaints_type_item_icon2);
					}
					
					mLinearLayoutMenuContainer.addView(viewMenuItem);
					// The row index is stored as the tag, and onClick maps it back into the root
					// menu list.
					linearLayoutMenuItem.setTag(Integer.valueOf(i));
					linearLayoutMenuItem.setOnClickListener(this);
				}
			}
			
			// Footer built in code: white padded gray text with a shadow image beneath it. It is
			// added after the loop, so it always sits below the rows, and it is added even when
			// the menu list is empty.
			LinearLayout ly_all = new LinearLayout(ComplaintsTypeActivity.this);
			ly_all.setOrientation(LinearLayout.VERTICAL);
			LinearLayout ly = new LinearLayout(ComplaintsTypeActivity.this);
			ly.setBackgroundColor(Color.WHITE);
			ly.setPadding(5,5,5,5);
			TextView tx = new TextView(ComplaintsTypeActivity.this);
			tx.setTextColor(getResources().getColor(R.color.gray));
			tx.setText(R.string.complations_weibo);
			ImageView img = new ImageView(this);
			img.setBackgroundResource(R.drawable.icon_text_shadow);
			
			ly.addView(tx);
			ly_all.addView(ly);
			ly_all.addView(img);
			
			mLinearLayoutMenuContainer.addView(ly_all);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.linearlayout_complaints_menu_item){
			ComplaintsMenuBean complaintsMenuBean =  ComplaintsMenuBean.getInstance();
			if(complaintsMenuBean != null){
				// The list is read again at click time, and the tag index is checked against its
				// current size.
				List<Menu> menuList = complaintsMenuBean.getMenuList();
				
				int menuIndex = ((Integer)v.getTag()).intValue();
				if(menuIndex>=0 && menuIndex<menuList.size()){
					Menu selectMenu = menuList.get(menuIndex);
					List<Menu> childMenuList = selectMenu.getChildMenuList();
					// At this level the scene type comes from the category itself; deeper screens
					// inherit it through the intent.
					int sceneType = selectMenu.getScenetype();
					String strDes = selectMenu.getDescription();
					
					Intent intent = null;
					if(childMenuList!=null && childMenuList.size()>0){
						intent = new Intent(ComplaintsTypeActivity.this, ComplaintsMenuActivity.class);
					}else{
						if(sceneType == 1){
							intent = new Intent(ComplaintsTypeActivity.this, ComplaintsFaultActivity.class);
						}else if(sceneType == 2){
							intent = new Intent(ComplaintsTypeActivity.this, ComplaintsFeedbackActivity.class);
						}else{
							intent = new Intent(ComplaintsTypeActivity.this, ComplaintsFaultActivity.class);
						}
					}
					
					intent.putExtra("address", mComplaintsAddress);
					intent.putExtra("latitude", mComplaintsLatitude);
					intent.putExtra("longitude", mComplaintsLongitude);
					intent.putExtra("menu_scene_type", sceneType);
					// The path starts with just this category's id, and each
					// ComplaintsMenuActivity level appends one more.
					intent.putExtra("menu_arrary", new int[]{selectMenu.getMenuId()});
					// Unlike the child screens, which send the menu name, this level sends the
					// category's description as the content.
					intent.putExtra("complaintsContent", strDes);
					
					// Lets the next screen take the cached menu instead of walking the path.
					ComplaintsMenuBean.getInstance().setCurSelectMenu(selectMenu);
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
		// Passes the success back to the caller so the complaint flow closes.
		if(requestCode==REQUEST_COMPLAINTS_FLAG && resultCode==RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
	}

	private class HandlerUI extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case UI_REFRESH_DOWNLOAD_IMAGE:
				// The message object is expected to be an UnkownWidgetBitmap that carries the
				// target view and image locations.
				if(msg.obj != null){
					UnkownWidgetBitmap widgetBitmap = (UnkownWidgetBitmap)msg.obj;
					if(widgetBitmap.checkDataIntegrity()){
						// The bitmap is loaded only when arg2 carries the network success status;
						// other statuses are ignored silently.
						if(msg.arg2 == NetworkTaskAbstract.NETWORK_DATA_RECEIVE_SUCESSD){
							// BitmapManager is asked for the image by its network URL and local
							// path.
							Bitmap bitmap = BitmapManager.getInstance().getBitmap(ComplaintsTypeActivity.this, widgetBitmap.getNetworkUrl(), widgetBitmap.getLocalPath(), null);
							LogUtils.INFO(TAG, "handlerUI  handleMessage  UI_REFRESH_DOWNLOAD_IMAGE  widgetBitmap.mImageView:"+widgetBitmap.getImageView()+"  bitmap:"+bitmap);
							// Null or recycled bitmaps are skipped, because a recycled bitmap
							// cannot be drawn.
							if(bitmap!=null && !bitmap.isRecycled()){
								widgetBitmap.getImageView().setImageBitmap(bitmap);
							}
						}
					}else{
						LogUtils.INFO(TAG, "handlerUI  handleMessage  UI_REFRESH_DOWNLOAD_IMAGE  widgetBitmap.checkDataIntegrity()  is  false");
					}
				}else{
					LogUtils.INFO(TAG, "handlerUI  handleMessage  UI_REFRESH_DOWNLOAD_IMAGE  msg.obj==null");
				}
				break;
			default:
				
				break;
			}
		}
	}
}
