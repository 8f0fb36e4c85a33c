package com.evlevik.widget.woshare.businessInfo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of searchShops: the shops found, grouped by the library they come from ("1" local, "2"
 * the other one), each group with its own paging. Serializable with all its inner classes, since a
 * ShopInfo travels in an Intent and carries its enclosing instances along.
 */
public class BusInfo extends BasicsMsg {

	private static final long serialVersionUID = 1L;
	private List<ShopType> shopList;

	public List<ShopType> getShopList() {
		return shopList;
	}

	public void setShopList(List<ShopType> shopList) {
		this.shopList = shopList;
	}

	public class ShopType implements Serializable {

		private static final long serialVersionUID = 1L;
		private String type;
		private Pages pages;
		private List<ShopInfo> shopInfoList;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setPages(Pages pages) {
			this.pages = pages;
		}

		public List<ShopInfo> getShopInfoList() {
			return shopInfoList;
		}

		public void setShopInfoList(List<ShopInfo> shopInfoList) {
			this.shopInfoList = shopInfoList;
		}

		public class Pages implements Serializable {

			private static final long serialVersionUID = 1L;
			private String page;
			private String pagesize;
			private String totalnum;
			private String totalpage;

			public void setPage(String page) {
				this.page = page;
			}

			public void setPagesize(String pagesize) {
				this.pagesize = pagesize;
			}

			public void setTotalnum(String totalnum) {
				this.totalnum = totalnum;
			}

			public void setTotalpage(String totalpage) {
				this.totalpage = totalpage;
			}
		}

		public class ShopInfo implements Serializable {

			private static final long serialVersionUID = 1L;
			private String clsname;
			private String coupons;
			private float lat;
			private float lng;
			/** Distance from the searched point, in metres. */
			private String range;
			private String shopid;
			private String shopname;
			/** The library of the group the shop came in: "1" or "2". */
			private String shopType;
			private List<Coupons> couponslist;

			public String getClsname() {
				return clsname;
			}

			public void setClsname(String clsname) {
				this.clsname = clsname;
			}

			public void setCoupons(String coupons) {
				this.coupons = coupons;
			}

			public float getLat() {
				return lat;
			}

			public void setLat(float lat) {
				this.lat = lat;
			}

			public float getLng() {
				return lng;
			}

			public void setLng(float lng) {
				this.lng = lng;
			}

			public String getRange() {
				return range;
			}

			public void setRange(String range) {
				this.range = range;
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

			public String getShopType() {
				return shopType;
			}

			public void setShopType(String shopType) {
				this.shopType = shopType;
			}

			public List<Coupons> getCouponslist() {
				return couponslist;
			}

			public void setCouponslist(List<Coupons> couponslist) {
				this.couponslist = couponslist;
			}

			public class Coupons implements Serializable {

				private static final long serialVersionUID = 1L;
				private String couid;
				private String discount;
				private String effect;
				private String expired;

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
			}
		}
	}
}
