/*
 * Parses the shop list response, which nests three levels: each data element is a shop type with a
 * pages object and a list of shops, and each shop carries its own couponslist. Objects are built
 * from outer to inner, each inner bean created through its enclosing bean, and each list is
 * attached after its loop finishes. A missing key at any depth makes the method print the
 * exception and return null.
 */
package com.evlevik.widget.woshare.json;

import com.evlevik.widget.woshare.businessInfo.bean.BusInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家列表的json转换数据
 * 
 *
 */
public class ShopListJson {
	
	/** APP_TAG */
	private static final String TAG = "JsonUtils";

	public static BusInfo parseJson(String jsonData) {
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			BusInfo busInfo = new BusInfo();
			busInfo.setRet(jsonObject.getString("ret"));
			busInfo.setMsg(jsonObject.getString("msg"));
			busInfo.setErrcode(jsonObject.getString("errcode"));
			
			List<BusInfo.ShopType> listInfo = new ArrayList<BusInfo.ShopType>();
			
			if (busInfo.getErrcode().equals("0")) {
				// data is only demanded when errcode is "0"; otherwise the status fields come back
				// with no shop list set.
				JSONArray dataArrayJson = jsonObject.getJSONArray("data");
				int length = dataArrayJson.length();
				for (int i = 0; i < length; i++) {
					BusInfo.ShopType shopType = busInfo.new ShopType();
					JSONObject shopTypeList = dataArrayJson.getJSONObject(i);
					shopType.setType(shopTypeList.getString("type"));
					
					// Paging values are kept as strings; a numeric page of 1 with pagesize 10 is
					// stored as "1" and "10".
					BusInfo.ShopType.Pages pages = shopType.new Pages();
					JSONObject pagesJson = shopTypeList.getJSONObject("pages");
					pages.setPage(pagesJson.getString("page"));
					pages.setPagesize(pagesJson.getString("pagesize"));
					pages.setTotalnum(pagesJson.getString("totalnum"));
					pages.setTotalpage(pagesJson.getString("totalpage"));
					shopType.setPages(pages);
					
					JSONArray shopInfoList =  shopTypeList.getJSONArray("list");
					List<BusInfo.ShopType.ShopInfo> shopList = new ArrayList<BusInfo.ShopType.ShopInfo>();
					for(int j = 0;j < shopInfoList.length();j++ ){
						BusInfo.ShopType.ShopInfo innerInfo = shopType.new ShopInfo();
						JSONObject innerList = shopInfoList.getJSONObject(j);
						innerInfo.setClsname(innerList.getString("clsname"));
						innerInfo.setCoupons(innerList.getString("coupons"));
						// getDouble accepts a number or numeric string, and the value is then
						// narrowed to float, keeping about seven significant digits, so 116.397128
						// is stored as roughly 116.39713.
						innerInfo.setLat((float)innerList.getDouble("lat"));
						innerInfo.setLng((float)innerList.getDouble("lng"));
						innerInfo.setRange(innerList.getString("range"));
						innerInfo.setShopid(innerList.getString("shopid"));
						innerInfo.setShopname(innerList.getString("shopname"));
						// Copies the enclosing type onto every shop, so a shop's type is known
						// without its ShopType.
						innerInfo.setShopType(shopType.getType());
						
						JSONArray couponsArray = innerList.getJSONArray("couponslist");
						List<BusInfo.ShopType.ShopInfo.Coupons> couponslist = new ArrayList<BusInfo.ShopType.ShopInfo.Coupons>();
						for(int k = 0;k < couponsArray.length();k++){
							BusInfo.ShopType.ShopInfo.Coupons couponsInfo = innerInfo.new Coupons();
							JSONObject coupons = couponsArray.getJSONObject(k);
							couponsInfo.setCouid(coupons.getString("couid"));
							couponsInfo.setDiscount(coupons.getString("discount"));
							couponsInfo.setEffect(coupons.getString("effect"));
							couponsInfo.setExpired(coupons.getString("expired"));
							couponslist.add(couponsInfo);
						}
						// An empty couponslist still yields an empty list on the shop.
						innerInfo.setCouponslist(couponslist);
						shopList.add(innerInfo);
					}
					shopType.setShopInfoList(shopList);
					listInfo.add(shopType);
				}
				busInfo.setShopList(listInfo);
			}
			return busInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}


}
