/*
 * Stores an XML string and two float amounts in a private SharedPreferences file named after a
 * phone number, and reads them back. Every method reopens the file for the given number and
 * assigns it to the public field, so that field holds whichever file was used last. The isLive
 * check and the getters return stored values only after a save for that number.
 */
package com.evlevik.widget.woshare.sharedpre;

import android.content.Context;
import android.content.SharedPreferences;

public class WirlessSharedPreferences {

	private Context mContext;

	public SharedPreferences mSharedPreferences;

	public WirlessSharedPreferences(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * A fallback document with every total at zero and four child items, each also at zero.
	 */
	public static final String defaultWirless = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><evlevik><provision>0</provision><status>200</status><fullFlow>0</fullFlow><surplusFlow>0</surplusFlow><allNewBalance>0</allNewBalance><realFee>0</realFee><child><child_fullFlow>0</child_fullFlow><child_surplusFlow>0</child_surplusFlow><child_itemname>3G业务M（多媒体）值</child_itemname><child_unit_desc>M</child_unit_desc></child><child><child_fullFlow>0.0</child_fullFlow><child_surplusFlow>0.0</child_surplusFlow><child_itemname>3G业务T（文本）值</child_itemname><child_unit_desc>T</child_unit_desc></child><child><child_fullFlow>0.0</child_fullFlow><child_surplusFlow>0.0</child_surplusFlow><child_itemname>可视电话（分钟数）</child_itemname><child_unit_desc>分钟(时长)</child_unit_desc></child><child><child_fullFlow>0.0</child_fullFlow><child_surplusFlow>0.0</child_surplusFlow><child_itemname>普通语音通话（分钟数）</child_itemname><child_unit_desc>分钟(时长)</child_unit_desc></child></evlevik>";

	/**
	 * 支撑平台xml,realFee(余额),allNewBalance(实时话费)
	 * 
	 * @param phoneNumber
	 * @param xml
	 * @param allNewBalance
	 * @param realFee
	 * @return
	 */
	public boolean saveWirlessSharedPre(String phoneNumber, String xml,
			float allNewBalance, float realFee) {

		mSharedPreferences = mContext.getSharedPreferences(phoneNumber,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mSharedPreferences.edit();

		editor.putString("phoneNumber", phoneNumber);
		editor.putString("xml", xml);
		// A zero amount is not written, so passing 0 keeps the value stored before rather than
		// clearing it.
		if (allNewBalance != 0) {
			editor.putFloat("allNewBalance", allNewBalance);
		}
		if (realFee != 0) {
			editor.putFloat("realFee", realFee);
		}
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();

	}

	/**
	 * 判断是否存在保存流量包的SharedPreferences
	 * 
	 * @param phoneNumber
	 * @return true : 存在 false:不存在
	 */
	public boolean isLive(String phoneNumber) {

		mSharedPreferences = mContext.getSharedPreferences(phoneNumber,
				Context.MODE_PRIVATE);
		// A missing key reads as the text null, so a stored phone number equal to that text also
		// counts as absent.
		if (!mSharedPreferences.getString("phoneNumber", "null").equals("null")) {
			return true;
		}
		return false;
	}

	/**
	 * 支撑平台xml
	 * 
	 * @param phoneNumber
	 * @return
	 */
	public String getWirlessSharedPreXml(String phoneNumber) {

		mSharedPreferences = mContext.getSharedPreferences(phoneNumber,
				Context.MODE_PRIVATE);
		// When nothing is stored this returns the four-letter text null, not a null reference.
		return mSharedPreferences.getString("xml", "null");
	}

	/**
	 * 实时话费
	 * 
	 * @param phoneNumber
	 * @return
	 */
	public float getWirlessAllNewBalance(String phoneNumber) {

		mSharedPreferences = mContext.getSharedPreferences(phoneNumber,
				Context.MODE_PRIVATE);
		return mSharedPreferences.getFloat("allNewBalance", 0);
	}

	/**
	 * 余额
	 * 
	 * @param phoneNumber
	 * @return
	 */
	public float getWirlessRealFee(String phoneNumber) {

		mSharedPreferences = mContext.getSharedPreferences(phoneNumber,
				Context.MODE_PRIVATE);
		return mSharedPreferences.getFloat("realFee", 0);
	}

}
