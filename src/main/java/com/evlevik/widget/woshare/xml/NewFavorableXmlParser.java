/*
 * Reads one new favourable offer from a UTF-8 XML stream into a WidgetFavorableBean. The bean is
 * created at the start-document event, and each recognised element's text, matched ignoring case,
 * fills a field as its start tag is met. BeginTime yields both task and issued times, and
 * nestImageAddr is converted to an array for the cover images. Any exception returns null.
 */
package com.evlevik.widget.woshare.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.bean.WidgetFavorableBean;
import com.evlevik.widget.woshare.utils.ArrayUtil;
import com.evlevik.widget.woshare.utils.TimeManager;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class NewFavorableXmlParser {

	public static WidgetFavorableBean setFavorableBean(InputStream inStream) {
		WidgetFavorableBean wsb = null;

		try {
			XmlPullParser xmlPull = Xml.newPullParser();
			xmlPull.setInput(inStream, "UTF-8");

			int eventCode = xmlPull.getEventType();

			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {

				case XmlPullParser.START_DOCUMENT:
					wsb = new WidgetFavorableBean();

					break;

				case XmlPullParser.START_TAG:

					String name = xmlPull.getName();

					// The evlevik root is skipped. Unlisted tags are ignored.
					if (name == null || name.equalsIgnoreCase("evlevik"))
						break;

					if (name.equalsIgnoreCase("TaskID")) {
						wsb.setTaskId(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("BeginTime")) {
						String beginTime = xmlPull.nextText();
						// For "A#B", B is the issued time and A the task time. Without a '#' past
						// index 0, only the task time is set and the issued time is left
						// unchanged.
						int index = beginTime.indexOf("#");

						if (index > 0) {
							String issuedTime = beginTime.substring(index + 1,
									beginTime.length());
							System.out.println("issued favorable : "
									+ issuedTime);
							wsb.setIssuedTime(TimeManager
									.DateToLong(issuedTime));
							beginTime = beginTime.substring(0, index);
						}

						wsb.setTaskTime(TimeManager.DateToLong(beginTime));

					} else if (name.equalsIgnoreCase("newPreName")) {
						wsb.setFavorableName(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("imageAddr")) {
						wsb.setFavorableIconUrl(xmlPull.nextText());
					} else if (name.equalsIgnoreCase("nestImageAddr")) {
						// The raw text is converted by ArrayUtil.stringToArray before storing, and
						// the split rule lives there.
						wsb.setFavorableCoverImageUrl(ArrayUtil
								.stringToArray(xmlPull.nextText()));
					} else if (name.equalsIgnoreCase("description")) {
						wsb.setDescribe(xmlPull.nextText());
						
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
			wsb = null;
		}

		return wsb;

	}

}
