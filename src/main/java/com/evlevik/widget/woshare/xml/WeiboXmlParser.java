/*
 * Builds a WidgetWeiboBean from an evlevik-rooted XML stream that holds one microblog entry. Task
 * id, name, link and icon text are stored as read, the description is stripped of a fixed notice
 * and stored as the content, and BeginTime is split into task and issued times through
 * TimeManager.DateToLong. A single loop over the pull-parser events fills a bean created at
 * document start, and any exception makes the result null.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 说    明: 微博内容解析
 */
public class WeiboXmlParser {

    /**
     * inStream is read but not closed here. A stream that fails or holds malformed XML produces
     * null rather than a partly filled bean.
     */
    public static WidgetWeiboBean setWeiboBean(InputStream inStream) {
        WidgetWeiboBean wwb = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inStream, "UTF-8");               //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        wwb = new WidgetWeiboBean();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name != null && !name.equalsIgnoreCase("evlevik")) {
                            if (name.equalsIgnoreCase("TaskID")) {
                                wwb.setTaskId(parser.nextText());
                            } else if (name.equalsIgnoreCase("weiboName")) {
                                wwb.setWeiboName(parser.nextText());
                            } else if (name.equalsIgnoreCase("weiboDescription")) {
                                // Text that is nothing but the notice is stored as an empty
                                // string.
                                String des = parser.nextText();
                                // If a description contains the fixed brace-wrapped notice, the
                                // notice is removed wherever it appears and the rest becomes the
                                // content. Other descriptions are stored unchanged.
                                if (des.indexOf("{\u5c0a\u656c\u7684\u7528\u6237\uff0c\u60a8\u5f53\u524d\u7684\u8f6f\u4ef6\u7248\u672c\u8f83\u4f4e\uff0c\u90e8\u5206\u4e1a\u52a1\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u60a8\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c\u3002\u66f4\u591a\u529f\u80fd\uff0c\u66f4\u52a0\u7701\u7535\uff0c\u5c3d\u5728\u65b0\u4e07\u5fae\u3002}") != -1) {
                                    des = des.replace("{\u5c0a\u656c\u7684\u7528\u6237\uff0c\u60a8\u5f53\u524d\u7684\u8f6f\u4ef6\u7248\u672c\u8f83\u4f4e\uff0c\u90e8\u5206\u4e1a\u52a1\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u60a8\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c\u3002\u66f4\u591a\u529f\u80fd\uff0c\u66f4\u52a0\u7701\u7535\uff0c\u5c3d\u5728\u65b0\u4e07\u5fae\u3002}", "");
                                }
                                wwb.setContent(des);
                            } else if (name.equalsIgnoreCase("weiboAddress")) {
                                wwb.setJumpUrl(parser.nextText());
                            } else if (name.equalsIgnoreCase("weiboImageAddress")) {
                                wwb.setWeiboIconUrl(parser.nextText());
                            } else if (name.equalsIgnoreCase("BeginTime")) {
                                // BeginTime uses the same T1#T2 layout as the recommend and
                                // software parsers: for T1#T2, index is 2, the issued time comes
                                // from T2 and the task time from T1.
                                String beginTime = parser.nextText();
                                int index = beginTime.indexOf("#");
                                if (index > 0) {
                                    // Unlike the other two parsers, the raw BeginTime is printed
                                    // only when a '#' split is about to happen, and the task time
                                    // itself is not printed.
                                    System.out.println("beginTime weibo: " + beginTime);
                                    String issuedTime = beginTime.substring(index + 1, beginTime.length());
                                    System.out.println("issued weibo : " + issuedTime);
                                    wwb.setIssuedTime(TimeManager.DateToLong(issuedTime));
                                    beginTime = beginTime.substring(0, index);
                                }
                                // This runs whether or not a split happened, so the task time
                                // comes either from the text before '#' or from the whole text.
                                wwb.setTaskTime(TimeManager.DateToLong(beginTime));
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
        } catch (Exception e) {
            e.printStackTrace();
            wwb = null;
        }
        return wwb;
    }
}
