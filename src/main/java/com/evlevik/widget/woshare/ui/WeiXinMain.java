/*
 * Builds the top-level three-tab screen: a recommend tab showing WeiXinRecommend, a selected tab
 * showing WeiXinSelected, and a third tab showing WeiHaoType, each embedded as an activity through
 * the TabHost. Every tab is tagged with its localized title string, and onTabChanged compares the
 * incoming tag against those same strings to set the shared title text and switch the tab icons.
 * setTabHostImg does the same by index for the first selection, because the change listener is
 * registered only after the tabs exist. HTTP_URL, the server base held here, is read by the other
 * activities both to build page URLs and to decide which links stay in their WebViews.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;

public class WeiXinMain extends TabActivity implements OnTabChangeListener,OnClickListener {
	/** context */
	private Context mContext;
	// 3个主要的tab button
	private ImageView iconHome, iconInformation, iconLogistics;

	/**
	 * Computed once, when the class is first loaded, from
	 * WoSharePublicStaticVariable.getHttpBase() plus "/onewayaikanWS/". Every page path in the
	 * other activities is appended to it, and their link routing tests URLs against it as a
	 * prefix.
	 */
	public static String HTTP_URL = WoSharePublicStaticVariable.getHttpBase() + "/onewayaikanWS/";

	/**
	 * A single title shared by all tabs; the tab handlers rewrite it on each switch.
	 */
	private TextView titleText;
	private TabHost myTabhost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 // Has to precede setContentView, which Android requires for window features.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.layout_wei_xin_main);

		mContext = this;

		// Tabs can be added only once the host exists, so initView runs after this.
		myTabhost = getTabHost();
		myTabhost.setup();
		myTabhost.getTabWidget();

		initView();
		initData();
	}

	private void initData() {

	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.textview_detail_title);
		ImageButton ib = (ImageButton) findViewById(R.id.imagebutton_back_public);
		ib.setOnClickListener(this);
		ib.setVisibility(View.VISIBLE);

		getResources();
		Intent intent; // Resuable Intent for each tab
		TabHost.TabSpec spec; // Resusable TabSpec for each tab

		
		// 添加推荐tab

		intent = new Intent().setClass(this, WeiXinRecommend.class);

		View tabHomePage = LayoutInflater.from(this).inflate(
				R.layout.tab_button_main, null);
		iconHome = (ImageView) tabHomePage
				.findViewById(R.id.tabhost_icon_home);

		// The tag is the localized title, so onTabChanged recognises the tab only by comparing it
		// with the same string resource.
		spec = myTabhost.newTabSpec(getStringById(R.string.wei_xin_recommend))
				.setIndicator(tabHomePage).setContent(intent);

		myTabhost.addTab(spec);

		// 添加精选tab

		View information = LayoutInflater.from(this).inflate(
				R.layout.tab_button_information, null);
		iconInformation = (ImageView) information
				.findViewById(R.id.tabhost_information_icon);

		intent = new Intent().setClass(this, WeiXinSelected.class);
		spec = myTabhost
				.newTabSpec(getStringById(R.string.wei_xin_selected))
				.setIndicator(information).setContent(intent);
		myTabhost.addTab(spec);
		
		// 添加微号tab
		View logistics = LayoutInflater.from(this).inflate(
				R.layout.tab_button_logistics, null);
		iconLogistics = (ImageView) logistics
				.findViewById(R.id.tabhost_icon_logistics);

		intent = new Intent().setClass(this, WeiHaoType.class);

		spec = myTabhost
				.newTabSpec(getStringById(R.string.wei_xin_wei_hao))
				.setIndicator(logistics).setContent(intent);
		myTabhost.addTab(spec);
		// 首先选择第一个tab
		myTabhost.setCurrentTab(0);
		setTabHostImg(0);
		myTabhost.setOnTabChangedListener(this);
	}

	/**
	 * key is the tab index in the order the tabs were added: 0 recommend, 1 selected, 2 the third
	 * tab; any other value leaves the title and icons unchanged. Each case resets all icons to
	 * their up image before setting one to down, so only one icon shows as selected.
	 */
	private void setTabHostImg(int key) {
		switch (key) {
		case 0:
			titleText.setText(getStringById(R.string.wei_xin_recommend));
			setTabHostIconUp();
			iconHome.setBackgroundResource(R.drawable.tabhost_item_home_icon_down);
			break;
		case 1:
			titleText.setText(getStringById(R.string.wei_xin_selected));
			setTabHostIconUp();
			iconInformation
					.setBackgroundResource(R.drawable.tabhost_item_information_down);
			break;
		case 2:
			titleText.setText(getStringById(R.string.wei_xin_wei_hao));
			setTabHostIconUp();
			iconLogistics
					.setBackgroundResource(R.drawable.tabhost_item_logistics_down);
			break;
		default:
			break;
		}
	}

	private void setTabHostIconUp() {
		iconHome.setBackgroundResource(R.drawable.tabhost_item_home_icon_up);
		iconInformation
				.setBackgroundResource(R.drawable.tabhost_item_information_up);
		
		iconLogistics
				.setBackgroundResource(R.drawable.tabhost_item_logistics_up);
	}

	/**
	 * Relies on mContext, which onCreate sets before initView calls here.
	 */
	public String getStringById(int id) {
		return mContext.getResources().getString(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			((Activity) mContext).finish();
			break;
		

		default:
			break;
		}
	}
	/**
	 * The tag is compared with the current localized strings, and a tag that matches none changes
	 * nothing. For example, switching to the third tab passes the wei_xin_wei_hao string, which
	 * sets that title and the logistics down icon.
	 */
	public void onTabChanged(String tabId) {
		if (tabId.equals(getStringById(R.string.wei_xin_recommend))) {
			titleText.setText(getStringById(R.string.wei_xin_recommend));
			setTabHostIconUp();
			iconHome.setBackgroundResource(R.drawable.tabhost_item_home_icon_down);
		} else if (tabId.equals(getStringById(R.string.wei_xin_selected))) {
			titleText.setText(getStringById(R.string.wei_xin_selected));
			setTabHostIconUp();
			iconInformation
					.setBackgroundResource(R.drawable.tabhost_item_information_down);
		} else if (tabId.equals(getStringById(R.string.wei_xin_wei_hao))) {
			titleText.setText(getStringById(R.string.wei_xin_wei_hao));
			setTabHostIconUp();
			iconLogistics
					.setBackgroundResource(R.drawable.tabhost_item_logistics_down);
		}
	};

}
