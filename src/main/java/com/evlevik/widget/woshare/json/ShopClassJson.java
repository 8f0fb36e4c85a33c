/*
 * Parses the shop category response into a BusTypeBean whose list holds one BusType (clsid,
 * clsname, pid) per data element. The status fields are read first, and any JSON error returns
 * null.
 */
package com.evlevik.widget.woshare.json;

import com.evlevik.widget.woshare.businessInfo.bean.BusTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商家分类的json转换数据
 *
 */
public class ShopClassJson {
	/** APP_TAG */
	private static final String TAG = "JsonUtils";

	public static BusTypeBean parseJson(String jsonData) {
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			BusTypeBean busTypeBean = new BusTypeBean();
			busTypeBean.setRet(jsonObject.getString("ret"));
			busTypeBean.setMsg(jsonObject.getString("msg"));
			busTypeBean.setErrcode(jsonObject.getString("errcode"));
			
			List<BusTypeBean.BusType> listInfo = new ArrayList<BusTypeBean.BusType>();
			
			// Unlike the bank parsers, this one only requires data when errcode is "0". An error
			// reply without data still returns its status fields.
			if (busTypeBean.getErrcode().equals("0")) {
				JSONArray dataArrayJson = jsonObject.getJSONArray("data");
				int length = dataArrayJson.length();
				for (int i = 0; i < length; i++) {
					BusTypeBean.BusType busType = busTypeBean.new BusType();
					JSONObject countyList = dataArrayJson.getJSONObject(i);
					busType.setClsid(countyList.getString("clsid"));
					busType.setClsname(countyList.getString("clsname"));
					busType.setPid(countyList.getString("pid"));
					listInfo.add(busType);
				}
				// Called even for an empty array, giving an empty list in that case.
				busTypeBean.setDataList(listInfo);
			}
			return busTypeBean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
