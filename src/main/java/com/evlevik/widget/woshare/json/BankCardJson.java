/*
 * Turns a bank-card list response string into a BankCard with ret, msg and errcode, plus one
 * BankCard.Card per data element when the request succeeded. Any JSONException, from malformed
 * text or a missing key, is printed and makes the whole result null.
 */
package com.evlevik.widget.woshare.json;

import com.evlevik.widget.woshare.businessInfo.bean.BankCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取银行卡列表的json转换数据
 *
 */
public class BankCardJson {
	/** APP_TAG */
	private static final String TAG = "JsonUtils";

	public static BankCard parseJson(String jsonData) {
		try {
			JSONObject jsonObject = new JSONObject(jsonData);			
			BankCard card = new BankCard();
			card.setRet(jsonObject.getString("ret"));
			card.setMsg(jsonObject.getString("msg"));
			card.setErrcode(jsonObject.getString("errcode"));
			// data is required even on failure. It is fetched before errcode is checked, so a
			// response without it yields null.
			JSONArray dataArrayJson = jsonObject.getJSONArray("data");
			List<BankCard.Card> listCard = new ArrayList<BankCard.Card>();
			
			// Only errcode "0" fills the list. Otherwise, or when data is empty, setCardList is
			// never called.
			if (card.getErrcode().equals("0")) {
				if (dataArrayJson.length() != 0) {
					for (int i = 0; i < dataArrayJson.length(); i++) {
						JSONObject dataJson = dataArrayJson.getJSONObject(i);
	
						BankCard.Card mCard = card.new Card();
						mCard.setAddtime(dataJson.getString("addtime"));
						mCard.setBankid(dataJson.getString("bankid"));
						mCard.setBankname(dataJson.getString("bankname"));
						mCard.setCardno(dataJson.getString("cardno"));
						mCard.setCardtype(dataJson.getString("cardtype"));
						mCard.setId(dataJson.getString("id"));
						mCard.setState(dataJson.getString("state"));
						mCard.setUserid(dataJson.getString("userid"));
						listCard.add(mCard);
					}
					card.setCardList(listCard);
				}
			}
			return card;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
