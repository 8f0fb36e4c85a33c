package com.evlevik.widget.woshare.businessInfo.bean;

import java.io.Serializable;

/**
 * One entry of a business's "weibolist". It is built from an "item" inside that list, with fields
 * taken from the tags of the same name.
 */
public class BusinessWeiBoBean implements Serializable {

	private static final long serialVersionUID = 1L;
	String weibourl;
	int weibotype;
	
	public String getWeibourl() {
		return weibourl;
	}
	public void setWeibourl(String weibourl) {
		this.weibourl = weibourl;
	}
	
	public int getWeibotype() {
		return weibotype;
	}
	public void setWeibotype(int weibotype) {
		this.weibotype = weibotype;
	}
	public String getWeiboname() {
		return weiboname;
	}
	public void setWeiboname(String weiboname) {
		this.weiboname = weiboname;
	}
	String weiboname;
	
}
