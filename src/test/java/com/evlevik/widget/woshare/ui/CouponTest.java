package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapView;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.businessInfo.bean.BusInfo;
import com.evlevik.widget.woshare.businessInfo.bean.ShopDetial;
import com.evlevik.widget.woshare.http.HttpRequestUtils;
import com.evlevik.widget.woshare.json.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import woshare.stub.ShopState;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainUiTestBase.LayoutTabHost.class)
public class CouponTest extends ShopTestBase {

	@Test
	public void theCouponOpenedInAShopsListIsTheOneClaimed() throws Exception {
		ShopState.addCategory("1", "美食", "0");
		ShopState.addShop("1001", "1", "某某餐厅", "1", 39.9087, 116.3975).tel = "010-12345678";
		ShopState.addCoupon("1001", "501", "9折", "2012-12-01 00:00:00", "2099-01-31 23:59:59");
		ShopState.addCoupon("1001", "502", "8折", "2012-12-01 00:00:00", "2099-01-31 23:59:59");
		ShopState.addBank("1", "工商银行");
		ShopState.addCard(PHONE, "1", "4111111111111111");
		// The shop as the map screen hands it on, from a search around it.
		BusInfo found = JsonUtil.getBusInfoData(HttpRequestUtils.getInstance().getUserList("116.4", "39.9", "1", "", "", "1", "1"));
		BusInfo.ShopType.ShopInfo shop = found.getShopList().get(0).getShopInfoList().get(0);

		UShopDiscountList coupons = Robolectric.buildActivity(UShopDiscountList.class,
				new Intent().putExtra("mShopInfo", shop)).setup().get();
		ListView list = coupons.findViewById(R.id.u_shop_discount_list);
		list.performItemClick(null, 1, 1);
		UShopDetialInfo detail = follow(coupons, UShopDetialInfo.class);
		TextView phone = detail.findViewById(R.id.u_detial_shop_phone_text);
		await(() -> phone.getText().toString().equals("010-12345678"));
		assertEquals("8折", ((TextView) detail.findViewById(R.id.u_detial_shop_couname_text)).getText().toString());

		assertEquals("领取成功，消费时请使用已绑定的银行卡", claim(detail));
		ShopState.Order order = ShopState.orders(PHONE).get(0);
		assertEquals("502", order.couid);
		assertEquals("8折", order.discount);
		assertEquals("美食", order.clsname);
		assertEquals("4111111111111111", order.bankno);
	}

