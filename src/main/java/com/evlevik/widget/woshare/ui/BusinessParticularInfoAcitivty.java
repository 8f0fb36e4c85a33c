/*
 * Shows the details of one business taken from the launching intent and routes taps on its
 * sections to dialogs, a map screen or the browser. onCreate runs initData, then initView;
 * initView reads the info that initData stored, so that order must hold. initView fills the text
 * views and reveals each optional section only when its data is present. It also starts one image
 * load per cover URL through ImageBitmapManager, handing it the index and mHandler. mHandler then
 * stores each loaded bitmap in bitmap1..bitmap3 and the matching thumbnail, and showImage reads
 * those same fields when a thumbnail is tapped.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.BusinessInfoImageListBean;
import com.evlevik.widget.woshare.businessInfo.bean.BusinessParticularInfo;
import com.evlevik.widget.woshare.businessInfo.bean.BusinessWeiBoBean;
import com.evlevik.widget.woshare.businessInfo.bean.BussinessShowBean;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.utils.ImageBitmapManager;

import java.util.ArrayList;

public class BusinessParticularInfoAcitivty extends Activity implements View.OnClickListener{
	
	/**
	 * Detail data unpacked from the intent; stays null when the serialized bean is absent, in
	 * which case initView leaves every view as the layout defines it.
	 */
	private BusinessParticularInfo mBusinessParticularInfo;
	private BussinessShowBean bean;
	private ArrayList<Integer> arrInteger;
	protected ImageButton mImageButtonBack;
	/**
	 * Guards the handler's writes to the three bitmap fields.
	 */
	private Object lockObject = new Object();
	/**
	 * Full-size bitmaps kept for showImage; each stays null until its load has reached mHandler.
	 */
	private Bitmap bitmap1, bitmap2,bitmap3;
	/**
	 * Thumbnail views for cover images 0, 1 and 2, the same indices used by mHandler and
	 * showImage.
	 */
	private ImageView imag1, imag2,imag3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because every findViewById call there depends on
		// it.
		setContentView(R.layout.layout_business_particular_info);
		initData();
		initView();
	}
	
	/**
	 * 初始化数据
	 */
	public void initData(){
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The sender must store the bean under the key "showBean"; a missing bean leaves
		// mBusinessParticularInfo null.
		bean = (BussinessShowBean) bundle.getSerializable("showBean");
		if(bean!=null){
			mBusinessParticularInfo = bean.getmBusinessParticularInfo();
		}
	}
	
	/**
	 * 加載界面
	 */
	public void initView(){
		mImageButtonBack = (ImageButton)findViewById(R.id.imagebutton_back_public);
		// The shared title bar is reused here: the back button is shown and the refresh button is
		// hidden.
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
		ImageButton temp = (ImageButton)findViewById(R.id.imagebutton_detail_refresh);
		temp.setVisibility(View.GONE);
		
		TextView title = (TextView) findViewById(R.id.textview_detail_title);
		
		ImageView businessInfoIcon = (ImageView) findViewById(R.id.business_info_icon);
		TextView businessInfoName = (TextView) findViewById(R.id.business_info_name);
		TextView businessInfoIdiograph = (TextView) findViewById(R.id.business_info_Idiograph);
		TextView businessInfoType = (TextView) findViewById(R.id.business_info_type);
		
		TextView businessInfoIntroduction = (TextView) findViewById(R.id.business_info_Introduction);
		TextView businessInfoAddress = (TextView) findViewById(R.id.business_info_address);
		TextView businessInfoPhone = (TextView) findViewById(R.id.business_info_phone);
		TextView businessInfoNet = (TextView) findViewById(R.id.business_info_net);
		TextView businessInfoWeibo = (TextView) findViewById(R.id.business_info_weibo);
		TextView businessIntroduceInfo  = (TextView)findViewById(R.id.business_introduce_info);

		
		LinearLayout businessInfoIntroductionLayout = (LinearLayout) findViewById(R.id.business_info_Introduction_layout);
		ImageView imageViewSina = (ImageView) findViewById(R.id.business_info_sina_weibo);
		ImageView imageViewDouBan = (ImageView) findViewById(R.id.business_info_douban);
		ImageView imageViewTengXun = (ImageView) findViewById(R.id.business_info_tengxun_weibo);
		ImageView imageViewKaiXin = (ImageView) findViewById(R.id.business_info_kaixin);
		
		// Listeners are attached unconditionally, but each icon only becomes visible when a
		// matching weibo entry exists.
		imageViewSina.setOnClickListener(this);
		imageViewDouBan.setOnClickListener(this);
		imageViewTengXun.setOnClickListener(this);
		imageViewKaiXin.setOnClickListener(this);
		
		
		imag1 = (ImageView)findViewById(R.id.linearlayout_business_image1);
		imag2 = (ImageView)findViewById(R.id.linearlayout_business_image2);
		imag3 = (ImageView)findViewById(R.id.linearlayout_business_image3);
		imag1.setOnClickListener(this);
		imag2.setOnClickListener(this);
		imag3.setOnClickListener(this);
		
		LinearLayout businessCoverImages = (LinearLayout) findViewById(R.id.linearlayout_business_cover_images);
		LinearLayout businessWeiboLayout = (LinearLayout) findViewById(R.id.business_info_weibo_layout);
		
		RelativeLayout businessAddressLayout = (RelativeLayout) findViewById(R.id.business_info_address_layout);
		RelativeLayout businessPhoneLayout = (RelativeLayout) findViewById(R.id.business_info_phone_layout);
		RelativeLayout businessNetLayout = (RelativeLayout) findViewById(R.id.business_info_net_layout);
		Button shareWeiBoBut =(Button)findViewById(R.id.business_info_share);
		
		businessAddressLayout.setOnClickListener(this);
		businessPhoneLayout.setOnClickListener(this);
		businessNetLayout.setOnClickListener(this);
		shareWeiBoBut.setOnClickListener(this);
		
		
		if (mBusinessParticularInfo != null) {
			
			title.setText(mBusinessParticularInfo.getBusinessName());
			// The header icon is picked by getBusinessTypeIcon from the numeric big type.
			businessInfoIcon.setBackgroundResource(getBusinessTypeIcon(mBusinessParticularInfo.getBigType()));
			businessInfoName.setText(mBusinessParticularInfo.getBusinessName());
			
			businessInfoIdiograph.setText(mBusinessParticularInfo.getIdiograph());
			businessInfoType.setText("类型：" + mBusinessParticularInfo.getBigTypeName());
			
			// Each optional section is made visible only when its value is non-empty; otherwise it
			// keeps the visibility the layout gives it.
			if(!mBusinessParticularInfo.getIntroduction().equals("")){
				businessIntroduceInfo.setVisibility(View.VISIBLE);
				businessInfoIntroductionLayout.setVisibility(View.VISIBLE);
				businessInfoIntroduction.setText(mBusinessParticularInfo.getIntroduction());
			}
			
			if(!mBusinessParticularInfo.getAddress().equals("")){
				businessAddressLayout.setVisibility(View.VISIBLE);
				businessInfoAddress.setText("地址：" + mBusinessParticularInfo.getAddress());
			}
			
			// Only the first phone number is shown, and it is also the number the phone tap dials.
			if(mBusinessParticularInfo.getPhones().size() >= 1){
				businessPhoneLayout.setVisibility(View.VISIBLE);
				businessInfoPhone.setText("电话：" + mBusinessParticularInfo.getPhones().get(0));
			}
			
			if(!mBusinessParticularInfo.getbUrl().equals("")){
				businessNetLayout.setVisibility(View.VISIBLE);
				businessInfoNet.setText("网址：" + mBusinessParticularInfo.getbUrl());
			}
			
			
			
			if(mBusinessParticularInfo.getWeiboList() != null && mBusinessParticularInfo.getWeiboList().size() != 0){
				businessInfoWeibo.setVisibility(View.VISIBLE);
				businessWeiboLayout.setVisibility(View.VISIBLE);
				
				// Weibo types 0 to 3 reveal the Sina, Douban, Tencent and Kaixin icons; any other
				// type reveals nothing, and a repeated type just sets the same icon visible again.
				for(int i=0; i<mBusinessParticularInfo.getWeiboList().size(); i++){
					BusinessWeiBoBean mBusinessWeiBoBean = mBusinessParticularInfo.getWeiboList().get(i);
					if(mBusinessWeiBoBean.getWeibotype() == 0){
						imageViewSina.setVisibility(View.VISIBLE);
					}else if(mBusinessWeiBoBean.getWeibotype() == 1){
						imageViewDouBan.setVisibility(View.VISIBLE);
					}else if(mBusinessWeiBoBean.getWeibotype() == 2){
						imageViewTengXun.setVisibility(View.VISIBLE);
					}else if(mBusinessWeiBoBean.getWeibotype() == 3){
						imageViewKaiXin.setVisibility(View.VISIBLE);
					}
				}
			}else{
				businessInfoWeibo.setVisibility(View.GONE);
				businessWeiboLayout.setVisibility(View.GONE);
			}
			
			// The image URL list is copied into an array; an empty list gives length 0 and takes
			// the else branch, which hides all three thumbnails.
			String[] coverImages = new String[mBusinessParticularInfo.getImagelist().size()];
			for(int i=0; i<coverImages.length; i++){
				coverImages[i] = mBusinessParticularInfo.getImagelist().get(i);
			}
			
			if(coverImages != null && coverImages.length > 0){
				businessCoverImages.setVisibility(View.VISIBLE);
				arrInteger = new ArrayList<Integer>();
				// Clearing the cached bitmaps makes showImage ignore taps until each image has
				// loaded.
				bitmap1 = null;
				bitmap2 = null;
				bitmap3 = null;
				
				// Unused slots are set INVISIBLE rather than GONE, so they keep their space; for
				// example, 2 images show imag1 and imag2 and leave a blank third slot.
				if(coverImages.length == 1){
					imag1.setVisibility(View.VISIBLE);
					imag2.setVisibility(View.INVISIBLE);
					imag3.setVisibility(View.INVISIBLE);
				}else if(coverImages.length == 2){
					imag1.setVisibility(View.VISIBLE);
					imag2.setVisibility(View.VISIBLE);
					imag3.setVisibility(View.INVISIBLE);
				}else if(coverImages.length >= 3){
					imag1.setVisibility(View.VISIBLE);
					imag2.setVisibility(View.VISIBLE);
					imag3.setVisibility(View.VISIBLE);
				}
				
				// Every URL gets its own manager and is tagged with its index; indices of 3 and
				// above are still requested, but mHandler's switch drops them.
				for(int i=0; i<coverImages.length; i++){
					String imageUrl = coverImages[i];
					ImageBitmapManager mBussinessBitmapManager = new ImageBitmapManager();
					mBussinessBitmapManager.bindBitmap(i, imageUrl, mHandler, this);
				}
			}else{
				imag1.setVisibility(View.GONE);
				imag2.setVisibility(View.GONE);
				imag3.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 获得业务类型的图片
	 * @param bigType
	 * @return
	 */
	public static int getBusinessTypeIcon(int bigType){
		// Types 2 to 9 each map to their own drawable, and any other value falls to the
		// life-services icon; for example, 6 gives the shopping icon and 0 gives the life-services
		// icon.
		int temp = 0;
		
		switch(bigType){
			case 2:
				temp = R.drawable.info_hotel_icon;
				break;
			case 3:
				temp = R.drawable.info_sport_icon;
				break;
			case 4:
				temp = R.drawable.info_marry_icon;
				break;
			case 5:
				temp = R.drawable.info_other_icon;
				break;
			case 6:
				temp = R.drawable.info_shopping_icon;
				break;
			case 7:
				temp = R.drawable.info_relaxation_icon;
				break;
			case 8:
				temp = R.drawable.info_cate_icon;
				break;
			case 9:
				temp = R.drawable.info_unicom_icon;
				break;
			default:
				temp = R.drawable.info_life_services_icon;
				break;
		}
		return temp;
	}

	@Override
	public void onClick(View v) {
		// A fresh dialog helper is built on every click, even for cases that never use it.
		ShowDialog mShowDialog = new ShowDialog();
		switch (v.getId()) {
			case R.id.business_info_share:
				if(mBusinessParticularInfo != null){
					// Shares through the weibo dialog using the business name followed by "】", the
					// introduction, the business id, the name and the big type narrowed to a byte;
					// the remaining literals are passed through as they are.
					mShowDialog.weiboDialog(this, getString(R.string.business_share_format_iused),
							mBusinessParticularInfo.getBusinessName()+"】", mBusinessParticularInfo.getIntroduction(), "", "", true, 0, 0L, (byte)11, 
							mBusinessParticularInfo.getBid(), mBusinessParticularInfo.getBusinessName(), (byte)mBusinessParticularInfo.getBigType());
				}
				break;
			// Thumbnail ids map to bitmap indices 0, 1 and 2.
			case R.id.linearlayout_business_image1:
				showImage(0);
				break;
			case R.id.linearlayout_business_image2:
				showImage(1);
				break;
			case R.id.linearlayout_business_image3:
				showImage(2);
				break;	
			case R.id.business_info_address_layout:
				// Opens the location screen with the business coordinates and name; if no info was
				// loaded, the bundle goes out empty.
				Intent mIntent = new Intent(this, ComplaintsLocationGpsIndividualActivity.class);
				Bundle mBundle = new Bundle();
				if(mBusinessParticularInfo != null){
					mBundle.putFloat("blatitude", mBusinessParticularInfo.getBlatitude());
					mBundle.putFloat("blongitude", mBusinessParticularInfo.getBlongitude());
					mBundle.putString("BusinessName", mBusinessParticularInfo.getBusinessName());
				}
				mIntent.putExtras(mBundle);
				startActivity(mIntent);
				break;
			case R.id.business_info_phone_layout:
				// Dials the same first number that initView displayed.
				if(mBusinessParticularInfo != null && mBusinessParticularInfo.getPhones().size() != 0){
					mShowDialog.businessCallDialog(this, mBusinessParticularInfo.getPhones().get(0));
				}
				break;
			case R.id.business_info_net_layout:
				if(mBusinessParticularInfo != null && !mBusinessParticularInfo.getbUrl().equals("")){
					jumpBrowser(mBusinessParticularInfo.getbUrl());
				}
				break;
			case R.id.business_info_sina_weibo:
				// Each icon opens the first URL listed for its weibo type, and does nothing when
				// getWeiBoUrl returns an empty string.
				if(!getWeiBoUrl(0).equals("")){
					jumpBrowser(getWeiBoUrl(0));
				}
				break;
			case R.id.business_info_douban:
				if(!getWeiBoUrl(1).equals("")){
					jumpBrowser(getWeiBoUrl(1));
				}
				break;
			case R.id.business_info_tengxun_weibo:
				if(!getWeiBoUrl(2).equals("")){
					jumpBrowser(getWeiBoUrl(2));
				}
				break;
			case R.id.business_info_kaixin:
				if(!getWeiBoUrl(3).equals("")){
					jumpBrowser(getWeiBoUrl(3));
				}
				break;
			case R.id.imagebutton_back_public:
				finish();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 以对话框的形式显示图片
	 */
	private void showImage(int position){
		// The dialog is built first, but it is never shown when the chosen bitmap has not arrived
		// yet.
		final Dialog dialog = new Dialog(this,R.style.Dialog_Fullscreen);
		dialog.setContentView(R.layout.image_dialog);
		ImageView mImage = (ImageView) dialog.findViewById(R.id.ivNavigater_top);
		
		if(position == 0){
			if(bitmap1 == null)return;

			mImage.setImageBitmap(bitmap1);
		}else if(position == 1){
			if(bitmap2 == null)return;
			
			mImage.setImageBitmap(bitmap2);
		}else if(position == 2){
			if(bitmap3 == null)return;
			
			mImage.setImageBitmap(bitmap3);
		}
		
		// Tapping the full-screen image closes the dialog.
		mImage.setOnClickListener(new View.OnClickListener(){
			  @Override
			  public void onClick(View paramView) {
				dialog.dismiss();
			  }
		});
		dialog.show();
	}
	
	/**
	 * 
	 * @param weiboType 微博类型
	 * @return 微博连接
	 */
	public String getWeiBoUrl(int weiboType){
		if(mBusinessParticularInfo != null){
			// Returns the URL of the first entry whose type matches; it returns "" when none match
			// or when no info is loaded.
			for(int i=0; i<mBusinessParticularInfo.getWeiboList().size(); i++){
				BusinessWeiBoBean bean = mBusinessParticularInfo.getWeiboList().get(i);
					if(bean.getWeibotype() == weiboType){
						return bean.getWeibourl();
					}
			}
			return "";
		}else{
			return "";
		}
	}
	
	private void jumpBrowser(String url){
		if ( url != null && !url.equals(""))
        {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
            {
                url = "http://" + url;
            }
        }
        if (!BusinessParticularInfoAcitivty.isUrl(url))
        {
        	Toast.makeText(this, getString(R.string.url_error), Toast.LENGTH_SHORT).show();
        }
        else
        {
            // 跳转网址
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
	}
	 /**
     * 功能描述：判断字符串是否符合url的规则。 
     */
    public static boolean isUrl(String pInput)
    {
        // URLUtil.isNetworkUrl accepts only http and https URLs, so any other scheme is rejected.
        return pInput == null ? false : URLUtil.isNetworkUrl(pInput);
    }
    
    /**
     * Created with the no-argument constructor, the handler binds to the looper of the thread that
     * creates the activity (its main thread here), so handleMessage runs where it can touch the
     * views.
     */
    private Handler mHandler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		synchronized (lockObject) {
    			// msg.obj is expected to carry a BusinessInfoImageListBean holding the loaded
    			// bitmap.
    			BusinessInfoImageListBean bean =(BusinessInfoImageListBean)msg.obj;
    			System.out.println("msg.what:" + msg.what);
    			// msg.what is the image index from bindBitmap; 0 to 2 fill the cache and thumbnail
    			// for that slot, and any other value is ignored.
    			switch (msg.what) {
				case 0:
					bitmap1 = bean.getmBitmap();
					imag1.setImageBitmap(bean.getmBitmap());
					break;
				case 1:
					bitmap2 = bean.getmBitmap();
					imag2.setImageBitmap(bean.getmBitmap());
					break;
				case 2:
					bitmap3 = bean.getmBitmap();
					imag3.setImageBitmap(bean.getmBitmap());
					break;
				default:
					break;
				}
    		}
    	}
    };
}
