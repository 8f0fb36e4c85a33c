/*
 * Shows one business location on a map, taking its latitude, longitude and name from intent
 * extras. onCreate turns the coordinates into a microdegree GeoPoint in getPoint. initView then
 * builds two pop-up views, the search module and a my-location overlay, and onCreate adds a
 * MapOverAdapter overlay that marks getPoint and labels it with BusinessName. Between onResume and
 * onStop, mLocationListener moves the location pop-up to each device fix and swaps the loading
 * panels for the location panel. mSearchListenner handles POI results, either adding marker
 * overlays or filling the nearby-building list, and handles reverse-address results. getPoint and
 * BusinessName must be set before any MapOverAdapter is built, because its constructor reads both.
 */
package com.evlevik.widget.woshare.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.evlevik.widget.woshare.bean.UnicomInfoBean;
import com.evlevik.widget.woshare.dialog.MyDialog;
import com.evlevik.widget.woshare.ui.adapter.NearlyBuiddingListAdapter;
import com.evlevik.widget.woshare.utils.LatLonUtils;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsLocationGpsIndividualActivity extends MapActivity
		implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final String TAG = "ComplaintsLocationActivity";
	private OneWayMapApplication mOneWayMapApplication;
	private MapView mMapView = null;
	private MyLocationOverlay mLocationOverlay = null;
	private View mLayoutSearchPop = null;
	private View mLayoutLocaltionPop = null;
	private LinearLayout mComplaintsLoadingLocationBg, mLinearLayoutLoadingLocation,
			mLinearLayoutShowLocation;
	private TextView mTextViewSearchPop, mTextViewLocationPop;
	private MKSearch mSearch = null; // 搜索模块
	private Button mButtomNearlyBuidding;
	private final int REQUEST_COMPLAINTS_FLAG = R.drawable.icon_back;
	/**
	 * Set only from reverse-address results in onGetAddrResult.
	 */
	private GeoPoint mCurLocation;
	// 附近建筑物
	private MyDialog mNearlyBuildingDialog;
	private ListView mListViewNearlyBuidding;
	/**
	 * Reused across searches; it is cleared and refilled on each multi-result POI search.
	 */
	private List<MKPoiInfo> mNearlyBuiddingList = new ArrayList<MKPoiInfo>();
	private NearlyBuiddingListAdapter mNearlyBuiddingListAdapter;
	// 搜索联通营业厅
	private final String SEARCH_NEARLY_UNICOM_KEY="联通营业";
	// 搜索周围建筑物
	private final String[] SEARCH_NEARLY_BUIDDING_KEY={"银行","科技","移动"};
	/**
	 * Degrees as read from the intent extras; onCreate converts them to the microdegree getPoint.
	 */
	public float Blongitude, Blatitude;
	public String BusinessName;

	private LinearLayout mLinearLayoutDialogContent, mLinearlayoutDialogLoadding;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getApp().setActivity(this);
		setContentView(R.layout.layout_business_location);
		mOneWayMapApplication = (OneWayMapApplication) this.getApplication();
		// Creates the shared map manager only when the application has none yet, so later
		// activities reuse the same one.
		if (mOneWayMapApplication.mBMapMan == null) {
			mOneWayMapApplication.initMap();
		}
		// Binds this activity to the shared manager before initView touches the MapView and
		// MKSearch, which use that manager.
		super.initMapActivity(mOneWayMapApplication.mBMapMan);
		mOneWayMapApplication.setMapErrorListenner(mMapErrorListener);
		Intent intent = this.getIntent();
		// The launching intent must carry extras; Bundle.getFloat returns 0 for a missing key, so
		// absent coordinates place the marker at 0,0.
		Bundle mBundle = intent.getExtras();
		Blongitude = mBundle.getFloat("blongitude");
		Blatitude = mBundle.getFloat("blatitude");
		BusinessName=mBundle.getString("BusinessName");
		// Converts degrees to integer microdegrees and truncates toward zero, e.g. latitude 39.9
		// becomes 39900000.
		getPoint = new GeoPoint((int) (Blatitude * 1E6),
				(int) (Blongitude * 1E6));

		initView();
		// Runs after initView because mMapView is only assigned there.
		mMapView.getController().animateTo(getPoint);
		// Added after getPoint and BusinessName are read, since the MapOverAdapter constructor
		// places its marker and pop-up text from them.
		mMapView.getOverlays().add(new MapOverAdapter(getResources()
				.getDrawable(R.drawable.icon_map_mark), null));
		mMapView.invalidate();
	}

	private void initView() {
		// Both pop-ups inflate the same layout and differ only in background; each stays hidden
		// until a real point is known.
		mLayoutSearchPop = LayoutInflater.from(this).inflate(
				R.layout.map_pop_view, null);
		mTextViewSearchPop = (TextView) mLayoutSearchPop
				.findViewById(R.id.textview_map_over_pop);
		mTextViewSearchPop
				.setBackgroundResource(R.drawable.temp);
		mLayoutSearchPop.setVisibility(View.GONE);

		mLayoutLocaltionPop = LayoutInflater.from(this).inflate(
				R.layout.map_pop_view, null);
		mTextViewLocationPop = (TextView) mLayoutLocaltionPop
				.findViewById(R.id.textview_map_over_pop);
		mTextViewLocationPop
				.setBackgroundResource(R.drawable.icon_map_over_localtion_pop);
		mLayoutLocaltionPop.setVisibility(View.GONE);
		
		mComplaintsLoadingLocationBg=(LinearLayout)findViewById(R.id.linearlayout_complaints_loading_location_bg);
		mLinearLayoutLoadingLocation = (LinearLayout) findViewById(R.id.linearlayout_complaints_loading_location);
		mLinearLayoutShowLocation = (LinearLayout) findViewById(R.id.linearlayout_complaints_show_location);
		mButtomNearlyBuidding = (Button) findViewById(R.id.btn_nearly_building);

		mMapView = (MapView) findViewById(R.id.mapview_localtion);
		// mSearchListenner is a field initializer, so it already exists when onCreate reaches this
		// call.
		mSearch = new MKSearch();
		mSearch.init(mOneWayMapApplication.mBMapMan, mSearchListenner);
		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);
		// Added with no point and TOP_LEFT as placeholders; updateViewLayout later anchors each
		// pop-up to a real GeoPoint.
		mMapView.addView(mLayoutSearchPop, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));
		mMapView.addView(mLayoutLocaltionPop, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));

		// All three listeners go to onClick, which only acts on the back button; clicks on the
		// pop-ups or the nearby-building button match no case there.
		mLayoutLocaltionPop.setOnClickListener(this);
		mLayoutSearchPop.setOnClickListener(this);
		mButtomNearlyBuidding.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText(this.getResources().getString(
				R.string.u_shop_location_map));
		ImageButton mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	private MKSearchListener mSearchListenner = new MKSearchListener() {
		/**
		 * 获取周围模糊检索结果（POI检索）
		 */
		public void onGetPoiResult(MKPoiResult res, int type, int error) {
			// Result types 11 and 21 with error 0 add another marker overlay and redraw the map.
			if ((type == 11 || type == 21)
					&& error == 0) {
				mMapView.getOverlays().add(
						new MapOverAdapter(getResources().getDrawable(
								R.drawable.icon_map_mark), res.getAllPoi()));
				mMapView.invalidate();
				return;
			}
			// Type 45 carries several result pages; their POIs are flattened into one list, which
			// is cleared first so that earlier searches leave no stale entries.
			if (type == 45 && error == 0) {
				mNearlyBuiddingList.clear();
				List<MKPoiResult> resultList = res.getMultiPoiResult();
				for (int i = 0; i < resultList.size(); i++) {
					ArrayList<MKPoiInfo> poiInfoList = resultList.get(i)
							.getAllPoi();
					for (int j = 0; j < poiInfoList.size(); j++) {
						mNearlyBuiddingList.add(poiInfoList.get(j));
					}
				}
				mNearlyBuiddingListAdapter.setData(mNearlyBuiddingList);
				mNearlyBuiddingListAdapter.notifyDataSetChanged();
				// Hides the dialog's loading area and shows its list only after the adapter has
				// the new data.
				mLinearlayoutDialogLoadding.setVisibility(View.INVISIBLE);
				mLinearLayoutDialogContent.setVisibility(View.VISIBLE);
				return;
			}
			// Any other type, or any nonzero error, is only logged.
			LogUtils.ERROR(TAG, "search point  result  error");
		}

		/**
		 * 获取公交搜索结果
		 */
		public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			LogUtils.DEBUG("luochunchun", "onGetTransitRouteResult()");
		}

		/**
		 * 获取驾乘搜索结果
		 */
		public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
			LogUtils.DEBUG("luochunchun", "onGetDrivingRouteResult()");
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int error) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			LogUtils.DEBUG("luochunchun", "onGetWalkingRouteResult()");
		}

		@Override
		public void onGetAddrResult(MKAddrInfo res, int error) {
			LogUtils.DEBUG("luochunchun", "onGetAddrResult()");
			// Shows the location panel and hides the loading panel, then stores the
			// reverse-geocoded point.
			if (mLinearLayoutShowLocation.getVisibility() == android.view.View.GONE
					|| mLinearLayoutShowLocation.getVisibility() == android.view.View.INVISIBLE) {
				mLinearLayoutShowLocation.setVisibility(View.VISIBLE);
			}
			if (mLinearLayoutLoadingLocation.getVisibility() == View.VISIBLE) {
				mLinearLayoutLoadingLocation.setVisibility(View.GONE);
			}
			mCurLocation = res.geoPt;
		}

		@Override
		public void onGetRGCShareUrlResult(String arg0, int arg1) {

		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {
		}
	};

	/**
	 * Registered with the application in onCreate and unregistered in onDestroy, so it is not
	 * called after this activity is destroyed.
	 */
	public OneWayMapApplication.MapErrorListener mMapErrorListener = new OneWayMapApplication.MapErrorListener() {
		@Override
		public void onNetworkError(int iError) {
			if (mNearlyBuildingDialog != null
					&& mNearlyBuildingDialog.isShowing()) {
				mNearlyBuildingDialog.dismiss();
			}
			Toast.makeText(ComplaintsLocationGpsIndividualActivity.this,
					R.string.network_busy, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onPermissionError(int iError) {

		}
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mOneWayMapApplication.setMapErrorListenner(null);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		OneWayMapApplication app = (OneWayMapApplication) this.getApplication();
		// Reverses onResume: stops location updates, then the overlay's location and compass, then
		// the map manager, so nothing keeps locating while the screen is hidden.
		app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		app.mBMapMan.stop();
		super.onStop();
	}

	@Override
	protected void onResume() {
		OneWayMapApplication app = (OneWayMapApplication) this.getApplication();
		// Location updates, the my-location overlay and the compass are turned on only while the
		// activity is in the foreground.
		app.mBMapMan.getLocationManager().requestLocationUpdates(
				mLocationListener);
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		app.mBMapMan.start();
		super.onResume();
	}

	private LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Null fixes are ignored and leave the panels and pop-up unchanged.
			if (location != null) {
				// Same degree-to-microdegree conversion as in onCreate, e.g. longitude 116.3
				// becomes 116300000.
				GeoPoint pt = new GeoPoint(
						(int) (location.getLatitude() * 1E6),
						(int) (location.getLongitude() * 1E6));
				// The loading background is hidden on the first fix and is never shown again in
				// this class.
				mComplaintsLoadingLocationBg.setVisibility(android.view.View.GONE);
				if (mLinearLayoutLoadingLocation.getVisibility() == View.VISIBLE) {
					mLinearLayoutLoadingLocation.setVisibility(View.GONE);
				}
				if ((mLinearLayoutShowLocation.getVisibility() == android.view.View.GONE)
						|| (mLinearLayoutShowLocation.getVisibility() == 4)) {
					mLinearLayoutShowLocation.setVisibility(View.VISIBLE);
				}
				// BOTTOM_CENTER anchors the pop-up's bottom edge at the fix, so the pop-up sits
				// above the point.
				mMapView.updateViewLayout(mLayoutLocaltionPop,
						new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
								MapView.LayoutParams.WRAP_CONTENT, pt,
								MapView.LayoutParams.BOTTOM_CENTER));
				mLayoutLocaltionPop.setVisibility(View.VISIBLE);
				mTextViewLocationPop.setText(R.string.location);
			}
		}
	};

	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this; no route is drawn here.
		return false;
	}

	/**
	 * Clears the BitmapManager cache on whatever thread runs it.
	 */
	class clearBitmapCacheThread implements Runnable {
		@Override
		public void run() {
			BitmapManager.getInstance().clearBitmapCache();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	/**
	 * Overlay with one marker at getPoint. Its constructor also moves the search pop-up to that
	 * point and shows BusinessName in it.
	 */
	private class MapOverAdapter extends ItemizedOverlay<OverlayItem> {
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();
		private List<UnicomInfoBean> unicomInfoBean;

		public MapOverAdapter(Drawable marker,
				ArrayList<MKPoiInfo> poiInfoList) {
			// boundCenter sets the marker drawable's bounds so that it is centred on its point.
			super(boundCenter(marker));
			// Title is BusinessName and the snippet is empty; the item's marker replaces the
			// overlay default.
			OverlayItem mOverlayItem = new OverlayItem(getPoint,BusinessName,"");
			mOverlayItem.setMarker(getResources().getDrawable(R.drawable.icon_map_mark));
			mGeoList.add(mOverlayItem);
			// populate must run after mGeoList is filled, because it calls size and createItem to
			// build the overlay's items.
			populate();
			// Anchors the search pop-up's bottom at getPoint and makes it visible with the
			// business name.
			mMapView.updateViewLayout(mLayoutSearchPop,
					new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
							MapView.LayoutParams.WRAP_CONTENT, getPoint,
							MapView.LayoutParams.BOTTOM_CENTER));
			mLayoutSearchPop.setVisibility(View.VISIBLE);
			mTextViewSearchPop.setText(BusinessName);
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
		public boolean onTap(GeoPoint p, MapView mapview) {
			return super.onTap(p, mapview);
		}

		@Override
		protected boolean onTap(int i) {
			return super.onTap(i);
		}
	}
	public UnicomInfoManager unicomInfoMagager;
	/**
	 * Set once in onCreate from the intent coordinates and read by every MapOverAdapter.
	 */
	private GeoPoint getPoint;
	// 调整门店坐标偏差，保留距当前位置5公里以内的门店
	public List<UnicomInfoBean> UnicomInfilter(List<UnicomInfoBean> list){
		ArrayList<UnicomInfoBean> back = new ArrayList<UnicomInfoBean>();
		double len;
		// Shadows the field of the same name. Call this only once the overlay has a fix, since the
		// returned point is used without a null check.
		GeoPoint getPoint = mLocationOverlay.getMyLocation();
		for(int i = 0;i<list.size();i++){
			UnicomInfoBean unicomInfoBean=list.get(i); 
			// Shifts each bean by +0.013 longitude and +0.006 latitude, e.g. 116.300, 39.900
			// becomes 116.313, 39.906.
			unicomInfoBean.setLongitude(unicomInfoBean.getLongitude()+0.013);
			unicomInfoBean.setLatitude(unicomInfoBean.getLatitude()+0.006);
			// The zero check runs on the shifted coordinates.
			if(unicomInfoBean.getLatitude()==0.0&&unicomInfoBean.getLongitude()==0.0)
				continue;
			// Converts the microdegree fix back to degrees so that both points are in the same
			// unit.
			len=LatLonUtils.getDistance(getPoint.getLongitudeE6()/1E6, getPoint.getLatitudeE6()/1E6,
					unicomInfoBean.getLongitude(), unicomInfoBean.getLatitude());
			System.out.println("len :"+len);
			// Keeps beans whose LatLonUtils distance is at most 5000, boundary included.
			if(len<=5000){
			back.add(unicomInfoBean);
			}
		}
		return back;
	}
}
