/*
 * Hosts three tabs, each running its own activity, with custom inflated indicator views. Three
 * ImageViews act as markers, and only the one for the selected tab is visible. The tags "1", "2"
 * and "3" given when the tabs are created are the strings onTabChanged compares, so the two must
 * stay in step. The back button finishes the activity.
 */
package com.evlevik.widget.woshare.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

/**
 * 快捷办理主界面
 * */
public class QuickToDealMainActivity extends TabActivity implements TabHost.OnTabChangeListener,View.OnClickListener{

	private TabHost myTabhost;
	private ImageView imgRecommend;
	private ImageView imgFlow;
	private ImageView imgLottery;
	protected ImageButton mImageButtonBack;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_quick_to_deal_main);
		
		imgRecommend = (ImageView)findViewById(R.id.img_recommend);
		imgFlow = (ImageView)findViewById(R.id.img_flow);
		imgLottery = (ImageView)findViewById(R.id.img_lottery);		
		title = (TextView)findViewById(R.id.textview_detail_title);
		title.setText("快捷办理");
		myTabhost = getTabHost();
		// setup() must run before addTab, which needs the host's widget and content views.
		myTabhost.setup();
	
		View view = (LayoutInflater.from(this)).inflate(R.layout.tab_button_recommend,null);
		Intent intent = new Intent().setClass(this,QuickToDealActivity.class);
		TabHost.TabSpec tabspecRecommend = myTabhost.newTabSpec("1").setIndicator(view).setContent(intent);
		myTabhost.addTab(tabspecRecommend);
		
		view = (LayoutInflater.from(this)).inflate(R.layout.tab_button_flow, null);
		intent = new Intent().setClass(this,QuickToDealFlow.class);
		TabHost.TabSpec tabspecFlow = myTabhost.newTabSpec("2").setIndicator(view).setContent(intent);
		myTabhost.addTab(tabspecFlow);
		
		view = (LayoutInflater.from(this)).inflate(R.layout.tab_button_lottery, null);
		intent = new Intent().setClass(this, QuickToDealLottery.class);
		TabHost.TabSpec tabspecLottery = myTabhost.newTabSpec("3").setIndicator(view).setContent(intent);
		myTabhost.addTab(tabspecLottery);
		
		// The listener is registered only below, so selecting tab 0 here does not call
		// onTabChanged. The markers are therefore set by hand.
		myTabhost.setCurrentTab(0);
		imgRecommend.setVisibility(View.VISIBLE);
		imgFlow.setVisibility(View.INVISIBLE);
		imgLottery.setVisibility(View.INVISIBLE);
		
		myTabhost.setOnTabChangedListener(this);
		TabWidget tab = myTabhost.getTabWidget();
		// The count is taken after all three addTab calls, so the loop covers every indicator.
		int count = tab.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = tab.getChildTabViewAt(i);
			// LayoutParams heights are raw pixels, so 30 gives a different physical size on
			// different screen densities.
			v.getLayoutParams().height = 30;
		}
		
		mImageButtonBack = (ImageButton)findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
	}

	@Override
	public void onTabChanged(String tabId) {
		// A tag other than the three known ones leaves the markers unchanged.
		if(tabId.equals("1")){
			imgRecommend.setVisibility(View.VISIBLE);
			imgFlow.setVisibility(View.INVISIBLE);
			imgLottery.setVisibility(View.INVISIBLE);
		}else if(tabId.equals("2")){
			imgRecommend.setVisibility(View.INVISIBLE);
			imgFlow.setVisibility(View.VISIBLE);
			imgLottery.setVisibility(View.INVISIBLE);
		}else if(tabId.equals("3")){
			imgRecommend.setVisibility(View.INVISIBLE);
			imgFlow.setVisibility(View.INVISIBLE);
			imgLottery.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			finish();
			break;

		default:
			break;
		}
	}
}
