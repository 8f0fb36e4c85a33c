/*
 * Converts an order list response into Orders. The ret, msg and errcode strings are read first.
 * Then, when errcode is "0", one Orders.Order is built per data element with its shop, coupon,
 * discount, validity and state fields, each created through the Orders it belongs to. A
 * JSONException at any step is printed and null is returned.
 */
package com.evlevik.widget.woshare.json;

import com.evlevik.widget.woshare.businessInfo.bean.Orders;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListJson {
	/** APP_TAG */
	private static final String TAG = "JsonUtils";

	public static Orders parseJson(String jsonData) {
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			Orders orders = new Orders();
			orders.setRet(jsonObject.getString("ret"));
			orders.setMsg(jsonObject.getString("msg"));
			orders.setErrcode(jsonObject.getString("errcode"));
			// Fetched ahead of the errcode check, so an error response missing data gives null
			// rather than an Orders with only its status.
			JSONArray dataArrayJson = jsonObject.getJSONArray("data");
			List<Orders.Order> listOrder = new ArrayList<Orders.Order>();
			
			if (orders.getErrcode().equals("0")) {
				if (dataArrayJson.length() != 0) {
					for (int i = 0; i < dataArrayJson.length(); i++) {
						JSONObject dataJson = dataArrayJson.getJSONObject(i);
	
						Orders.Order mOrder = orders.new Order();
						mOrder.setClsname(dataJson.getString("clsname"));
						mOrder.setCouid(dataJson.getString("couid"));
						mOrder.setDiscount(dataJson.getString("discount"));
						mOrder.setEffect(dataJson.getString("effect"));
						mOrder.setExpired(dataJson.getString("expired"));
						mOrder.setOrderid(dataJson.getString("orderid"));
						mOrder.setShopid(dataJson.getString("shopid"));
						mOrder.setShopname(dataJson.getString("shopname"));
						mOrder.setState(dataJson.getString("state"));
						listOrder.add(mOrder);
					}
					// Only reached for a non-empty array; otherwise setOrderList is not called.
					orders.setOrderList(listOrder);
				}
			}
			return orders;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
