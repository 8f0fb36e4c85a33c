/*
 * Holds the display data for one flow-package card and builds a fixed catalogue of such cards.
 * Each builder method creates a fresh instance and fills its left icons, title, description, price
 * button and bottom button labels through the setters, never touching the instance it is called
 * on. initData collects nine of these builders' results into this instance's list in a set order,
 * and getList hands that list out. The list stays null until initData has run, so callers must
 * call initData before reading getList.
 */
package com.evlevik.widget.woshare.bean;

import com.evlevik.widget.woshare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance plays two roles: as a card it carries the text and drawable ids a row needs; as a
 * holder it owns the list of cards built by initData.
 */
public class FlowDisplayDataBean {
	/**
	 * Labels for the card's bottom pair of buttons; each builder sets the left one to "详情" and the
	 * right one to "开    通", the same on every card.
	 */
	String buttonLeftStr;
	String buttomRightStr;
	// 详情
	String detialStr;

	/**
	 * Null until initData runs; entries are separate instances whose own list fields stay null.
	 */
	private List<FlowDisplayDataBean> list;

	/**
	 * Each call replaces the list with a new one rather than appending, so calling twice still
	 * gives nine cards. Order fixes positions: index 0 is the 5 yuan 1GB 2G off-peak card from
	 * initIntegral, index 3 the 20 yuan 300M national 3G card from initTenYuanMMS, and index 8 the
	 * 5 yuan 1.5G 3G card from initFiveYuanMMS.
	 */
	public void initData() {
		list = new ArrayList<FlowDisplayDataBean>();

		list.add(initIntegral());
		list.add(initOpenedTheWeather());
		list.add(initOpenedMRBT());
		list.add(initTenYuanMMS());
		list.add(initCancelMMS());
		list.add(initOpenedAdvancedCallManager());
		list.add(initCancelTheWeather());
		list.add(initCancelMRBT());
		list.add(initFiveYuanMMS());
	}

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
	 * Returns the live list itself, so changes made through it change what this instance holds;
	 * returns null if initData was never called.
	 */
	public List<FlowDisplayDataBean> getList() {
		return list;
	}

	/**
	 * Every builder sets this to the same string it passes to setDetialStr, so the card body and
	 * the detail text match.
	 */
	String	RightContentText;

	public String getRightContentText() {
		return RightContentText;
	}

	public void setRightContentText(String rightContentText) {
		RightContentText = rightContentText;
	}

	/**
	 * Drawable resource ids from R; the first icon is either the 2G or the 3G flow image, the
	 * second is always inquire_cancel in the builders.
	 */
	int		LeftImageViewId_one;
	int		LeftImageViewId_two;

	/**
	 * Every builder sets this to false, so the second left icon is assigned but flagged as hidden
	 * on all built cards.
	 */
	boolean	isDisplayLeftImageView_two;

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

	String	RightTopText;
	String	RightButtomText;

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
	 * No builder sets this array, so it stays null on every card in the list; readers must handle
	 * null.
	 */
	int[]	RightStartImageView;

	public int[] getRightStartImageView() {
		return RightStartImageView;
	}

	public void setRightStartImageView(int[] rightStartImageView) {
		RightStartImageView = rightStartImageView;
	}

	/**
	 * Drawable id for the price button's background; every builder uses inquire_button_bg_pay.
	 */
	int		RightButtonBg;

	String	RightButtonStr;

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
	 * Builds the 2G off-peak card, 1GB for 5 yuan a month valid 23:00 to 9:00, using the 2G icon.
	 */
	public FlowDisplayDataBean initIntegral() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_2g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("2G随意玩");
		mIntegral.setRightContentText("5元包1GB闲时GPRS上网流量（每日23:00-次日9:00）。本流量包仅适用于2G用户。");

		mIntegral.setRightButtonStr("1GB/5元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);

		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");

		mIntegral.setDetialStr("5元包1GB闲时GPRS上网流量（每日23:00-次日9:00）。本流量包仅适用于2G用户。");

		return mIntegral;
	}

	/**
	 * Builds the 2G off-peak card priced at 10 yuan for 5GB, same hours and icons as initIntegral;
	 * only the amounts in the texts and button differ.
	 */
	public FlowDisplayDataBean initOpenedTheWeather() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_2g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("2G随意玩");
		mIntegral.setRightContentText("10元包5GB闲时GPRS上网流量（每日23:00-次日9:00）。本流量包仅适用于2G用户。");

		mIntegral.setRightButtonStr("5GB/10元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);

		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");

		mIntegral.setDetialStr("10元包5GB闲时GPRS上网流量（每日23:00-次日9:00）。本流量包仅适用于2G用户。");
		return mIntegral;
	}

	/**
	 * Builds the 3G provincial 300M card at 20 yuan a month with the 3G icon; initData places it
	 * at index 6.
	 */
	public FlowDisplayDataBean initCancelTheWeather() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_3g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("3G省内流量包");
		mIntegral.setRightContentText("20元包300M省内流量。本流量包仅适用于3G用户申请。");

