package com.evlevik.widget.woshare.businessInfo.bean;

import java.util.List;

/**
 * Detail record for one business, filled by BussinessShowBeanXmlParser from the top-level "item".
 * Bid, name, type, icon and coordinates are set through the inherited setters.
 */
public class BusinessParticularInfo extends BusinessBreviaryInfo {

	private static final long serialVersionUID = 1L;
	String typeUrl;
	String address;
	String idiograph;
	String introduction;
	String bUrl;
	/**
	 * Each list stays null unless its container tag was present. Getters and setters pass the list
	 * reference through, so the caller and the bean share it.
	 */
	List<String> phones;
	List<BusinessWeiBoBean> weiboList;
	List<String> imagelist;
	public String getTypeUrl() {
		return typeUrl;
	}
	public void setTypeUrl(String typeUrl) {
		this.typeUrl = typeUrl;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getIdiograph() {
		return idiograph;
	}
	public void setIdiograph(String idiograph) {
		this.idiograph = idiograph;
	}
	public String getIntroduction() {
		return introduction;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public String getbUrl() {
		return bUrl;
	}
	public void setbUrl(String bUrl) {
		this.bUrl = bUrl;
	}
	
	public List<BusinessWeiBoBean> getWeiboList() {
		return weiboList;
	}
	public void setWeiboList(List<BusinessWeiBoBean> weiboList) {
		this.weiboList = weiboList;
	}
	public List<String> getPhones() {
		return phones;
	}
	public void setPhones(List<String> phones) {
		this.phones = phones;
	}
	public List<String> getImagelist() {
		return imagelist;
	}
	public void setImagelist(List<String> imagelist) {
		this.imagelist = imagelist;
	}
	
}
