package com.evlevik.widget.woshare.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.task.NetworkTaskApp;
import com.evlevik.widget.woshare.utils.WidgetConfig;

public class UpdataActivity extends DialogActivity
{
	private TextView mTextViewVersion;
	private TextView mTextViewUpdateInfo;
	private RadioButton mRadioButtonNotAlert;
	private RadioButton mRadioButtonNow;

	private WidgetConfig mWidgetConfig;
	
	private String downloadUrl=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setDialogView(R.layout.layout_dialog_updata);

		//获取配置实例
		mWidgetConfig=WidgetInfoManager.getInstance().getWidgetConfig(UpdataActivity.this);


		this.setTitleResource(R.string.dialog_updata_title);

		mTextViewVersion=(TextView)findViewById(R.id.textview_update_version);
		mTextViewUpdateInfo=(TextView)findViewById(R.id.textview_dialog_updata_info);

		mRadioButtonNotAlert=(RadioButton)findViewById(R.id.radiobutton_updata_not_alert);
		mRadioButtonNow=(RadioButton)findViewById(R.id.radiobutton_updata_now);

		mTextViewVersion.setText(mWidgetConfig.getUpgradeNewVersion());
		String info="";
		info+=mWidgetConfig.getUpgradeInfo();
		mTextViewUpdateInfo.setText(info);
		
		downloadUrl=mWidgetConfig.getUpgradeNewAddress();
	}

	@Override
	public void onConfirmOnclick() 
	{
		if(mRadioButtonNow.isChecked())
		{
			//添加apk下载任务
			NetworkTaskApp appTask=new NetworkTaskApp(downloadUrl,UpdataActivity.this);
			NetworkManager.getInstance().addNetWorkTask(appTask);
		}
		else if(mRadioButtonNotAlert.isChecked())
		{
			mWidgetConfig.setUpgradeNeedNotification(false);
		}
		finish();
	}

	@Override
	public void onCancelErrorOnclick() {
	}

	@Override
	public void onCancelOnclick() 
	{
		finish();
	}

	@Override
	public void onCancelProgressOnclick() 
	{
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		return super.dispatchKeyEvent(keyEvent);

	}

}
