/*
 * Shows an about screen: the version line is read from TerminalInfoUtils and passed through
 * addPoint so a dot separates each character, the shared title bar hides its refresh button, and
 * the back button closes the activity. A long press on the version text shows a toast with the
 * UUID from SocketManager.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.utils.TerminalInfoUtils;

public class MoreAboutSoftActivity extends Activity implements View.OnLongClickListener{
	
	private TextView mAppVersionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_more_about_soft);
		
		mAppVersionText = (TextView) findViewById(R.id.more_about_soft_app_version);
		TerminalInfoUtils.TerminalInfo mTerminalInfo = new TerminalInfoUtils(this).getTerminalInfo();
		mAppVersionText.setText("当前软件版本:"+addPoint(mTerminalInfo.getAppVersion()));
		mAppVersionText.setOnLongClickListener(this);
		TextView title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText("关于沃·万微");
		View mRefreshBtn = findViewById(R.id.imagebutton_detail_refresh);
		mRefreshBtn.setVisibility(View.INVISIBLE);
		final ImageButton mBackBtn = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreAboutSoftActivity.this.finish();
			}
		});
	}
	
	/**
	 * 版本号每个字符之间加点
	 */
	public String addPoint(String appVersion) {
		// Appends each character followed by a dot and then trims the final dot, so "123" becomes
		// "1.2.3." and then "1.2.3". An empty version gives an end index of -1, which substring
		// rejects with an exception.
		String str ="";
		char[] charArray = new char[appVersion.length()];
		appVersion.getChars(0, appVersion.length(), charArray, 0);
		for (int i=0;i<charArray.length;i++) {
			str  = str+charArray[i]+".";
		}
		return str.substring(0, str.length()-1);
	}

	@Override
	public boolean onLongClick(View v) {
		Toast.makeText(this, SocketManager.getInstance().getUUID(this)+"", Toast.LENGTH_LONG).show();
		// Returning false leaves the long click unconsumed after the toast is shown.
		return false;
	}
}
