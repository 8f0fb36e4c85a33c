/*
 * Shows the recommended list in a WebView loaded from HTTP_URL + "recommend/list", as the first
 * tab of WeiXinMain. Link routing, error hiding and back-key history work as in the other WebView
 * pages, with JSCallBack exposed to the page as "jscallback". A callback of type "1" opens
 * WeiHaoDetail for the given account id. Every other type copies the text and starts the
 * com.tencent.mm launcher directly, without first checking installed packages, and shows the
 * no_wei_xin tip only if that launch throws. todetail opens the same detail screen for Java
 * callers, since page script reaches only the JSCallBack object.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.utils.TipToast;

/**
 * 微信推荐
 * 
 */
public class WeiXinRecommend extends Activity {

	public static final int HANDLER_CALL_BACK = 100;

	private static final int PROGRESS_ID = 0x0001;

	/** context */
	private Context mContext;

	
	WebView mVeb;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wei_xin_recommend);
		mContext = this;
		// The WebView is looked up here, before initView configures it and starts the load.
		mVeb = (WebView) findViewById(R.id.webview);
		initView();
		initData();
		
	}

	private void initData() {
	}

	private void initView() {
		mVeb.getSettings().setJavaScriptEnabled(true);

		mVeb.addJavascriptInterface(new JSCallBack(), "jscallback");
		// Without a network the page is not requested, and only a toast appears.
		if (NetworkUtils.checkNetWorkEnable(this)) {

			mVeb.loadUrl(WeiXinMain.HTTP_URL + "recommend/list");
		} else {
			TipToast.showTip(getResources().getString(
					R.string.net_work_error), mContext);
		}
		mVeb.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				TipToast.showTip(getResources().getString(
						R.string.get_data_error), mContext);
				// Hiding the WebView on a load error keeps its built-in error page out of sight.
				mVeb.setVisibility(View.GONE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after every branch keeps the WebView from following links itself;
				// a non-server URL with no handling app is silently dropped.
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
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes through page history before the activity can finish.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mVeb.canGoBack()) {
			mVeb.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Same effect as a type "1" callback: it opens WeiHaoDetail with str as the "accountid" extra.
	 */
	public void todetail(String str) {
		Intent intent = new Intent(mContext, WeiHaoDetail.class);
		intent.putExtra("accountid", str);
		((Activity) mContext).startActivity(intent);
	}

	class JSCallBack {

		// javascript调用的方法
		public void CallBack(String type, String str) {
			// type must be non-null. For example, CallBack("1", "42") opens the detail page for
			// account 42, while CallBack("3", "abc") copies "abc" and tries the launcher.
			if (type.equals("1")) {
				Intent intent = new Intent(mContext, WeiHaoDetail.class);
				intent.putExtra("accountid", str);
				((Activity) mContext).startActivity(intent);
			} else {
				ClipboardManager clp = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				clp.setText(str);
				TipToast.showTip(
						mContext.getResources().getString(
								R.string.copy_to_shear_plate), mContext);
				Intent intent = new Intent();
				ComponentName cmp = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				// If com.tencent.mm or its launcher activity is absent, the start fails with
				// ActivityNotFoundException and the no_wei_xin tip is shown; the text stays
				// copied.
				try {
					startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					TipToast.showTip(mContext.getResources().getString(R.string.no_wei_xin), mContext);
				}
			}
		}
	}
}
