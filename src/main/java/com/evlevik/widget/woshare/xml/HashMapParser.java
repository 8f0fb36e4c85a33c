/*
 * Collects the text of chosen XML elements into a map inside a MessageBean. tags[0] names the
 * root, which is skipped. Each later tag that matches a start tag, ignoring case, stores its text
 * under the spelling given in tags, and a repeated element overwrites the earlier value.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.MessageBean;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class HashMapParser {
	
	/**
	 * @param inStream
	 * @param tags
	 *            需要解析的xml 的根标签，其后为其他标签
	 * @return 解析结果，出错时为 null
	 */
	public static MessageBean getDate(InputStream inStream,String ... tags){
		
		MessageBean mb = new MessageBean();
		HashMap<String, String> map = null;		
		XmlPullParser xmlPull = Xml.newPullParser();
		
		try {
			xmlPull.setInput(inStream, "UTF-8");
			
			int eventCode = xmlPull.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				
				switch (eventCode) {

				case XmlPullParser.START_DOCUMENT:
					map = new HashMap<String, String>();

					break;

				case XmlPullParser.START_TAG:
					
					String name = xmlPull.getName();

					// An empty tags array fails here and, because this is inside the try, makes
					// the method return null.
					if (name == null || name.equalsIgnoreCase(tags[0]))
						break;
					
						
					for(int i = 1 ;i < tags.length ; i++){
						
						if(name.equalsIgnoreCase(tags[i])){
							String s = xmlPull.nextText();
							System.out.println("tag :"+tags[i]);
							System.out.println("vlu :"+s);
							
							map.put(tags[i], s);
						}
					}

					break;

				case XmlPullParser.END_TAG:
					String endStr = xmlPull.getName();
					if (endStr.equalsIgnoreCase(tags[0])) {

					}
					break;

				}
				
				eventCode = xmlPull.next();
			}
			
			
		} catch (Exception e) {
			
			e.printStackTrace();
			return null;
		}
		
		
		mb.setMessageMap(map);
		
		// sequence is taken from the map only while the bean's own value is still -1.
		if(  mb.getSequence() == -1 ){
			mb.setSequence(mb.getIntValues("sequence"));
		}
		mb.setTaskId(mb.getIntValues("TaskID"));
		return mb;
	}
	
	
	
}
