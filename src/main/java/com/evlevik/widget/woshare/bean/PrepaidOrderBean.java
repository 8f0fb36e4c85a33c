package com.evlevik.widget.woshare.bean;

import java.io.Serializable;

/**
 * The server's answer to a top-up request: the order to show and, in order, the UnionPay order XML
 * handed to the plug-in. errCode "000" means the order was made.
 */
public class PrepaidOrderBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errCode;
	private String errMsg;
	private String order;
	private String orderAtm;
	private String orderTime;
	private String transType;
	private String mobile;
	private String mOrderId;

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

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getOrderAtm() {
		return orderAtm;
	}

	public void setOrderAtm(String orderAtm) {
		this.orderAtm = orderAtm;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getmOrderId() {
		return mOrderId;
	}

	public void setmOrderId(String mOrderId) {
		this.mOrderId = mOrderId;
	}

	/** The fields of the UnionPay order XML. */
	public class orderInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		private String merchantId;
		private String merchantOrderId;
		private String merchantOrderTime;
		private String sign;

		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}

		public void setMerchantOrderId(String merchantOrderId) {
			this.merchantOrderId = merchantOrderId;
		}

		public void setMerchantOrderTime(String merchantOrderTime) {
			this.merchantOrderTime = merchantOrderTime;
		}

		public void setSign(String sign) {
			this.sign = sign;
		}
	}
}
