/*
 * Builds one ShopDetial from a shop detail response. It reads the status strings, then, on
 * success, takes the shop object's fields plus a coupon list and an image list from the first data
 * element. The coupon and image entries are inner-class instances created through the ShopDetial
 * they are stored in. A missing key in the shop, in any coupon or in any image throws
 * JSONException, which is printed and makes the method return null instead of a partly filled
 * object.
 */
package com.evlevik.widget.woshare.json;

import com.evlevik.widget.woshare.businessInfo.bean.ShopDetial;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家详情信息的json转换
 *
 */
public class ShopDetailJson {
	/** APP_TAG */
	private static final String TAG = "JsonUtils";

	public static ShopDetial parseJson(String jsonData){

		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			ShopDetial shopDetial = new ShopDetial();
			shopDetial.setRet(jsonObject.getString("ret"));
			shopDetial.setMsg(jsonObject.getString("msg"));
			shopDetial.setErrcode(jsonObject.getString("errcode"));
			
			// Required before errcode is checked, so an error reply lacking data ends in null.
			JSONArray dataArrayJson = jsonObject.getJSONArray("data");
			if (shopDetial.getErrcode().equals("0")) {
				if (dataArrayJson.length() != 0) {
					// Only the first data element is read; any further elements are ignored.
					JSONObject dataJson = dataArrayJson.getJSONObject(0);
					
					// The shop object is mandatory whenever data is non-empty.
					JSONObject shopJson = dataJson.getJSONObject("shop");
					shopDetial.setShopid(shopJson.getString("shopid"));
					shopDetial.setShopname(shopJson.getString("shopname"));
					shopDetial.setBname(shopJson.getString("bname"));
					shopDetial.setLogo(shopJson.getString("logo"));
					shopDetial.setLogo2(shopJson.getString("logo2"));
					shopDetial.setProvince(shopJson.getString("province"));
					shopDetial.setCity(shopJson.getString("city"));
					shopDetial.setCounty(shopJson.getString("county"));
					shopDetial.setArea(shopJson.getString("area"));
					shopDetial.setTel(shopJson.getString("tel"));
					shopDetial.setAddress(shopJson.getString("address"));
					shopDetial.setOpenhours(shopJson.getString("openhours"));
					shopDetial.setLng(shopJson.getString("lng"));
					shopDetial.setLat(shopJson.getString("lat"));
					shopDetial.setComments(shopJson.getString("comments"));
					shopDetial.setImpressions(shopJson.getString("impressions"));
					// This is the shop's own coupons string. The coupon array parsed below is a
					// separate key of the data element, not of shop.
					shopDetial.setCoupons(shopJson.getString("coupons"));
					shopDetial.setIntro(shopJson.getString("intro"));
					shopDetial.setHeadid(shopJson.getString("headid"));
	
					JSONArray coupJson = dataJson.getJSONArray("coupons");
					List<ShopDetial.Coupon> couponList = new ArrayList<ShopDetial.Coupon>();
					// An empty coupons array still gives an empty list rather than a skipped
					// setter.
					for (int i = 0; i < coupJson.length(); i++) {
						JSONObject couponJson = coupJson.getJSONObject(i);
						ShopDetial.Coupon mCoupon = shopDetial.new Coupon();
						
						mCoupon.setCouid(couponJson.getString("couid"));
						mCoupon.setCouname(couponJson.getString("couname"));
						mCoupon.setCoubranchs(couponJson.getString("coubranchs"));
						mCoupon.setPic(couponJson.getString("pic"));
						mCoupon.setEffect(couponJson.getString("effect"));
						mCoupon.setExpired(couponJson.getString("expired"));
						mCoupon.setBankid(couponJson.getString("bankid"));
						mCoupon.setBankname(couponJson.getString("bankname"));
						mCoupon.setUpdatetime(couponJson.getString("updatetime"));
						mCoupon.setState(couponJson.getString("state"));
						mCoupon.setCardtype(couponJson.getString("cardtype"));
						mCoupon.setMinamount(couponJson.getString("minamount"));
						mCoupon.setMaxamount(couponJson.getString("maxamount"));
						mCoupon.setDiscount(couponJson.getString("discount"));
						couponList.add(mCoupon);
					}
					shopDetial.setCouponsList(couponList);
	
					// images must exist alongside coupons; if either array is absent the whole
					// parse fails.
					JSONArray imgJson = dataJson.getJSONArray("images");
					List<ShopDetial.Images> imgList = new ArrayList<ShopDetial.Images>();
					for (int i = 0; i < imgJson.length(); i++) {
						JSONObject imagesJson = imgJson.getJSONObject(i);
						ShopDetial.Images mImages = shopDetial.new Images();
						
						mImages.setPicid(imagesJson.getString("picid"));
						mImages.setPicname(imagesJson.getString("picname"));
						mImages.setPiclink(imagesJson.getString("piclink"));
						mImages.setPicurl(imagesJson.getString("picurl"));
						imgList.add(mImages);
					}
					// When data is empty or errcode is not "0", neither list setter runs and only
					// the status fields are set.
					shopDetial.setImageList(imgList);
				}
			}
			return shopDetial;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
