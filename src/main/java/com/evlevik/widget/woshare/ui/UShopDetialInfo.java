/*
 * Shows the details of one shop offer. It reads the shop id, type and offer text from the starting
 * intent, fetches the shop record on a worker thread, and hands the result to a main-thread
 * Handler. That handler fills in the views and then starts one image download per picture, each of
 * which reports back to the same handler with its list position. mShopDetial stays null until a
 * response with error code "0" arrives, and the map, address, share and add-to-card actions read
 * it. A waiting dialog is shown before the request and is dismissed by the first message the
 * handler receives.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.BusinessInfoImageListBean;
import com.evlevik.widget.woshare.businessInfo.bean.ShopDetial;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.http.HttpRequestUtils;
import com.evlevik.widget.woshare.json.JsonUtil;
import com.evlevik.widget.woshare.utils.ImageBitmapManager;
import com.evlevik.widget.woshare.utils.TipToast;

import java.util.ArrayList;
import java.util.List;

public class UShopDetialInfo extends Activity implements View.OnClickListener {
	/**
	 * Message codes for the handler: shop record result, one downloaded image, and a request
	 * exception.
	 */
	private static final int GET_SHOP_DETIAL = 100;
	private static final int GET_IMG = 101;
	private static final int ERROR = 105;
	private Context mContext;
	private TextView u_Shop_Name;
	private TextView u_Shop_Couname;
	private TextView u_Shop_Time;
	private TextView u_Shop_Bname;
	private TextView u_Shop_Distance;
	private TextView u_Shop_Address;
	private TextView u_Shop_Phone;
	private TextView u_Shop_Colck;
	private TextView u_Shop_Info;
	private RelativeLayout u_Shop_Address_Rel;
	private RelativeLayout u_Shop_Phone_Rel;
	private RelativeLayout u_Shop_Clock_Rel;
	private Button u_Shop_Share_But;
	private String shopType;
	private String shopId;
	private LinearLayout imgLayout;
	private List<ImageView> imgList;
	private String clsName;
	/**
	 * The waiting dialog created by getDialog; any handler message dismisses it, including image
	 * messages.
	 */
	private MyDialog md;
	private String discount;
	private String effect;
	private String expired;
	private Button u_Shop_Add_VD_But;
	private Button u_Shop_Map_But;
/**
 * Assigned only after a successful response; click handlers that depend on shop data check it for
 * null.
 */
