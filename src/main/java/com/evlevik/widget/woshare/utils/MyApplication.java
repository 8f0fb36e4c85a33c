/*
 * Keeps one lazily created shared instance that holds a MapActivity reference: setActivity stores
 * it, and getActivity hands it back, or null until one is set.
 */
package com.evlevik.widget.woshare.utils;

import com.baidu.mapapi.MapActivity;

public class MyApplication {

	MapActivity mActivity;

	public static MyApplication app = null;

	public static MyApplication getApp() {
		if (app == null) {
			app = new MyApplication();
		}
		return app;
	}

	public void setActivity(MapActivity context) {
		mActivity = context;
	}
	
	public MapActivity getActivity() {
		if(mActivity == null){
			return null;
		}else{
			return mActivity;
		}
	}
}
