package com.evlevik.widget.woshare.businessInfo.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.businessInfo.bean.BusinessParticularInfo;
import com.evlevik.widget.woshare.businessInfo.bean.BusinessWeiBoBean;
import com.evlevik.widget.woshare.businessInfo.bean.BussinessShowBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BussinessShowBeanXmlParser {
	// Container the current "item" tag belongs to ("evlevik" or "weibolist")
	private static String parentTag;

	/**
	 * Parses a detail response into a BussinessShowBean. Returns null if anything throws. That
	 * includes non-numeric bid, bigType, weibotype or coordinate text, and a field tag arriving
	 * before the object it belongs to exists.
	 */
	public static BussinessShowBean setBussinessShowBean(InputStream inStream)
	{
		BussinessShowBean bsb=null;
		BusinessParticularInfo mbpi=null;
		BusinessWeiBoBean mbwb=null;
		List<BusinessWeiBoBean> weiboList=null;
		List<String> phoneList=null;
		List<String> imageList=null;
		try{
			XmlPullParser xmlPull=Xml.newPullParser();
			xmlPull.setInput(inStream, "UTF-8");
			int eventCode=xmlPull.getEventType();
			while(eventCode!=XmlPullParser.END_DOCUMENT){
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					bsb=new BussinessShowBean();
					break;
				case XmlPullParser.START_TAG:
					String tagName=xmlPull.getName();
					if(tagName != null) {
					// Marks the top-level context, so the next "item" is read as the business
					// itself.
					if(tagName.equalsIgnoreCase("evlevik"))
						parentTag="evlevik";
					else if(tagName.equalsIgnoreCase("status"))
						bsb.setStatus(xmlPull.nextText());
				      else if(tagName.equalsIgnoreCase("message"))  
						bsb.setMessage(xmlPull.nextText());
				      else if(tagName.equalsIgnoreCase("version"))  
						bsb.setVersion(xmlPull.nextText());
				      else if(tagName.equalsIgnoreCase("item")) {
				    	  // The same "item" tag means the business or a weibo entry, depending on
				    	  // which container was opened last. parentTag is still null if no
				    	  // "evlevik" has been seen, so equals throws and the result is null.
				    	  if(parentTag.equals("evlevik"))
				    		  mbpi=new BusinessParticularInfo();
				    	  else if(parentTag.equals("weibolist"))
				    		  mbwb=new BusinessWeiBoBean();
				      }
				      else if(tagName.equalsIgnoreCase("bid"))
				    	  mbpi.setBid(Integer.parseInt(xmlPull.nextText()));
				      else if(tagName.equalsIgnoreCase("businessName"))
				    	  mbpi.setBusinessName(xmlPull.nextText());
				      else if(tagName.equalsIgnoreCase("bigType"))
				    	  mbpi.setBigType(Integer.parseInt(xmlPull.nextText()));
				      else if(tagName.equalsIgnoreCase("bigTypeName"))
				    	  mbpi.setBigTypeName(xmlPull.nextText());
				      else if(tagName.equalsIgnoreCase("bicon"))
				    	  mbpi.setBicon(xmlPull.nextText());
				      else if(tagName.equalsIgnoreCase("blatitude"))
				    	  mbpi.setBlatitude(Float.parseFloat(xmlPull.nextText()));
				      else if(tagName.equalsIgnoreCase("blongitude"))
				    	  mbpi.setBlongitude(Float.parseFloat(xmlPull.nextText()));
				      else if(tagName.equalsIgnoreCase("address")){
				    	  String mbusinessAddress=xmlPull.nextText();
				    	  mbpi.setAddress(mbusinessAddress);
					      }
					 else if(tagName.equalsIgnoreCase("introduction"))
						 mbpi.setIntroduction(xmlPull.nextText());
					 else if(tagName.equalsIgnoreCase("bUrl"))
						 mbpi.setbUrl(xmlPull.nextText());
					 else if(tagName.equalsIgnoreCase("weibolist")){
						 // From here on, "item" tags build weibo entries until "weibolist" closes.
						 parentTag="weibolist";
						 weiboList=new ArrayList<BusinessWeiBoBean>();
					 }
			
					 else if(tagName.equalsIgnoreCase("weibourl"))
						 mbwb.setWeibourl((xmlPull.nextText()));
					 else if(tagName.equalsIgnoreCase("weibotype"))
						 mbwb.setWeibotype(Integer.parseInt(xmlPull.nextText()));
					 else if(tagName.equalsIgnoreCase("weiboname"))
						 mbwb.setWeiboname(xmlPull.nextText());
					 else if(tagName.equalsIgnoreCase("phonelist")){
						 phoneList=new ArrayList<String>();
					 }
					 else if(tagName.equalsIgnoreCase("imagelist")){
						 imageList=new ArrayList<String>();
					 }
					 else if(tagName.equalsIgnoreCase("phone")){
						 // A "phone" outside "phonelist" finds phoneList null, and the whole parse
						 // returns null.
						 phoneList.add((xmlPull.nextText()));
					 }
					 else if(tagName.equalsIgnoreCase("imagelist")){
						     imageList=new ArrayList<String>();
					 }
					 else if(tagName.equalsIgnoreCase("image")){
					    	 imageList.add((xmlPull.nextText())); 
					 }

					}
					break;
				case XmlPullParser.END_TAG:
					
					// Empty statement. Closing the root does nothing; it only keeps the other
					// branches from running.
					if(xmlPull.getName().equalsIgnoreCase("evlevik"));
					else if(xmlPull.getName().equalsIgnoreCase("item")) {
						// A finished object is attached only when its "item" closes. Before that,
						// its fields may still be filling in.
						if(parentTag.equals("evlevik"))
							bsb.setmBusinessParticularInfo(mbpi);
						else if(parentTag.equals("weibolist"))
							weiboList.add(mbwb);
					}
					else if(xmlPull.getName().equalsIgnoreCase("weibolist")){
						 parentTag="evlevik";
						 // Lists are attached to the business when their container closes, so they
						 // must sit inside the top-level "item" or mbpi is null.
						 mbpi.setWeiboList(weiboList);
					}
					else if(xmlPull.getName().equalsIgnoreCase("phonelist")){
						 parentTag="evlevik";
						 mbpi.setPhones(phoneList);
					}
					else if(xmlPull.getName().equalsIgnoreCase("imagelist")){
						 parentTag="evlevik";
						mbpi.setImagelist(imageList);
					}
					break;
				default:
					break;
				}
				// nextText() leaves the parser on that field's END_TAG, and next() moves past it.
				// So the END_TAG case only ever sees container tags.
				eventCode=xmlPull.next();
			}
		}catch(Exception e){
			// Any failure discards the partly built bean, so callers get either the full result or
			// null.
			bsb=null;
			e.printStackTrace();
		}
		return bsb;			
	}

}
