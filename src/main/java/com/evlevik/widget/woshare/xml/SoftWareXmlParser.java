/*
 * Fills a new WidgetSoftBean from an evlevik-rooted XML stream that describes one application.
 * Name, version, size, type, link and icon text are stored as read, the description is cleaned of
 * a fixed notice, the nested image text is turned into an array, and BeginTime is split into task
 * and issued times. All of this happens in one pass over the pull-parser events. An exception
 * anywhere, including in the ArrayUtil or TimeManager helpers, makes the method return null.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.utils.ArrayUtil;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 说    明: 应用信息刷新接口xml解析
 */
public class SoftWareXmlParser {
    /**
     * The stream is not closed here; the caller keeps ownership of it.
     */
    public static WidgetSoftBean setSoftBean(InputStream inStream){
		WidgetSoftBean wsb = null;
		try{
			XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
			parser.setInput(inStream, "UTF-8");               //设置输入流 并指明编码方式

			int eventType = parser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					wsb = new WidgetSoftBean();
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if (name != null && !name.equalsIgnoreCase("evlevik")) {
						if (name.equalsIgnoreCase("TaskID")) {
                            wsb.setTaskId(parser.nextText());
						}else if (name.equalsIgnoreCase("softwareName")) {
					     	wsb.setSoftName(parser.nextText());
						}else if (name.equalsIgnoreCase("softwareVersion")) {
						  	wsb.setVersion(parser.nextText());
						}else if (name.equalsIgnoreCase("softwareSize")) {
					    	// Size, version and type stay strings exactly as in the XML; this
					    	// parser does no numeric parsing.
					    	wsb.setSize(parser.nextText());
						}else if (name.equalsIgnoreCase("softwareDescription")) {
					     	String des = parser.nextText();
                            // If the fixed brace-wrapped notice appears anywhere in the
                            // description, it is removed wherever it stands and the rest is kept.
                            // A description without the notice is stored whole.
                            if(des.indexOf("{\u5c0a\u656c\u7684\u7528\u6237\uff0c\u60a8\u5f53\u524d\u7684\u8f6f\u4ef6\u7248\u672c\u8f83\u4f4e\uff0c\u90e8\u5206\u4e1a\u52a1\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u60a8\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c\u3002\u66f4\u591a\u529f\u80fd\uff0c\u66f4\u52a0\u7701\u7535\uff0c\u5c3d\u5728\u65b0\u4e07\u5fae\u3002}") != -1){
                                des = des.replace("{\u5c0a\u656c\u7684\u7528\u6237\uff0c\u60a8\u5f53\u524d\u7684\u8f6f\u4ef6\u7248\u672c\u8f83\u4f4e\uff0c\u90e8\u5206\u4e1a\u52a1\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u60a8\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c\u3002\u66f4\u591a\u529f\u80fd\uff0c\u66f4\u52a0\u7701\u7535\uff0c\u5c3d\u5728\u65b0\u4e07\u5fae\u3002}", "");
                            }
					     	// When the description is nothing but the notice, the stored
					     	// description is the empty string.
					     	wsb.setDescribe(des);
						}else if (name.equalsIgnoreCase("softwareType")) {
					     	wsb.setSoftType(parser.nextText());
						}else if (name.equalsIgnoreCase("softwareAddress")) {
					     	wsb.setJumpUrl(parser.nextText());
						}else if (name.equalsIgnoreCase("softwareImageAddr")) {
					     	wsb.setSoftIconUrl(parser.nextText());
						}else if (name.equalsIgnoreCase("softwareNestedImageAddr")) {
					     	wsb.setSoftCoverImageUrl(ArrayUtil.stringToArray(parser.nextText()));
						}else if (name.equalsIgnoreCase("BeginTime")) {
                            // The text before the first '#' is the task time and the rest is the
                            // issued time: for T1#T2#T3, beginTime becomes T1 and issuedTime
                            // becomes T2#T3.
                            String beginTime = parser.nextText();
                            int index = beginTime.indexOf("#");
                            // The issued time is set only when '#' is found past position 0.
                            // Otherwise the whole text, including a leading '#', goes to
                            // DateToLong as the task time.
                            if(index > 0){
                                String issuedTime = beginTime.substring(index + 1,beginTime.length());
                                System.out.println("issued soft : " + issuedTime);
                                wsb.setIssuedTime(TimeManager.DateToLong(issuedTime));
                                beginTime = beginTime.substring(0,index);
                            }
                            System.out.println("beginTime soft : " + beginTime);
                            wsb.setTaskTime(TimeManager.DateToLong(beginTime));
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
			wsb = null;
		}
		return wsb;
	}
}
