package com.evlevik.widget.woshare.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

/**
 * 新浪微博网页：页面通过 JavaScriptInterface（window.Methods）回调，结束时关闭本页
 */
public class WebActivity extends Activity {

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 8001) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		web.addJavascriptInterface(new JavaScriptInterface(handler), "Methods");
		setContentView(web);
		if (getIntent().getData() != null) {
			web.loadUrl(getIntent().getDataString());
		}
	}
}