private ShopDetial mShopDetial;
	private ShowDialog mShowDialog = new ShowDialog();
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			// The dialog is dismissed before branching, so error results close it too.
			if (md != null && md.isShowing()) {
				md.dismiss();
			}
			switch (msg.what) {
			case GET_SHOP_DETIAL: {

				ShopDetial basMsg = (ShopDetial) msg.obj;
				// A null parse result shows a generic error toast and leaves mShopDetial unset.
				if (basMsg == null) {
					Toast.makeText(mContext,
							getStringById(R.string.get_shop_class_error),
							Toast.LENGTH_LONG).show();
				} else {
					// Error code "0" means success; the views are filled first and the record is
					// then kept for the click handlers. Any other code shows the server's message
					// instead.
					if (basMsg.getErrcode().equals("0")) {
						// 刷新界面
						refreshUi(basMsg);
mShopDetial=basMsg;
					} else {
						TipToast.getInstence();
						TipToast.showTip(basMsg.getMsg(), mContext);
					}
				}
			}
				break;
			case GET_IMG: {
				// arg1 is the position given to bindBitmap in refreshImag, and it indexes the
				// matching placeholder in imgList.
				int position = msg.arg1;
				BusinessInfoImageListBean bean = (BusinessInfoImageListBean) msg.obj;
				imgList.get(position).setImageBitmap(bean.getmBitmap());
			}
				break;
			case ERROR: {
				// The ERROR message carries the exception caught on the worker thread, and it is
				// turned into a user tip.
				Exception e = (Exception) msg.obj;
				TipToast.getInstence().getOtherTip(e, mContext);
			}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	/**
	 * mContext is set first because initData and getStringById use it, and requestWindowFeature
	 * must come before setContentView or the window feature cannot be applied.
	 */
	private void initView() {
		mContext = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_u_shop_detial);
		TextView mTextViewTitle = (TextView) findViewById(R.id.textview_detail_title);
		mTextViewTitle.setText("优惠详情");
		ImageButton mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
		u_Shop_Name = (TextView) findViewById(R.id.u_detial_shop_name_text);
		u_Shop_Couname = (TextView) findViewById(R.id.u_detial_shop_couname_text);
		u_Shop_Time = (TextView) findViewById(R.id.u_detial_shop_time_text);
		u_Shop_Bname = (TextView) findViewById(R.id.u_detial_shop_bname_text);
		u_Shop_Distance = (TextView) findViewById(R.id.u_detial_shop_distance_text);
		// The distance row is always hidden on this screen.
		u_Shop_Distance.setVisibility(View.GONE);
		u_Shop_Address = (TextView) findViewById(R.id.u_detial_shop_address_text);
		u_Shop_Phone = (TextView) findViewById(R.id.u_detial_shop_phone_text);
		u_Shop_Colck = (TextView) findViewById(R.id.u_detial_shop_colck_text);
		u_Shop_Info = (TextView) findViewById(R.id.u_detial_shop_info_text);
		u_Shop_Address_Rel = (RelativeLayout) findViewById(R.id.location_address_layout);
		u_Shop_Address_Rel.setOnClickListener(this);
		u_Shop_Phone_Rel = (RelativeLayout) findViewById(R.id.u_detial_shop_phone_layout);
		u_Shop_Phone_Rel.setOnClickListener(this);
		u_Shop_Clock_Rel = (RelativeLayout) findViewById(R.id.u_detial_shop_colck_layout);
		u_Shop_Clock_Rel.setOnClickListener(this);
		u_Shop_Add_VD_But = (Button)findViewById(R.id.u_shop_add_volume_discount_but);
		u_Shop_Add_VD_But.setOnClickListener(this);
		u_Shop_Map_But = (Button)findViewById(R.id.shop_detial_map_but);
		u_Shop_Map_But.setOnClickListener(this);
		u_Shop_Share_But = (Button) findViewById(R.id.shop_detial_share_but);
		u_Shop_Share_But.setOnClickListener(this);
		imgLayout = (LinearLayout) findViewById(R.id.u_detial_shop_img_list);
	}

	/**
	 * The shopType extra is dereferenced, so it must be present. Type "1" sends the id as the
	 * first request argument and type "2" as the second, while any other value sends no request.
	 */
	private void initData() {
		Intent intent = ((Activity) mContext).getIntent();
		shopType = intent.getStringExtra("shopType");
		shopId = intent.getStringExtra("shopId");
		clsName = intent.getStringExtra("clsName");
		discount = intent.getStringExtra("discount");
		effect = intent.getStringExtra("effect");
		expired = intent.getStringExtra("expired");
		if (shopType.equals("1")) {
			getUserDetialInfo(shopId, "");
		} else if (shopType.equals("2")) {
			getUserDetialInfo("", shopId);
		}
	}

	/**
	 * 获取优惠详情
	 */
	public void getUserDetialInfo(final String ulshopid,
			final String owshopid) {
		// The waiting dialog is shown before the thread starts so it is already visible when the
		// result message dismisses it.
		getDialog();
		new Thread(new Runnable() {
			public void run() {
				try {
					Message msg = new Message();

					String requestStr = HttpRequestUtils.getInstance()
							.getShowShop(ulshopid, owshopid);
					System.out.println("str:" + requestStr);
					// The JSON is parsed on the worker thread, so only the finished object crosses
					// to the main thread in the message.
					ShopDetial info = JsonUtil.getBusDetialInfo(requestStr);
					msg.obj = info;
					msg.what = GET_SHOP_DETIAL;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = new Message();
					msg.obj = e;
					msg.what = ERROR;
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Creates a new waiting dialog only when none is showing and returns it; otherwise it returns
	 * null and keeps the existing one.
	 */
	public MyDialog getDialog() {
		ShowDialog sd = new ShowDialog();
		if (md == null || !md.isShowing()) {
			md = sd.waitingDialog(UShopDetialInfo.this, this
					.getString(R.string.complaints_request_business_title),
					this.getString(R.string.complaints_request_business_info),
					false);
			return md;
		}
		return null;

	}

	private String getStringById(int id) {
		return mContext.getResources().getString(id);
	}

	private void refreshUi(ShopDetial basMsg) {
		u_Shop_Name.setText(basMsg.getShopname());
		// Discount and validity text come from the intent, not the server, and they replace the
		// layout text only when they are non-empty.
		if (discount != null && !discount.equals("")) {
			u_Shop_Couname.setText(discount);
		}
		if (effect != null && !effect.equals("") && expired != null
				&& !expired.equals("")) {
			// Only the part before the first space of each value is kept; for example, effect "A
			// B" and expired "C D" produce "使用期限：A至C".
			u_Shop_Time.setText("使用期限："+effect.split(" ")[0] + "至"
					+ expired.split(" ")[0]);
		}
		u_Shop_Bname.setText(basMsg.getBname());
		// The address, phone and opening-hours rows become visible only when the server value is
		// non-empty; these getters must not return null.
		if (!basMsg.getAddress().equals("")) {
			u_Shop_Address_Rel.setVisibility(View.VISIBLE);
			u_Shop_Address.setText(basMsg.getAddress());
		}
		if (!basMsg.getTel().equals("")) {
			u_Shop_Phone_Rel.setVisibility(View.VISIBLE);
			u_Shop_Phone.setText(basMsg.getTel());
		}
		if (!basMsg.getOpenhours().equals("")) {
			u_Shop_Clock_Rel.setVisibility(View.VISIBLE);
			u_Shop_Colck.setText(basMsg.getOpenhours());
		}
		u_Shop_Info.setText(basMsg.getIntro());
		// 刷新图片
		refreshImag(basMsg);

	}

	/**
	 * For each image URL, adds a placeholder ImageView 250 pixels high to imgLayout, records it in
	 * imgList at the same index, and requests its bitmap. The handler later replaces the
	 * placeholder at that index.
	 */
	private void refreshImag(ShopDetial basMsg) {
		ImageBitmapManager mBussinessBitmapManager;
		List<ShopDetial.Images> imgUrlList = basMsg.getImageList();
		imgList = new ArrayList<ImageView>();
		for (int i = 0; i < imgUrlList.size(); i++) {
			ImageView image = new ImageView(mContext);
			image.setImageResource(R.drawable.business_default_image);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundColor(Color.RED);
			image.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, 250));
			imgLayout.addView(image);
			/**
			 * 下载图片
			 */
			mBussinessBitmapManager = new ImageBitmapManager();
			// The loop index and GET_IMG are passed to bindBitmap, and the GET_IMG branch of the
			// handler reads arg1 as that index.
			mBussinessBitmapManager.bindBitmap(i, GET_IMG, imgUrlList.get(i)
					.getPicurl(), mHandler, this);
			imgList.add(image);
		}

	}

	@Override
	public void onClick(View v) {
		// Stays null unless the address or map case builds a location intent, which is then
		// launched after the switch.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;
		case R.id.location_address_layout:{
			if (mShopDetial != null) {
				// Empty coordinates show a tip. Otherwise the strings are parsed to floats, so
				// "116.5" becomes 116.5f under the blongitude key.
				if (mShopDetial.getLng().equals("") || mShopDetial.getLat().equals("")) {
					TipToast.showTip(getStringById(R.string.no_location_info), mContext);
				} else {
					intent = new Intent(mContext,
							ComplaintsLocationGpsIndividualActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putFloat("blongitude",
							Float.parseFloat(mShopDetial.getLng()));
					mBundle.putFloat("blatitude", Float.parseFloat(mShopDetial.getLat()));
					mBundle.putString("BusinessName", mShopDetial.getShopname());
					intent.putExtras(mBundle);
				}
			}
		}break;
		case R.id.u_detial_shop_phone_layout: {
			if (mShopDetial.getTel() != null) {
				// Opens a dialog for calling the shop's phone number.
				mShowDialog.businessCallDialog(this, mShopDetial.getTel());
			}
		}
			break;
		case R.id.shop_detial_share_but:{
			if (mShopDetial != null) {
				String msg = mShopDetial.getIntro();
				if (mShowDialog == null) {
					mShowDialog = new ShowDialog();
				}
				// The share title is the shop name followed by "】", and the body is the trimmed
				// shop introduction.
				mShowDialog.weiboDialog(this,
						getString(R.string.business_share_format_iused), 
						new StringBuilder(
							String.valueOf(mShopDetial.getShopname())).append(
							"】").toString(), msg.trim(), "", "",
						true, 0, 0L, (byte) 10, 0, "", (byte) 0);
			} else {
				// With no shop record loaded, there is nothing to share.
				return;
			}
		}break;
		case R.id.u_shop_add_volume_discount_but:{
			// Adding the offer to a card requires phone login. The list order matters: index 0
			// means all cards and index 1 means choosing cards, matching the branches in
			// addVDListener.
			if (WidgetInfoManager.getInstance().getPhoneLoginStatus(mContext)) {
			List<String> list=new ArrayList<String>();
			list.add(getStringById(R.string.put_all));
			list.add(getStringById(R.string.put_choose));
			mShowDialog.AddShopVDDialog(mContext, list, 1, 0, addVDListener);
			}else{
				TipToast.showTip(getStringById(R.string.flow_no_login), mContext);
			}
		}break;
		case R.id.shop_detial_map_but:{
			if (mShopDetial != null) {
				// Same coordinate check and intent as the address row, so both entry points open
				// the same map screen.
				if (mShopDetial.getLng().equals("") || mShopDetial.getLat().equals("")) {
					TipToast.showTip(getStringById(R.string.no_location_info), mContext);
				} else {
					intent = new Intent(mContext,
							ComplaintsLocationGpsIndividualActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putFloat("blongitude",
							Float.parseFloat(mShopDetial.getLng()));
					mBundle.putFloat("blatitude", Float.parseFloat(mShopDetial.getLat()));
					mBundle.putString("BusinessName", mShopDetial.getShopname());
					intent.putExtras(mBundle);
				}
			}
		}break;
		}
		// Only the address and map cases set intent, so all other clicks start nothing here.
		if(intent !=null){
			mContext.startActivity(intent);
			
		}
		
	}

	private View.OnClickListener addVDListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		
			// Reads the option chosen in the dialog: 0 opens ChoiceAllBankCard and 1 opens
			// ChoiceBankCard. Both receive clsName, the loaded shop record and the couid extra
			// from this screen's own starting intent.
			int addCho= mShowDialog.getItemCho();
			if (addCho==0) {
				Intent intent=new Intent(mContext,ChoiceAllBankCard.class);
				intent.putExtra("clsName", clsName);
				intent.putExtra("mShopDetial", mShopDetial);
				intent.putExtra("couid", getIntent().getStringExtra("couid"));
				mContext.startActivity(intent);
			}else if(addCho==1){
				Intent intent=new Intent(mContext,ChoiceBankCard.class);
				intent.putExtra("clsName", clsName);
				intent.putExtra("mShopDetial", mShopDetial);
				intent.putExtra("couid", getIntent().getStringExtra("couid"));
				mContext.startActivity(intent);
			}
			
		}
	};

}
