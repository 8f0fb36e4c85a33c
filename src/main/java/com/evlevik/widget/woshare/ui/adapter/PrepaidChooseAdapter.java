package com.evlevik.widget.woshare.ui.adapter;

import android.content.Context;

/**
 * The top-up amounts of PrepaidChoose. The screen now offers them as two buttons, so this only
 * keeps the screen it was made for.
 */
public class PrepaidChooseAdapter {

	private Context mContext;

	public PrepaidChooseAdapter(Context mContext) {
		this.mContext = mContext;
	}
}
