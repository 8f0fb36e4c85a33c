/*
 * Lets the user pick the location for a complaint on a map, from a device fix through reverse
 * geocoding to nearby-place searches. onResume starts location updates, and each fix
 * reverse-geocodes the point. onGetAddrResult then shows the address, stores mCurLocation, places
 * the location pop and searches nearby places for SEARCH_NEARLY_UNICOM_KEY. A successful result of
 * type 11 or 21 adds a MapOverAdapter overlay, and tapping one of its markers fills
 * mUnicomInfoBean for the search pop's click handler. The nearby-building button runs a
 * multi-keyword search whose type 45 result fills a dialog list, and picking an item replaces the
 * shown address.
 */
package com.evlevik.widget.woshare.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.baidu.mapapi.OverlayItem;
import com.evlevik.widget.woshare.OneWayMapApplication;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.UnicomInfoBean;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.ui.adapter.NearlyBuiddingListAdapter;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.MyApplication;
import com.evlevik.widget.woshare.xml.ComplaintsXmlParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 故障申告地址信息选择页面.
 */
public class ComplaintsLocationActivity extends MapActivity implements
		OnClickListener, OnItemClickListener {
	private final String TAG = "ComplaintsLocationActivity";

	protected ImageButton mImageButtonBack;
	private MapView mMapView = null;
	private MyLocationOverlay mLocationOverlay = null;
	private View mLayoutSearchPop, mLayoutLocaltionPop;
	private TextView mTextViewSearchPop, mTextViewLocationPop;
	private MKSearch mSearch = null;
	private TextView mTextviewLocaltion;
	private Button mButtomNearlyBuidding;

	/**
	 * Request code passed to startActivityForResult when ComplaintsTypeActivity is opened from the
	 * location pop.
	 */
	private final int REQUEST_COMPLAINTS_FLAG = R.drawable.icon_back;
	/**
	 * Stays null until the first non-null reverse-geocode result; the nearby-building click checks
	 * it before searching.
	 */
	private GeoPoint mCurLocation;
	/**
	 * One list instance shared with NearlyBuiddingListAdapter; the type 45 search result clears
	 * and refills it in place.
	 */
	private List<MKPoiInfo> mNearlyBuiddingList = new ArrayList<MKPoiInfo>();

	private OneWayMapApplication mOneWayMapApplication;
	/**
	 * Assigned in the MapOverAdapter constructor, which reads the marker data from it.
	 */
	public UnicomInfoManager unicomInfoMagager;
	private MyDialog mNearlyBuildingDialog;
	private ListView mListViewNearlyBuidding;
	private NearlyBuiddingListAdapter mNearlyBuiddingListAdapter;
	/**
	 * Single keyword for the nearby search started after each successful reverse geocode.
	 */
	private final String SEARCH_NEARLY_UNICOM_KEY = "联通营业";
	/**
	 * All three keywords go to one poiMultiSearchNearBy call, and their results are merged into
	 * mNearlyBuiddingList.
	 */
	private final String[] SEARCH_NEARLY_BUIDDING_KEY = { "银行", "科技", "移动" };
	/**
	 * The entry whose marker was tapped last; its address and phone number are read when the
	 * search pop is clicked.
	 */
	private UnicomInfoBean mUnicomInfoBean;
	private LinearLayout mLinearLayoutLoadingLocation,mLinearLayoutShowLocation;
	private LinearLayout mLinearlayoutDialogLoadding, mLinearLayoutDialogContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the app singleton before any view work.
		MyApplication.getApp().setActivity(this);
		this.setContentView(R.layout.layout_complaints_location);
		// 清空缓存的图片
		new Thread(new clearBitmapCacheThread()).start();
		// 使用地图sdk前需先初始化BMapManager.
		mOneWayMapApplication = (OneWayMapApplication) this.getApplication();
		// The map manager is created once for the application and reused by later activities.
		if (mOneWayMapApplication.mBMapMan == null) {
			mOneWayMapApplication.initMap();
		}
		// 如果使用地图sdk,请初始化地图Activity,并传入BMapManager的实例
		super.initMapActivity(mOneWayMapApplication.mBMapMan);
		// Cleared again in onDestroy so the application does not keep calling back into a finished
		// activity.
		mOneWayMapApplication.setMapErrorListenner(mMapErrorListener);
		// Must run after initMapActivity, because initView hands mBMapMan to MKSearch.init.
		initView();
	}
	/**
	 * Runs BitmapManager's cache clearing on a background thread started from onCreate, so it does
	 * not block the UI thread.
	 */
	class  clearBitmapCacheThread implements Runnable{
		@Override
		public void run() {
			BitmapManager.getInstance().clearBitmapCache();
		}
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		// Both pops are inflated from the same layout and differ only in background; they stay
		// GONE until a search result gives them a map position.
		mLayoutSearchPop = LayoutInflater.from(this).inflate(
				R.layout.map_pop_view, null);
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

		mTextviewLocaltion = (TextView) findViewById(R.id.textview_map_localtion);
		mLinearLayoutLoadingLocation = (LinearLayout) findViewById(R.id.linearlayout_complaints_loading_location);
		mLinearLayoutShowLocation = (LinearLayout) findViewById(R.id.linearlayout_complaints_show_location);
		mButtomNearlyBuidding = (Button) findViewById(R.id.btn_nearly_building);
		// The button starts hidden, and nothing in this class makes it visible again.
		mButtomNearlyBuidding.setVisibility(View.GONE);
		findViewById(R.id.imagebutton_detail_refresh).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.textview_detail_title)).setText(R.string.complaints_action);
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.mapview_localtion);

		// 初始化searh
		mSearch = new MKSearch();
		// Every search started through mSearch reports back to mSearchListenner.
		mSearch.init(mOneWayMapApplication.mBMapMan, mSearchListenner);

		// 定位初始化
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		// 添加定位图层
		mMapView.getOverlays().add(mLocationOverlay);

		// 添加popView到MapView中
		mMapView.addView(mLayoutSearchPop, new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		// Added with a null point at TOP_LEFT; updateViewLayout later anchors it BOTTOM_CENTER on
		// a real geo point.
		mMapView.addView(mLayoutLocaltionPop, new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		mLayoutLocaltionPop.setOnClickListener(this);
		mLayoutSearchPop.setOnClickListener(this);
		mButtomNearlyBuidding.setOnClickListener(this);
		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Detaches the listener set in onCreate so no network-error toast targets a destroyed
		// activity.
		mOneWayMapApplication.setMapErrorListenner(null);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		OneWayMapApplication app = (OneWayMapApplication) this.getApplication();
		// Undoes each step of onResume, and stops the shared map manager last, after the listener
		// and overlay are detached.
		app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		app.mBMapMan.stop();
		super.onStop();
	}

	@Override
	protected void onResume() {
		OneWayMapApplication app = (OneWayMapApplication) this.getApplication();
		// Registration happens on every resume, which pairs with the removal in onStop.
		app.mBMapMan.getLocationManager().requestLocationUpdates(
				mLocationListener);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		// Started after the overlay is enabled; the mirror of the stop call in onStop.
		app.mBMapMan.start();
		// 直接使用默认的申告菜单数据
		setComplaintsMenuBeanDefault();
		super.onResume();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view identity for the pops and the nearby button, and by id for the back
		// button.
		if (v == mLayoutSearchPop) {
			if (null != mUnicomInfoBean) {
				Intent intent = new Intent(this,
						ComplaintsLocationMessageActivity.class);
				intent.putExtra("location_adrress",
						mUnicomInfoBean.getUnicomAddress());
				intent.putExtra("location_phone_number",
						mUnicomInfoBean.getPhoneNumber());
				startActivity(intent);
			} else {
				LogUtils.ERROR(TAG,
						"click search popWindow but MKPointInfo is null");
			}
		} else if (v == mLayoutLocaltionPop) {
			// The location pop only becomes visible in onGetAddrResult, where mCurLocation is set,
			// so it is non-null here.
			if(ComplaintsMenuBean.getInstance()!=null){
				Intent intent = new Intent(this, ComplaintsTypeActivity.class);
				// Converts microdegrees back to degrees as a string; for example, 39915000 becomes
				// 39.915 and is sent as "39.915".
				intent.putExtra("latitude", (float) mCurLocation.getLatitudeE6()
						/ 1E6 + "");
				intent.putExtra("longitude", (float) mCurLocation
						.getLongitudeE6() / 1E6 + "");
				intent.putExtra("address", mTextviewLocaltion.getText().toString());
				this.startActivityForResult(intent, REQUEST_COMPLAINTS_FLAG);
			}else{
				Toast.makeText(this, this.getString(R.string.complaints_server_busy),
						Toast.LENGTH_SHORT).show();
			}
		}
		else if (v == mButtomNearlyBuidding) {
			if (mCurLocation != null) {
				// A click while the dialog is already showing does nothing, so no second search
				// starts.
				if (mNearlyBuildingDialog != null
						&& mNearlyBuildingDialog.isShowing()) {
				} else {
					// The dialog is built once and reused; only its list content is refreshed on
					// later clicks.
					if (mNearlyBuildingDialog == null) {
						mNearlyBuildingDialog = new MyDialog(this, 0, 0);
						mNearlyBuildingDialog
								.setDialogView(R.layout.dialog_nearly_buidding);
						mNearlyBuildingDialog
								.setTitle(getString(R.string.complaints_nearly_buidding));
						mNearlyBuildingDialog.setFirstButton(
								getString(R.string.com_button_cancel),
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										mNearlyBuildingDialog.dismiss();
									}
								});
					}
					// Searches within a 5000 radius of the current point; a return of 1 is treated
					// as failure and only shows a toast.
					if (mSearch.poiMultiSearchNearBy(
							SEARCH_NEARLY_BUIDDING_KEY, mCurLocation,
							5000) == 1) {
						Toast.makeText(
								this,
								R.string.complaints_map_search_near_buidding_error,
								Toast.LENGTH_SHORT).show();
					} else {
						// The views are looked up after show(), and a new adapter wraps the shared
						// list each time.
						mNearlyBuildingDialog.show();
						mLinearlayoutDialogLoadding = (LinearLayout) mNearlyBuildingDialog
								.findViewById(R.id.linearyout_dialog_loadding_progress);
						mLinearLayoutDialogContent = (LinearLayout) mNearlyBuildingDialog
								.findViewById(R.id.linearyout_dialog_nearly_buiding_content);
						mListViewNearlyBuidding = (ListView) mLinearLayoutDialogContent
								.findViewById(R.id.listview_nearly_buidding);
						mNearlyBuiddingListAdapter = new NearlyBuiddingListAdapter(
								this, mNearlyBuiddingList);
						mListViewNearlyBuidding
								.setAdapter(mNearlyBuiddingListAdapter);
						// The loading panel stays visible until the type 45 result swaps it for
						// the list.
						mLinearlayoutDialogLoadding.setVisibility(View.VISIBLE);
						mLinearLayoutDialogContent.setVisibility(View.INVISIBLE);

						mListViewNearlyBuidding
								.setOnItemClickListener(ComplaintsLocationActivity.this);
					}
				}
			} else {
				Toast.makeText(this,
						this.getString(R.string.complaints_fixed_position),
						Toast.LENGTH_SHORT).show();
			}
		}else if(v.getId() == R.id.imagebutton_back_public){
			this.finish();
		}else if(v.getId() == R.id.imagebutton_back_public){
			this.finish();
		}
	}

	private LocationListener mLocationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				// Degrees become integer microdegrees for GeoPoint; for example, a latitude of
				// 39.915 gives 39915000.
				GeoPoint point = new GeoPoint(
						(int) (location.getLatitude() * 1e6),
						(int) (location.getLongitude() * 1e6));
				mMapView.getController().animateTo(point);
				// The address arrives later in onGetAddrResult; a return of 1 means the request
				// did not start.
				if (mSearch.reverseGeocode(point) == 1) {
					Toast.makeText(ComplaintsLocationActivity.this,
							R.string.complaints_map_reverse_error,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * 地图网络错误监听
	 */
	public OneWayMapApplication.MapErrorListener mMapErrorListener = new OneWayMapApplication.MapErrorListener() {

		@Override
		public void onNetworkError(int iError) {
			// Closes the nearby-building dialog so it is not left on its loading view after a
			// network error.
			if (mNearlyBuildingDialog != null
					&& mNearlyBuildingDialog.isShowing()) {
				mNearlyBuildingDialog.dismiss();
			}
			Toast.makeText(ComplaintsLocationActivity.this,
					R.string.network_busy, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onPermissionError(int iError) {
		}
	};

	/**
	 * 地图搜索监听
	 */
	private MKSearchListener mSearchListenner = new MKSearchListener() {
		@Override
		public void onGetPoiResult(MKPoiResult pointResult, int iTtpe,
				int iError) {
			// Result types 11 and 21 draw the marker overlay, type 45 fills the nearby-building
			// list, and every other type or error is only logged.
			if ((iTtpe == 11 || iTtpe == 21)
					&& iError == 0) {
				mMapView.getOverlays().add(
						new MapOverAdapter(getResources().getDrawable(
								R.drawable.icon_map_mark), pointResult
								.getAllPoi()));
				mMapView.invalidate();

			} else if (iTtpe == 45
					&& iError == 0) {
				// Clearing first keeps earlier searches from piling up; results are appended
				// keyword by keyword, so if each of the 3 keywords returns 2 places, the list
				// holds 6 in search order.
				mNearlyBuiddingList.clear();
				List<MKPoiResult> list = pointResult.getMultiPoiResult();
				for (int i = 0; i < list.size(); i++) {
					ArrayList<MKPoiInfo> buils = list.get(i).getAllPoi();
					for (int j = 0; j < buils.size(); j++) {
						mNearlyBuiddingList.add(buils.get(j));
					}

				}
				mNearlyBuiddingListAdapter.setData(mNearlyBuiddingList);
				mNearlyBuiddingListAdapter.notifyDataSetChanged();

				// Reveals the list now that the adapter has been notified of the new data.
				mLinearlayoutDialogLoadding.setVisibility(View.INVISIBLE);
				mLinearLayoutDialogContent.setVisibility(View.VISIBLE);
			} else {
				LogUtils.ERROR(TAG, "search point  result  error");
			}
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult drivingPolicy,
				int iError) {
			LogUtils.DEBUG("devuser", "onGetDrivingRouteResult()");
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult transitPolicy,
				int iError) {
			LogUtils.DEBUG("devuser", "onGetTransitRouteResult()");
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult walkingPolicy,
				int iError) {
			LogUtils.DEBUG("devuser", "onGetWalkingRouteResult()");
		}

		@Override
		public void onGetAddrResult(MKAddrInfo ponterInfo, int iError) {
			// A null info is the only failure case here; iError is not checked.
			if (null != ponterInfo) {
				mTextviewLocaltion.setText(ponterInfo.strAddr);
				mLinearLayoutShowLocation.setVisibility(View.VISIBLE);
				mLinearLayoutLoadingLocation.setVisibility(View.GONE);
				
				mMapView.updateViewLayout(
						mLayoutLocaltionPop,
						new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, ponterInfo.geoPt,
								MapView.LayoutParams.BOTTOM_CENTER));
				mLayoutLocaltionPop.setVisibility(View.VISIBLE);
				mTextViewLocationPop.setText(R.string.complaints_action);
				// Stored for the location pop's click handler and the nearby-building search.
				mCurLocation = ponterInfo.geoPt;
				// Uses the geocoded point as the center for the single-keyword search, with the
				// same 5000 radius as the button's search.
				if (mSearch.poiSearchNearBy(SEARCH_NEARLY_UNICOM_KEY,
						ponterInfo.geoPt, 5000) == 1) {
					Toast.makeText(
							ComplaintsLocationActivity.this,
							R.string.complaints_map_search_near_unicom_error,
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(ComplaintsLocationActivity.this,
						R.string.complaints_map_reverse_error,
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int iError) {
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {
		}

		@Override
		public void onGetRGCShareUrlResult(String shareUrl, int iError) {

		}
	};

	/**
	 * Marker overlay whose items come from UnicomInfoManager's location list; tapping a marker
	 * moves the search pop onto it.
	 */
	private class MapOverAdapter extends ItemizedOverlay<OverlayItem> {

		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private List<UnicomInfoBean> unicomInfoBean;

		public MapOverAdapter(Drawable marker, ArrayList<MKPoiInfo> pointInfoLis) {
			// boundCenter centers the marker drawable on its geo point.
			super(boundCenter(marker));
			unicomInfoMagager = UnicomInfoManager.getInstance();
			unicomInfoBean = unicomInfoMagager.getLoactionInfo();
			// Builds mGeoList from unicomInfoBean in the same order, so one index addresses both
			// lists in onTap(int).
			for (int i = 0; i < unicomInfoBean.size(); i++) {
				UnicomInfoBean bean = unicomInfoBean.get(i);
				GeoPoint getpoint = new GeoPoint(
						(int) (bean.getLatitude() * 1e6),
						(int) (bean.getLongitude() * 1e6));
				mGeoList.add(new OverlayItem(getpoint, bean.getUnicomName(),
						bean.getUnicomAddress()));
			}
			// Called after every item is added, so createItem and size see the full list.
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return mGeoList.get(i);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

		@Override
		public boolean onTap(GeoPoint p, MapView mapView) {
			// Hides the search pop on a map tap before the base class handles the tap.
			mLayoutSearchPop.setVisibility(View.GONE);
			return super.onTap(p, mapView);
		}

		@Override
		protected boolean onTap(int index) {
			// Focuses the tapped item, anchors the search pop above its point and records the
			// matching bean for the pop's click.
			this.setFocus(mGeoList.get(index));
			GeoPoint point = mGeoList.get(index).getPoint();

			mMapView.updateViewLayout(
					mLayoutSearchPop,
					new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, point,
							MapView.LayoutParams.BOTTOM_CENTER));
			mLayoutSearchPop.setVisibility(View.VISIBLE);
			mTextViewSearchPop.setText(unicomInfoBean.get(index)
					.getUnicomName());
			mUnicomInfoBean = unicomInfoBean.get(index);
			return super.onTap(index);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the shown address text changes; mCurLocation keeps the geocoded point.
		MKPoiInfo info = mNearlyBuiddingListAdapter.getItem(position);
		mTextviewLocaltion.setText(info.address);
		mNearlyBuildingDialog.dismiss();

	}

	/**
	 * 默认的工单体信息
	 */
	public void setComplaintsMenuBeanDefault() {
		// An embedded XML menu tree is used as the complaint menu data, so no server request is
		// made.
		String complaintsXml = "<mythlink><sequence><![CDATA[4]]></sequence><isHaveTypesData><![CDATA[1]]></isHaveTypesData><menu><level><![CDATA[1]]></level><name><![CDATA[故障申告]]></name><ID><![CDATA[4]]></ID><iconAddress><![CDATA[http://203.0.113.21:9009/woshare/file/lbs/2011/12/26//20111226965650499498.png]]></iconAddress><chargeType><![CDATA[1]]></chargeType><chargeTypeDesc><![CDATA[移动语音用户拨打国内或国外电话，出现通话质量差的现象，如：有信号打不出或打不入、信号弱或不稳定、无法拨打特服号等问题，可在线进行故障申告]]></chargeTypeDesc><menu><level><![CDATA[2]]></level><name><![CDATA[有信号打不出或打不入]]></name><ID><![CDATA[6]]></ID></menu><menu><level><![CDATA[2]]></level><name><![CDATA[信号弱或信号不稳定]]></name><ID><![CDATA[8]]></ID></menu><menu><level><![CDATA[2]]></level><name><![CDATA[无信号]]></name><ID><![CDATA[9]]></ID></menu><menu><level><![CDATA[2]]></level><name><![CDATA[无法拨打特服号]]></name><ID><![CDATA[10]]></ID></menu></menu><menu><level><![CDATA[1]]></level><name><![CDATA[建议咨询]]></name><ID><![CDATA[5]]></ID><iconAddress><![CDATA[http://203.0.113.21:9009/woshare/file/lbs/2011/12/26//20111226388826820656.png]]></iconAddress><chargeType><![CDATA[2]]></chargeType><chargeTypeDesc><![CDATA[您可以针对联通公司提供的服务或产品，提出宝贵的意见或建议]]></chargeTypeDesc></menu></mythlink>";
		InputStream is = new ByteArrayInputStream(complaintsXml.getBytes());
		// The parsed result is stored as the menu bean that onClick checks before opening
		// ComplaintsTypeActivity.
		ComplaintsMenuBean.setComplaintsMenu(ComplaintsXmlParser.setComplaintsBean(is));
	}
}
