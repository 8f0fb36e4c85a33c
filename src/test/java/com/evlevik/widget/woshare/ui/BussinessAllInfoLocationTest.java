package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapView;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.dialog.BaiduMapLocationErrorDialog;
import com.evlevik.widget.woshare.dialog.CheckUpdateVersionActivity;
import com.evlevik.widget.woshare.businessInfo.bean.BusInfo;
import com.evlevik.widget.woshare.utils.ComplaintsMenuBeanDefaultUtils;
import com.evlevik.widget.woshare.xml.ComplaintsXmlParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import woshare.stub.ShopState;

/** "U联生活": shops near the device from the replacement server, on the map and in the list. */
@RunWith(RobolectricTestRunner.class)
public class BussinessAllInfoLocationTest extends MapTestSupport {

	@Before
	public void setUp() {
		ShopState.reset();
		ShopState.addCategory("1", "餐饮美食", "0");
		ShopState.addCategory("2", "休闲娱乐", "0");
		// 445 m north, 667 m south, 2 km and 11 km north of the device
		ShopState.addShop("101", "1", "近店小馆", "1", LAT + 0.004, LNG);
		ShopState.addShop("104", "2", "湘菜面馆", "1", LAT - 0.006, LNG);
		ShopState.addCoupon("101", "9", "8.8折", "2012-01-01 00:00:00", "2030-12-31 00:00:00");
		ShopState.addCoupon("101", "10", "9折", "2012-01-01 00:00:00", "2030-12-31 00:00:00");
		ShopState.addShop("102", "2", "中距球馆", "2", LAT + 0.018, LNG);
		ShopState.addShop("103", "1", "远方酒楼", "1", LAT + 0.1, LNG);
	}

