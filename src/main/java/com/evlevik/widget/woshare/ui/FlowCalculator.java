/*
 * Full-screen activity that shows the flow calculator web page from the server base URL with
 * JavaScript enabled. The page can call jscallback.CallBack(), which posts a message to a
 * main-thread handler that opens QuickToDealMainActivity. The back button closes the screen.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;

public class FlowCalculator extends Activity implements View.OnClickListener {

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests after
		// the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.text_activity);
		mContext = this;
		WebView mVeb = (WebView) findViewById(R.id.web_view);

		TextView title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText(mContext.getResources().getString(R.string.flow_calculator));

		ImageButton mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);

		// 注册一个用于JS回调的JAVA接口
		mVeb.addJavascriptInterface(new JSCallBack(), "jscallback");
		WebSettings setting = mVeb.getSettings();
		setting.setJavaScriptEnabled(true);
		// Together with overview mode, this lays the page out at its own viewport width and zooms
		// it out to fit the screen.
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);

		// The page address is the configurable HTTP base followed by a fixed path.
		mVeb.loadUrl(WoSharePublicStaticVariable.getHttpBase() + "/woshare/file/woshare3g/index-android.html");
	}

	public static final int HANDLER_CALL_BACK = 100;

	class JSCallBack {

		/**
		 * JavaScript interface calls arrive on the WebView's bridge thread, not the UI thread, so
		 * this only posts a message and lets the handler start the activity.
		 */
		public void CallBack() {
			Message msg = new Message();
			msg.what = HANDLER_CALL_BACK;
			handler.sendMessage(msg);
		}
	}

	// 接受JS发来的消息，启动QuickToDealMainActivity
	Handler handler = new Handler() {
		// The handler is created while the activity is being constructed on the main thread, so
		// this method runs where starting an activity is allowed.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

				case HANDLER_CALL_BACK:
					// mContext is this activity, assigned in onCreate before the page can call
					// back.
					Intent intent = new Intent(mContext, QuickToDealMainActivity.class);
					((Activity) mContext).startActivity(intent);
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imagebutton_back_public) {
			finish();
		}
	}

}
