package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKSearch;

import java.util.function.BooleanSupplier;

/** The map area's test fixtures: the device's place, the places the map search knows, waiting. */
final class MapTestSupport {

	/** 深圳市民中心 */
	static final double LAT = 22.5431, LNG = 114.0579;
	static final String ADDRESS = "深圳市福田区福中三路市民中心";

	private MapTestSupport() {
	}

	/** The device stands at LAT/LNG, whose address is ADDRESS, with one Unicom outlet nearby. */
	static void placeDevice() {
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

	/** Runs the main looper until the condition holds (answers come from other threads). */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 8000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
