package com.evlevik.widget.woshare.bean;

/**
 * The answer of the UnionPay plug-in after a payment: respCode "0000" means paid.
 */
public class PrepaidPayResultBean {

	private String merchantId;
	private String respCode;
	private String respDesc;

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public void setRespDesc(String respDesc) {
		this.respDesc = respDesc;
	}
}