	/** A shop with one coupon opens its detail screen straight from the map's list and from its marker. */
	@Test
	public void theOneCouponOfAShopOpenedFromTheMapIsTheOneClaimed() throws Exception {
		ShopState.addCategory("1", "美食", "0");
		ShopState.addShop("1001", "1", "某某餐厅", "1", 39.9087, 116.3975).tel = "010-12345678";
		ShopState.addCoupon("1001", "501", "9折", "2012-12-01 00:00:00", "2099-01-31 23:59:59");
		ShopState.addShop("1002", "1", "某某小馆", "1", 39.9047, 116.3975).tel = "010-87654321";
		ShopState.addCoupon("1002", "601", "7折", "2012-12-01 00:00:00", "2099-01-31 23:59:59");
		ShopState.addBank("1", "工商银行");
		ShopState.addCard(PHONE, "1", "4111111111111111");
		Location fix = new Location("gps");
		fix.setLatitude(39.9077); // nearer 1001, which the list shows first
		fix.setLongitude(116.3975);
		MKLocationManager.setLocation(fix);
		BussinessAllInfoLocation map = Robolectric.buildActivity(BussinessAllInfoLocation.class).setup().get();
		ListView list = map.findViewById(R.id.mapview_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

		shadowOf(list).performItemClick(0);
		UShopDetialInfo detail = follow(map, UShopDetialInfo.class);
		await(() -> text(detail, R.id.u_detial_shop_phone_text).equals("010-12345678"));
		assertEquals("领取成功，消费时请使用已绑定的银行卡", claim(detail));
		assertEquals("501", ShopState.orders(PHONE).get(0).couid);

		// the other shop, by its marker's pop-up
		MapView view = map.findViewById(R.id.mapview_localtion);
		((ItemizedOverlay<?>) view.getOverlays().get(1)).onTap(
				new GeoPoint(39904700, 116397500), view);
		view.getChildAt(0).performClick();
		UShopDetialInfo second = follow(map, UShopDetialInfo.class);
		await(() -> text(second, R.id.u_detial_shop_phone_text).equals("010-87654321"));
		assertEquals("领取成功，消费时请使用已绑定的银行卡", claim(second));
		assertEquals("601", ShopState.orders(PHONE).get(1).couid);
		MKLocationManager.clearLocation();
	}

	@Test
	public void aCouponIsClaimedWithAllMyCards() throws Exception {
		ShopState.addShop("1001", "2", "某某餐厅", "1", 39.9087, 116.3975);
		ShopState.addCoupon("1001", "501", "9折", "2012-12-01 00:00:00", "2099-01-31 23:59:59");
		ShopState.addBank("1", "工商银行");
		ShopState.addCard(PHONE, "1", "4111111111111111");
		ShopState.addCard(PHONE, "1", "5500000000000004");
		ShopDetial shop = JsonUtil.getBusDetialInfo(HttpRequestUtils.getInstance().getShowShop("", "1001"));
		ChoiceAllBankCard choice = Robolectric.buildActivity(ChoiceAllBankCard.class, new Intent()
				.putExtra("mShopDetial", shop).putExtra("clsName", "美食").putExtra("couid", "501")).setup().get();
		ListView cards = choice.findViewById(R.id.choice_bank_card_list);
		await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
		choice.findViewById(R.id.choice_bank_card_add_but).performClick();
		assertEquals("领取成功，消费时请使用已绑定的银行卡", awaitToast());
		assertEquals("4111111111111111,5500000000000004", ShopState.orders(PHONE).get(0).bankno);
	}

	@Test
	public void myCouponsAreSortedIntoTheTabs() throws Exception {
		UBankNumberManager manager = Robolectric.buildActivity(UBankNumberManager.class).setup().get();
		MyDiscount none = tab(manager, context.getString(R.string.my_discount), MyDiscount.class);
		await(() -> shadowOf(none.getTabHost()).getSpecByTag("3") != null);
		ListView unused = tab(none, "1", MyDiscountNoUsed.class).findViewById(R.id.discount_no_use_list);
		assertEquals(0, unused.getAdapter().getCount());

		ShopState.addShop("1001", "2", "某某餐厅", "1", 39.9087, 116.3975);
		ShopState.addCoupon("1001", "501", "9折", "2012-12-01 00:00:00", "2099-01-31 23:59:59");
		ShopState.addBank("1", "工商银行");
		ShopState.addCard(PHONE, "1", "4111111111111111");
		HttpRequestUtils.getInstance().getAddOrder(PHONE, "1001", "某某餐厅", "美食", "501", "9折", PHONE, "4111111111111111");
		MyDiscount mine = Robolectric.buildActivity(MyDiscount.class).setup().get();
		await(() -> shadowOf(mine.getTabHost()).getSpecByTag("3") != null);
		MyDiscountNoUsed tab = tab(mine, "1", MyDiscountNoUsed.class);
		unused = tab.findViewById(R.id.discount_no_use_list);
		assertEquals(1, unused.getAdapter().getCount());
		ListView used = tab(mine, "2", MyDiscountAlreadyUse.class).findViewById(R.id.discount_already_use_list);
		assertEquals(0, used.getAdapter().getCount());
		unused.performItemClick(null, 0, 0);
		Intent detail = shadowOf(tab).getNextStartedActivity();
		assertEquals("1001", detail.getStringExtra("shopId"));
		assertEquals("501", detail.getStringExtra("couid"));
		assertEquals("2099-01-31 23:59:59", detail.getStringExtra("expired"));
	}

	@Test
	public void anExpiredCouponOpenedFromMyCouponsIsTheOneClaimed() throws Exception {
		ShopState.addShop("1001", "2", "某某餐厅", "1", 39.9087, 116.3975).tel = "010-12345678";
		ShopState.addCoupon("1001", "101", "7折", "2012-12-01 00:00:00", "2099-01-31 23:59:59");
		ShopState.Coupon half = ShopState.addCoupon("1001", "102", "5折", "2012-12-01 00:00:00", "2099-01-31 23:59:59");
		ShopState.addBank("1", "工商银行");
		ShopState.addCard(PHONE, "1", "4111111111111111");
		HttpRequestUtils.getInstance().getAddOrder(PHONE, "1001", "某某餐厅", "美食", "102", "5折", PHONE, "4111111111111111");
		half.expired = ShopState.orders(PHONE).get(0).expired = "2012-12-31 23:59:59";
		MyDiscount mine = Robolectric.buildActivity(MyDiscount.class).setup().get();
		await(() -> shadowOf(mine.getTabHost()).getSpecByTag("3") != null);
		MyDiscountOutDate outDate = tab(mine, "3", MyDiscountOutDate.class);
		((ListView) outDate.findViewById(R.id.discount_out_date_list)).performItemClick(null, 0, 0);
		UShopDetialInfo detail = follow(outDate, UShopDetialInfo.class);
		await(() -> text(detail, R.id.u_detial_shop_phone_text).equals("010-12345678"));
		assertEquals("该优惠不存在或已过期", claim(detail));
		assertEquals(1, ShopState.orders(PHONE).size());
		assertTrue(ShopState.received().stream().filter(r -> r.contains("addOrder")).reduce((a, b) -> b).get().contains("couid=102"));
	}

	/** Claims the opened coupon with the user's one card, from the detail screen's button; the toast shown. */
	private static String claim(UShopDetialInfo detail) {
		ShadowToast.reset();
		detail.findViewById(R.id.u_shop_add_volume_discount_but).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first_button).performClick();
		ChoiceBankCard choice = follow(detail, ChoiceBankCard.class);
		ListView cards = choice.findViewById(R.id.choice_bank_card_list);
		await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
		choice.findViewById(R.id.choice_bank_card_add_but).performClick();
		return awaitToast();
	}
}
