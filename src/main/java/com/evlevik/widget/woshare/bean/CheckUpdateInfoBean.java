/*
 * Holds the fields of an update check: two version strings, a type, a download URL and a title.
 * getStaticBean lends one shared instance that callers fill through the setters and read back
 * later.
 */
package com.evlevik.widget.woshare.bean;

public class CheckUpdateInfoBean {
	
	private String VersionNew;
	private String VersionNadir;
	private String Type;
	private String downUrl;
	private String Title;
	
	public static CheckUpdateInfoBean bean;
	
	/**
	 * Created on the first call and reused after that; since bean is public, setting it to null
	 * makes the next call create a fresh, empty instance.
	 */
	public static CheckUpdateInfoBean getStaticBean(){
		if(bean == null){
			bean = new CheckUpdateInfoBean();
		}
		return bean;
	}
	
	public String getVersionNew() {
		return VersionNew;
	}
	public void setVersionNew(String versionNew) {
		VersionNew = versionNew;
	}
	public String getVersionNadir() {
		return VersionNadir;
	}
	public void setVersionNadir(String versionNadir) {
		VersionNadir = versionNadir;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getDownUrl() {
		return downUrl;
	}
	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}

}
