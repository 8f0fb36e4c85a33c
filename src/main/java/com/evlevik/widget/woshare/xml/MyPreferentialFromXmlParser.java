/*
 * Reads a status and a list of preferential offers from a UTF-8 XML stream into a
 * MyPreferentialFromXmlBean. Each prefere start tag creates a new inner Prefere bound to the bean,
 * and the child elements that follow fill it. Its end tag appends it to a list, which is attached
 * to the bean at the evlevik end tag. Any exception returns null.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.MyPreferentialFromXmlBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class MyPreferentialFromXmlParser {

	public static MyPreferentialFromXmlBean setMyPreferentialFromXmlBean(InputStream inStream) {
		
		MyPreferentialFromXmlBean mpfb = null;
		List<MyPreferentialFromXmlBean.Prefere> preferList = null;
		// Current offer being filled. It is null until the first prefere element, so an offer
		// field before that throws and yields null.
		MyPreferentialFromXmlBean.Prefere preferencial = null;
		
		try {
			XmlPullParser xmlPull = Xml.newPullParser();
			xmlPull.setInput(inStream, "UTF-8");

			int eventCode = xmlPull.getEventType();

			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {

				case XmlPullParser.START_DOCUMENT:
					mpfb = new MyPreferentialFromXmlBean();
					preferList = new ArrayList<MyPreferentialFromXmlBean.Prefere>();
					break;

				case XmlPullParser.START_TAG:

					String name = xmlPull.getName();

					if (name == null)
						break;

					if (name.equalsIgnoreCase("status")) {
						// status and all offer fields are kept as raw text, with no number
						// parsing.
						mpfb.setStatus(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("prefere")) {
						// A fresh instance per element keeps list entries separate even though the
						// same variable is reused.
						preferencial = mpfb.new Prefere();
					} else if (name.equalsIgnoreCase("actionname")) {
						preferencial.setActionname(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("startcycle")) {
						preferencial.setStartcycle(xmlPull.nextText());
					}else if (name.equalsIgnoreCase("endcycle")) {
						preferencial.setEndcycle(xmlPull.nextText());
					}else if (name.equalsIgnoreCase("initmoney")) {
						preferencial.setInitmoney(xmlPull.nextText());
					}else if (name.equalsIgnoreCase("depositmoney")) {
						preferencial.setDepositmoney(xmlPull.nextText());
					}else if (name.equalsIgnoreCase("months")) {
						preferencial.setMonths(xmlPull.nextText());
					}else if (name.equalsIgnoreCase("limitmoney")) {
						preferencial.setLimitmoney(xmlPull.nextText());
						
					}
					
					break;

				case XmlPullParser.END_TAG:
					String endStr = xmlPull.getName();

					if (endStr.equalsIgnoreCase("prefere")) {
						preferList.add(preferencial);
					}else if(endStr.equalsIgnoreCase("evlevik")){
						// The list is set on the bean only when the evlevik end tag is seen.
						// Without it, the bean gets no list.
						mpfb.setList(preferList);
					}

					break;

				}

				eventCode = xmlPull.next();
			}

		} catch (Exception e) {

			e.printStackTrace();
			mpfb = null;
		}

		return mpfb;
		
	}
	
}
