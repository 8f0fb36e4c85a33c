/*
 * Reads one advertisement from a UTF-8 XML stream into an AdvertBean by walking pull-parser
 * events. The bean is created at the start-document event, and then the text of each recognised
 * element, matched ignoring case, fills one bean field. Any exception discards the partial bean
 * and returns null.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.AdvertBean;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class AdvertisingXmlParser {

	public static AdvertBean setAdvertBean(InputStream inStream) {
		AdvertBean ab = null;
		try {
			XmlPullParser xmlPull = Xml.newPullParser();
			xmlPull.setInput(inStream, "UTF-8");
			int eventCode = xmlPull.getEventType();

			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {

				case XmlPullParser.START_DOCUMENT:
					ab = new AdvertBean();

					break;

				case XmlPullParser.START_TAG:

					String name = xmlPull.getName();

					// The evlevik root is skipped. Unlisted tags fall through and are ignored.
					if (name == null || name.equalsIgnoreCase("evlevik"))
						break;

					if (name.equalsIgnoreCase("TaskID")) {
						ab.setTaskId(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("advertisingName")) {
						ab.setAdvertTitle(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("advertisingAddress")) {
						ab.setJumpUrl(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("advertisingImageAddr")) {
						ab.setImageUrl(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("advertisingDescription")) {
						ab.setDescribe(xmlPull.nextText());

					} else if (name.equalsIgnoreCase("BeginTime")) {

						String beginTime = xmlPull.nextText();
						// BeginTime may hold two dates joined by '#'. For "A#B", B becomes the
						// issued time and A the task time. With no '#', or a '#' at index 0, the
						// whole text is the task time.
						int index = beginTime.indexOf("#");

						if (index > 0) {
							String issuedTime = beginTime.substring(index + 1,
									beginTime.length());
							System.out.println("issued advertis : "
									+ issuedTime);
							ab.setIssuedTime(TimeManager
									.DateToLong(issuedTime));
							beginTime = beginTime.substring(0, index);
						}
						ab.setTaskTime(TimeManager.DateToLong(beginTime));
					}

					break;

				case XmlPullParser.END_TAG:
					String endStr = xmlPull.getName();
					if (endStr.equalsIgnoreCase("evlevik")) {

					}
					break;

				}

				// nextText in the branches has already moved the parser onto the element's end
				// tag, so next() resumes after it.
				eventCode = xmlPull.next();
			}

		} catch (Exception e) {

			e.printStackTrace();
			ab = null;
		}

		return ab;
	}
}
