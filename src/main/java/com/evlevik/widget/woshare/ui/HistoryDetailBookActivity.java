/*
 * Shows one book entry picked by the "bean_id" extra, built on BasicHistoryDetailActivity, which
 * supplies mDetailTitle, jumpBrowser and the base click handling. onCreate looks the bean up
 * through WidgetInfoManager, marks it read and fills the book views; the cover is loaded by
 * BitmapManager, which reports back to handlerUI with what 1 so the image is set once it is ready.
 * The read button opens the bean's jump URL and reports the click through SocketManager, and the
 * share button opens a Weibo dialog built from two string resources and bean fields.
 * mWidgetBookBean is set only in onCreate and is read by both buttons.
 */
package com.evlevik.widget.woshare.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetClickBean;
import com.evlevik.widget.woshare.dialog.ShowDialog;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;
import com.evlevik.widget.woshare.utils.LogUtils;

public class HistoryDetailBookActivity extends BasicHistoryDetailActivity
{
	private final String TAG = "HistoryDetailBookActivity";

	private ShowDialog sd;

	/** 分享到微博时的文字内容 */
	private String mStringBookIRead;
	/** 分享到微博时的URL */
	private String mStringBookFrontUrl;
	/*** 未找到Bean时的Id */
	private final int BOOK_BEAN_ID_NOT_FOUNT = -1000;

	private WidgetBookBean mWidgetBookBean;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 初始化字符串
		initString();

		// 获取Intent中的值
		Intent intent = getIntent();
		// Stays 0 when there is no intent, which differs from the sentinel, so a lookup for id 0
		// is still made; only an intent lacking "bean_id" yields -1000 and skips the lookup.
		int beanID = 0;
		if (intent != null)
		{
			beanID = intent.getIntExtra("bean_id",
					BOOK_BEAN_ID_NOT_FOUNT);
		}

		if (beanID != BOOK_BEAN_ID_NOT_FOUNT)
		{
			// 根据ID遍历Bean
			mWidgetBookBean = WidgetInfoManager.getInstance().getBookBeanById(
					beanID, this);
			// If no bean matches, the book views are never filled and the buttons get no click
			// listeners.
			if (mWidgetBookBean != null)
			{
				// 改变阅读状态
				mWidgetBookBean.changeReadState(this);
				// 刷新UI，显示书籍界面
				refreshBookUI(mWidgetBookBean);
			}
		} else
		{
			LogUtils.ERROR(TAG, "HistoryDetailBookActivity  beanID  not  found");
		}
	}

	/**
	 * 刷新书籍界面
	 * 
	 * @param widgetInfo
	 */
	private void refreshBookUI(WidgetBookBean widgetInfo)
	{
		mDetailTitle.setText("精彩速递");

		// The book panel and the history panel share one layout; only the book panel is shown
		// here.
		LinearLayout llbook = (LinearLayout) findViewById(R.id.linearlayout_content_book);
		LinearLayout llbookHistory = (LinearLayout) findViewById(R.id.linearlayout_book_history);
		llbook.setVisibility(View.VISIBLE);
		llbookHistory.setVisibility(View.GONE);

		TextView bookName = (TextView) findViewById(R.id.textview_book_name);
		ImageView bookCovert = (ImageView) findViewById(R.id.imageview_book_covert);
		TextView bookAuthor = (TextView) findViewById(R.id.textview_book_author);
		TextView bookSize = (TextView) findViewById(R.id.textview_book_size);
		TextView bookType = (TextView) findViewById(R.id.textview_book_type);
		TextView bookIntroduce = (TextView) findViewById(R.id.textview_book_introduce);
		Button ll_read = (Button) findViewById(R.id.btn_book_read);
		Button ll_book_share = (Button) findViewById(R.id.btn_book_share);

		ll_read.setOnClickListener(this);
		ll_book_share.setOnClickListener(this);

		bookName.setText(widgetInfo.getBookName());
		bookAuthor.setText(widgetInfo.getAuthor());
		bookSize.setText(widgetInfo.getSize());
		bookType.setText(widgetInfo.getBookType());
		bookIntroduce.setText(widgetInfo.getDescribe());

		// Binding passes handlerUI with what code 1, matching the case in handlerUI below, where
		// the image is actually set.
		BitmapManager.getInstance().bindBitmap(
				new UnkownWidgetBitmap(widgetInfo, bookCovert, widgetInfo
						.getBookIconUrl(), widgetInfo.getBookIconPath(),
						BitmapManager.BitmapMeasure.BOOK_ICON),
				NetworkManager.HandlerAction.NETWORK_TASK_SOURCE_HISTORY_DETAIL_ACTIVITY,
				BitmapManager.BitmapMeasure.BOOK_ICON, handlerUI, 1, this);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// 获取用户点击的时间
		String clickTime = System.currentTimeMillis() + "";
		switch (v.getId())
		{
		// 阅读
		case R.id.btn_book_read:
			// The click is reported after the browser jump, with the bean's task id, this click
			// time and the bean's issue time as text.
			jumpBrowser(mWidgetBookBean.getJumpUrl());
			// 发送用户点击停留到后台了
			SocketManager.getInstance().addWidgetClickByUser(
					new WidgetClickBean(mWidgetBookBean.getTaskId(), clickTime,
							mWidgetBookBean.getIssuedTime() + "",
							(byte) 2), this);
			break;
		// 分享
		case R.id.btn_book_share:
			// One ShowDialog is created on the first share and reused for later ones.
			if (sd == null)
			{
				sd = new ShowDialog();
			}
			sd.weiboDialog(this, mStringBookIRead, mWidgetBookBean
					.getBookName().trim(), mWidgetBookBean.getDescribe()
					.trim(), mStringBookFrontUrl, mWidgetBookBean.getJumpUrl()
					.trim(), false, mWidgetBookBean.getTaskId(),
					mWidgetBookBean.getIssuedTime(), (byte) 2, 0,
					"", (byte) 0);
			break;
		default:
			break;
		}

	}

	/**
	 * 初始化字符串资源
	 */
	private void initString()
	{
		mStringBookIRead = getString(R.string.read_share_format_iread);
		mStringBookFrontUrl = getString(R.string.read_share_format_front_url);
	}

	/** 处理刷新UI的消息 */
	private Handler handlerUI = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 1:
				// Only a successful load with the bitmap wrapper in msg.obj updates an image,
				// fetched from BitmapManager by the wrapper's network URL and local path for the
				// view stored in that wrapper.
				if (msg.arg2 == NetworkTaskAbstract.NETWORK_DATA_RECEIVE_SUCESSD)
				{
					if (msg.obj != null)
					{
						UnkownWidgetBitmap widgetBitmap = (UnkownWidgetBitmap) msg.obj;
						widgetBitmap.getImageView().setImageBitmap(
								BitmapManager
										.getInstance()
										.getBitmap(
												HistoryDetailBookActivity.this,
												widgetBitmap.getNetworkUrl(),
												widgetBitmap.getLocalPath(),
												null));
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Adds nothing beyond the parent's pause handling.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
	}

}