	private static List<String> shown(BussinessAllInfoLocation a) {
		ListView list = (ListView) a.findViewById(R.id.mapview_list);
		List<String> names = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.bus_list_adapter_title)).getText().toString());
		}
		return names;
	}

	@Test
	public void findsShopsNearTheDeviceAndOpensOneAndTheComplaints() throws Exception {
		BussinessAllInfoLocation a = Robolectric.buildActivity(BussinessAllInfoLocation.class).setup().get();
		await(() -> shown(a).size() == 2);
		assertTrue(shown(a).contains("近店小馆") && shown(a).contains("湘菜面馆"));
		assertEquals(ADDRESS, ((TextView) a.findViewById(R.id.location_text)).getText().toString());

		MapView map = (MapView) a.findViewById(R.id.mapview_localtion);
		assertEquals(2, map.getOverlays().size());
		ItemizedOverlay<?> markers = (ItemizedOverlay<?>) map.getOverlays().get(1);
		assertTrue(markers.onTap(new GeoPoint((int) ((LAT + 0.004) * 1E6), (int) (LNG * 1E6)), map));
		View shopPop = map.getChildAt(0);
		assertEquals(View.VISIBLE, shopPop.getVisibility());
		assertEquals("近店小馆", ((TextView) shopPop.findViewById(R.id.textview_map_over_pop)).getText().toString());
		shopPop.performClick();
		Intent shop = shadowOf(a).getNextStartedActivity();
		assertEquals(UShopDiscountList.class.getName(), shop.getComponent().getClassName());
		assertEquals("101", ((BusInfo.ShopType.ShopInfo) shop.getSerializableExtra("mShopInfo")).getShopid());

		// the address result places the complaint pop; it leads into the complaints menu
		ComplaintsMenuBean.setComplaintsMenu(ComplaintsXmlParser.setComplaintsBean(
				new ByteArrayInputStream(ComplaintsMenuBeanDefaultUtils.DefaultMenu.getBytes("UTF-8"))));
		View complaintPop = map.getChildAt(1);
		assertEquals(View.VISIBLE, complaintPop.getVisibility());
		complaintPop.performClick();
		Intent complaint = shadowOf(a).getNextStartedActivity();
		assertEquals(ComplaintsTypeActivity.class.getName(), complaint.getComponent().getClassName());
		assertEquals(ADDRESS, complaint.getStringExtra("address"));
		assertEquals(LAT, Double.parseDouble(complaint.getStringExtra("latitude")), 1e-6);

		a.findViewById(R.id.business_map_list_but).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.mapview_list).getVisibility());
		assertEquals(View.GONE, map.getVisibility());
	}

	/** Range and category are chosen in the screen's dialogs; the keyword in its search box. */
	@Test
	public void filtersByRangeCategoryAndKeyword() {
		BussinessAllInfoLocation a = Robolectric.buildActivity(BussinessAllInfoLocation.class).setup().get();
		await(() -> shown(a).size() == 2);

		a.findViewById(R.id.business_range_but).performClick();
		choose(2);
		await(() -> shown(a).size() == 3);
		assertEquals("3千米", ((TextView) a.findViewById(R.id.business_range_but)).getText().toString());
		// the server gives each shop's distance from the device, in metres (0.018° of latitude ≈ 2002 m)
		ListView list = (ListView) a.findViewById(R.id.mapview_list);
		View row = list.getAdapter().getView(shown(a).indexOf("中距球馆"), null, list);
		String distance = ((TextView) row.findViewById(R.id.bus_list_adapter_location_distance)).getText().toString();
		assertEquals(2002, Double.parseDouble(distance.replace("m", "")), 10);

		a.findViewById(R.id.business_type_but).performClick();
		choose(1);
		await(() -> shown(a).size() == 1 && shown(a).get(0).equals("中距球馆"));
		assertEquals("休闲娱乐", ((TextView) a.findViewById(R.id.business_type_but)).getText().toString());

		a.findViewById(R.id.business_type_but).performClick();
		choose(0);
		await(() -> shown(a).size() == 2);
		a.findViewById(R.id.business_search).performClick();
		((TextView) a.findViewById(R.id.business_search_key_word_edit)).setText("面馆");
		a.findViewById(R.id.business_search_but).performClick();
		await(() -> shown(a).size() == 1 && shown(a).get(0).equals("湘菜面馆"));
	}

	/** Before the first fix, a search or a new range waits for it instead of failing. */
	@Test
	public void searchingBeforeTheFirstFixWaitsForIt() {
		MKLocationManager.clearLocation();
		BussinessAllInfoLocation a = Robolectric.buildActivity(BussinessAllInfoLocation.class).setup().get();
		a.findViewById(R.id.business_search).performClick();
		a.findViewById(R.id.business_search_but).performClick();
		assertEquals("正在定位当前位置，请您稍后进行筛选搜索...", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.business_range_but).performClick();
		choose(2);
		assertEquals("3千米", ((TextView) a.findViewById(R.id.business_range_but)).getText().toString());
	}

	/** Taps a row of the chooser dialog once it shows. */
	private static void choose(int position) {
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.choose_dialog_list) != null);
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_dialog_list);
		shadowOf(list).performItemClick(position);
	}

	@Test
	public void opensTheSettingsDialogWhenNoLocationComes() throws Exception {
		MKLocationManager.clearLocation();
		long shown = System.currentTimeMillis();
		ActivityController<BussinessAllInfoLocation> screen = Robolectric.buildActivity(BussinessAllInfoLocation.class).setup();
		BussinessAllInfoLocation a = screen.get();
		// the screen's own timeout task, due within 12 s, runs now instead of on its timer's thread
		Field timeout = BussinessAllInfoLocation.class.getDeclaredField("timerTask");
		timeout.setAccessible(true);
		TimerTask task = (TimerTask) timeout.get(a);
		long due = task.scheduledExecutionTime();
		assertTrue(due > shown && due <= shown + 12000);
		task.run();
		screen.pause().stop(); // leaving the screen cancels its timer
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(BaiduMapLocationErrorDialog.class.getName(), started.getComponent().getClassName());
		BaiduMapLocationErrorDialog dialog = Robolectric.buildActivity(BaiduMapLocationErrorDialog.class, started)
				.setup().get();
		dialog.findViewById(R.id.dialog_first_button).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(dialog).getNextStartedActivity().getAction());
	}

	@Test
	public void theForcedUpgradesCancelClosesTheMapScreen() {
		BussinessAllInfoLocation a = Robolectric.buildActivity(BussinessAllInfoLocation.class).setup().get();
		server.setLatestVersion(2, "1.1", "更快", true);
		StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		follow(start, CheckUpdateVersionActivity.class).findViewById(R.id.dialog_cancel_button).performClick();
		assertTrue(a.isFinishing());
	}
}
