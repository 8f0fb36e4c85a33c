/*
 * Parses an XML stream of ads entries, each with imageurl and link text, into a RefreshImageBean
 * whose inner Ads objects are gathered in a list. Start tags open a new Ads object and end tags
 * put it into the list, so both event kinds carry state across loop iterations. Any exception
 * returns null.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.RefreshImageBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 说    明: 刷新图片信息xml解析
 */
public class RefreshImageXmlParser {
    /**
     * Collects every ads element into a list. The list is attached to the bean only at the closing
     * evlevik tag, so without that tag the bean comes back with no list set.
     */
    public static RefreshImageBean setRefreshImageBean(InputStream inStream){
		// ads holds the entry currently being filled and adsList collects finished entries; both
		// live across loop iterations.
		RefreshImageBean rib = null;
		RefreshImageBean.Ads ads = null;
		List<RefreshImageBean.Ads> adsList = null;
		try{
			XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
			parser.setInput(inStream, "UTF-8");               //设置输入流 并指明编码方式

			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						rib = new RefreshImageBean();
                        adsList = new ArrayList<RefreshImageBean.Ads>();
						break;
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if (name != null) {
                            // Each ads start tag replaces the current object with a new one, so
                            // list entries are distinct objects even though one variable is
                            // reused.
                            if(name.equalsIgnoreCase("ads")){
                                ads = rib.new Ads();
                            }else if(name.equalsIgnoreCase("imageurl")){
                                // An imageurl or link before the first ads start tag finds ads
                                // still null and throws, which gives a null result; one that comes
                                // after an ads element has closed writes into that already-listed
                                // entry.
                                ads.setImageUrl(parser.nextText());
                            }else if(name.equalsIgnoreCase("link")){
                                ads.setLink(parser.nextText());
                            }
						}
						break;
					case XmlPullParser.END_TAG:
						String endStr = parser.getName();
						// ads end tags reach this case because the ads start tag is not read with
						// nextText, whereas the end tags of imageurl and link are consumed by
						// nextText and stepped over by next().
						if (endStr.equalsIgnoreCase("ads")) {
                            adsList.add(ads);
						}

                        if(endStr.equalsIgnoreCase("evlevik")){
                            rib.setAdsList(adsList);
                        }
						break;
				}
				eventType = parser.next();
			}
		}catch(Exception e){
			e.printStackTrace();
			rib = null;
		}
		return rib;
	}
}
