/*
 * Hosts a two-tab screen in which the first tab embeds MyBankCard and the second embeds
 * MyDiscount, each as an activity inside the TabHost. Each tab's tag is its localized label
 * string, and onTabChanged compares the selected tag against those same strings to swap the tab
 * bar background. The header back button finishes the screen, and the add-card button opens
 * BankList. mContext is set in onCreate before initView, and getStringById depends on it.
 */
package com.evlevik.widget.woshare.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

public class UBankNumberManager extends TabActivity implements
		View.OnClickListener, TabHost.OnTabChangeListener {
	private TabHost myTabhost;
	private ImageView iconMyCard;
	/**
	 * Set in onCreate before initView runs; getStringById reads resources through it, so it must
	 * be assigned first.
	 */
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_u_bank_number_manager);
		mContext = this;
		// Order matters: initView calls getStringById, which needs mContext already set.
		initView();
		initData();

	}

	private void initData() {

	}

	private void initView() {

		myTabhost = this.getTabHost();
		myTabhost.setup();
		myTabhost.getTabWidget();
		// 编辑页面标题
		TextView titTxt = (TextView) findViewById(R.id.textview_detail_title);
		titTxt.setText(getStringById(R.string.number_manager));
		// 返回键
		ImageButton titBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		titBack.setVisibility(View.VISIBLE);
		titBack.setOnClickListener(this);
		// 添加银行卡按钮
		Button addCard = (Button) findViewById(R.id.add_bank_card_but);
		addCard.setVisibility(View.VISIBLE);
		addCard.setOnClickListener(this);
		getResources();
		Intent intentCard = new Intent().setClass(this, MyBankCard.class);
		View tabMyCard = LayoutInflater.from(UBankNumberManager.this).inflate(
				R.layout.tab_button_my_card, null);
		// The tab tag is the localized label, so the strings compared in onTabChanged must stay
		// identical to the ones used here.
		TabHost.TabSpec tabMyCards = myTabhost.newTabSpec(
				getStringById(R.string.my_bank_card)).setIndicator(tabMyCard)
				.setContent(intentCard);

		myTabhost.addTab(tabMyCards);
		Intent intentDiscount = new Intent().setClass(this, MyDiscount.class);
		View tabDiscount = LayoutInflater.from(UBankNumberManager.this).inflate(
				R.layout.tab_button_my_discount, null);
		TabHost.TabSpec tabDiscounts = myTabhost.newTabSpec(
				getStringById(R.string.my_discount)).setIndicator(tabDiscount)
				.setContent(intentDiscount);
		myTabhost.addTab(tabDiscounts);
		// The first tab is selected before the listener is attached, so this initial selection
		// does not trigger onTabChanged or its background change.
		myTabhost.setCurrentTab(0);
		myTabhost.setOnTabChangedListener(this);
	}

	/**
	 * Requires mContext, so this works only after onCreate has assigned it.
	 */
	public String getStringById(int id) {
		return mContext.getResources().getString(id);
	}

	@Override
	public void onClick(View v) {
		// This activity is the click listener for both the add-card button and the back button,
		// and the view id decides which action runs.
		if (v.getId() == R.id.add_bank_card_but) {
			Intent intent = new Intent(mContext, BankList.class);
			mContext.startActivity(intent);
		} else if (v.getId() == R.id.imagebutton_back_public) {
			this.finish();

		}

	}

	@Override
	public void onTabChanged(String tabId) {
		// Selecting the bank-card tab sets the right-hand selection background and selecting the
		// discount tab sets the left-hand one; any other tag leaves the background unchanged.
		if (tabId.equals(getStringById(R.string.my_bank_card))) {
			myTabhost.getTabWidget().setBackgroundResource(
					R.drawable.tab_bg_choice_right);
		} else if (tabId.equals(getStringById(R.string.my_discount))) {
			myTabhost.getTabWidget().setBackgroundResource(
					R.drawable.tab_bg_choice_left);
		}
	}
}
