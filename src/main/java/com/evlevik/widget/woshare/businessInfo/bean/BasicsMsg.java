package com.evlevik.widget.woshare.businessInfo.bean;

import java.io.Serializable;

/**
 * The envelope of every reply of the shop server: ret, msg and errcode, where errcode "0" means
 * success and msg is the text shown to the user. The replies that carry data extend it.
 */
public class BasicsMsg implements Serializable {

	private static final long serialVersionUID = 1L;
	private String ret;
	private String msg;
	private String errcode;

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getErrcode() {
		return errcode;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}
}
