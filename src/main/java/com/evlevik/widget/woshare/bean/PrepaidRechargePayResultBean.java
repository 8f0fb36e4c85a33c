package com.evlevik.widget.woshare.bean;

/**
 * The server's answer about a top-up order: errCode "000" done, "001" refused, "002" still in
 * progress.
 */
public class PrepaidRechargePayResultBean {

	private String errCode;
	private String errMsg;
	private String mOrderId;
	private String status;
	private String statusMsg;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public void setmOrderId(String mOrderId) {
		this.mOrderId = mOrderId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusMsg() {
		return statusMsg;
	}

	public void setStatusMsg(String statusMsg) {
		this.statusMsg = statusMsg;
	}
}
