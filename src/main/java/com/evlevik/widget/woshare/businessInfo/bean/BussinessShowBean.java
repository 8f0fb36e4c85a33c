package com.evlevik.widget.woshare.businessInfo.bean;

import java.io.Serializable;

/**
 * 商家详情返回结果: status, message, version and the business itself (BussinessShowBeanXmlParser).
 */
public class BussinessShowBean implements Serializable {

	private static final long serialVersionUID = 1L;
	String status;
	String message;
	String version;
	BusinessParticularInfo mBusinessParticularInfo;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public BusinessParticularInfo getmBusinessParticularInfo() {
		return mBusinessParticularInfo;
	}
	public void setmBusinessParticularInfo(BusinessParticularInfo mBusinessParticularInfo) {
		this.mBusinessParticularInfo = mBusinessParticularInfo;
	}
}
