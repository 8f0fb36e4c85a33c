/*
 * Parses a bank list response into a BankListBean with ret, msg and errcode. When errcode is "0",
 * it also adds one Bank per data element, carrying id, logo and name. A missing key or malformed
 * input anywhere is printed, and null is returned instead of a partial bean.
 */
package com.evlevik.widget.woshare.json;

import com.evlevik.widget.woshare.businessInfo.bean.BankListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListJson {

	/** APP_TAG */
	private static final String TAG = "JsonUtils";

	public static BankListBean parseJson(String jsonData) {
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			BankListBean mBankListBean = new BankListBean();
			mBankListBean.setRet(jsonObject.getString("ret"));
			mBankListBean.setMsg(jsonObject.getString("msg"));
			mBankListBean.setErrcode(jsonObject.getString("errcode"));
			// Read before the errcode test, so an error reply that lacks data still ends in null.
			JSONArray dataArrayJson = jsonObject.getJSONArray("data");
			List<BankListBean.Bank> listBank = new ArrayList<BankListBean.Bank>();
			
			if (mBankListBean.getErrcode().equals("0")) {
				// An empty data array leaves setBankList uncalled.
				if (dataArrayJson.length() != 0) {
					for (int i = 0; i < dataArrayJson.length(); i++) {
						JSONObject dataJson = dataArrayJson.getJSONObject(i);
	
						BankListBean.Bank mBank = mBankListBean.new Bank();
						mBank.setBankid(dataJson.getString("bankid"));
						mBank.setBanklogo(dataJson.getString("banklogo"));
						mBank.setBankname(dataJson.getString("bankname"));
						listBank.add(mBank);
					}
					mBankListBean.setBankList(listBank);
				}
			}
			return mBankListBean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
