/*
 * Shows a dialog saying the location lookup failed and offers to open system settings. onCreate
 * loads the title string, then builds the whole window in initData using the ActivityDialog
 * setters and the static initLayout. The first button opens a settings screen chosen by whether
 * GPS is enabled. The second button has no listener, so it closes the dialog.
 */
package com.evlevik.widget.woshare.dialog;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

public class BaiduMapLocationErrorDialog extends ActivityDialog {
	/** 上下文 */
	private Context mContext;
	/** 标题 */
	private String title;
	/** 查询等待 窗口 */
	private MyDialog md;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		initString();
		initData();
	}

	public void initString() {
		title = getResources().getString(R.string.complaints_map_reverse_error);
	}

	/**
	 * The button setters must run before setButton() is evaluated as an argument to initLayout,
	 * because setButton reads the stored labels and listeners.
	 */
	public void initData() {
		setTitle(title);
		setDialogView(R.layout.baidu_map_setting_dialog_content);
		// The content view is inflated separately so its text can be set before initLayout adds it
		// to the window.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.baidu_map_setting_dialog_content, null);
		TextView textView = (TextView) view
				.findViewById(R.id.baidu_map_setting_dialog_text);
		textView.setText(mContext.getResources().getString(
				R.string.setting_dialog_text));
		// 第一个按钮
		setFirstButton(getResources().getString(R.string.setting_network),
				getPayForOnClick());
		// 第二个按钮
		setSecondButton(getResources().getString(R.string.upomp_bypay_cancel),
				null);
		initLayout(this,
				getResources().getString(R.string.setting_network), view,
				setButton());
	}

	/**
	 * 获取打开系统设置的点击事件 GPS未开启时打开安全设置，否则打开无线网络设置
	 * 
	 * @return
	 */
	public android.view.View.OnClickListener getPayForOnClick() {
		android.view.View.OnClickListener PayForOnClick = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With GPS on, wireless settings open; with GPS off, security settings open, and
				// the dialog itself stays open either way.
				if(isOpenGps()){
					Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
					mContext.startActivity(intent);
				}else{
					Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
					mContext.startActivity(intent);
				}
			}
		};
		return PayForOnClick;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	public MyDialog getDialog() {
		// Builds a waiting dialog through ShowDialog, keeps it in md and also returns it.
		ShowDialog sd = new ShowDialog();
		md = sd.waitingDialog(this, getString(R.string.payForCheck),
				getString(R.string.payForCheckWait), false);
		return md;
	}
	//判断GPS是否开启
	public boolean isOpenGps(){
		return ((LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
		
	}
}
