package com.evlevik.widget.woshare.businessInfo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of bank: the banks whose cards can be bound.
 */
public class BankListBean extends BasicsMsg {

	private static final long serialVersionUID = 1L;
	private List<Bank> bankList;

	/** An empty list when the reply carried none. */
	public List<Bank> getBankList() {
		return bankList != null ? bankList : new ArrayList<Bank>();
	}

	public void setBankList(List<Bank> bankList) {
		this.bankList = bankList;
	}

	public class Bank implements Serializable {

		private static final long serialVersionUID = 1L;
		private String bankid;
		private String banklogo;
		private String bankname;

		public String getBankid() {
			return bankid;
		}

		public void setBankid(String bankid) {
			this.bankid = bankid;
		}

		public String getBanklogo() {
			return banklogo;
		}

		public void setBanklogo(String banklogo) {
			this.banklogo = banklogo;
		}

		public String getBankname() {
			return bankname;
		}

		public void setBankname(String bankname) {
			this.bankname = bankname;
		}
	}
}
