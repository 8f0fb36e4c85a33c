package com.evlevik.widget.woshare.businessInfo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of showShop: one shop with its current coupons and its pictures.
 */
public class ShopDetial extends BasicsMsg {

	private static final long serialVersionUID = 1L;
	private String shopid;
	private String shopname;
	private String bname;
	private String logo;
	private String logo2;
	private String province;
	private String city;
	private String county;
	private String area;
	private String tel;
	private String address;
	private String openhours;
	private String lng;
	private String lat;
	private String comments;
	private String impressions;
	private String coupons;
	private String intro;
	private String headid;
	private List<Coupon> couponsList;
	private List<Images> imageList;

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

	public String getBname() {
		return bname;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLogo2(String logo2) {
		this.logo2 = logo2;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOpenhours() {
		return openhours;
	}

	public void setOpenhours(String openhours) {
		this.openhours = openhours;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setImpressions(String impressions) {
		this.impressions = impressions;
	}

	public void setCoupons(String coupons) {
		this.coupons = coupons;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setHeadid(String headid) {
		this.headid = headid;
	}

	public List<Coupon> getCouponsList() {
		return couponsList;
	}

	public void setCouponsList(List<Coupon> couponsList) {
		this.couponsList = couponsList;
	}

	/** The coupon of that id, or one with only that id (no discount) when the shop doesn't list it. */
	public Coupon getCoupon(String couid) {
		if (getCouponsList() != null) {
			for (Coupon coupon : getCouponsList()) {
				if (coupon.getCouid().equals(couid)) {
					return coupon;
				}
			}
		}
		Coupon coupon = new Coupon();
		coupon.setCouid(couid);
		coupon.setDiscount("");
		return coupon;
	}

	public List<Images> getImageList() {
		return imageList;
	}

	public void setImageList(List<Images> imageList) {
		this.imageList = imageList;
	}

	public class Coupon implements Serializable {

		private static final long serialVersionUID = 1L;
		private String couid;
		private String couname;
		private String coubranchs;
		private String pic;
		private String effect;
		private String expired;
		private String bankid;
		private String bankname;
		private String updatetime;
		private String state;
		private String cardtype;
		private String minamount;
		private String maxamount;
		private String discount;

		public String getCouid() {
			return couid;
		}

		public void setCouid(String couid) {
			this.couid = couid;
		}

		public void setCouname(String couname) {
			this.couname = couname;
		}

		public void setCoubranchs(String coubranchs) {
			this.coubranchs = coubranchs;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public void setEffect(String effect) {
			this.effect = effect;
		}

		public void setExpired(String expired) {
			this.expired = expired;
		}

		public void setBankid(String bankid) {
			this.bankid = bankid;
		}

		public void setBankname(String bankname) {
			this.bankname = bankname;
		}

		public void setUpdatetime(String updatetime) {
			this.updatetime = updatetime;
		}

		public void setState(String state) {
			this.state = state;
		}

		public void setCardtype(String cardtype) {
			this.cardtype = cardtype;
		}

		public void setMinamount(String minamount) {
			this.minamount = minamount;
		}

		public void setMaxamount(String maxamount) {
			this.maxamount = maxamount;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}
	}

	public class Images implements Serializable {

		private static final long serialVersionUID = 1L;
		private String picid;
		private String picname;
		private String piclink;
		private String picurl;

		public void setPicid(String picid) {
			this.picid = picid;
		}

		public void setPicname(String picname) {
			this.picname = picname;
		}

		public void setPiclink(String piclink) {
			this.piclink = piclink;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}
	}
}
