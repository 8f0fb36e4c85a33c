package com.evlevik.widget.woshare.businessInfo.bean;

import java.io.Serializable;

/**
 * 商家简要信息: one "item" of a business list, filled by the business XML parsers.
 */
public class BusinessBreviaryInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	int bid;
	String businessName;
	int bigType;
	String bigTypeName;
	String bicon;
	float blatitude;
	float blongitude;
	/** 2 = 推荐商家 */
	int datatype;

	public int getBid() {
		return bid;
	}
	public void setBid(int bid) {
		this.bid = bid;
	}
	public String getBusinessName() {
		return businessName;
	}
	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}
	public int getBigType() {
		return bigType;
	}
	public void setBigType(int bigType) {
		this.bigType = bigType;
	}
	public String getBigTypeName() {
		return bigTypeName;
	}
	public void setBigTypeName(String bigTypeName) {
		this.bigTypeName = bigTypeName;
	}
	public String getBicon() {
		return bicon;
	}
	public void setBicon(String bicon) {
		this.bicon = bicon;
	}
	public float getBlatitude() {
		return blatitude;
	}
	public void setBlatitude(float blatitude) {
		this.blatitude = blatitude;
	}
	public float getBlongitude() {
		return blongitude;
	}
	public void setBlongitude(float blongitude) {
		this.blongitude = blongitude;
	}
	public int getDatatype() {
		return datatype;
	}
	public void setDatatype(int datatype) {
		this.datatype = datatype;
	}
}
