/*
 * Shows an address and a phone number passed in intent extras, with a placeholder string when
 * either is missing or blank. The call button dials the number directly, and the back button
 * closes the screen. initView runs before initData because initData writes into the text views
 * that initView looks up. HandlerUI receives image-download messages and sets the downloaded
 * bitmap on the ImageView carried in the message.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;
import com.evlevik.widget.woshare.utils.LogUtils;

public class ComplaintsLocationMessageActivity extends Activity implements View.OnClickListener {
	private final String TAG = "ComplaintsLocationMessageActivity";
    /**
     * Extra keys a caller must use to pass the address and the phone number.
     */
    public static final String  MAP_LOCATION_ADRRESS="location_adrress";
	public static final String MAP_LOCATION_PHONENUMBER = "location_phone_number";
	private String mLocationPhoneNumber;
	private TextView mTextViewLocationAdrress,mTextViewLocationPhoneNumber;
	private ImageView mImageViewAdvert;
	/**
	 * Only message code HandlerUI acts on; other codes are ignored.
	 */
	private final static int UI_REFRESH_DOWNLOAD_IMAGE=20111129;
	private Button mButtonCallPhone;
	private HandlerUI mHandlerUI;
	protected ImageButton mImageButtonBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_complaints_location_message);
		initView();
		initData();
	}
	
	private void initData() {
		String locationAdrress=getIntent().getStringExtra(MAP_LOCATION_ADRRESS);
		mLocationPhoneNumber=getIntent().getStringExtra(MAP_LOCATION_PHONENUMBER);
		// The placeholder goes only into the display copy, so onClick still sees the raw extra and
		// refuses to dial when it is blank.
		String tempLocationPhoneNumber=mLocationPhoneNumber;
		if(mLocationPhoneNumber==null||mLocationPhoneNumber.trim().equals("")){
			tempLocationPhoneNumber=getString(R.string.complaints_location_data_unkown);
		}
		// A null address, or one that is only whitespace, shows the placeholder string.
		if(locationAdrress==null||locationAdrress.trim().equals("")){
			locationAdrress=getString(R.string.complaints_location_data_unkown);
		}
		mTextViewLocationAdrress.setText(locationAdrress);
		mTextViewLocationPhoneNumber.setText(tempLocationPhoneNumber);
		mHandlerUI=new HandlerUI();
		// The cast requires the flow-widget entry to be a WidgetDataFlowBean.
		WidgetDataFlowBean widgetBean =(WidgetDataFlowBean) WidgetInfoManager.getInstance().getNestWidgetInfo(WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW, this);
		widgetBean.getAdvertBean();
	}
	
	/**
	 * Created in initData on the UI thread, so it handles messages on that thread's looper and may
	 * touch views directly.
	 */
	private class HandlerUI extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UI_REFRESH_DOWNLOAD_IMAGE:
				//先检查数据完整性
				if(msg.obj!=null){
					UnkownWidgetBitmap widgetBitmap=(UnkownWidgetBitmap)msg.obj;
					if(widgetBitmap.checkDataIntegrity()==true){
						if(msg.arg2== NetworkTaskAbstract.NETWORK_DATA_RECEIVE_SUCESSD){
							// Loads the bitmap from the message's network URL and local path
							// through BitmapManager.
							Bitmap bitmap =BitmapManager.getInstance().getBitmap(ComplaintsLocationMessageActivity.this, widgetBitmap.getNetworkUrl(), widgetBitmap.getLocalPath(), null);
							LogUtils.INFO(TAG, "handlerUI  handleMessage  UI_REFRESH_DOWNLOAD_IMAGE  widgetBitmap.mImageView:"+widgetBitmap.getImageView()+"  bitmap:"+bitmap);
							// Null or recycled bitmaps are skipped, since Android throws when it
							// draws a recycled bitmap.
							if(bitmap!=null&&bitmap.isRecycled()==false){
								widgetBitmap.getImageView().setImageBitmap(bitmap);	
							}
						}
					}else{
						LogUtils.INFO(TAG, "handlerUI  handleMessage  UI_REFRESH_DOWNLOAD_IMAGE  widgetBitmap.checkDataIntegrity()  is  false");
					}
				}else{
					LogUtils.INFO(TAG, "handlerUI  handleMessage  UI_REFRESH_DOWNLOAD_IMAGE  msg.obj==null");
				}
				return;
			}
		}
	}
	
	private void initView(){
		mTextViewLocationAdrress=(TextView)findViewById(R.id.textview_location_addree);
		mTextViewLocationPhoneNumber=(TextView)findViewById(R.id.textview_location_phonenumber);
		mImageViewAdvert=(ImageView)findViewById(R.id.imageview_complaints_advert);
		mButtonCallPhone=(Button)findViewById(R.id.btn_complaints_call_phone);
		mButtonCallPhone.setOnClickListener(this);
		View imageButtonRefresh=findViewById(R.id.imagebutton_detail_refresh);
		// INVISIBLE hides the refresh button but keeps its space in the title bar.
		imageButtonRefresh.setVisibility(View.INVISIBLE);
		TextView textViewTitle=(TextView)findViewById(R.id.textview_detail_title);
		textViewTitle.setText(R.string.complaints_action);
		mImageButtonBack=(ImageButton)findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_complaints_call_phone:
			// Dials only a non-blank number. ACTION_CALL places the call without the dialer
			// screen, so the app needs the CALL_PHONE permission.
			if(mLocationPhoneNumber!=null&&!mLocationPhoneNumber.trim().equals("")){
				// The raw extra is prefixed, e.g. 12345 becomes tel:12345.
				Uri uri=Uri.parse("tel:"+mLocationPhoneNumber);
				Intent intent=new Intent(Intent.ACTION_CALL,uri);
				startActivity(intent);
			}else{
				Toast.makeText(this,R.string.complaints_call_phone_error,Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.imagebutton_back_public:
			finish();
			break;

		}
	}

}
