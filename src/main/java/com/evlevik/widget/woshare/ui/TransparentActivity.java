/*
 * Acts as an invisible trampoline that reads where an intent came from and which widget button was
 * pressed, then launches the matching screen. Widget clicks pass the incoming BEAN_ID on to the
 * target, or 0 when it is missing. Start-page launches and unrecognised click codes open
 * DetailActivity. Every launch uses request code 444, and onActivityResult finishes this activity
 * once that screen returns.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.WidgetFavorableBean;
import com.evlevik.widget.woshare.dialog.CallActivity;
import com.evlevik.widget.woshare.dialog.LoginActivity;
import com.evlevik.widget.woshare.dialog.LogoutActivity;

import dalvik.system.VMRuntime;

public class TransparentActivity extends Activity {

	/**
	 * Intent extra keys: the first holds an ACTION_FROM_* value and the second an ACTION_CLICK_*
	 * value.
	 */
	public static final String ACTION_FROM_KEY = "action_from_key";
	public static final String ACTION_CLICK_KEY = "action_click_key";
	//from widget
	public static final int ACTION_FROM_WIDGET = 1;
	//from start page
	public static final int ACTION_FROM_START_PAGE = 2;

	// click button from Widget
	public static final int ACTION_CLICK_FLOW_CONTENT = 1;
	public static final int ACTION_CLICK_SOFT_CONTENT = 2;
	public static final int ACTION_CLICK_BOOK_CONTENT = 3;
	public static final int ACTION_CLICK_WEIBO_CONTENT = 4;
	public static final int ACTION_CLICK_LOGIN = 5;
	public static final int ACTION_CLICK_LOGOUT = 6;
	public static final int ACTION_CLICK_CALL_SERVICE = 7;
	public static final int ACTION_CLICK_COMPLAINING_CONTENT = 9;
	public static final int ACTION_CLICK_FAVORABLE_CONTENT = 10;
	public static final int ACTION_CLICK_RECOMMEND_CONTENT = 11;
	public static final int ACTION_CLICK_INQUIRE_CONTNET = 12;

	// 投诉网址
	private static  String jumpURL_unicom_line_compla = "http://chat.carrier.example";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 6 * 1024 * 1024 = 6,291,456 bytes is passed to the Dalvik VMRuntime as a minimum heap
		// size before any screen is started.
		int size=6*1024*1024;        
		VMRuntime.getRuntime().setMinimumHeapSize(size); 
		Intent intent = getIntent();
		if (intent == null) {
			TransparentActivity.this.finish();
		} else {

			// A missing origin extra reads as -1, which fails the > 0 test and closes the activity
			// at once.
			int actionFrom = intent.getIntExtra(ACTION_FROM_KEY, -1);
			if(actionFrom > 0){
				if(actionFrom == ACTION_FROM_WIDGET){
					int actionClick = intent.getIntExtra(ACTION_CLICK_KEY, -1);
					if(actionClick != -1){
						startActivityFromWidget(actionClick);
					}
				}else if(actionFrom == ACTION_FROM_START_PAGE){
					startActivityFromStartPage();
				}
			}else{
				TransparentActivity.this.finish();
			}
		}

	}
	/**
	 * Maps a widget click code to its target screen. ACTION_CLICK_FLOW_CONTENT (1) has no case of
	 * its own, so, like any unknown code, it falls through to the default branch and opens
	 * DetailActivity.
	 */
	private void startActivityFromWidget(int actionClick) {
		Class<?> target;
		switch (actionClick) {
		case ACTION_CLICK_SOFT_CONTENT:
			target = HistoryDetailSoftActivity.class;
			break;
		case ACTION_CLICK_BOOK_CONTENT:
			target = HistoryDetailBookActivity.class;
			break;
		case ACTION_CLICK_WEIBO_CONTENT:
			target = HistoryDetailWeiboActivity.class;
			break;
		case ACTION_CLICK_RECOMMEND_CONTENT:
			target = HistoryDetailRecommendActivity.class;
			break;
		case ACTION_CLICK_LOGIN:
			target = LoginActivity.class;
			break;
		case ACTION_CLICK_LOGOUT:
			target = LogoutActivity.class;
			break;
		case ACTION_CLICK_CALL_SERVICE:
			target = CallActivity.class;
			break;
		case ACTION_CLICK_COMPLAINING_CONTENT:
			target = ComplaintsLocationActivity.class;
			break;
		case ACTION_CLICK_FAVORABLE_CONTENT:
			// The clicked offer is marked read and shown by its title and content
			WidgetFavorableBean favorable = WidgetInfoManager.getInstance().getFavorableBeanById(
					getIntent().getIntExtra(AbstractBean.BEAN_ID, 0), this);
			favorable.changeReadState(this);
			Intent details = new Intent(this, MyPreferentialDetails.class);
			details.putExtra("title", favorable.getFavorableName());
			details.putExtra("content", favorable.getDescribe());
			// Returning here skips the shared BEAN_ID intent below, because this case builds its
			// own intent with title and content extras.
			this.startActivityForResult(details, 444);
			return;
		case ACTION_CLICK_INQUIRE_CONTNET:
			target = QuickToDealMainActivity.class;
			break;
		default:
			startActivityFromStartPage();
			return;
		}
		// The bean id is copied from the incoming intent with a default of 0, so each target
		// receives the id of the item that was clicked.
		Intent i = new Intent(this, target);
		i.putExtra(AbstractBean.BEAN_ID, getIntent().getIntExtra(AbstractBean.BEAN_ID, 0));
		this.startActivityForResult(i, 444);
	}

	private void jumpBrowser(String url){
		if (url != null && !url.equals("") && !url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		if (!isUrl(url)) {
			String error = getString(R.string.url_error);
			Toast.makeText(this, error, Toast.LENGTH_SHORT)
			.show();
		}
		else {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_uri_browsers = Uri.parse(url);
			intent.setData(content_uri_browsers);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Returns false for null; otherwise it relies on URLUtil.isNetworkUrl, which accepts only http
	 * and https URLs.
	 */
	public static boolean isUrl(String pInput) {
		if (pInput == null) {
			return false;
		}
		return URLUtil.isNetworkUrl(pInput);
	}

	private void startActivityFromStartPage(){
		Intent i = new Intent();
		i.setClass(this,DetailActivity.class);
		// DetailActivity is opened with WidgetPluginKey set to 5.
		i.putExtra("WidgetPluginKey", 5);
		this.startActivityForResult(i,444);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning result closes the trampoline, whatever the request or result code, so it
		// never remains in the back stack.
		TransparentActivity.this.finish();
	}

}
