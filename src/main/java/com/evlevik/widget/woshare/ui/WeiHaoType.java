/*
 * Shows the list of account types as the content of the third tab in WeiXinMain. initView loads
 * HTTP_URL + "weihao/typelist" when a network is available, keeps server links inside the WebView,
 * sends other URLs to the system, and hides the WebView on a load error. When the page calls
 * jscallback.CallBack with type "2", the second argument is passed as the "type" extra to
 * WeiHaoTypeList, which builds its own request from it.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.utils.TipToast;

public class WeiHaoType extends Activity {
	WebView mVeb;
	private static final int PROGRESS_ID = 0x0001;
	/** context */
	private Context mContext;

	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.lay1);
		mContext = this;
		initView();
	}

	private void initView() {
		mVeb = (WebView) findViewById(R.id.webview);
		WebSettings ws = mVeb.getSettings();

		ws.setJavaScriptEnabled(true);

		mVeb.addJavascriptInterface(new JSCallBack(), "jscallback");
		// The page is laid out at the width its viewport asks for and then zoomed out so that
		// width fits the screen.
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);

		if (NetworkUtils.checkNetWorkEnable(this)) {
			mVeb.loadUrl(WeiXinMain.HTTP_URL + "weihao/typelist");
		} else {
			TipToast.showTip(getResources()
					.getString(R.string.net_work_error), mContext);
		}

		mVeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Server URLs load here and others go to ACTION_VIEW. True is returned in every
				// case, so the WebView never loads a URL on its own.
				if (url != null && url.startsWith(WeiXinMain.HTTP_URL)) {
					view.loadUrl(url);
				} else if (url != null) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
					}
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				TipToast.showTip(getResources().getString(R.string.get_data_error), mContext);
				mVeb.setVisibility(View.GONE);
			}
		});

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back walks the WebView history before the activity is allowed to finish.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mVeb.canGoBack()) {
			mVeb.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class JSCallBack {
		// javascript调用的方法
		public void CallBack(String type, String str) {
			// Other type values are ignored, and a null type throws before any check. For example,
			// CallBack("2", "5") opens WeiHaoTypeList, which then requests
			// "weihao/accountlist?acc_type=5".
			if (type.equals("2")) {
				Intent intent = new Intent(mContext, WeiHaoTypeList.class);
				intent.putExtra("type", str);
				((Activity) mContext).startActivity(intent);
			}
		}
	}
}
