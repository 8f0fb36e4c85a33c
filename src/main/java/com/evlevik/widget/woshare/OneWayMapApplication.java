package com.evlevik.widget.woshare;

import android.app.Application;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * 应用程序: holds the map manager that every map screen shares, and hands the map's network and
 * permission errors to the screen that registered last.
 */
public class OneWayMapApplication extends Application {

	/** The app's map key is not in the code; none is made up here. */
	private static final String MAP_KEY = "";

	/** 地图管理器, null until initMap */
	public BMapManager mBMapMan = null;

	private MapErrorListener mMapErrorListener;

	/**
	 * 初始化地图管理器
	 */
	public void initMap() {
		mBMapMan = new BMapManager(this);
		mBMapMan.init(MAP_KEY, new MyGeneralListener());
	}

	public void setMapErrorListenner(MapErrorListener listener) {
		mMapErrorListener = listener;
	}

	/**
	 * 地图错误监听
	 */
	public interface MapErrorListener {
		void onNetworkError(int iError);

		void onPermissionError(int iError);
	}

	class MyGeneralListener implements MKGeneralListener {
		@Override
		public void onGetNetworkState(int iError) {
			if (mMapErrorListener != null) {
				mMapErrorListener.onNetworkError(iError);
			}
		}

		@Override
		public void onGetPermissionState(int iError) {
			if (mMapErrorListener != null) {
				mMapErrorListener.onPermissionError(iError);
			}
		}
	}
}
