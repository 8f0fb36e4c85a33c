package com.evlevik.widget.woshare.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evlevik.widget.woshare.businessInfo.bean.BankCard;
import com.evlevik.widget.woshare.businessInfo.bean.BusInfo;
import com.evlevik.widget.woshare.businessInfo.bean.Orders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop server's replies as the screens get them: errors, empty lists, grouped shops. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

	@Test
	public void errorRepliesAndEmptyListsReachTheScreensAsBeans() {
		BankCard refused = JsonUtil.getBankCardInfo("{\"ret\":\"0\",\"msg\":\"用户不存在\",\"errcode\":\"1\",\"data\":[]}");
		assertEquals("1", refused.getErrcode());
		assertEquals("用户不存在", refused.getMsg());
		assertTrue(refused.getCardList().isEmpty());
		// Without "data" the card and order parsers give up; the category parser reads it only on success.
		assertNull(JsonUtil.getBankCardInfo("{\"ret\":\"0\",\"msg\":\"x\",\"errcode\":\"1\"}"));
		assertEquals("x", JsonUtil.getShopClassInfoData("{\"ret\":\"0\",\"msg\":\"x\",\"errcode\":\"1\"}").getMsg());
		assertNull(JsonUtil.getBasicsMsgInfo("<html>"));
		// A user with no coupons: the tabs count the orders of an empty list.
		Orders none = JsonUtil.getOrderListInfo("{\"ret\":\"1\",\"msg\":\"\",\"errcode\":\"0\",\"data\":[]}");
		assertEquals(0, none.getOrderList().size());
	}

	@Test
	public void shopsCarryTheirLibraryTypeAndCoupons() {
		BusInfo info = JsonUtil.getBusInfoData("{\"ret\":\"1\",\"msg\":\"\",\"errcode\":\"0\",\"data\":["
				+ "{\"type\":\"2\",\"pages\":{\"page\":\"1\",\"pagesize\":\"10\",\"totalnum\":\"1\",\"totalpage\":\"1\"},"
				+ "\"list\":[{\"shopid\":\"7\",\"shopname\":\"茶馆\",\"clsname\":\"休闲\",\"coupons\":\"1\",\"lat\":\"39.9\","
				+ "\"lng\":116.4,\"range\":\"350\",\"couponslist\":[{\"couid\":\"9\",\"discount\":\"8折\","
				+ "\"effect\":\"2012-01-01 00:00:00\",\"expired\":\"2099-01-01 00:00:00\"}]}]}]}");
		BusInfo.ShopType.ShopInfo shop = info.getShopList().get(0).getShopInfoList().get(0);
		assertEquals("2", shop.getShopType());
		assertEquals(39.9f, shop.getLat(), 0.0001f);
		assertEquals("9", shop.getCouponslist().get(0).getCouid());
		// A shop without its coupon list makes the whole reply unreadable.
		assertNull(JsonUtil.getBusInfoData("{\"ret\":\"1\",\"msg\":\"\",\"errcode\":\"0\",\"data\":[{\"type\":\"1\","
				+ "\"pages\":{\"page\":\"1\",\"pagesize\":\"10\",\"totalnum\":\"1\",\"totalpage\":\"1\"},\"list\":[{\"shopid\":\"7\"}]}]}"));
	}

	@Test
	public void aShopDetailWithoutDataStillGivesTheChosenCoupon() {
		assertEquals("9", JsonUtil.getBusDetialInfo("{\"ret\":\"1\",\"msg\":\"\",\"errcode\":\"0\",\"data\":[]}")
				.getCoupon("9").getCouid());
	}
}
