package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ViewFlipper;

import com.evlevik.widget.woshare.R;

/**
 * 新手向导：点击翻到下一页，最后一页点击后关闭
 */
public class SettingNoviceGuidance extends Activity implements View.OnClickListener {

	private ViewFlipper mFlipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting_novice_guidance);
		mFlipper = (ViewFlipper) findViewById(R.id.vPager);
		mFlipper.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mFlipper.getDisplayedChild() == mFlipper.getChildCount() - 1) {
			finish();
		} else {
			mFlipper.showNext();
		}
	}
}
