/*
 * Reads an evlevik-rooted update-check XML stream and copies the version-new, version-nadir, type,
 * downUrl and title texts into the CheckUpdateInfoBean returned by
 * CheckUpdateInfoBean.getStaticBean(), in one pass over the pull-parser events.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.CheckUpdateInfoBean;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 说    明: 应用更新信息xml解析
 */
public class UpdateXmlParser {
    public static CheckUpdateInfoBean setUpdateInfoBean(InputStream inStream){
		CheckUpdateInfoBean cub = null;
		try{
			XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
			parser.setInput(inStream, "UTF-8");               //设置输入流 并指明编码方式

			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The bean is fetched from getStaticBean() rather than constructed. A tag
					// absent from this document leaves that object's field as it was, and setters
					// already applied before an exception stay applied even though the method then
					// returns null.
					cub = CheckUpdateInfoBean.getStaticBean();
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name != null && !name.equalsIgnoreCase("evlevik")) {
						// Hyphenated names such as version-new are matched whole and without
						// regard to case.
						if (name.equalsIgnoreCase("version-new")) {
                            cub.setVersionNew(parser.nextText());
						}else if (name.equalsIgnoreCase("version-nadir")) {
					     	cub.setVersionNadir(parser.nextText());
						}else if (name.equalsIgnoreCase("type")) {
						  	cub.setType(parser.nextText());
						}else if (name.equalsIgnoreCase("downUrl")) {
					    	cub.setDownUrl(parser.nextText());
						}else if (name.equalsIgnoreCase("title")) {
					     	cub.setTitle(parser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String endTagName = parser.getName();
					if (endTagName.equalsIgnoreCase("evlevik")) {
						
					}
					break;
				}
				eventType = parser.next();
			}
		}catch(Exception e){
			e.printStackTrace();
			cub = null;
		}
		return cub;
	}
    
}
