package com.evlevik.widget.woshare.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

import com.evlevik.widget.woshare.R;

/**
 * 微信精选：两个子页，分别是 A（type=2）和 B（type=1）的帐号列表
 */
public class WeiXinSelected extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wei_xin_tab_host);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("A")
				.setIndicator(LayoutInflater.from(this).inflate(R.layout.tab_text1, null))
				.setContent(new Intent(this, A.class)));
		tabHost.addTab(tabHost.newTabSpec("B")
				.setIndicator(LayoutInflater.from(this).inflate(R.layout.tab_text2, null))
				.setContent(new Intent(this, B.class)));
	}
}
