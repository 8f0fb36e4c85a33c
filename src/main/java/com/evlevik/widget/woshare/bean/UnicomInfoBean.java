package com.evlevik.widget.woshare.bean;

/**
 * 联通营业厅信息 (UnicomInfoManager).
 */
public class UnicomInfoBean {

	private String unicomName;
	private String unicomAddress;
	private double longitude;
	private double latitude;
	private String phoneNumber;

	public String getUnicomName() {
		return unicomName;
	}
	public void setUnicomName(String unicomName) {
		this.unicomName = unicomName;
	}
	public String getUnicomAddress() {
		return unicomAddress;
	}
	public void setUnicomAddress(String unicomAddress) {
		this.unicomAddress = unicomAddress;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
