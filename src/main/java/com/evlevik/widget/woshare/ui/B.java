/*
 * Shows a server page listing accounts (type=1) in a WebView with JavaScript on. Links on the
 * server's own scheme and host stay inside the view, and other links are sent out as ACTION_VIEW
 * intents. Page script calls the object registered as "jscallback": action "1" opens WeiHaoDetail
 * for an account id, and action "3" copies text and then starts another app's launcher activity.
 * Load errors hide the WebView, and the back key steps through WebView history first.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.utils.TipToast;

public class B extends Activity {
	private Context mContext;
	WebView mVeb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay2);
		mContext = B.this;
		initView();
	}

	private static final int PROGRESS_ID = 0x01;

	/**
	 * Matches only the scheme and host against WeiXinMain.HTTP_URL, ignoring case. A URL with no
	 * scheme or host is treated as external.
	 */
	private boolean isServerPage(String url) {
		Uri base = Uri.parse(WeiXinMain.HTTP_URL);
		Uri target = Uri.parse(url);
		return target.getScheme() != null && target.getHost() != null
				&& target.getScheme().equalsIgnoreCase(base.getScheme())
				&& target.getHost().equalsIgnoreCase(base.getHost());
	}

	private void initView() {
		mVeb = (WebView) findViewById(R.id.webview);
		mVeb.getSettings().setJavaScriptEnabled(true);
		// Registered before the first page loads, so that page's script can reach CallBack.
		mVeb.addJavascriptInterface(new JSCallBack(), "jscallback");
		
		// Without a network only the error tip is shown and nothing is loaded.
		if (NetworkUtils.checkNetWorkEnable(this)) {
			mVeb.loadUrl(WeiXinMain.HTTP_URL + "weihao/accountlist?type=1");
		} else {
			TipToast.showTip(
					getResources().getString(R.string.net_work_error), mContext);

		}
		mVeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true keeps the WebView from navigating by itself. Server pages are
				// reloaded explicitly and everything else is handed to another app. If no app
				// handles the link, the tap has no visible effect.
				if (isServerPage(url)) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				TipToast.showTip(
						getResources().getString(R.string.get_data_error),
						mContext);
				// Hides the view after any load error, so the WebView's own error page is never
				// visible.
				mVeb.setVisibility(View.GONE);
			}
		});

	}

	class JSCallBack {
		/**
		 * str is the action code and str2 its data; only "1" and "3" have an effect.
		 */
		public void CallBack(String str, String str2) {
			if (str.equals("1")) {
				Intent intent = new Intent(mContext, WeiHaoDetail.class);

				intent.putExtra("accountid", str2);
				System.out.println("str" + str2);
				((Activity) mContext).startActivity(intent);

			} else if (str.equals("3")) {

				ClipboardManager clp = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				// Puts str2 on the clipboard before the other app is launched, so the text is
				// ready to paste there.
				clp.setText(str2);
				TipToast.showTip(mContext.getResources().getString(
						R.string.copy_to_shear_plate), mContext);
				Intent intent = new Intent();
				ComponentName cmp = new ComponentName("com.tencent.mm",
						"com.tencent.mm.ui.LauncherUI");
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				// NEW_TASK starts the target launcher activity in its own task. The result for
				// request code 0 is not handled here.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				// A missing target app raises ActivityNotFoundException, which becomes a tip; the
				// copy has already happened.
				try {
					B.this.startActivityForResult(intent, 0);
				} catch (ActivityNotFoundException e) {
					TipToast.showTip(mContext.getResources().getString(R.string.no_wei_xin), mContext);
				}

			}

		}
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only consumes back while the WebView can go back; otherwise the activity finishes as
		// usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && mVeb.canGoBack()) {
			mVeb.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens WeiHaoDetail for account id str, the same screen that CallBack action "1" opens. This
	 * method belongs to the activity itself, not to the object exposed as "jscallback".
	 */
	public void CallBack1(String str) {

		Intent intent = new Intent(mContext, WeiHaoDetail.class);
		intent.putExtra("accountid", str);
		((Activity) mContext).startActivity(intent);
	}

}
