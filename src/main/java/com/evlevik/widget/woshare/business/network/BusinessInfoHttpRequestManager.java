package com.evlevik.widget.woshare.business.network;

import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.businessInfo.bean.DefaultBusinessBean;
import com.evlevik.widget.woshare.businessInfo.bean.SearchBusinessBean;
import com.evlevik.widget.woshare.businessInfo.xml.DefaultBusinessInfoXmlParser;
import com.evlevik.widget.woshare.businessInfo.xml.SearchBusinessBeanXmlParser;
import com.evlevik.widget.woshare.http.HttpUtils;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;

/**
 * 商家联盟 XML 请求. The paths (defaultBusiness, searchBusiness) are named nowhere else in the
 * code; they sit beside the shop service. Returns null when the request or parse fails.
 */
public class BusinessInfoHttpRequestManager {

	private static final String BUSINESS_URL = "/wosharecompany_service/";

	/**
	 * 获取默认商家列表
	 */
	public static DefaultBusinessBean getDefaultBusinessInfo(double lng, double lat) {
		try {
			String xml = HttpUtils.getRequest(WoSharePublicStaticVariable.getHttpBase()
					+ BUSINESS_URL + "defaultBusiness?lng=" + lng + "&lat=" + lat);
			return DefaultBusinessInfoXmlParser.setDefaultBusinessBean(
					new ByteArrayInputStream(xml.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 搜索商家
	 */
	public static SearchBusinessBean getSearchBusinessBean(double lng, double lat, int page,
			int pageSize, int distance, int bigtype, String key) {
		try {
			String xml = HttpUtils.getRequest(WoSharePublicStaticVariable.getHttpBase()
					+ BUSINESS_URL + "searchBusiness?lng=" + lng + "&lat=" + lat + "&page=" + page
					+ "&pageSize=" + pageSize + "&distance=" + distance + "&bigtype=" + bigtype
					+ "&key=" + URLEncoder.encode(key, "UTF-8"));
			return SearchBusinessBeanXmlParser.setSearchBusinessBean(
					new ByteArrayInputStream(xml.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
