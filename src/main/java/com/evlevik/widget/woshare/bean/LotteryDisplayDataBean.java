/*
 * Supplies the fixed rows of a lottery service list: each row is a LotteryDisplayDataBean carrying
 * drawable resource ids from R, a title, a description, button labels and detail text. initData
 * fills the private list by calling ten factory methods in a fixed order, and each of those builds
 * and returns a new, separate instance, so the instance initData runs on only holds the list.
 * getList returns null until initData has run, and each later initData call replaces the list with
 * freshly built rows. Every row uses the same first left image, keeps the second left image
 * hidden, labels the left button "详情" and repeats its content text as the detail text.
 */
package com.evlevik.widget.woshare.bean;

import com.evlevik.widget.woshare.R;

import java.util.ArrayList;
import java.util.List;

public class LotteryDisplayDataBean {

	/**
	 * Label for the left button; every factory method sets it to "详情". The fields are
	 * package-private, so code in the same package can read or write them without the accessors.
	 */
	String buttonLeftStr;
	
	/**
	 * Label for the right button. The factory methods put spaces between the characters, and the
	 * count varies (four in "注    册", five in "投     注").
	 */
	String buttomRightStr;

	/**
	 * Drawable resource id from R; every row built here uses the same image.
	 */
	int LeftImageViewId_one;

	int LeftImageViewId_two;

	/**
	 * Whether the second left image is shown; every factory method sets false, so
	 * LeftImageViewId_two is carried but hidden.
	 */
	boolean isDisplayLeftImageView_two;

	String RightTopText;

	String RightButtomText;

	/**
	 * No factory method sets this array, so it stays null on every row built here.
	 */
	int[] RightStartImageView;

	String RightContentText;

	/**
	 * Drawable resource id for the right button background; it stays 0 when a factory method
	 * leaves it unset.
	 */
	int RightButtonBg;

	/**
	 * Only initIntegral and initCancel set this, to the empty string; on the other rows it stays
	 * null, so readers must handle both.
	 */
	String RightButtonStr;
	
	String detialStr;
	
	/**
	 * Only initData assigns this; it is null until then.
	 */
	private List<LotteryDisplayDataBean> list;


	// Builds the list of lottery service entries
	public void initData(){
		// A new list on each call, so earlier rows are dropped; a caller still holding the
		// previous list keeps its old contents.
		list = new ArrayList<LotteryDisplayDataBean>();
		
		// Append order fixes row positions: index 0 is the registration row and index 9, the last,
		// is the cancellation row built by initCancel.
		list.add(initIntegral());
		list.add(initOpenedTheWeather());
		list.add(initCancelTheWeather());
		list.add(initOpenedMRBT());
		list.add(initCancelMRBT());
		list.add(initFiveYuanMMS());
		list.add(initTenYuanMMS());
		list.add(initCancelMMS());
		list.add(initOpenedAdvancedCallManager());
		list.add(initCancel());
	}
	
	/**
	 * Leaves every field at its default (null, 0 or false), including list.
	 */
	public LotteryDisplayDataBean() {
		super();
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
	 * Returns the internal list itself, not a copy, so a caller's add or remove changes this
	 * holder's rows; null before initData.
	 */
	public List<LotteryDisplayDataBean> getList() {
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
	 * Hands back the stored array reference as is; on rows built here that is null.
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
	 * Like every factory method below, this reads and writes nothing on this and returns a fresh
	 * bean, so it works on any instance, including one whose list is empty. This one builds the
	 * registration row and uses the free button background.
	 */
	public LotteryDisplayDataBean initIntegral() {

		LotteryDisplayDataBean mIntegral = new LotteryDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_caipiao);

		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);

		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("福彩注册");

		mIntegral
				.setRightContentText("您需要先注册开通手机投注业务，才能享受通过手机玩福彩的各种便利。手机投注月租:2元/月每月.注册当月免月租；预付费用户目前暂不收手机投注月租（资费详情，可询中国联通免费客服热线10010）");

		// The empty string, not null, which differs from the rows that leave RightButtonStr unset.
		mIntegral.setRightButtonStr("");

		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_free);

		mIntegral.setButtonLeftStr("详情");
		
		mIntegral.setButtomRightStr("注    册");
		
		mIntegral
		.setDetialStr("您需要先注册开通手机投注业务，才能享受通过手机玩福彩的各种便利。手机投注月租:2元/月每月.注册当月免月租；预付费用户目前暂不收手机投注月租（资费详情，可询中国联通免费客服热线10010）");

