/*
 * Asks the user to upgrade and opens the download link in a browser on confirm. The "version"
 * intent extra selects both the message and what cancel does. The value "1" marks a required
 * upgrade, where cancelling also closes the map activity held by the application.
 */
package com.evlevik.widget.woshare.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.MapActivity;
import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.CheckUpdateInfoBean;
import com.evlevik.widget.woshare.utils.MyApplication;

/**
 * 检查更新软件dialog
 */
public class CheckUpdateVersionActivity extends DialogActivity {
	private TextView textInfo;
	//下载链接地址
	private String downloadUrl = null;
	//版本升级类型，为"1"时取消会同时关闭主界面
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setDialogView(R.layout.layout_dialog_check_update);
		// The caller must supply this extra, since type is dereferenced directly below and again
		// in onCancelOnclick.
		type = getIntent().getStringExtra("version");
		String info = null;
		if(type.equals("1")){
		info = "您当前使用的版本非最新版本，请您升级到最新版本。";
		}else{
		info = "检测到您当前版本非最新版本，建议您升级到最新版本。";
		
		}
		setTitleResource(R.string.dialog_updata_title);
		textInfo = (TextView) findViewById(R.id.check_update_text);

		downloadUrl = CheckUpdateInfoBean.getStaticBean().getDownUrl();

		textInfo.setText(info);
	}

	@Override
	public void onConfirmOnclick() {
		jumpBrowser(downloadUrl);

		finish();
	}

	private void jumpBrowser(String url) {
		if(url != null && !url.equals("") &&
		   !url.startsWith("http://") &&
		   !url.startsWith("https://")){
			url = "http://" + url;
		}
		if (!isUrl(url)) {
			Toast.makeText(this, getString(R.string.url_error), Toast.LENGTH_SHORT)
					.show();
		}else {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}

	public static boolean isUrl(String pInput) {
		if(pInput == null)
			return false;

		return URLUtil.isNetworkUrl(pInput);
	}
	

	@Override
	public void onCancelOnclick() {
			// For a required upgrade, the map activity held by the application is also finished
			// when one is present.
			if(type.equals("1")){
				finish();
				MyApplication app = MyApplication.getApp();
				MapActivity mapActivity =  app.getActivity();
				if(mapActivity != null){
					mapActivity.finish();
				}
			}else{
				finish();
				
			}
	}

	@Override
	public void onCancelProgressOnclick() {
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCancelErrorOnclick() {

	}
}
