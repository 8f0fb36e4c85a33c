/*
 * Gathers the response parsers behind one static entry point per response kind, each passing the
 * raw string straight to the matching parser class. Callers must check for null, which every
 * parser here returns when the text is not valid JSON or lacks a required key.
 */
package com.evlevik.widget.woshare.json;

import com.evlevik.widget.woshare.businessInfo.bean.BankCard;
import com.evlevik.widget.woshare.businessInfo.bean.BankListBean;
import com.evlevik.widget.woshare.businessInfo.bean.BasicsMsg;
import com.evlevik.widget.woshare.businessInfo.bean.BusInfo;
import com.evlevik.widget.woshare.businessInfo.bean.BusTypeBean;
import com.evlevik.widget.woshare.businessInfo.bean.Orders;
import com.evlevik.widget.woshare.businessInfo.bean.ShopDetial;

public class JsonUtil {

	/**
	 * Nothing is cached or checked here; the string reaches the parser unchanged.
	 */
	public static BusTypeBean getShopClassInfoData(String data){
		return ShopClassJson.parseJson(data);
	}
	
	public static BusInfo getBusInfoData(String data){
		return ShopListJson.parseJson(data);
	}
	
	public static ShopDetial getBusDetialInfo(String data){
		return ShopDetailJson.parseJson(data);
	}
	
	public static BankCard getBankCardInfo(String data){
		return BankCardJson.parseJson(data);
	}
	
	public static BasicsMsg getBasicsMsgInfo(String data){
		return BasicsMsgJson.parseJson(data);
	}
	
	public static BankListBean getBankListInfo(String data){
		return BankListJson.parseJson(data);
	}

	public static Orders getOrderListInfo(String data){
		return OrderListJson.parseJson(data);
	}
}