		mIntegral.setRightButtonStr("20元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);

		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");

		mIntegral.setDetialStr("20元包300M省内流量。本流量包仅适用于3G用户申请。");
		return mIntegral;
	}

	/**
	 * Builds the 2G 30M GPRS card at 5 yuan a month; it sits at index 2 of the list.
	 */
	public FlowDisplayDataBean initOpenedMRBT() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_2g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("2G套餐");
		mIntegral.setRightContentText("5元包30M GPRS流量。本流量包仅适用于2G用户。");

		mIntegral.setRightButtonStr("30MB/5元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);

		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");

		mIntegral.setDetialStr("5元包30M GPRS流量。本流量包仅适用于2G用户。");
		return mIntegral;
	}

	/**
	 * Builds the 3G provincial 500M card at 30 yuan, the larger sibling of initCancelTheWeather,
	 * placed at index 7.
	 */
	public FlowDisplayDataBean initCancelMRBT() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_3g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("3G省内流量包");
		mIntegral.setRightContentText("30元包500M省内流量。本流量包仅适用于3G用户申请。");

		mIntegral.setRightButtonStr("30元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		// Setters here are independent, so setting the detail before the button labels gives the
		// same card as the other builders' order.
		mIntegral.setDetialStr("30元包500M省内流量。本流量包仅适用于3G用户申请。");

		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		return mIntegral;
	}

	/**
	 * Builds the 3G card with 1.5G of provincial data for 5 yuan, valid 0:00 to 9:00; it is the
	 * last entry, index 8.
	 */
	public FlowDisplayDataBean initFiveYuanMMS() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_3g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("3G随意玩");
		mIntegral.setRightContentText("5元包1.5G省内上网流量（每日0：00-09：00），本流量包仅适用于3G用户。");

		mIntegral.setRightButtonStr("1.5GB/5元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setDetialStr("5元包1.5G省内上网流量（每日0：00-09：00），本流量包仅适用于3G用户。");

		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		return mIntegral;
	}

	/**
	 * Builds the 3G national 300M card at 20 yuan, limited by its text to users on the network
	 * over six months; index 3.
	 */
	public FlowDisplayDataBean initTenYuanMMS() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_3g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("3G国内流量包");
		mIntegral.setRightContentText("20元包300M国内流量。本流量包仅适用于3G在网6个月以上用户申请。");

		mIntegral.setRightButtonStr("20元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);

		mIntegral.setDetialStr("20元包300M国内流量。本流量包仅适用于3G在网6个月以上用户申请。");

		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		return mIntegral;
	}

	/**
	 * Builds the 3G national 500M card at 30 yuan with the same six-month condition; index 4.
	 */
	public FlowDisplayDataBean initCancelMMS() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_3g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("3G国内流量包");
		mIntegral.setRightContentText("30元包500M国内流量。本流量包仅适用于3G在网6个月以上用户申请。");

		mIntegral.setRightButtonStr("30元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setDetialStr("30元包500M国内流量。本流量包仅适用于3G在网6个月以上用户申请。");

		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		return mIntegral;
	}

	/**
	 * Builds the 8 yuan speed-package card; its title and icon are 3G, while its text addresses 2G
	 * users. It lands at index 5.
	 */
	public FlowDisplayDataBean initOpenedAdvancedCallManager() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_3g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("3G速率包");
		mIntegral.setRightContentText("2G用户办理后可享受下行上限速率2Mb/s 上行上限速率1Mb/s的3G网上享受。");

		mIntegral.setRightButtonStr("8元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);

		mIntegral.setDetialStr("2G用户办理后可享受下行上限速率2Mb/s 上行上限速率1Mb/s的3G网上享受。");
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		return mIntegral;
	}

	/**
	 * Builds a 3G off-peak card, 1GB for 15 yuan, 23:00 to 9:00; initData does not add it, so it
	 * appears only when a caller invokes this method directly.
	 */
	public FlowDisplayDataBean initCancelAdvancedCallManager() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_3g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("3G随意玩");
		mIntegral.setRightContentText("15元包1GB闲时3G上网流量（每日23:00-次日9:00），本流量包仅适用于3G用户。");

		mIntegral.setRightButtonStr("1GB/15元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setDetialStr("15元包1GB闲时3G上网流量（每日23:00-次日9:00），本流量包仅适用于3G用户。");
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		return mIntegral;
	}

	/**
	 * Same layout as initCancelAdvancedCallManager but with 2GB for 20 yuan; it is also absent
	 * from the list built by initData.
	 */
	public FlowDisplayDataBean initCancelAdvancedCallManager2() {
		FlowDisplayDataBean mIntegral = new FlowDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_3g);
		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);
		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("3G随意玩");
		mIntegral.setRightContentText("20元包2GB闲时3G上网流量（每日23:00-次日9:00），本流量包仅适用于3G用户。");

		mIntegral.setRightButtonStr("2GB/20元/月");
		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		mIntegral.setDetialStr("20元包2GB闲时3G上网流量（每日23:00-次日9:00），本流量包仅适用于3G用户。");
		mIntegral.setButtonLeftStr("详情");
		mIntegral.setButtomRightStr("开    通");
		return mIntegral;
	}
}
