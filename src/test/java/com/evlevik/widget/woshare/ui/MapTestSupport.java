package com.evlevik.widget.woshare.ui;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKSearch;

import org.junit.Before;

/** The map screens' fixture: the device's place and the places the map search knows. */
public abstract class MapTestSupport extends MainUiTestBase {

	/** 深圳市民中心 */
	static final double LAT = 22.5431, LNG = 114.0579;
	static final String ADDRESS = "深圳市福田区福中三路市民中心";

	/** The device stands at LAT/LNG, whose address is ADDRESS, with one Unicom outlet nearby. */
	@Before
	public void placeDevice() {
		MKSearch.clearRegistered();
		MKSearch.registerPlace(new GeoPoint((int) (LAT * 1E6), (int) (LNG * 1E6)), ADDRESS);
		MKPoiInfo poi = new MKPoiInfo();
		poi.name = "中国联通营业厅(福田)";
		poi.address = "深圳市福田区益田路";
		poi.pt = new GeoPoint((int) ((LAT + 0.003) * 1E6), (int) (LNG * 1E6));
		MKSearch.registerPoi(poi);
		MKLocationManager.clearLocation();
		Location fix = new Location("gps");
		fix.setLatitude(LAT);
		fix.setLongitude(LNG);
		MKLocationManager.setLocation(fix);
	}
}
