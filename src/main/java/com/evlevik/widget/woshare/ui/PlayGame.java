/*
 * Full-screen activity without a title bar that shows the gift game page in a WebView with
 * JavaScript enabled and the content scaled to the screen width.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;

public class PlayGame extends Activity {

	private WebView mVeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_play_game);
		initView();
	}

	private void initView() {
		mVeb = (WebView) findViewById(R.id.webview);
		WebSettings setting = mVeb.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setUseWideViewPort(true); // 设定使用自身的
		// wide viewport
		setting.setLoadWithOverviewMode(true);// 缩放内容以适应屏幕
		// The address is the shared HTTP base followed by "/GiftGameSource/".
		mVeb.loadUrl(WoSharePublicStaticVariable.getHttpBase() + "/GiftGameSource/");
	}
}
