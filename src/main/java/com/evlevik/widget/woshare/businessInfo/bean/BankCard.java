package com.evlevik.widget.woshare.businessInfo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of searchBankCard: the bank cards bound to one user.
 */
public class BankCard extends BasicsMsg {

	private static final long serialVersionUID = 1L;
	private List<Card> cardList;

	/** An empty list when the reply carried none. */
	public List<Card> getCardList() {
		return cardList != null ? cardList : new ArrayList<Card>();
	}

	public void setCardList(List<Card> cardList) {
		this.cardList = cardList;
	}

	public class Card implements Serializable {

		private static final long serialVersionUID = 1L;
		private String addtime;
		private String bankid;
		private String bankname;
		private String cardno;
		private String cardtype;
		private String id;
		private String state;
		private String userid;

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public void setBankid(String bankid) {
			this.bankid = bankid;
		}

		public String getBankname() {
			return bankname;
		}

		public void setBankname(String bankname) {
			this.bankname = bankname;
		}

		public String getCardno() {
			return cardno;
		}

		public void setCardno(String cardno) {
			this.cardno = cardno;
		}

		public void setCardtype(String cardtype) {
			this.cardtype = cardtype;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setState(String state) {
			this.state = state;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}
	}
}
