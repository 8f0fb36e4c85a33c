/*
 * Shows the start-page layout and, 2 seconds after it resumes, forwards to TransparentActivity
 * tagged as coming from the start page. A worker thread started in onCreate downloads an XML
 * update description, parses it, and opens an update screen if the remote version number is higher
 * than the installed one. The update check and the 2-second forward run independently, so either
 * can happen first. The forward message is posted in onResume and removed in onPause, so leaving
 * the screen early cancels it and coming back restarts the full delay.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.CheckUpdateInfoBean;
import com.evlevik.widget.woshare.dialog.CheckUpdateVersionActivity;
import com.evlevik.widget.woshare.utils.TerminalInfoUtils;
import com.evlevik.widget.woshare.xml.UpdateXmlParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Timer;

public class StartPageActivity extends Activity{
	
	private static final int FINISH_START_PAGE = 0x01;
	// 设置Timer
	private Timer timer = new Timer();
	
	int prosess = 0;
	
	private static final String updataUrl = WoSharePublicStaticVariable.getHttpBase() + "/soft/android.xml";
	
	/**
	 * The Handler is built during construction on the main thread, so handleMessage runs there and
	 * can start activities and finish this one.
	 */
	private Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case FINISH_START_PAGE:{
				Intent intent = new Intent(StartPageActivity.this,TransparentActivity.class);
				// With CLEAR_TOP, if TransparentActivity is already in the task, the activities
				// above it are closed instead of stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(TransparentActivity.ACTION_FROM_KEY, TransparentActivity.ACTION_FROM_START_PAGE);
				startActivity(intent);
				// Finishing here keeps the back button from returning to the start page.
				finish();
			}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindowManager().getDefaultDisplay().getHeight();
		getWindowManager().getDefaultDisplay().getWidth();
		setContentView(R.layout.layout_start_page);
		// The network request runs off the main thread because HttpURLConnection blocks until the
		// server answers.
		new Thread(){
			public void run() {
				HttpURLConnection mConnection = null;
				try {
					mConnection = 
						PrepaidChoose.getConn(updataUrl);
					  mConnection.connect();
					  String result = PrepaidChoose.inPutStream(mConnection.getInputStream());
					  InputStream input=new ByteArrayInputStream(result.getBytes());
					  CheckUpdateInfoBean info = UpdateXmlParser.setUpdateInfoBean(input);
					  // 有新版本时提示升级
					  if (info != null && Integer.parseInt(info.getVersionNew()) > Integer.parseInt(new TerminalInfoUtils(StartPageActivity.this).getTerminalInfo().getAppVersion())) {
						  // Both versions are compared as integers; for example, a remote "12"
						  // against an installed "11" opens the update screen, while a non-numeric
						  // value throws NumberFormatException and ends up in the catch below.
						  startActivity(new Intent(StartPageActivity.this, CheckUpdateVersionActivity.class).putExtra("version", info.getType()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					  }
					
				} catch (Exception e1) {
					// A network, parse or number error is only logged, so the start page still
					// forwards as usual.
					e1.printStackTrace();
				} finally {
					if (mConnection != null)
						mConnection.disconnect();
				}
			};
		}.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posting the message here rather than in onCreate re-arms the delay each time the page
		// comes back to the foreground.
		mHandler.sendEmptyMessageDelayed(FINISH_START_PAGE,2000);
	}

	@Override
	protected void onPause() {
		super.onPause();
	// Removing the pending message stops the forward from firing while the page is not visible.
	mHandler.removeMessages(FINISH_START_PAGE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the Timer ends its background thread when the activity is destroyed.
		timer.cancel();
	}
}
