package com.unionpay.upomp.bypay.util;

/**
 * Stand-in for the UnionPay mobile payment plug-in's result holder (no registry serves it; a
 * billing service is not rebuilt). It answers unpaid, always: after init() starts a payment,
 * getPayResult() gives a response whose respCode is not "0000"; before that, null. Only a test's
 * own call to {@link #setPayResult(String)} sets another answer, until the next init().
 */
public class UPOMP {

	private static final String UNPAID = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<upomp><respCode>9999</respCode><respDesc>支付未完成</respDesc></upomp>";

	private static String result;

	public static void init() {
		result = UNPAID;
	}

	public static String getPayResult() {
		return result;
	}

	/** For tests only: the response XML getPayResult() gives until the next init(). */
	public static void setPayResult(String xml) {
		result = xml;
	}
}
