/*
 * Defines one row of display data for a service catalogue and also builds the fixed catalogue of
 * such rows. A row holds a left icon with a second, hidden icon, a title, a description, a price
 * label and its badge background, two button captions and a detail text. initData fills the
 * instance's own list by calling eleven init factory methods in a fixed order. Each factory makes
 * a fresh bean and fills it only through setters. getList hands the catalogue out, so initData
 * must run first.
 */
package com.evlevik.widget.woshare.bean;

import com.evlevik.widget.woshare.R;

import java.util.ArrayList;
import java.util.List;

public class InquireDisplayDataBean {
	/**
	 * Catalogue built by initData; null until then. Beans made by the factories keep this field
	 * null because nothing calls initData on them.
	 */
	private List<InquireDisplayDataBean> list;
	/**
	 * Description shown under the title; every factory sets it to the same string it gives
	 * detialStr.
	 */
	String RightContentText;

	/**
	 * Drawable resource id for the main left icon. Two entries may share one, as both MMS packages
	 * use inquire_5.
	 */
	int LeftImageViewId_one;
	/**
	 * Every factory sets this to the same cancel drawable and turns the flag below to false, so
	 * this icon starts hidden on every row.
	 */
	int LeftImageViewId_two;
	boolean isDisplayLeftImageView_two;

	String RightTopText;
	String RightButtomText;
	/**
	 * No factory sets this, so it stays null unless a caller sets it. The getter returns this same
	 * array, so changes made through it show up in the bean.
	 */
	int[] RightStartImageView;
	/**
	 * Drawable id for the price badge: inquire_button_bg_free for the points entry and
	 * inquire_button_bg_pay for all the others.
	 */
	int RightButtonBg;
	/**
	 * Price caption for the badge, such as "免费" or "3GB/12元/月".
	 */
	String RightButtonStr;
	/**
	 * Every factory sets this left caption to "详情".
	 */
	String buttonLeftStr;
	String detialStr;
	public String getDetialStr() {
		return detialStr;
	}

	public void setDetialStr(String detialStr) {
		this.detialStr = detialStr;
	}

	public String getButtomRightStr() {
		return buttomRightStr;
	}

	public void setButtomRightStr(String buttomRightStr) {
		this.buttomRightStr = buttomRightStr;
	}

	public String getButtonLeftStr() {
		return buttonLeftStr;
	}

	public void setButtonLeftStr(String buttonLeftStr) {
		this.buttonLeftStr = buttonLeftStr;
	}

	/**
	 * Right button caption: "已开通" for the points entry, "查    看" for both 悦TV entries and "开    通"
	 * for the rest. The inner spaces are part of the text.
	 */
	String buttomRightStr;

	/**
	 * Each call replaces list with a new ArrayList rather than clearing it, so a list already
	 * returned by getList keeps its old contents. The add order fixes positions 0 to 10: for
	 * example, index 0 is points and indexes 3 and 4 are the 5-yuan and 10-yuan MMS packages.
	 */
	public void initData() {
		list = new ArrayList<InquireDisplayDataBean>();
		list.add(initIntegral());
		list.add(initOpenedTheWeather());
		list.add(initOpenedMRBT());
		list.add(initFiveYuanMMS());
		list.add(initTenYuanMMS());
		list.add(initOpenedAdvancedCallManager());
		list.add(initRedWeiBo());
		list.add(initYunQue());
		list.add(initNews());
		list.add(initYueTv1());
		list.add(initYueTv2());

	}

	/**
	 * Returns the live list, not a copy, and null if initData has not run.
	 */
	public List<InquireDisplayDataBean> getList() {
		return list;
	}


	public String getRightContentText() {
		return RightContentText;
	}

	public void setRightContentText(String rightContentText) {
		RightContentText = rightContentText;
	}

	public int getLeftImageViewId_one() {
		return LeftImageViewId_one;
	}

	public void setLeftImageViewId_one(int leftImageViewId_one) {
		LeftImageViewId_one = leftImageViewId_one;
	}

	public int getLeftImageViewId_two() {
		return LeftImageViewId_two;
	}

	public void setLeftImageViewId_two(int leftImageViewId_two) {
		LeftImageViewId_two = leftImageViewId_two;
	}

	public boolean isDisplayLeftImageView_two() {
		return isDisplayLeftImageView_two;
	}

	public void setDisplayLeftImageView_two(boolean isDisplayLeftImageView_two) {
		this.isDisplayLeftImageView_two = isDisplayLeftImageView_two;
	}

