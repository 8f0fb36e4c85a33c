/*
 * Shows shops near the device's current position, either as markers on a Baidu map or as a list,
 * and lets the user filter them by range, category and keyword. onCreate builds the header and
 * body views, binds the shared map manager and creates the map search, overlays and pop views.
 * onResume starts location updates and a ten-second timeout. The first fix moves the map and
 * triggers the first shop query. Network calls in getShopClass and getUserList run on worker
 * threads and post Messages to mHandler, which rebuilds the marker overlay and list adapter from
 * the shared list and shopList fields.
 */
package com.evlevik.widget.woshare.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.OverlayItem;
import com.evlevik.widget.woshare.Interface.OnScrollOverDownListener;
import com.evlevik.widget.woshare.OneWayMapApplication;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.UnicomInfoBean;
import com.evlevik.widget.woshare.business.network.BusinessInfoHttpRequestManager;
import com.evlevik.widget.woshare.businessInfo.bean.BusInfo;
import com.evlevik.widget.woshare.businessInfo.bean.BusTypeBean;
import com.evlevik.widget.woshare.businessInfo.bean.BussinessShowBean;
import com.evlevik.widget.woshare.businessInfo.bean.DefaultBusinessBean;
import com.evlevik.widget.woshare.businessInfo.bean.SearchBusinessBean;
import com.evlevik.widget.woshare.callback.CallBack;
import com.evlevik.widget.woshare.dialog.BaiduMapLocationErrorDialog;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.dialog.MyHideDialog;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.http.HttpRequestUtils;
import com.evlevik.widget.woshare.json.JsonUtil;
import com.evlevik.widget.woshare.ui.adapter.BusListAdapter;
import com.evlevik.widget.woshare.ui.adapter.NearlyBuiddingListAdapter;
import com.evlevik.widget.woshare.utils.LatLonUtils;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.MyApplication;
import com.evlevik.widget.woshare.utils.SharedPreferencesManager;
import com.evlevik.widget.woshare.utils.TipToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 商家联盟
 */
