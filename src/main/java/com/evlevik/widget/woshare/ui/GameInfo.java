/*
 * Presents a game information page whose title-bar back button closes it and whose play button
 * opens PlayGame and records game type "1" through SharedPreferencesManager. Clicks from both
 * buttons are dispatched by view id in onClick.
 */
package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.utils.SharedPreferencesManager;

/**
 * 小游戏界面
 * 
 */
public class GameInfo extends Activity implements OnClickListener
{

	private Context mContext;
	private Button playGame;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_game_info);
		mContext = this;
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView()
	{

		// 标题
		TextView title = (TextView) findViewById(R.id.textview_detail_title);
		title.setText(getStringById(R.string.game_info));
		ImageButton mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);
		// 游戏按钮
		playGame = (Button) findViewById(R.id.play_game_but);
		playGame.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		// The cast to Activity holds because onCreate set mContext to this activity.
		switch (v.getId())
		{
		// 标题
		case R.id.imagebutton_back_public:
			((Activity) mContext).finish();
			break;
		// 游戏
		case R.id.play_game_but:
			intent = new Intent(mContext, PlayGame.class);
			mContext.startActivity(intent);
			// startActivity only queues the launch, so this preference is written before
			// PlayGame's own code runs.
			SharedPreferencesManager.saveGameType(mContext, "1");
			break;
		default:
			break;
		}
	}

	private String getStringById(int id)
	{
		return mContext.getResources().getString(id);
	}

}