	public String getRightTopText() {
		return RightTopText;
	}

	public void setRightTopText(String rightTopText) {
		RightTopText = rightTopText;
	}

	public String getRightButtomText() {
		return RightButtomText;
	}

	public void setRightButtomText(String rightButtomText) {
		RightButtomText = rightButtomText;
	}

	/**
	 * Returns the stored reference, which may be null because no factory fills it.
	 */
	public int[] getRightStartImageView() {
		return RightStartImageView;
	}

	public void setRightStartImageView(int[] rightStartImageView) {
		RightStartImageView = rightStartImageView;
	}

	public int getRightButtonBg() {
		return RightButtonBg;
	}

	public void setRightButtonBg(int rightButtonBg) {
		RightButtonBg = rightButtonBg;
	}

	public String getRightButtonStr() {
		return RightButtonStr;
	}

	public void setRightButtonStr(String rightButtonStr) {
		RightButtonStr = rightButtonStr;
	}

	/**
	 * The factories read no fields of this instance and depend only on their constants, so they
	 * give equal results on any instance. This entry alone uses the free badge and the "已开通"
	 * caption.
	 */
	public InquireDisplayDataBean initIntegral() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左边
		mIntegral.setLeftImageViewId_one(R.drawable.inquire_1);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右边
		mIntegral.setRightTopText("积分查询");
		mIntegral.setRightContentText("查询您当前号码的累计积分");
		mIntegral.setRightButtonStr("免费");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_free);
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("已开通");
		mIntegral.setDetialStr("查询您当前号码的累计积分");
		return mIntegral;
	}

	/**
	 * Paid entry at 2元/月. The description and detail strings are identical.
	 */
	public InquireDisplayDataBean initOpenedTheWeather() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左边
		mIntegral.setLeftImageViewId_one(R.drawable.inquire_3);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右边
		mIntegral.setRightTopText("天气预报");
		mIntegral.setRightContentText("每天一条天气信息，365天，冷暖您先知。");
		mIntegral.setRightButtonStr("2元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		mIntegral.setDetialStr("每天一条天气信息，365天，冷暖您先知。");
		return mIntegral;
	}

	/**
	 * Paid entry at 5元/月 with icon inquire_4.
	 */
	public InquireDisplayDataBean initOpenedMRBT() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左邊
		mIntegral.setLeftImageViewId_one(R.drawable.inquire_4);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右邊
		mIntegral.setRightTopText("开通炫铃");
		mIntegral.setRightContentText("为您当前号码开通好听的回铃音。");
		mIntegral.setRightButtonStr("5元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		mIntegral.setDetialStr("为您当前号码开通好听的回铃音。");
		return mIntegral;
	}

	/**
	 * Shares its title and icon with initTenYuanMMS; only the price and description texts tell the
	 * two rows apart.
	 */
	public InquireDisplayDataBean initFiveYuanMMS() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左邊
		mIntegral.setLeftImageViewId_one(R.drawable.inquire_5);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右邊
		mIntegral.setRightTopText("彩信套餐");
		mIntegral.setRightContentText("每月只需5元，即可免费发送20条彩信。");
		mIntegral.setRightButtonStr("5元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		mIntegral.setDetialStr("每月只需5元，即可免费发送20条彩信。");
		return mIntegral;
	}

	/**
	 * Same title and inquire_5 icon as the 5-yuan package, but with a 10元/月 price and a 50-message
	 * description.
	 */
	public InquireDisplayDataBean initTenYuanMMS() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左邊
		mIntegral.setLeftImageViewId_one(R.drawable.inquire_5);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右邊
		mIntegral.setRightTopText("彩信套餐");
		mIntegral.setRightContentText("每月只需10元，即可免费发送50条彩信。");
		mIntegral.setRightButtonStr("10元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		mIntegral.setDetialStr("每月只需10元，即可免费发送50条彩信。");
		return mIntegral;
	}

	/**
	 * Calls setButtonLeftStr before setRightButtonBg, unlike the earlier factories. Each setter
	 * writes one field, so the order has no effect.
	 */
	public InquireDisplayDataBean initOpenedAdvancedCallManager() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左邊
		mIntegral.setLeftImageViewId_one(R.drawable.inquire_2);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右邊
		mIntegral.setRightTopText("来电管家");
		mIntegral.setRightContentText("为您当前号码开通来电管家功能，不错过任何来电哦。");
		mIntegral.setRightButtonStr("3元/月");
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setButtomRightStr("开    通");
		mIntegral.setDetialStr("为您当前号码开通来电管家功能，不错过任何来电哦。");
		return mIntegral;
	}

	/**
	 * The price caption packs volume and price into one string, "2GB/2元/月", which matches the
	 * figures in the description.
	 */
	public InquireDisplayDataBean initRedWeiBo() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左邊
		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_red_weibo);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右邊
		mIntegral.setRightTopText("红围脖");
		mIntegral.setRightContentText("新浪微博联通定制版客户端，可申请红围脖定向流量包2元包2GB/月（定向免费流量为广东省内流量，包括客户端内阅读和发布微博的流量，不包括点击外链产生的流量。）");
		mIntegral.setRightButtonStr("2GB/2元/月");
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setButtomRightStr("开    通");
		mIntegral.setDetialStr("新浪微博联通定制版客户端，可申请红围脖定向流量包2元包2GB/月（定向免费流量为广东省内流量，包括客户端内阅读和发布微博的流量，不包括点击外链产生的流量。）");
		return mIntegral;
	}

	/**
	 * Same shape as initRedWeiBo, with a "3GB/3元/月" caption and its own icon.
	 */
	public InquireDisplayDataBean initYunQue() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左邊
		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_yunque);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右邊
		mIntegral.setRightTopText("云雀");
		mIntegral.setRightContentText("智能通信客户端，主要功能：手机通讯录一键备份和恢复、智能拨号、短信群发、大容量网盘等。可申请云雀定向流量包3元包3GB/月（定向免费流量为广东省内流量。）");
		mIntegral.setRightButtonStr("3GB/3元/月");
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setButtomRightStr("开    通");
		mIntegral.setDetialStr("智能通信客户端，主要功能：手机通讯录一键备份和恢复、智能拨号、短信群发、大容量网盘等。可申请云雀定向流量包3元包3GB/月（定向免费流量为广东省内流量。）");
		return mIntegral;
	}

	/**
	 * Plain monthly price with no data volume, which makes the caption only "3元/月".
	 */
	public InquireDisplayDataBean initNews() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左邊
		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_news);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右邊
		mIntegral.setRightTopText("新闻早晚报");
		mIntegral.setRightContentText("为用户提供各类新闻资讯信息的手机报彩信服务。具体内容包括新闻、体育、娱乐、文化、生活、财经等。");
		mIntegral.setRightButtonStr("3元/月");
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setButtomRightStr("开    通");
		mIntegral.setDetialStr("为用户提供各类新闻资讯信息的手机报彩信服务。具体内容包括新闻、体育、娱乐、文化、生活、财经等。");
		return mIntegral;
	}

	/**
	 * Shares its title and icon with initYueTv2 and, like it, uses the "查    看" caption. The two
	 * rows differ in package text and in the "2GB/6元/月" caption.
	 */
	public InquireDisplayDataBean initYueTv1() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左邊
		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_yue_tv);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右邊
		mIntegral.setRightTopText("悦TV");
		mIntegral.setRightContentText("悦TV电视直播包: (直播包仅提供悦TV下电视直播频道内容，iPhone用户暂不收费) 包月套餐：6元/月，包含2GB悦TV定向使用流量（广东省内流量）。");
		mIntegral.setRightButtonStr("2GB/6元/月");
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setButtomRightStr("查    看");
		mIntegral.setDetialStr("悦TV电视直播包: (直播包仅提供悦TV下电视直播频道内容，iPhone用户暂不收费) 包月套餐：6元/月，包含2GB悦TV定向使用流量（广东省内流量）。");
		return mIntegral;
	}

	/**
	 * Last entry in the list, the 12元/月 package. Its caption "3GB/12元/月" repeats the volume and
	 * price given in the description.
	 */
	public InquireDisplayDataBean initYueTv2() {
		InquireDisplayDataBean mIntegral = new InquireDisplayDataBean();
		// 左邊
		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_yue_tv);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);
		// 右邊
		mIntegral.setRightTopText("悦TV");
		mIntegral.setRightContentText("悦TV频道全包: (悦TV下全部节目，iPhone用户暂不收费) 包月套餐：12元/月，包含3GB悦TV定向使用流量（广东省内流量）。");
		mIntegral.setRightButtonStr("3GB/12元/月");
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setButtomRightStr("查    看");
		mIntegral.setDetialStr("悦TV频道全包: (悦TV下全部节目，iPhone用户暂不收费) 包月套餐：12元/月，包含3GB悦TV定向使用流量（广东省内流量）。");
		return mIntegral;
	}
}
