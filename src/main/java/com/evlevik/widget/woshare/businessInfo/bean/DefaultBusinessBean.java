package com.evlevik.widget.woshare.businessInfo.bean;

import java.util.List;

/**
 * 默认商家列表返回结果 (DefaultBusinessInfoXmlParser).
 */
public class DefaultBusinessBean {

	String status;
	String message;
	List<BusinessBreviaryInfo> infoList;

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
	public List<BusinessBreviaryInfo> getInfoList() {
		return infoList;
	}
	public void setInfoList(List<BusinessBreviaryInfo> infoList) {
		this.infoList = infoList;
	}
}
