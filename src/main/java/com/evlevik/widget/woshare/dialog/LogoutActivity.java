/*
 * Shows a logout confirmation. Confirming switches to the progress view and waits three seconds on
 * mHandler. It then cancels the wireless notification, marks the phone as logged out, asks the
 * flow widget to refresh and finishes with RESULT_OK. Back and the progress cancel button remove
 * the pending runnable, so leaving early skips the logout.
 */
package com.evlevik.widget.woshare.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.WidgetPluginInterface;
import com.evlevik.widget.woshare.ui.NotifycationControl;
import com.evlevik.widget.woshare.ui.WidgetUpdater;

public class LogoutActivity  extends DialogActivity
{
	private Handler mHandler;
	private final long DELAY_MILLIS_TIME = 3000;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setDialogView(R.layout.layout_dialog_logout);
		mHandler = new Handler();
		initView();
	}

	/**
	 * Performs the logout steps; runs only if it was not removed before the delay ends.
	 */
	private Runnable runnable = new Runnable() 
	{
		@Override
		public void run() 
		{
			NotifycationControl.cancelWirelessNotifycation(LogoutActivity.this);
			WidgetInfoManager.getInstance().setPhoneLoginStatus(LogoutActivity.this,false);
			WidgetUpdater.updateWidgetBroadcast(LogoutActivity.this, WidgetPluginInterface.WIDGET_PLUGIN_KEY_FLOW);
			setResult(RESULT_OK);
			finish();
		}
	};
	public void initView()
	{
		mLinearLayoutContent = (LinearLayout) findViewById(R.id.linearyout_dialog_logout_content);
		mLinearLayoutProgress = (LinearLayout) findViewById(R.id.linearyout_dialog_logout_progress);
		setTitleResource(R.string.dialog_logout_title);
	}
	
	@Override
	public void onConfirmOnclick() 
	{
		changeVisibleToProgress();
		// The delay keeps the progress view on screen and leaves time to cancel.
		mHandler.postDelayed(runnable, DELAY_MILLIS_TIME);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		mHandler.removeCallbacks(runnable);
	}

	@Override
	public void onCancelOnclick() {
		finish();
	}

	@Override
	public void onCancelProgressOnclick() 
	{
		mHandler.removeCallbacks(runnable);
		finish();
	}

	@Override
	public void onCancelErrorOnclick() 
	{
	}


}
