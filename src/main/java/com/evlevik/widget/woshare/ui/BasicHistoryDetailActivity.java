package com.evlevik.widget.woshare.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.utils.LogUtils;

public class BasicHistoryDetailActivity extends Activity implements
		View.OnClickListener {
	/**
	 * the buttons：refresh back
	 */
	protected ImageButton mRefreshImageButton, mImageButtonBack;
	protected LinearLayout mContent;
	protected TextView mDetailTitle;

	public static final int UI_REFRESH_DOWNLOAD_IMAGE = 0x01;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_history_detail);
		mRefreshImageButton = (ImageButton) findViewById(R.id.imagebutton_detail_refresh);
		// Hidden but still given this listener. onClick here handles only the back button, so
		// clicks on it do nothing unless a subclass overrides onClick.
		mRefreshImageButton.setVisibility(View.GONE);
		mRefreshImageButton.setOnClickListener(this);

		mImageButtonBack = (ImageButton) findViewById(R.id.imagebutton_back_public);
		mImageButtonBack.setVisibility(View.VISIBLE);
		mImageButtonBack.setOnClickListener(this);

		mDetailTitle = (TextView) findViewById(R.id.textview_detail_title);

		mContent = (LinearLayout) findViewById(R.id.linearlayout_content);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_back_public:
			BasicHistoryDetailActivity.this.finish();
			break;
		}
	}

	/**
	 * open the brower to see the web
	 * 
	 * @param strUrl
	 *            the address; http:// is added when it has no http:// or https:// prefix
	 */
	protected void jumpBrowser(String strUrl) {

		if (strUrl != null && !strUrl.equals("")) {
			if (!strUrl.startsWith("http://") && !strUrl.startsWith("https://"))
				strUrl = "http://" + strUrl;
		}
		// Only strings that DetailActivity.isUrl accepts are opened with ACTION_VIEW; any other
		// string is only logged.
		if (DetailActivity.isUrl(strUrl)) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
			startActivity(intent);
		} else
			LogUtils.ERROR("jason", "is not url :" + strUrl);
	}
}
