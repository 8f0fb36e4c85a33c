/*
 * Builds a WidgetRecommendBean from an evlevik-rooted XML stream. Task id, name, link, icon and
 * description text are copied as read. BeginTime text is split into a task time and an optional
 * issued time, each turned into a long by TimeManager.DateToLong, and nestImageAddr text is
 * converted by ArrayUtil.stringToArray. A single event loop fills the bean, and any exception,
 * including one thrown by those helpers, yields null.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.utils.ArrayUtil;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * 说    明: xml解析控件信息
 */
public class RecommendXmlParser {

    public static WidgetRecommendBean setRecommendBean(InputStream inStream) {
        WidgetRecommendBean wsb = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(inStream, "UTF-8");               //设置输入流 并指明编码方式

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        wsb = new WidgetRecommendBean();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name != null && !name.equalsIgnoreCase("evlevik")) {
                            if (name.equalsIgnoreCase("TaskID")) {
                                wsb.setTaskId(parser.nextText());
                            } else if (name.equalsIgnoreCase("BeginTime")) {
                                // BeginTime may carry two times joined by '#': the part after the
                                // first '#' becomes the issued time and the part before it the
                                // task time. With the text T1#T2, index is 2, issuedTime is T2 and
                                // beginTime is cut back to T1; with T1#T2#T3 the issued part is
                                // T2#T3.
                                String beginTime = parser.nextText();
                                int index = beginTime.indexOf("#");
                                // index > 0 requires at least one character before '#'. Text with
                                // no '#', or starting with '#', is passed whole as the task time,
                                // and no issued time is set.
                                if (index > 0) {
                                    String issuedTime = beginTime.substring(index + 1, beginTime.length());
                                    System.out.println("issued recommend : " + issuedTime);
                                    wsb.setIssuedTime(TimeManager.DateToLong(issuedTime));
                                    beginTime = beginTime.substring(0, index);
                                }
                                System.out.println("beginTime recommend : " + beginTime);
                                wsb.setTaskTime(TimeManager.DateToLong(beginTime));
                            } else if (name.equalsIgnoreCase("recommUrlname")) {
                                wsb.setRecommendName(parser.nextText());
                            } else if (name.equalsIgnoreCase("adLinkAddr")) {
                                wsb.setJumpUrl(parser.nextText());
                            } else if (name.equalsIgnoreCase("imageAddr")) {
                                wsb.setRecommendIconUrl(parser.nextText());
                            } else if (name.equalsIgnoreCase("nestImageAddr")) {
                                // The raw text goes to ArrayUtil.stringToArray, and whatever it
                                // returns becomes the cover image value.
                                wsb.setRecommendCoverImageUrl(ArrayUtil.stringToArray(parser.nextText()));
                            } else if (name.equalsIgnoreCase("description")) {
                                wsb.setDescribe(parser.nextText());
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
            wsb = null;
        }
        return wsb;
    }

}
