package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.bean.UnicomInfoBean;
import com.evlevik.widget.woshare.businessInfo.xml.BussinessShowBeanXmlParser;
import com.evlevik.widget.woshare.utils.ComplaintsMenuBeanDefaultUtils;
import com.evlevik.widget.woshare.utils.WidgetConfig;
import com.evlevik.widget.woshare.xml.ComplaintsXmlParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Map;


/** "投诉咨询": the outlets near the device, the complaint menus and the two forms. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest extends MapTestSupport {

	private static final String MOBILE = "13800138000";

	@Before
	public void loggedIn() {
		new WidgetConfig(context).setLoginPhone(MOBILE, "", true);
	}

	/** The row of a menu screen with this title. */
	private static View row(Activity a, String title) {
		ViewGroup rows = (ViewGroup) a.findViewById(R.id.linearlayout_complaints_menu_container);
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView t = (TextView) rows.getChildAt(i).findViewById(R.id.textview_complaints_menu_title);
			if (t != null && title.equals(t.getText().toString())) {
				return rows.getChildAt(i).findViewById(R.id.linearlayout_complaints_menu_item);
			}
		}
		throw new AssertionError("no row " + title);
	}

	@Test
	public void reportsAFaultFromTheDevicesPlace() {
		startService();
		ComplaintsLocationActivity map = Robolectric.buildActivity(ComplaintsLocationActivity.class).setup().get();
		MapView mapView = (MapView) map.findViewById(R.id.mapview_localtion);
		await(() -> mapView.getOverlays().size() == 2);
		assertEquals(ADDRESS, ((TextView) map.findViewById(R.id.textview_map_localtion)).getText().toString());
		assertEquals(View.VISIBLE, map.findViewById(R.id.linearlayout_complaints_show_location).getVisibility());

		// an outlet's marker shows its name; its pop opens the outlet's page
		ItemizedOverlay<?> outlets = (ItemizedOverlay<?>) mapView.getOverlays().get(1);
		assertEquals(70, outlets.size());
		UnicomInfoBean first = UnicomInfoManager.getInstance().getLoactionInfo().get(0);
		assertTrue(outlets.onTap(new GeoPoint((int) (first.getLatitude() * 1e6), (int) (first.getLongitude() * 1e6)), mapView));
		mapView.getChildAt(0).performClick();
		ComplaintsLocationMessageActivity outlet = follow(map, ComplaintsLocationMessageActivity.class);
		outlet.findViewById(R.id.btn_complaints_call_phone).performClick();
		assertEquals(Intent.ACTION_CALL, shadowOf(outlet).getNextStartedActivity().getAction());

		mapView.getChildAt(1).performClick();
		ComplaintsTypeActivity types = follow(map, ComplaintsTypeActivity.class);
		row(types, "故障申告").performClick();
		ComplaintsMenuActivity faults = follow(types, ComplaintsMenuActivity.class);
		row(faults, "无信号").performClick();
		ComplaintsFaultActivity form = follow(faults, ComplaintsFaultActivity.class);
		assertEquals(MOBILE, ((TextView) form.findViewById(R.id.edittext_complaints_mobile_number)).getText().toString());
		assertEquals(ADDRESS, ((TextView) form.findViewById(R.id.edittext_complaints_address)).getText().toString());
		type(form, R.id.edittext_complaints_content, "家里无信号");
		type(form, R.id.edittext_complaints_callback_mobile_number, "13900139000");
		type(form, R.id.edittext_complaints_callback_user_name, "王先生");
		form.findViewById(R.id.btn_complaints_submit).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		Map<String, String> sent = await(() -> server.received("complaint").isEmpty() ? null
				: server.received("complaint").get(0));
		assertEquals("4,9", sent.get("menuIds"));
		assertEquals("家里无信号", sent.get("content"));
		assertEquals(ADDRESS, sent.get("address"));
		assertEquals("13900139000", sent.get("callbackPhone"));
		assertEquals(MOBILE, sent.get("mobile"));
	}

	/** Each required field is refused with the form's own message, in the form's order. */
	@Test
	public void refusesMissingFields() throws Exception {
		// a complaints menu, as the socket service installs one when the app starts
		ComplaintsMenuBean.setComplaintsMenu(ComplaintsXmlParser.setComplaintsBean(
				new ByteArrayInputStream(ComplaintsMenuBeanDefaultUtils.DefaultMenu.getBytes("UTF-8"))));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintsFaultActivity.class)
				.putExtra("address", "").putExtra("menu_arrary", new int[] { 4, 9 });
		ComplaintsFaultActivity fault = Robolectric.buildActivity(ComplaintsFaultActivity.class, intent).setup().get();
		View submit = fault.findViewById(R.id.btn_complaints_submit);
		submit.performClick();
		assertEquals(fault.getString(R.string.complaints_check_right_address_is_empty), ShadowToast.getTextOfLatestToast());
		type(fault, R.id.edittext_complaints_address, ADDRESS);
		submit.performClick();
		assertEquals(fault.getString(R.string.complaints_check_right_content_is_empty), ShadowToast.getTextOfLatestToast());
		type(fault, R.id.edittext_complaints_content, "无信号");
		submit.performClick();
		assertEquals(fault.getString(R.string.complaints_check_right_callback_mobile_number_is_empty),
				ShadowToast.getTextOfLatestToast());
		type(fault, R.id.edittext_complaints_callback_mobile_number, "139-0013");
		submit.performClick();
		assertEquals(fault.getString(R.string.complaints_check_right_callback_mobile_number_is_error),
				ShadowToast.getTextOfLatestToast());
		// with the current number as the call-back number, no other is asked for
		fault.findViewById(R.id.radiobutton_complaints_user_cur_mobile_number).performClick();
		submit.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		ComplaintsFeedbackActivity feedback = Robolectric.buildActivity(ComplaintsFeedbackActivity.class).setup().get();
		type(feedback, R.id.edittext_complaints_phone_number, "12345");
		feedback.findViewById(R.id.btn_complaints_submit).performClick();
		assertEquals(feedback.getString(R.string.complaints_check_right_phone_number_is_error),
				ShadowToast.getTextOfLatestToast());
	}

	/** Leaving a form and coming back keeps the logged-in number in its locked field. */
	@Test
	public void theLoggedInNumberStaysAfterLeavingAndReturning() {
		ActivityController<ComplaintsFaultActivity> fault = Robolectric.buildActivity(ComplaintsFaultActivity.class).setup();
		fault.pause().resume();
		assertEquals(MOBILE, text(fault.get(), R.id.edittext_complaints_mobile_number));
		ActivityController<ComplaintsFeedbackActivity> feedback = Robolectric.buildActivity(ComplaintsFeedbackActivity.class).setup();
		feedback.pause().resume();
		assertEquals(MOBILE, text(feedback.get(), R.id.edittext_complaints_mobile_number));
	}

	/** A business's page (as its detail reply gives it) leads to its place on the map. */
	@Test
	public void showsABusinessAndItsPlace() throws Exception {
		String xml = "<evlevik><status>0</status><message></message><version>1</version><item><bid>7</bid>"
				+ "<businessName>近店小馆</businessName><bigType>8</bigType><bigTypeName>美食</bigTypeName>"
				+ "<blatitude>22.5471</blatitude><blongitude>114.0579</blongitude><address>福中路1号</address>"
				+ "<introduction>湘菜</introduction><bUrl></bUrl><phonelist><phone>075512345678</phone></phonelist>"
				+ "<imagelist></imagelist></item></evlevik>";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessParticularInfoAcitivty.class)
				.putExtra("showBean", BussinessShowBeanXmlParser.setBussinessShowBean(
						new ByteArrayInputStream(xml.getBytes("UTF-8"))));
		BusinessParticularInfoAcitivty detail = Robolectric.buildActivity(BusinessParticularInfoAcitivty.class, intent)
				.setup().get();
		assertEquals("地址：福中路1号", ((TextView) detail.findViewById(R.id.business_info_address)).getText().toString());
		detail.findViewById(R.id.business_info_address_layout).performClick();

		ComplaintsLocationGpsIndividualActivity place = follow(detail, ComplaintsLocationGpsIndividualActivity.class);
		MapView map = (MapView) place.findViewById(R.id.mapview_localtion);
		assertEquals("近店小馆", ((TextView) map.getChildAt(0).findViewById(R.id.textview_map_over_pop)).getText().toString());
		await(() -> map.getChildAt(1).getVisibility() == View.VISIBLE);
		assertEquals(place.getString(R.string.location),
				((TextView) map.getChildAt(1).findViewById(R.id.textview_map_over_pop)).getText().toString());
		assertEquals(View.GONE, place.findViewById(R.id.linearlayout_complaints_loading_location).getVisibility());
	}
}
