/*
 * Provides a shared dialog frame as an abstract activity. onCreate loads one fixed layout and
 * routes its four fixed buttons through a single click handler to four abstract hooks that each
 * subclass implements. Subclasses must call super.onCreate first, then add their own content with
 * setDialogView and set the title text. The frame can show one of three states: content, progress
 * or error. Each state pairs an optional middle panel with a required bottom button bar, and the
 * changeVisibleTo methods switch between them.
 */
package com.evlevik.widget.woshare.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

/**
 * 公共对话框的基类
 */
public abstract class DialogActivity extends Activity implements
		View.OnClickListener {
	/** 主界面 */
	protected LinearLayout mLinearLayoutContent;

	/** 查询 界面 */
	protected LinearLayout mLinearLayoutProgress;

	/** 错误查询界面 */
	protected LinearLayout mLinearLayoutError;

	@Override
	public void onClick(View v) {
		// Dispatches by view id, so only the four buttons wired in onCreate reach a hook; any
		// other id does nothing.
		switch (v.getId()) {
		case R.id.dialog_confirm_button: {
			onConfirmOnclick();
			break;
		}
		case R.id.dialog_cancel_button: {
			onCancelOnclick();
			break;
		}
		case R.id.dialog_progress_button: {
			onCancelProgressOnclick();
			break;
		}
		case R.id.dialog_return_button: {
			onCancelErrorOnclick();
			break;
		}
		}
	}

	/**
	 * 确定
	 */
	public abstract void onConfirmOnclick();

	/**
	 * 取消
	 */
	public abstract void onCancelOnclick();

	public abstract void onCancelProgressOnclick();

	public abstract void onCancelErrorOnclick();

	/**
	 * 设置标题
	 * 
	 * @param resource
	 */
	protected void setTitleResource(int resource) {
		((TextView) findViewById(R.id.textview_dialog_title)).setText(resource);
	}

	/**
	 * 设置标题
	 * 
	 * @param text
	 */
	protected void setTitleResource(String text) {
		((TextView) findViewById(R.id.textview_dialog_title)).setText(text);
	}

	/**
	 * 切换可见界面的， 到 查询 界面
	 */
	protected void changeVisibleToProgress() {
		// The three middle panels stay null until a subclass assigns them, so each one is checked;
		// the bottom bars are part of the base layout and are always looked up.
		if (null != mLinearLayoutProgress) {
			mLinearLayoutProgress.setVisibility(View.VISIBLE);
		}
		if (null != mLinearLayoutContent) {
			mLinearLayoutContent.setVisibility(View.GONE);
		}
		if (null != mLinearLayoutError) {
			mLinearLayoutError.setVisibility(View.GONE);
		}

		// Bottom bars use INVISIBLE so that hidden bars keep their layout space, unlike the middle
		// panels, which are removed with GONE.
		findViewById(R.id.linearlayout_dialog_bottom_content).setVisibility(
				View.INVISIBLE);
		findViewById(R.id.linearlayout_dialog_bottom_progress).setVisibility(
				View.VISIBLE);
		findViewById(R.id.linearlayout_dialog_bottom_error).setVisibility(
				View.INVISIBLE);
	}

	/**
	 * 切换可见界面的， 到 操作界面
	 */
	protected void changeVisibleToContent() {
		if (null != mLinearLayoutProgress) {
			mLinearLayoutProgress.setVisibility(View.GONE);
		}
		if (null != mLinearLayoutContent) {
			mLinearLayoutContent.setVisibility(View.VISIBLE);
		}

		if (null != mLinearLayoutError) {
			mLinearLayoutError.setVisibility(View.GONE);
		}

		findViewById(R.id.linearlayout_dialog_bottom_content).setVisibility(
				View.VISIBLE);
		findViewById(R.id.linearlayout_dialog_bottom_progress).setVisibility(
				View.INVISIBLE);
		findViewById(R.id.linearlayout_dialog_bottom_error).setVisibility(
				View.INVISIBLE);
	}

	/**
	 * 切换可见界面的， 到 错误界面
	 */
	protected void changeVisibleToError() {
		if (null != mLinearLayoutProgress) {
			mLinearLayoutProgress.setVisibility(View.GONE);
		}
		if (null != mLinearLayoutContent) {
			mLinearLayoutContent.setVisibility(View.GONE);
		}

		if (null != mLinearLayoutError) {
			mLinearLayoutError.setVisibility(View.VISIBLE);
		}

		findViewById(R.id.linearlayout_dialog_bottom_content).setVisibility(
				View.INVISIBLE);
		findViewById(R.id.linearlayout_dialog_bottom_progress).setVisibility(
				View.INVISIBLE);
		findViewById(R.id.linearlayout_dialog_bottom_error).setVisibility(
				View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_dialog);

		// All four buttons share this activity as their listener, and onClick tells them apart.
		findViewById(R.id.dialog_confirm_button).setOnClickListener(this);
		findViewById(R.id.dialog_cancel_button).setOnClickListener(this);
		findViewById(R.id.dialog_progress_button).setOnClickListener(this);
		findViewById(R.id.dialog_return_button).setOnClickListener(this);

	}

	/**
	 * 设置 对话框中显示的view
	 * 
	 * @param resource
	 */
	protected void setDialogView(int resource) {
		// Each call appends another child to the include container, so calling it twice stacks two
		// views; it works only after onCreate has set the content view.
		LinearLayout linearlayoutMain = (LinearLayout) findViewById(R.id.linearlayout_dialog_include);
		linearlayoutMain.addView(LayoutInflater.from(this).inflate(resource,
				null));
	}

	/**
	 * 设置 对话框中显示的view
	 * 
	 * @param view
	 */
	protected void setDialogView(View view) {
		LinearLayout linearlayoutMain = (LinearLayout) findViewById(R.id.linearlayout_dialog_include);
		linearlayoutMain.addView(view);
	}
}
