/*
 * Reads one book entry from a UTF-8 XML stream into a WidgetBookBean. The bean is created at the
 * start-document event, and each recognised element's text then sets one field as its start tag is
 * met. BeginTime is split into issued and task times, and the description is cleaned before it is
 * stored. Any exception during parsing returns null rather than a partly filled bean.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class BookXmlParser {

	public static WidgetBookBean setBookBean(InputStream inStream) {
		WidgetBookBean wbb = null;
		try {
			XmlPullParser xmlPull = Xml.newPullParser();
			xmlPull.setInput(inStream, "UTF-8");

			int eventCode = xmlPull.getEventType();

			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {

				case XmlPullParser.START_DOCUMENT:
					wbb = new WidgetBookBean();

					break;

				case XmlPullParser.START_TAG:

					String name = xmlPull.getName();

					// The evlevik root is skipped. Tag names match case-insensitively, and
					// unlisted tags are ignored.
					if (name == null || name.equalsIgnoreCase("evlevik"))
						break;

					if (name.equalsIgnoreCase("TaskID")) {
						wbb.setTaskId(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("bookName")) {
						wbb.setBookName(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("bookAuthor")) {
						wbb.setAuthor(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("bookDescription")) {

						String des = xmlPull.nextText();

						// When the fixed notice text occurs anywhere in the description, it is
						// removed wherever it stands.
						if (des
								.indexOf("{\u5c0a\u656c\u7684\u7528\u6237\uff0c\u60a8\u5f53\u524d\u7684\u8f6f\u4ef6\u7248\u672c\u8f83\u4f4e\uff0c\u90e8\u5206\u4e1a\u52a1\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u60a8\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c\u3002\u66f4\u591a\u529f\u80fd\uff0c\u66f4\u52a0\u7701\u7535\uff0c\u5c3d\u5728\u65b0\u4e07\u5fae\u3002}") != -1) {
							des = des.replace("{\u5c0a\u656c\u7684\u7528\u6237\uff0c\u60a8\u5f53\u524d\u7684\u8f6f\u4ef6\u7248\u672c\u8f83\u4f4e\uff0c\u90e8\u5206\u4e1a\u52a1\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u60a8\u66f4\u65b0\u5230\u6700\u65b0\u7248\u672c\u3002\u66f4\u591a\u529f\u80fd\uff0c\u66f4\u52a0\u7701\u7535\uff0c\u5c3d\u5728\u65b0\u4e07\u5fae\u3002}", "");
						}

						// The cleaned text, which may now be empty, is stored as the description.
						wbb.setDescribe(des);
					} else if (name.equalsIgnoreCase("bookAddress")) {
						wbb.setJumpUrl(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("bookSize")) {
						wbb.setSize(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("bookType")) {
						wbb.setBookType(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("bookImageAddress")) {
						wbb.setBookIconUrl(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("BeginTime")) {
						// "A#B" gives issued time B and task time A. The '#' test requires index >
						// 0, so text starting with '#' is converted whole as the task time.
						String beginTime = xmlPull.nextText();

						System.out.println("beginTime book: " + beginTime);

						int index = beginTime.indexOf("#");
						if (index > 0) {
							String issuedTime = beginTime.substring(index + 1,
									beginTime.length());
							System.out.println("issued book : " + issuedTime);
							// DateToLong runs twice on the same text here, once for the log line
							// and once for the bean.
							System.out.println("issued book long is : "
									+ TimeManager.DateToLong(issuedTime));
							wbb.setIssuedTime(TimeManager
									.DateToLong(issuedTime));
							beginTime = beginTime.substring(0, index);
						}
						wbb.setTaskTime(TimeManager.DateToLong(beginTime));

					}

					break;

				case XmlPullParser.END_TAG:
					// No field ends at an end tag, so nothing is done here, and the empty evlevik
					// check has no effect.
					String endStr = xmlPull.getName();

					if (endStr.equalsIgnoreCase("evlevik")) {

					}
					break;

				}

				eventCode = xmlPull.next();
			}

		} catch (Exception e) {

			e.printStackTrace();
			// Any exception thrown inside the loop lands here, and the bean built so far is
			// discarded.
			wbb = null;
		}

		return wbb;
	}

}