		return mIntegral;

	}

	/**
	 * Builds the cancellation row; initData appends it last. It shares the registration row's free
	 * background and empty RightButtonStr.
	 */
	public LotteryDisplayDataBean initCancel() {

		LotteryDisplayDataBean mIntegral = new LotteryDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_caipiao);

		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);

		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("福彩注销");

		mIntegral
				.setRightContentText("如果您不想使用手机投注业务，您可以取消该服务");

		mIntegral.setRightButtonStr("");

		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_free);

		mIntegral.setButtonLeftStr("详情");
		
		mIntegral.setButtomRightStr("注    销");
		
		mIntegral
		.setDetialStr("如果您不想使用手机投注业务，您可以取消该服务");

		return mIntegral;

	}
	
	/**
	 * Builds the single-ticket self-pick row; it is the only pick row that uses the pay
	 * background.
	 */
	public LotteryDisplayDataBean initOpenedTheWeather() {

		LotteryDisplayDataBean mIntegral = new LotteryDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_caipiao);

		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);

		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("单式自选");

		mIntegral.setRightContentText("您可以一次自选投注一个号码，产生一张彩票。");

		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);

		mIntegral.setButtonLeftStr("详情");
		
		mIntegral.setButtomRightStr("投    注");
		
		mIntegral
		.setDetialStr("您可以一次自选投注一个号码，产生一张彩票。");

		return mIntegral;

	}

	/**
	 * Builds the random-pick row with the free background. It sets the detail text before the
	 * button labels, an order with no effect because the setters are independent.
	 */
	public LotteryDisplayDataBean initCancelTheWeather() {

		LotteryDisplayDataBean mIntegral = new LotteryDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_caipiao);

		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);

		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("单式机选");

		mIntegral.setRightContentText("您可以通过电脑，为您一次随机产生一个投注号码，产生一张彩票。");

		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_free);
		
		mIntegral
		.setDetialStr("您可以通过电脑，为您一次随机产生一个投注号码，产生一张彩票。");

		mIntegral.setButtonLeftStr("详情");
		
		mIntegral.setButtomRightStr("投     注");

		return mIntegral;

	}


	/**
	 * Builds the row for cancelling automatic betting, with the pay background.
	 */
	public LotteryDisplayDataBean initOpenedMRBT() {

		LotteryDisplayDataBean mIntegral = new LotteryDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_caipiao);

		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);

		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("取消自动投注");

		mIntegral.setRightContentText("您可以取消电脑为您自动投注的功能。");

		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);
		
		mIntegral
		.setDetialStr("您可以取消电脑为您自动投注的功能。");

		mIntegral.setButtonLeftStr("详情");
		
		mIntegral.setButtomRightStr("取     消");

		return mIntegral;

	}

	/**
	 * Builds the bet-query row with the free background.
	 */
	public LotteryDisplayDataBean initCancelMRBT() {

		LotteryDisplayDataBean mIntegral = new LotteryDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_caipiao);

		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);

		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("查询投注信息");

		mIntegral.setRightContentText("您可以查询彩票的投注情况。输入要查询的彩票期号，查询指定期号彩票情况。如不输入期号，系统默认为查询当前一期的彩票。");

		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_free);

		mIntegral
		.setDetialStr("您可以查询彩票的投注情况。输入要查询的彩票期号，查询指定期号彩票情况。如不输入期号，系统默认为查询当前一期的彩票。");

		mIntegral.setButtonLeftStr("详情");
		
		mIntegral.setButtomRightStr("查    询");

		return mIntegral;

	}


	/**
	 * Builds the draw-number query row; unlike the other rows it sets no button background, so
	 * RightButtonBg keeps the int default 0.
	 */
	public LotteryDisplayDataBean initFiveYuanMMS() {

		LotteryDisplayDataBean mIntegral = new LotteryDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_caipiao);

		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);

		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("查询开奖号码");

		mIntegral.setRightContentText("您可以查询彩票的开奖号码。输入要查询的彩票期号，查询指定期号彩票开奖情况。如不输入期号，系统默认为查询上一期彩票开奖号码。");

		mIntegral.setButtonLeftStr("详情");
		
		mIntegral.setButtomRightStr("查    询");
		
		mIntegral
		.setDetialStr("您可以查询彩票的开奖号码。输入要查询的彩票期号，查询指定期号彩票开奖情况。如不输入期号，系统默认为查询上一期彩票开奖号码。");

		return mIntegral;

	}

	/**
	 * Builds the winnings query row with the free background.
	 */
	public LotteryDisplayDataBean initTenYuanMMS() {

		LotteryDisplayDataBean mIntegral = new LotteryDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_caipiao);

		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);

		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("查询中奖信息");

		mIntegral.setRightContentText("查询您是否中奖。");

		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_free);

		mIntegral.setButtonLeftStr("详情");
		
		mIntegral.setButtomRightStr("查    询");
		
		mIntegral
		.setDetialStr("查询您是否中奖。");

		return mIntegral;

	}

	/**
	 * Builds the betting-account balance query row with the free background.
	 */
	public LotteryDisplayDataBean initCancelMMS() {

		LotteryDisplayDataBean mIntegral = new LotteryDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_caipiao);

		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);

		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("查询投注帐号余额");

		mIntegral.setRightContentText("可以通过本功能查询您投注帐号的余额情况。");

		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_free);

		mIntegral.setButtonLeftStr("详情");
		
		mIntegral.setButtomRightStr("查    询");
		
		mIntegral
		.setDetialStr("可以通过本功能查询您投注帐号的余额情况。");

		return mIntegral;

	}

	/**
	 * Builds the help row with the pay background; initData appends it ninth, just before
	 * initCancel's row.
	 */
	public LotteryDisplayDataBean initOpenedAdvancedCallManager() {

		LotteryDisplayDataBean mIntegral = new LotteryDisplayDataBean();

		mIntegral.setLeftImageViewId_one(R.drawable.quick_to_deal_flow_caipiao);

		mIntegral.setLeftImageViewId_two(R.drawable.inquire_cancel);

		mIntegral.setDisplayLeftImageView_two(false);

		mIntegral.setRightTopText("基本帮助");

		mIntegral.setRightContentText("获得手机彩票业务的帮助指令和说明。");

		mIntegral.setRightButtonBg(R.drawable.inquire_button_bg_pay);

		mIntegral.setButtonLeftStr("详情");
		
		mIntegral.setButtomRightStr("帮    助");
		
		mIntegral
		.setDetialStr("获得手机彩票业务的帮助指令和说明。");

		return mIntegral;

	}


}
