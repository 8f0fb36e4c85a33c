package com.evlevik.widget.woshare.businessInfo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of searchOrders: the coupons a user has claimed. An order's state is "0" unused, "1"
 * expired and "2" used.
 */
public class Orders extends BasicsMsg {

	private static final long serialVersionUID = 1L;
	private List<Order> orderList;

	/** An empty list when the reply carried none. */
	public List<Order> getOrderList() {
		return orderList != null ? orderList : new ArrayList<Order>();
	}

	public void setOrderList(List<Order> orderList) {
		this.orderList = orderList;
	}

	public class Order implements Serializable {

		private static final long serialVersionUID = 1L;
		private String clsname;
		private String couid;
		private String discount;
		private String effect;
		private String expired;
		private String orderid;
		private String shopid;
		private String shopname;
		private String state;

		public String getClsname() {
			return clsname;
		}

		public void setClsname(String clsname) {
			this.clsname = clsname;
		}

		public String getCouid() {
			return couid;
		}

		public void setCouid(String couid) {
			this.couid = couid;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public String getEffect() {
			return effect;
		}

		public void setEffect(String effect) {
			this.effect = effect;
		}

		public String getExpired() {
			return expired;
		}

		public void setExpired(String expired) {
			this.expired = expired;
		}

		public void setOrderid(String orderid) {
			this.orderid = orderid;
		}

		public String getShopid() {
			return shopid;
		}

		public void setShopid(String shopid) {
			this.shopid = shopid;
		}

		public String getShopname() {
			return shopname;
		}

		public void setShopname(String shopname) {
			this.shopname = shopname;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}
	}
}