public class BussinessAllInfoLocation extends MapActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnScrollOverDownListener,
		CallBack {
	/**
	 * Values for Message.what: the worker threads in getShopClass and getUserList post these, and
	 * mHandler switches on them.
	 */
	private static final int GET_SHOP_CLASS = 100;
	private static final int ERROR = 101;
	private static final int GET_SHOP_SEARCH = 102;
	private Context mContext;
	LinearLayout ly;
	private static final int NO_MORE_DATA = 6;
	protected static final String TAG = "MoreContentActivity";
	public static final int UI_REFRESH_DOWNLOAD_IMAGE = 1;
	public static final int UI_REFRESH_WEBVIEW_TOP = 6;
	private static final int WHAT_DID_MORE = 5;

	private BusListAdapter adapter;

	protected ImageButton mImageButtonBack;
	private ImageButton mRefreshImageButton;
	private Button mBusinessSearchButton;
	public BussinessShowBean showBean;
	public UnicomInfoManager unicomInfoMagager;
	public DefaultBusinessBean bean;
	private MapView mMapView = null;
	private MyLocationOverlay mLocationOverlay = null;
	private MKSearch mSearch = null;
	private View mLayoutSearchPop;
	private TextView mTextViewSearchPop;

	/**
	 * Request code for startActivityForResult when opening the complaint screen; its value is a
	 * drawable resource id, and it only has to be a distinct int.
	 */
	private final int REQUEST_COMPLAINTS_FLAG = R.drawable.icon_back;

	/** 联通发现功能搜索Key */
	private final String SEARCH_NEARLY_UNICOM_KEY = "联通营业";
	/**
	 * Markers backing MapOverAdapter. Index i here matches index i in shopList because both are
	 * filled in the same loop, and onTap(int) depends on that.
	 */
	private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();

	/** 是否正在获取更多控制变量 */
	private boolean mIsFetchMoreing = false;
	private RelativeLayout searchLayout;
	private EditText searchEdit;
	private Button searchBut;
	/**
	 * Set true by searchThread; while it is true, searchThread returns at once and a click on the
	 * location pop is refused.
	 */
	private boolean inSearch = false;
	private int InfoPage = 1;
	private int searchType = 0;
	private MyDialog md;
	private ShowDialog mShowDialog = new ShowDialog();
	private TextView mTextViewLocationPop;
	private BusInfo.ShopType.ShopInfo mShopInfo;
	/**
	 * False until the first location fix arrives. It limits the map animation to the first fix,
	 * and the timeout task reads it to decide whether to show the location error screen.
	 */
	private boolean isLocation = false;
	private Location mLocation;
	private GeoPoint mCurLocation;
	private Button rangeBut;
	private Button typeBut;
	private Button mapBut;
	private TextView locationText;
	private TextView mDetailTitle;
	private MKAddrInfo mMKAddrInfo;
	/**
	 * Shop groups from the last successful search. The MapOverAdapter constructor flattens them
	 * into shopList.
	 */
	private List<BusInfo.ShopType> list;
	private MyHideDialog mMyHideDialog;
	private LinearLayout mLinearLayoutShowLocation;
	private View mLayoutLocaltionPop;
	/**
	 * Flattened shops in marker order. MapOverAdapter replaces this reference with a new list, so
	 * any adapter built before that still holds the old list.
	 */
	private List<BusInfo.ShopType.ShopInfo> shopList = new ArrayList<BusInfo.ShopType.ShopInfo>();
	/**
	 * True while the map is visible and the list is hidden; the map/list button flips it.
	 */
	private boolean isMap = true;
	private List<String> rangeList = null;
	/**
	 * Shop categories; the saved type choice is an index into this list. It is parsed lazily from
	 * the cached category JSON or set from a GET_SHOP_CLASS reply.
	 */
	private List<BusTypeBean.BusType> typeList = null;
	private NearlyBuiddingListAdapter mNearlyBuiddingListAdapter;
	private View mFooterView;
	private ListView shopListView;
	private View mFooterLoadingView;
	private TextView mFooterTextView;
	private SearchBusinessBean mSearchBusinessBean;
	private MyDialog mNearlyBuildingDialog;
	private OneWayMapApplication mOneWayMapApplication;
	/**
	 * Makes the automatic shop query run on the first fix only; later fixes just refresh the
	 * address.
	 */
	private boolean isFirst = false;

	// 百度地图定位监听
	private LocationListener mLocationListener = new LocationListener() {

		// Receives every location fix from the map manager while the activity is resumed
		// (registered in onResume, removed in onStop). Each fix is kept as mLocation and
		// mCurLocation, then reverse-geocoded into an address.
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				mLocation = location;
				// GeoPoint takes microdegrees, so a latitude of 39.915 becomes 39915000; the
				// fraction below one microdegree is truncated by the int cast.
				GeoPoint pt = new GeoPoint(
						(int) (location.getLatitude() * 1E6),
						(int) (location.getLongitude() * 1E6));
				mCurLocation = pt;
				// 移动地图到某一经纬度
				if (!isLocation) {
					// Only the first fix recenters the map, so the user can pan freely afterwards.
					// The reverse-geocode result arrives later in onGetAddrResult; a return value
					// of 1 shows the error toast.
					mMapView.getController().animateTo(pt);
					isLocation = true;
				}
				// 将经纬度反转为地址
				if (mSearch.reverseGeocode(pt) == 1) {
					Toast.makeText(BussinessAllInfoLocation.this,
							R.string.complaints_map_reverse_error,
							Toast.LENGTH_SHORT).show();
				}

				String typeId = "";
				int range = SharedPreferencesManager
						.getRange(BussinessAllInfoLocation.this.mContext);
				int type = SharedPreferencesManager
						.getTypeChoose(BussinessAllInfoLocation.this.mContext);
				// The saved range is a zero-based index, and the server gets kilometres, so index
				// 2 is sent as "3".
				String rangeStr = (range + 1) + "";
				// -1 means no category has been chosen, and an empty clsid is sent.
				if (type == -1) {
					typeId = "";
				} else {
					// The category list is parsed from the cached JSON only when it is not loaded
					// yet; get(type) expects the cache to hold at least type+1 entries.
					if (typeList == null) {
						String localStr = SharedPreferencesManager
								.getType(BussinessAllInfoLocation.this.mContext);
						typeList = JsonUtil.getShopClassInfoData(localStr)
								.getDataList();
					}
					typeId = typeList.get(type).getClsid();
				}
				if (!isFirst) {
					// Longitude goes first, then latitude, each turned back from microdegrees into
					// decimal degrees; the two trailing "1" values are both page arguments,
					// starting at page one.
					getUserList(
							(mCurLocation.getLongitudeE6() / 1E6) + "",
							mCurLocation.getLatitudeE6() / 1E6 + "", rangeStr,
							typeId, "", "1", "1");
					isFirst = true;
				}
			} else {
				// 未定位到位置。
				Toast.makeText(BussinessAllInfoLocation.this, "定位失败...",
						Toast.LENGTH_LONG).show();
			}

		}
	};

	// 百度地图检索监听
	private MKSearchListener mSearchListenner = new MKSearchListener() {

		// Callbacks from the MKSearch started in initBaiduMap; of these, only the address result
		// changes the screen.
		@Override
		public void onGetPoiDetailSearchResult(int arg0, int arg1) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
			// A result of type 11, 21 or 45 with error 0 passes without a log entry; the POI
			// result itself is never read here.
			if ((type != 11 && type != 21 && type != 45) || error != 0) {
				LogUtils.ERROR("ComplaintsLocationActivity",
						"search point  result  error");
			}
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			LogUtils.DEBUG("devtag",
					"onGetDrivingRouteResult()");
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			LogUtils.DEBUG("devtag",
					"onGetTransitRouteResult()");
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			LogUtils.DEBUG("devtag",
					"onGetWalkingRouteResult()");
		}

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			// Keeps the address for the complaint intent, shows it in the location bar, and
			// anchors the location pop at the geocoded point, bottom-centre with offsets -15 and
			// -10, so it can be clicked to start a complaint.
			if (res != null) {
				mMKAddrInfo = res;
				locationText.setText(mMKAddrInfo.strAddr);

				mMapView.updateViewLayout(
						mLayoutLocaltionPop,
						new MapView.LayoutParams(
								MapView.LayoutParams.WRAP_CONTENT,
								MapView.LayoutParams.WRAP_CONTENT, res.geoPt,
								-15, -10, MapView.LayoutParams.BOTTOM_CENTER));
				mTextViewLocationPop.setText(R.string.complaints_action);
				mLayoutLocaltionPop.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

		}

		@Override
		public void onGetRGCShareUrlResult(String arg0, int arg1) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

		}
	};
	public OneWayMapApplication.MapErrorListener mMapErrorListener = new OneWayMapApplication.MapErrorListener() {

		@Override
		public void onNetworkError(int iError) {
			// Closes the nearby-building dialog if it is showing, so a network error does not
			// leave it stuck on screen.
			if (mNearlyBuildingDialog != null && mNearlyBuildingDialog.isShowing()) {
				mNearlyBuildingDialog.dismiss();
			}
			Toast.makeText(BussinessAllInfoLocation.this, R.string.network_busy,
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onPermissionError(int iError) {
		}
	};

	/**
	 * Registers this activity with MyApplication, then builds the whole UI through initAcitvity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getApp().setActivity(this);
		// Android requires window features to be requested before any content is set, so this must
		// come before initAcitvity, which calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initAcitvity();
	}

	/**
	 * 初始化
	 */
	private void initAcitvity() {
		// The root is a vertical LinearLayout with the shared header on top and the business body
		// added below it by setContentView().
		mContext = this;

		ly = new LinearLayout(this);
		ly.setOrientation(LinearLayout.VERTICAL);
		ly.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		ly.setBackgroundResource(R.drawable.detail_background_center);
		View view_hand = LayoutInflater.from(this).inflate(
				R.layout.layout_detail_head_public, null);
		ly.addView(view_hand);

		mDetailTitle = (TextView) view_hand
				.findViewById(R.id.textview_detail_title);
		mRefreshImageButton = (ImageButton) view_hand
				.findViewById(R.id.imagebutton_detail_refresh);
		mBusinessSearchButton = (Button) view_hand
				.findViewById(R.id.business_search);
		mBusinessSearchButton.setOnClickListener(this);
		mRefreshImageButton.setOnClickListener(this);
		// setContentView() must run before initView, because initView and initBaiduMap look up
		// views through findViewById on the content set there.
		setContentView();
		initView();
	}

	/**
	 * 设置内容界面
	 */
	public void setContentView() {

		// Overloads the platform setContentView to inflate the body, wire the filter buttons,
		// install the root layout and attach the map manager.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_business_all_info_location, null);
		rangeBut = (Button) view.findViewById(R.id.business_range_but);
		// The label uses the same index-plus-one rule as the query, so index 0 reads "1千米".
		rangeBut.setText((SharedPreferencesManager.getRange(this) + 1) + "千米");
		typeBut = (Button) view.findViewById(R.id.business_type_but);
		searchLayout = (RelativeLayout) view
				.findViewById(R.id.business_search_layout);
		searchBut = (Button) view.findViewById(R.id.business_search_but);
		searchBut.setOnClickListener(this);
		searchEdit = (EditText) view
				.findViewById(R.id.business_search_key_word_edit);
		int shopType = SharedPreferencesManager.getTypeChoose(mContext);
		// With no saved category the default label is used; otherwise the label comes from the
		// cached category JSON, and if that cache is empty the label keeps its layout text.
		if (shopType == -1) {
			typeBut.setText("餐饮美食");
		} else {
			if (typeList == null) {
				String localStr = SharedPreferencesManager.getType(mContext);
				if (!localStr.equals("")) {
					typeList = JsonUtil.getShopClassInfoData(localStr)
							.getDataList();
					typeBut.setText(typeList.get(shopType).getClsname());
				}
			}
		}
		mapBut = (Button) view.findViewById(R.id.business_map_list_but);
		locationText = (TextView) view.findViewById(R.id.location_text);

		rangeBut.setOnClickListener(this);
		typeBut.setOnClickListener(this);
		mapBut.setOnClickListener(this);
		ly.addView(view, lp);
		setContentView(ly);

		// 初始化地图
		mOneWayMapApplication = (OneWayMapApplication) this.getApplication();
		// The shared map manager is created on first use, because initMapActivity and the MKSearch
		// in initBaiduMap both need it to be non-null.
		if (mOneWayMapApplication.mBMapMan == null) {
			mOneWayMapApplication.initMap();
		}
		// 百度地图，设置Base activity.
		super.initMapActivity(mOneWayMapApplication.mBMapMan);
		// The application reports map network errors to this listener until onDestroy clears it.
		mOneWayMapApplication.setMapErrorListenner(mMapErrorListener);
		mBusinessSearchButton.setVisibility(View.VISIBLE);
		mDetailTitle.setText("U联生活");
	}

	private void initBaiduMap() {
		// 初始化地图弹出Pop view.
		mLayoutSearchPop = LayoutInflater.from(this).inflate(
				R.layout.map_pop_view, null);
		// Both pops come from the same layout. This one shows a tapped shop's name and opens its
		// details; the location pop shows the complaint action at the current address.
		mTextViewSearchPop = (TextView) mLayoutSearchPop
				.findViewById(R.id.textview_map_over_pop);

		mTextViewSearchPop.setBackgroundResource(R.drawable.icon_map_over_pop);

		mLayoutSearchPop.setVisibility(View.GONE);
		mLayoutLocaltionPop = LayoutInflater.from(this).inflate(
				R.layout.map_pop_view, null);
		mTextViewLocationPop = (TextView) mLayoutLocaltionPop
				.findViewById(R.id.textview_map_over_pop);

		mTextViewLocationPop
				.setBackgroundResource(R.drawable.icon_map_over_localtion_pop);

		mLayoutLocaltionPop.setVisibility(View.GONE);
		mLinearLayoutShowLocation = (LinearLayout) findViewById(R.id.linearlayout_complaints_show_location);
		findViewById(R.id.imagebutton_detail_refresh).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.textview_detail_title)).setText("U联生活");
		mMapView = (MapView) this.findViewById(R.id.mapview_localtion);
		shopListView = (ListView) findViewById(R.id.mapview_list);
		shopListView.setOnItemClickListener(BussinessAllInfoLocation.this);
		mMapView.setDrawOverlayWhenZooming(true);

		// The map starts at zoom level 15.
		mMapView.getController().setZoom(15);

		mSearch = new MKSearch();
		mSearch.init(mOneWayMapApplication.mBMapMan, mSearchListenner);

		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		// The location overlay is added first, so it sits at index 0; mHandler relies on that to
		// keep it when it clears the other overlays.
		mMapView.getOverlays().add(mLocationOverlay);
		// Both pops start with no GeoPoint and stay hidden; they get a position only later through
		// updateViewLayout.
		mMapView.addView(mLayoutSearchPop, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, 22, 10,
				MapView.LayoutParams.TOP_LEFT));
		mMapView.addView(mLayoutLocaltionPop, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null, -15, -10,
				MapView.LayoutParams.TOP_LEFT));
		mLayoutLocaltionPop.setOnClickListener(this);

		mLayoutSearchPop.setOnClickListener(this);
	}

	/**
	 * 初始化
	 */
	public void initView() {
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
		initBaiduMap();

	}

	/**
	 * 点击事件
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		// The two pop views are matched by reference first; after that every click also goes
		// through the switch on the view id.
		if (v == mLayoutSearchPop) {
			if (mShopInfo != null) {
				// A shop with more than one coupon opens the discount list. Otherwise the detail
				// screen opens, and the first coupon's fields are added when one exists.
				if (mShopInfo.getCouponslist() != null
						&& mShopInfo.getCouponslist().size() > 1) {
					Intent intentTip = new Intent(mContext, UShopDiscountList.class);
					intentTip.putExtra("mShopInfo", mShopInfo);
					mContext.startActivity(intentTip);
				} else {
					Intent intentTip = new Intent(mContext, UShopDetialInfo.class);
					intentTip.putExtra("shopType", mShopInfo.getShopType());
					intentTip.putExtra("shopId", mShopInfo.getShopid());
					intentTip.putExtra("clsName", mShopInfo.getClsname());
					if (mShopInfo.getCouponslist().size() != 0
							&& mShopInfo.getCouponslist().get(0) != null) {
						intentTip.putExtra("couid", (mShopInfo
								.getCouponslist().get(0).getCouid()));
						intentTip.putExtra("discount", (mShopInfo
								.getCouponslist().get(0).getDiscount()));
						intentTip.putExtra("effect", (mShopInfo.getCouponslist()
								.get(0).getEffect()));
						intentTip.putExtra("expired", (mShopInfo
								.getCouponslist().get(0).getExpired()));
					}
					mContext.startActivity(intentTip);
				}
			}
		} else if (v == mLayoutLocaltionPop) {
			// While a search is running, no complaint can be started from the location pop.
			if (inSearch) {
				Toast.makeText(this, "正在搜索，请稍后投诉", Toast.LENGTH_LONG).show();
				return;
			}

			ComplaintsMenuBean menu = ComplaintsMenuBean.getInstance();
			if (menu != null) {
				Intent intent = new Intent(this, ComplaintsTypeActivity.class);
				// The complaint screen receives decimal-degree strings, turned back from
				// microdegrees; the address is added only after reverse geocoding has succeeded.
				intent.putExtra("latitude", mCurLocation.getLatitudeE6() / 1E6
						+ "");
				intent.putExtra("longitude",
						mCurLocation.getLongitudeE6() / 1E6 + "");
				if (mMKAddrInfo != null) {
					intent.putExtra("address", mMKAddrInfo.strAddr);
				}
				startActivityForResult(intent, REQUEST_COMPLAINTS_FLAG);
			} else {
				Toast.makeText(this, getString(R.string.complaints_server_busy),
						Toast.LENGTH_SHORT).show();
			}
		}

		switch (v.getId()) {
		case R.id.business_search_but:
			// Searching needs a location fix; without one only a toast is shown.
			if (mCurLocation == null) {
				Toast.makeText(this, "正在定位当前位置，请您稍后进行筛选搜索...", Toast.LENGTH_LONG)
						.show();
				break;
			}
			String keyWord = searchEdit.getText().toString();
			String typeId = "";
			int range = SharedPreferencesManager.getRange(mContext);
			int type = SharedPreferencesManager.getTypeChoose(mContext);
			String rangeStr = (range + 1) + "";
			if (type == -1) {
				typeId = "";
			} else {
				// typeList must already be loaded here, either by the type dialog or by the lazy
				// parse done on a fix.
				typeId = typeList.get(type).getClsid();
			}
			getUserList((mCurLocation.getLongitudeE6() / 1E6) + "",
					mCurLocation.getLatitudeE6() / 1E6 + "", rangeStr, typeId,
					keyWord, "1", "1");
			break;
		case R.id.business_range_but:
			// The five range labels are built once and reused. Dialog kind 1 sends the choice back
			// to callBackChoose with type 1.
			if (rangeList == null) {
				rangeList = new ArrayList<String>();
				rangeList.add(getResources().getString(R.string.range_1));
				rangeList.add(getResources().getString(R.string.range_2));
				rangeList.add(getResources().getString(R.string.range_3));
				rangeList.add(getResources().getString(R.string.range_4));
				rangeList.add(getResources().getString(R.string.range_5));
				mMyHideDialog = mShowDialog.chooseDialog(this, "", rangeList,
						SharedPreferencesManager.getRange(this), 1, this);
			} else {
				mMyHideDialog = mShowDialog.chooseDialog(this, "", rangeList,
						SharedPreferencesManager.getRange(this), 1, this);
			}
			break;
		case R.id.business_type_but:
			// The category dialog opens only after getShopClass posts GET_SHOP_CLASS to mHandler.
			getShopClass("0");
			break;
		case R.id.business_map_list_but:
			// Each switch to the list builds a new adapter over the current shopList, so the list
			// always shows the latest search.
			if (isMap) {
				shopListView.setVisibility(View.VISIBLE);
				adapter = new BusListAdapter(mContext, shopList);
				shopListView.setAdapter(adapter);
				mMapView.setVisibility(View.GONE);
				mapBut.setText("列表模式");
				isMap = false;
			} else {
				shopListView.setVisibility(View.GONE);
				mMapView.setVisibility(View.VISIBLE);
				isMap = true;
				mapBut.setText("地图模式");
			}
			break;
		case R.id.business_search:
			if (searchLayout.getVisibility() == View.GONE) {
				searchLayout.setVisibility(View.VISIBLE);
			} else {
				searchLayout.setVisibility(View.GONE);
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
	 * Sets the title, shows the waiting dialog, and fetches default business info into bean on a
	 * worker thread; mLocation must be non-null before this is called.
	 */
	public void requestDefault() {
		searchType = 0;
		mDetailTitle.setText("商家联盟");
		getDialog();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				bean = BusinessInfoHttpRequestManager
						.getDefaultBusinessInfo(mLocation.getLongitude(),
								mLocation.getLatitude());
			}
		});
		thread.start();
	}

	/**
	 * 判断是否为网络地址
	 */
	public static boolean isUrl(String pInput) {
		// Returns false for null; otherwise returns whatever URLUtil.isNetworkUrl says, which
		// accepts http and https addresses.
		if (pInput == null) {
			return false;
		}
		return URLUtil.isNetworkUrl(pInput);
	}

	/**
	 * Marker overlay built from the current list field. Its constructor flattens the groups into a
	 * new shopList, makes one marker per shop from its lat and lng, populates the overlay, and
	 * moves the map to the first shop.
	 */
	private class MapOverAdapter extends ItemizedOverlay<OverlayItem> {
		public MapOverAdapter(Drawable arg, ArrayList<MKPoiInfo> poiInfoList) {
			// boundCenter places the centre of the marker image on the shop's point.
			super(boundCenter(arg));
			mGeoList.clear();
			shopList = new ArrayList<BusInfo.ShopType.ShopInfo>();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i) != null) {
						shopList.addAll(list.get(i).getShopInfoList());
					}
				}
				if (shopList != null) {
					for (int i = 0; i < shopList.size(); i++) {
						BusInfo.ShopType.ShopInfo mShopInfo = shopList.get(i);
						GeoPoint getPoint = new GeoPoint(
								(int) (mShopInfo.getLat() * 1E6),
								(int) (mShopInfo.getLng() * 1E6));
						OverlayItem mOverlayItem = new OverlayItem(getPoint,
								mShopInfo.getShopname(), "");
						mOverlayItem.setMarker(getResources().getDrawable(
								R.drawable.icon_map_mark));
						mGeoList.add(mOverlayItem);
					}
					// populate is called only after mGeoList is filled, so the size() and
					// createItem calls it triggers see every marker.
					populate();
					if (shopList.size() != 0) {
						BusInfo.ShopType.ShopInfo mShopInfo = shopList.get(0);
						mMapView.getController().animateTo(
								new GeoPoint((int) (mShopInfo.getLat() * 1E6),
										(int) (mShopInfo.getLng() * 1E6)));
					}
				}
			}
		}

		@Override
		protected OverlayItem createItem(int arg0) {
			return mGeoList.get(arg0);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

		@Override
		public boolean onTap(GeoPoint arg0, MapView arg1) {
			// A tap on the map hides the shop pop; a tap on a marker then reopens it through
			// onTap(int).
			mLayoutSearchPop.setVisibility(View.GONE);
			return super.onTap(arg0, arg1);
		}

		@Override
		protected boolean onTap(int i) {
			// Moves the shop pop to the tapped marker and shows that shop's name. It stores the
			// shop in mShopInfo so a click on the pop opens that shop.
			setFocus(mGeoList.get(i));
			GeoPoint pt = mGeoList.get(i).getPoint();

			mMapView.updateViewLayout(mLayoutSearchPop,
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
							MapView.LayoutParams.WRAP_CONTENT, pt, 22, 10,
							MapView.LayoutParams.BOTTOM_CENTER));
			mLayoutSearchPop.setVisibility(View.VISIBLE);
			System.out.print("change Tap i is " + i);
			mTextViewSearchPop.setText(shopList.get(i).getShopname());
			mShopInfo = shopList.get(i);
			return super.onTap(i);
		}
	}

	/** 真实页面处理 */
	private Handler mHandler = new Handler() {
		// Created on the UI thread, so it runs the worker threads' results on that thread, where
		// views may be touched.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, success or error, first closes the waiting dialog opened by getDialog.
			if (md != null && md.isShowing()) {
				md.dismiss();
			}
			switch (msg.what) {
			case GET_SHOP_CLASS:
				BusTypeBean basMsg = (BusTypeBean) msg.obj;

				// A null bean means parsing failed, and a non-"0" errcode shows the server's
				// message. Otherwise the category names open dialog kind 2 with the saved index
				// preselected, or index 0 when none is saved.
				if (basMsg == null) {
					Toast.makeText(mContext,
							getStringById(R.string.get_shop_class_error),
							Toast.LENGTH_LONG).show();
				} else if (!basMsg.getErrcode().equals("0")) {
					TipToast.getInstence().showTip(basMsg.getMsg(), mContext);
				} else {
					typeList = basMsg.getDataList();
					List<String> list = getTypeList(basMsg.getDataList());
					int type = SharedPreferencesManager
							.getTypeChoose(BussinessAllInfoLocation.this.mContext);
					if (type == -1) {
						mMyHideDialog = mShowDialog.chooseDialog(mContext, "",
								list, 0, 2, BussinessAllInfoLocation.this);
					} else {
						mMyHideDialog = mShowDialog.chooseDialog(mContext, "",
								list, type, 2, BussinessAllInfoLocation.this);
					}
				}
				break;
			case ERROR:
				Exception e = (Exception) msg.obj;
				TipToast.getInstence().getOtherTip(e, mContext);
				break;
			case GET_SHOP_SEARCH:
				BusInfo info = (BusInfo) msg.obj;

				if (info == null) {
					Toast.makeText(mContext,
							getStringById(R.string.get_shop_class_error),
							Toast.LENGTH_LONG).show();
				} else if (!info.getErrcode().equals("0")) {
					TipToast.getInstence().showTip(info.getMsg(), mContext);
				} else {
					// The field must be set before a MapOverAdapter is built, because its
					// constructor reads list.
					list = info.getShopList();
					if (list == null) {
						TipToast.showTip(getStringById(R.string.no_data),
								mContext);
					} else {
						List<BusInfo.ShopType.ShopInfo> mList = new ArrayList<BusInfo.ShopType.ShopInfo>();
						if (list != null) {
							for (int i = 0; i < list.size(); i++) {
								if (list.get(i) != null) {
									mList.addAll(list.get(i).getShopInfoList());
								}
							}
						}
						// For an empty result, the old shops and markers are removed and an empty
						// overlay and list adapter are installed, so stale shops no longer show.
						if (mList.size() == 0) {
							TipToast.showTip(getStringById(R.string.no_data),
									mContext);
							mLayoutSearchPop.setVisibility(View.GONE);
							shopList.clear();
							// Overlay 0 is the location overlay added in initBaiduMap. It is kept,
							// every other overlay is cleared, and a fresh marker overlay is added
							// so earlier markers do not pile up.
							Overlay locaOverlay = mMapView.getOverlays().get(0);
							mMapView.getOverlays().clear();
							mMapView.getOverlays().add(locaOverlay);
							mMapView.getOverlays().add(
									new MapOverAdapter(
											getResources().getDrawable(
													R.drawable.icon_map_mark),
											null));
							mMapView.invalidate();
							adapter = new BusListAdapter(mContext, shopList);
							shopListView.setAdapter(adapter);
						} else {
							if (mMapView != null && mMapView.getOverlays() != null) {
								mLayoutSearchPop.setVisibility(View.GONE);
								Overlay locaOverlay = mMapView.getOverlays()
										.get(0);
								mMapView.getOverlays().clear();
								mMapView.getOverlays().add(locaOverlay);
								mMapView.getOverlays().add(
										new MapOverAdapter(getResources()
												.getDrawable(
														R.drawable.icon_map_mark),
												null));
								mMapView.invalidate();
								adapter = new BusListAdapter(mContext,
										shopList);
								shopListView.setAdapter(adapter);
							}
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Hides the shop pop and makes the header search button clickable again, with its normal
	 * selector background.
	 */
	private void setButAnimation(View v) {
		goneLayoutSearchPop();
		mBusinessSearchButton.setClickable(true);
		mBusinessSearchButton
				.setBackgroundResource(R.drawable.selector_business_search);

		if (mLayoutSearchPop != null) {
			if (mLayoutSearchPop.getVisibility() == View.VISIBLE) {
				mLayoutSearchPop.setVisibility(View.GONE);
			}
		}

	}

	public void goneLayoutSearchPop() {
		if (mLayoutSearchPop.getVisibility() == View.VISIBLE) {
			mLayoutSearchPop.setVisibility(View.GONE);
		}
	}

	public void searchThread(final int page, final int pageSize,
			final int distance, final int bigtype, final String key) {
		// Only one search runs at a time, and a search needs a fix. The result is stored in
		// mSearchBusinessBean on the worker thread.
		if (inSearch) {
			Toast.makeText(this, "正在进行搜索，请稍后再试....", Toast.LENGTH_LONG).show();
			return;
		} else if (mLocation == null) {
			Toast.makeText(this, "正在定位当前位置，请您稍后进行筛选搜索...", Toast.LENGTH_LONG)
					.show();
			return;
		}
		getDialog();
		inSearch = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				mSearchBusinessBean = BusinessInfoHttpRequestManager
						.getSearchBusinessBean(mLocation.getLongitude(),
								mLocation.getLatitude(), page, pageSize,
								distance, bigtype, key);

			}
		}).start();
	}

	public void showBeanThread(final int bidId) {
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onStop() {
		OneWayMapApplication app = (OneWayMapApplication) this
				.getApplication();
		// Undoes what onResume started: it stops location updates, the overlay's location and
		// compass, and the map manager, and cancels the timeout.
		app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		app.mBMapMan.stop();
		// The timer exists only after onResume has run.
		if (locationTimerOut != null) {
			locationTimerOut.cancel();
		}
		// The bitmap cache is cleared on a worker thread, away from the UI thread.
		new Thread(new clearBitmapCacheThread()).start();
		super.onStop();
	}

	class clearBitmapCacheThread implements Runnable {

		@Override
		public void run() {
			BitmapManager.getInstance().clearBitmapCache();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The application stops reporting map errors to this activity once it is destroyed.
		mOneWayMapApplication.setMapErrorListenner(null);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		OneWayMapApplication app = (OneWayMapApplication) this
				.getApplication();
		app.mBMapMan.getLocationManager().requestLocationUpdates(
				mLocationListener);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		app.mBMapMan.start();
		// A TimerTask cannot be scheduled again once scheduled or cancelled, and a cancelled Timer
		// cannot be reused, so onResume makes a new one of each.
		createTimerTask();
		locationTimerOut = new Timer();
		locationTimerOut.schedule(timerTask, LOCATION_TIME_OUT);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// adapter is non-null once a list has been shown. position indexes shopList, which matches
		// only while the adapter was built over the current shopList.
		if (adapter != null) {
			BusInfo.ShopType.ShopInfo mShopInfo = shopList.get(position);
			if (mShopInfo.getCouponslist() != null
					&& mShopInfo.getCouponslist().size() > 1) {
				Intent intent = new Intent(mContext, UShopDiscountList.class);
				intent.putExtra("mShopInfo", mShopInfo);
				mContext.startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, UShopDetialInfo.class);
				intent.putExtra("shopType", mShopInfo.getShopType());
				intent.putExtra("shopId", mShopInfo.getShopid());
				intent.putExtra("clsName", mShopInfo.getClsname());
				if (mShopInfo.getCouponslist().size() != 0
						&& mShopInfo.getCouponslist().get(0) != null) {
					intent.putExtra("couid", (mShopInfo.getCouponslist()
							.get(0).getCouid()));
					intent.putExtra("discount", (mShopInfo.getCouponslist()
							.get(0).getDiscount()));
					intent.putExtra("effect", (mShopInfo.getCouponslist()
							.get(0).getEffect()));
					intent.putExtra("expired", (mShopInfo.getCouponslist()
							.get(0).getExpired()));

				}
				mContext.startActivity(intent);
			}
		}
	}

	/**
	 * 对联通用户信息进行过滤
	 * 
	 * @param list
	 */
	public List<UnicomInfoBean> UnicomInfilter(List<UnicomInfoBean> list) {
		// Adds a fixed offset of 0.013 to each bean's longitude and 0.006 to its latitude,
		// changing the beans in place (116.300 becomes 116.313). It returns the shifted beans
		// within 5000 of the current location, as measured by LatLonUtils.getDistance.
		List<UnicomInfoBean> returnList = new ArrayList<UnicomInfoBean>();
		// getMyLocation gives the overlay's own fix, which must exist before distances can be
		// measured.
		GeoPoint getPoint = mLocationOverlay.getMyLocation();
		for (int i = 0; i < list.size(); i++) {
			UnicomInfoBean bean = list.get(i);

			bean.setLongitude(bean.getLongitude() + 0.013);// 将联通的经度偏移量加在原经度上
			bean.setLatitude(bean.getLatitude() + 0.006);// 将联通的纬度偏移量加在原纬度上

			if (bean.getLatitude() != 0 || bean.getLongitude() != 0) {
				double len = LatLonUtils
						.getDistance(getPoint.getLongitudeE6() / 1E6,
								getPoint.getLatitudeE6() / 1E6,
								bean.getLongitude(), bean.getLatitude());
				System.out.println("len :" + len);
				if (len <= 5000) {
					returnList.add(bean);
				}
			}

		}
		return returnList;

	}

	private void location() {
		// When a fix is known, adds a marker overlay built from the current list and redraws the
		// map.
		if (mLocation != null) {
			System.out.println("mSearch reverseGeocode");

			if (mMapView != null && mMapView.getOverlays() != null) {
				mMapView.getOverlays().add(
						new MapOverAdapter(getResources().getDrawable(
								R.drawable.icon_map_mark), null));
				mMapView.invalidate();
			}
		}
	}

	public MyDialog getDialog() {
		ShowDialog sd = new ShowDialog();
		// A new waiting dialog is made only when none is showing, and the method returns null
		// otherwise, so overlapping requests share a single dialog.
		if (md == null || (md != null && !md.isShowing())) {
			md = sd.waitingDialog(this,
					getString(R.string.complaints_request_business_title),
					getString(R.string.complaints_request_business_info), false);
			return md;
		}
		return null;
	}

	public void dissDialog() {
		if (md != null && md.isShowing()) {
			md.dismiss();

			// After dismissing, the address is looked up again from mLocation; this only runs
			// while a dialog is showing, and mLocation must be set by then.
			GeoPoint pt = new GeoPoint((int) (mLocation.getLatitude() * 1E6),
					(int) (mLocation.getLongitude() * 1E6));
			mSearch.reverseGeocode(pt);
		}
	}

	@Override
	public boolean onListViewBottomAndPullUp(int delta) {

		return false;
	}

	private String getStringById(int id) {
		return mContext.getResources().getString(id);
	}

	private List<String> getTypeList(List<BusTypeBean.BusType> list) {
		List<String> listStr = new ArrayList<String>();
		// Names are kept in typeList order, so a dialog position, a typeList index and the saved
		// type choice all refer to the same category.
		for (int i = 0; i < list.size(); i++) {
			BusTypeBean.BusType mBusType = list.get(i);
			listStr.add(mBusType.getClsname());
		}
		return listStr;
	}

	@Override
	public void callBackChoose(int type, int position) {
		// Type 1 is the range dialog and any other value is the category dialog. Both read the
		// choice back from SharedPreferencesManager instead of using position, then query page 1
		// again.
		if (type == 1) {
			rangeBut.setText((SharedPreferencesManager.getRange(this) + 1)
					+ "千米");
			String typeId = "";
			int range = SharedPreferencesManager.getRange(mContext);
			int type2 = SharedPreferencesManager.getTypeChoose(mContext);
			String rangeStr = (range + 1) + "";
			if (type2 == -1) {
				typeId = "";
			} else {
				typeId = typeList.get(type2).getClsid();
			}
			// Without a fix, only the label changes and no query is sent.
			if (mCurLocation == null) {
				return;
			}
			getUserList((mCurLocation.getLongitudeE6() / 1E6) + "",
					mCurLocation.getLatitudeE6() / 1E6 + "", rangeStr, typeId,
					"", "1", "1");
		} else {
			String typeId = "";
			int range = SharedPreferencesManager.getRange(mContext);
			int type2 = SharedPreferencesManager.getTypeChoose(mContext);
			String rangeStr = (range + 1) + "";
			if (type2 == -1) {
				typeId = "";
			} else {
				typeId = typeList.get(type2).getClsid();
				typeBut.setText(typeList.get(type2).getClsname());
			}
			if (mCurLocation == null) {
				return;
			}
			getUserList((mCurLocation.getLongitudeE6() / 1E6) + "",
					mCurLocation.getLatitudeE6() / 1E6 + "", rangeStr, typeId,
					"", "1", "1");
		}
	}

	/**
	 * Timeout timer made in onResume and cancelled in onStop.
	 */
	private Timer locationTimerOut = null;

	private TimerTask timerTask = null;

	/** 定位超时 (ms) */
	private static final long LOCATION_TIME_OUT = 10 * 1000;

	private void createTimerTask() {
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer's thread ten seconds after onResume. If no fix has arrived, it
				// opens the location error screen.
				if (!isLocation) {
					Intent mIntent = new Intent(BussinessAllInfoLocation.this, BaiduMapLocationErrorDialog.class);
					BussinessAllInfoLocation.this.startActivity(mIntent);
				}
			}
		};
	}

	/**
	 * 获得营业商家分类
	 * 
	 * @param pid
	 */
	public void getShopClass(final String pid) {
		// Shows the waiting dialog, then posts either GET_SHOP_CLASS with the parsed bean
		// (possibly null) or ERROR with the exception; mHandler closes the dialog in both cases.
		getDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Message msg = new Message();
					String localStr = SharedPreferencesManager
							.getType(BussinessAllInfoLocation.this.mContext);
					BusTypeBean basMsg = null;
					// With no cached category JSON, the list is fetched and, when the server
					// reports success, saved with the current time; otherwise the cached copy is
					// parsed and no request is made.
					if (localStr.equals("")) {
						String requestStr = HttpRequestUtils.getInstance()
								.getShopClass(pid);
						basMsg = JsonUtil.getShopClassInfoData(requestStr);
						if (basMsg != null && "0".equals(basMsg.getErrcode())) {
							SharedPreferencesManager
									.saveType(
											BussinessAllInfoLocation.this.mContext,
											requestStr, System.currentTimeMillis());
						}
					} else {
						basMsg = JsonUtil.getShopClassInfoData(localStr);
					}
					// The cached branch also posts the bean, so the dialog opens the same way
					// whether or not a request was made.
					msg.obj = basMsg;
					msg.what = GET_SHOP_CLASS;
					mHandler.sendMessage(msg);

				} catch (Exception e) {
					// Any failure in the request or parsing reaches mHandler as ERROR, so the
					// waiting dialog is still dismissed.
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
	 * 获得商家列表
	 */
	public void getUserList(final String lng, final String lat,
			final String range, final String clsid, final String keyword,
			final String ulpage, final String owpage) {
		// All arguments are strings, as built by the callers: decimal-degree longitude and
		// latitude, range in kilometres, category id, keyword and two page numbers. The result
		// comes back to mHandler as GET_SHOP_SEARCH, or as ERROR if the request throws.
		getDialog();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Message msg = new Message();
					String requestStr = HttpRequestUtils.getInstance()
							.getUserList(lng, lat, range, clsid, keyword,
									ulpage, owpage);
					System.out.println("str:" + requestStr);
					// The bean may be null or carry a non-"0" errcode; mHandler handles both
					// before it touches the shop list.
					BusInfo info = JsonUtil.getBusInfoData(requestStr);
					msg.obj = info;
					msg.what = GET_SHOP_SEARCH;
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
}
