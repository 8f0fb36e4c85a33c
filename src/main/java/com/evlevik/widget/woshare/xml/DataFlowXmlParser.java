/*
 * Reads data-flow and fee figures from a UTF-8 XML stream into a WidgetDataFlowBean. The bean is
 * created at the start-document event. Each recognised element, matched ignoring case against the
 * tag constants, sets or adds one value. Numeric elements are parsed as int or float, so a missing
 * or malformed number throws and the method returns null.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class DataFlowXmlParser {

	public final static String PROVISION = "provision";
	public final static String STATUS = "status";
	public final static String FULL_FLOW = "fullFlow";
	public final static String SURPLUS_FLOW = "surplusFlow";
	/**商务信息流量上限*/
	public final static String CHILD_FULL_FLOW = "child_fullFlow";
	/**商务信息剩余流量*/
	public final static String CHILD_SURPLUS_FLOW = "child_surplusFlow";
	/**私人定制额度名字*/
	public final static String CHILD_ITEM_NAME = "child_itemname";
	/**
	 * Unit text for each child_ entry, stored as read without parsing.
	 */
	public final static String CHILD_UNIT = "child_unit_desc";
	
	public final static String ALL_NEW_BALANCE = "allNewBalance";
	public final static String REAL_FEE = "realFee";
	
	public static WidgetDataFlowBean setDataFlowBean(InputStream inStream) {
		WidgetDataFlowBean wdfb = null;
		try {
			XmlPullParser xmlPull = Xml.newPullParser();
			xmlPull.setInput(inStream, "UTF-8");

			int eventCode = xmlPull.getEventType();

			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {

				case XmlPullParser.START_DOCUMENT:
					wdfb = new WidgetDataFlowBean();

					break;

				case XmlPullParser.START_TAG:

					String name = xmlPull.getName();

					if (name == null)
						break;

					if (name.equalsIgnoreCase(PROVISION)) {
						wdfb.setProvision(xmlPull.nextText());
					} else if (name.equalsIgnoreCase(STATUS)) {
						// status is parsed with Integer.parseInt, so text such as "1.0" or an
						// empty element throws NumberFormatException and the whole result becomes
						// null.
						wdfb.setNetworkStatus(Integer.parseInt(xmlPull
								.nextText()));
					} else if (name.equalsIgnoreCase(FULL_FLOW)) {
						wdfb.setLimitFlow(Float.parseFloat(xmlPull.nextText()));
					} else if (name.equalsIgnoreCase(SURPLUS_FLOW)) {
						wdfb.setSurplusFlow(Float.parseFloat(xmlPull
								.nextText()));
					} else if (name.equalsIgnoreCase(CHILD_FULL_FLOW)) {
						// The child_ elements may repeat, and each occurrence is handed to an add
						// method instead of overwriting a single field.
						wdfb.addBusinessLimitFlow(Float.parseFloat(xmlPull
								.nextText()));
					} else if (name.equalsIgnoreCase(CHILD_SURPLUS_FLOW)) {
						wdfb.addBusinessSurplusFlow(Float.parseFloat(xmlPull
								.nextText()));
					} else if (name.equalsIgnoreCase(CHILD_ITEM_NAME)) {
						wdfb.addBusinessName(xmlPull.nextText());
					} else if (name.equalsIgnoreCase(CHILD_UNIT)) {
						wdfb.addBusinessUnit(xmlPull.nextText());
					}else if(name.equalsIgnoreCase(ALL_NEW_BALANCE)){
						// Both fee totals are parsed as float, so "12.50" is stored as 12.5.
						float f2 = Float.parseFloat(xmlPull.nextText());
						System.out.println("f2 = "+f2);
						
						wdfb.setAllNewBalance(f2);
					}else if(name.equalsIgnoreCase(REAL_FEE)){
						float f1 = Float.parseFloat(xmlPull.nextText());
						System.out.println("f1 = "+f1);
						wdfb.setRealFee(f1);
					}

					break;

				case XmlPullParser.END_TAG:
					String endStr = xmlPull.getName();

					if (endStr.equalsIgnoreCase("evlevik")) {

					}

					break;

				}

				eventCode = xmlPull.next();
			}

		} catch (Exception e) {

			e.printStackTrace();
			// The bean built so far is discarded, and callers receive null for any failure.
			wdfb = null;
		}

		return wdfb;

	}

}
