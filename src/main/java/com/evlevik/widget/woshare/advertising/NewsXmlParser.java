/*
 * Builds the slide images and their link URLs at construction time, from ad XML cached in shared
 * preferences, or from five bundled drawables when nothing is cached. Callers read the two
 * parallel arrays through the getters after the constructor returns. getNewsListCount is separate:
 * it pull-parses a given XML string and reports the value of its count element.
 */
package com.evlevik.widget.woshare.advertising;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Xml;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.RefreshImageBean;
import com.evlevik.widget.woshare.utils.ImageBitmapManager;
import com.evlevik.widget.woshare.xml.RefreshImageXmlParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class NewsXmlParser {

	private List<HashMap<String, News>> newsList = null;
	private Context mContext;
	
	private String[] slideUrls;
	private Bitmap[] slideImages;
	
	public Bitmap[] getSlideImages() {
		return slideImages;
	}

	public String[] getSlideUrls() {
		return slideUrls;
	}

	public NewsXmlParser(Context context) {
		mContext = context;
		initesource();
		
	}
	
	private void initesource() {
		
		SharedPreferences surf = mContext.getSharedPreferences("refresh_image",Context.MODE_PRIVATE);
		String xmlStr = surf.getString("refresh_image_xml", "");

		// The empty default from getString means nothing is cached, which selects the bundled
		// fallback below.
		if(!xmlStr.equals("")){
			InputStream input = new ByteArrayInputStream(xmlStr.getBytes());
			RefreshImageBean refreshImage = RefreshImageXmlParser.setRefreshImageBean(input);
			List<RefreshImageBean.Ads> list = refreshImage.getAdsList();
			// Both arrays are sized from the ads list so that index i pairs an image with its
			// link.
			slideImages = new Bitmap[list.size()];
			slideUrls = new String[list.size()];
			ImageBitmapManager image = new ImageBitmapManager();
			for (int i = 0; i < list.size(); i++) {
				RefreshImageBean.Ads ads = list.get(i);
				slideImages[i] = image.bindBitmapNew(ads.getImageUrl(), mContext);
				slideUrls[i] = ads.getLink();
			}
			
		}else{
			// Fallback: five bundled images, each paired with the same link.
			slideImages = new Bitmap[5];
			slideImages[0] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.image01);
			slideImages[1] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.image02);
			slideImages[2] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.image03);
			slideImages[3] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.image04);
			slideImages[4] = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.image05);
			
			slideUrls = new String[5];
			slideUrls[0] = "http://portal.example/static/homepage/subjectpage/25100000112477.html";
			slideUrls[1] = "http://portal.example/static/homepage/subjectpage/25100000112477.html";
			slideUrls[2] = "http://portal.example/static/homepage/subjectpage/25100000112477.html";
			slideUrls[3] = "http://portal.example/static/homepage/subjectpage/25100000112477.html";
			slideUrls[4] = "http://portal.example/static/homepage/subjectpage/25100000112477.html";
		}
	}
	
	private XmlPullParser getXmlPullParser(String result) {
		XmlPullParser parser = Xml.newPullParser();
		InputStream inputStream = FileAccess.String2InputStream(result);
		try {
			// A failure here is only printed; the parser is still returned, and the error then
			// surfaces in the caller's parsing loop.
			parser.setInput(inputStream, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return parser;
	}

	public int getNewsListCount(String result) {
		// Stays -1 if no count element is seen or parsing fails before one; with several count
		// elements the last one wins. For "<r><count>7</count></r>" the result is 7.
		int count = -1;
		try {
			XmlPullParser parser = getXmlPullParser(result);
			int event = parser.getEventType(); // 会产生第一个事件
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName();
					if ("count".equals(name)) { 
						// nextText reads the element's text and moves the parser to its end tag; a
						// non-numeric value makes parseInt throw, which ends the loop through the
						// catch below.
						name = parser.nextText();
						count = Integer.parseInt(name);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = parser.next(); // 进入下一个元素
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}
}
