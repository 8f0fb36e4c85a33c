package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.evlevik.widget.woshare.R;

/**
 * 腾讯微博授权页：显示 "urlStr" 的授权页面，用户输入页面给出的授权码后，以结果码 1 和 "verifier" 返回
 */
public class WebViewActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_logintengxun_weibo);
		WebView web = (WebView) findViewById(R.id.web);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient());
		web.loadUrl(getIntent().getStringExtra("urlStr"));
		findViewById(R.id.yanzhengma_but).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("verifier", ((EditText) findViewById(R.id.yanzhengma)).getText().toString());
		setResult(1, data);
		finish();
	}
}
