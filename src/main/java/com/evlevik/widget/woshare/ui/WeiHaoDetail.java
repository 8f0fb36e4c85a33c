/*
 * Shows the detail page of one account in a WebView, driven by the "accountid" extra that the
 * caller puts in the launching intent. onCreate builds a title-less screen with a visible back
 * button. initView then enables JavaScript, exposes a JSCallBack object to the page as
 * "jscallback", requests the page only when a network is available, and installs a client that
 * routes links. Links under WeiXinMain.HTTP_URL stay inside the WebView, while other URLs are
 * handed to the system. Through the callback the page can ask to copy text and switch to the
 * com.tencent.mm launcher, which is opened only after isAvilible finds that package installed.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.utils.TipToast;

import java.util.ArrayList;
import java.util.List;

public class WeiHaoDetail extends Activity implements OnClickListener {
	WebView mVeb;
	private static final int PROGRESS_ID = 0x0001;
	/** context */
	private Context mContext;

	public void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		// requestWindowFeature must run before setContentView, because Android refuses window
		// features once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_wei_hao_type_list);
		((TextView) findViewById(R.id.textview_detail_title)).setText("微号详情");
		ImageButton ib = (ImageButton) findViewById(R.id.imagebutton_back_public);
		ib.setOnClickListener(this);
		ib.setVisibility(View.VISIBLE);
		mContext = this;
		initView();
	}

	private void initView() {
		mVeb = (WebView) findViewById(R.id.webview);
		mVeb.getSettings().setJavaScriptEnabled(true);
		// A missing extra gives null, which string concatenation turns into the text "null" in the
		// request URL.
		String str = this.getIntent().getStringExtra("accountid");

		// Script on the loaded page reaches JSCallBack through the global name "jscallback";
		// JavaScript must already be enabled, as set just above.
		mVeb.addJavascriptInterface(new JSCallBack(), "jscallback");

		// Without a network the page is never requested, and the screen stays empty apart from the
		// toast.
		if (NetworkUtils.checkNetWorkEnable(this)) {
			mVeb.loadUrl(WeiXinMain.HTTP_URL + "weihao/accountDetail?account="
					+ str);
		} else {
			TipToast.showTip(getResources().getString(
					R.string.net_work_error), mContext);
		}

		mVeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A URL starting with the server base, for example HTTP_URL + "weihao/typelist",
				// reloads in this WebView; any other URL, such as a "tel:" link, becomes an
				// ACTION_VIEW intent. Returning true in both cases stops the WebView from loading
				// the URL by itself, and a null URL is simply dropped. If no installed app handles
				// the URL, the exception is swallowed and the tap does nothing.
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
				TipToast.showTip(getResources().getString(
						R.string.get_data_error), mContext);
				// Hiding the WebView leaves only the title bar, so the WebView's own error page is
				// not shown after a failed load.
				mVeb.setVisibility(View.GONE);
			}
		});

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first steps through the WebView's own history; only when there is none does the
		// default handling finish the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mVeb.canGoBack()) {
			mVeb.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Collects the package name of every installed package and checks whether the given name is
	 * among them; a null list from PackageManager yields false.
	 */
	private boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);

			}
		}
		return pName.contains(packageName);// 判断apName中是否有目标程序的包名，有TRUE，没有FALSE
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			((Activity) mContext).finish();
			break;

		default:
			break;
		}
	}

	class JSCallBack {
		// javascript调用的方法
		public void CallBack(String type, String str) {
			// type must not be null, and any value except "3" is ignored. The text is copied first
			// so the user can paste it in the app that opens next.
			if (type.equals("3")) {
				if (isAvilible(mContext, "com.tencent.mm")) {
					ClipboardManager clp = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clp.setText(str);
					TipToast.showTip(mContext.getResources().getString(
							R.string.copy_to_shear_plate), mContext);
					Intent intent = new Intent();
					ComponentName cmp = new ComponentName("com.tencent.mm",
							"com.tencent.mm.ui.LauncherUI");
					intent.setAction(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					// FLAG_ACTIVITY_NEW_TASK makes the com.tencent.mm launcher activity start in
					// its own task rather than on top of this one.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setComponent(cmp);
					startActivityForResult(intent, 0);
				} else {
					TipToast.showTip(
							mContext.getResources().getString(R.string.no_wei_xin), mContext);
				}
			}

		}
	}
}
