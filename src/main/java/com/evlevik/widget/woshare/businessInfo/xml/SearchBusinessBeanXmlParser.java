package com.evlevik.widget.woshare.businessInfo.xml;

import android.util.Xml;

import com.evlevik.widget.woshare.businessInfo.bean.BusinessBreviaryInfo;
import com.evlevik.widget.woshare.businessInfo.bean.SearchBusinessBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SearchBusinessBeanXmlParser {
	/**
	 * Parses a search response. Besides status, message and the item list, it reads totalCount,
	 * currentPage and currentPageSize as ints. These are stored as given and not compared with the
	 * number of items. Returns null if anything throws.
	 */
	public static SearchBusinessBean setSearchBusinessBean(InputStream inStream)
	{
		SearchBusinessBean dbs=null;
		List<BusinessBreviaryInfo> infoList=null;
		BusinessBreviaryInfo item=null;
		try{
			XmlPullParser xmlPull=Xml.newPullParser();
			xmlPull.setInput(inStream, "UTF-8");
			int eventCode=xmlPull.getEventType();
			while(eventCode!=XmlPullParser.END_DOCUMENT){
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					dbs=new SearchBusinessBean();
					break;
				case XmlPullParser.START_TAG:
					String tagName=xmlPull.getName();
					if(tagName != null) {

						// Empty statement that makes the root tag do nothing.
						if(tagName.equalsIgnoreCase("evlevik"));
					else if(tagName.equalsIgnoreCase("status"))
						dbs.setStatus(xmlPull.nextText());
				      else if(tagName.equalsIgnoreCase("message"))  
						dbs.setMessage(xmlPull.nextText());				
			           else if(tagName.equalsIgnoreCase("totalCount"))  
						dbs.setTotalCount(Integer.parseInt(xmlPull.nextText()));	
			           else if(tagName.equalsIgnoreCase("currentPage"))  
						dbs.setCurrentPage(Integer.parseInt(xmlPull.nextText()));
			           else if(tagName.equalsIgnoreCase("currentPageSize"))  
						dbs.setCurrentPageSize(Integer.parseInt(xmlPull.nextText()));
				      else if(tagName.equalsIgnoreCase("list")){
				    	  
				    	  infoList=new ArrayList<BusinessBreviaryInfo>();
				      }
				      else if(tagName.equalsIgnoreCase("item"))
						item=new BusinessBreviaryInfo();
				      else if(tagName.equalsIgnoreCase("bid"))
						item.setBid(Integer.parseInt(xmlPull.nextText()));
				      else if(tagName.equalsIgnoreCase("businessName"))
						item.setBusinessName(xmlPull.nextText());
				      else if(tagName.equalsIgnoreCase("bigType"))
						item.setBigType(Integer.parseInt(xmlPull.nextText()));
				     else if(tagName.equalsIgnoreCase("bigTypeName"))
						item.setBigTypeName(xmlPull.nextText());
				     else if(tagName.equalsIgnoreCase("bicon"))
						item.setBicon(xmlPull.nextText());
				     else if(tagName.equalsIgnoreCase("blatitude"))
						item.setBlatitude(Float.parseFloat(xmlPull.nextText()));
				     else if(tagName.equalsIgnoreCase("blongitude"))
						item.setBlongitude(Float.parseFloat(xmlPull.nextText()));
					 else if(tagName.equalsIgnoreCase("datatype"))
						item.setDatatype(Integer.parseInt(xmlPull.nextText()));
					
					}
					break;
				case XmlPullParser.END_TAG:
					
					if(xmlPull.getName().equalsIgnoreCase("evlevik"));
				    else if(xmlPull.getName().equalsIgnoreCase("item"))
						infoList.add(item);
					else if(xmlPull.getName().equalsIgnoreCase("list"))
						dbs.setInfoList(infoList);
					break;
				default:
					break;
				}
				// After nextText() the parser is on the field's END_TAG, and next() skips it. Only
				// container END_TAGs reach the switch.
				eventCode=xmlPull.next();
			}
		}catch(Exception e){
			dbs=null;
			e.printStackTrace();
		}
		return dbs;			
	}

}
