/*
 * Builds a dialog-styled activity window out of plain views rather than a dialog layout file.
 * Subclasses first store a title, button labels and click listeners through the setters. They then
 * call setButton, which turns the stored button state into a button row, and pass that row with a
 * content view to the static initLayout. initLayout stacks a header, the content and the buttons,
 * then sizes the window. A labelled button left without a listener falls back to a listener that
 * finishes the activity, so by default either button closes the dialog.
 */
package com.evlevik.widget.woshare.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

public class ActivityDialog extends Activity {
	/** 标题 */
	public String mtitle = "用户登陆";

	/** 对话中的第一个按钮 */
	public String firstButton = "取消";

	/** 对话中的第二个按钮 为null时只显示一个按钮 */
	public String secondButton = null;

	/** 对话中的第一个按钮 点击事件 **/
	public android.view.View.OnClickListener firstListener = null;

	/** 对话中的第二个按钮 点击事件 **/
	private android.view.View.OnClickListener secondListener = null;

	/** 对话框内容的布局id */
	public int contentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setTitle(String title) {
		mtitle = title;
	}

	/**
	 * 设置 对话框中显示的view
	 * 
	 * @param id
	 */
	public void setDialogView(int id) {
		contentId = id;
	}

	/**
	 * 设置第一个按钮的文字描述 默认为 取消 设置第一个按钮的 点击事件
	 * 
	 * @param word
	 */
	public void setFirstButton(String word, android.view.View.OnClickListener l) {
		firstButton = word;
		firstListener = l;
	}

	/**
	 * 设置第二个按钮的文字描述 默认为null 设置第二个按钮的 点击事件
	 * 
	 * @param word
	 */
	public void setSecondButton(String word, android.view.View.OnClickListener l) {
		secondButton = word;
		secondListener = l;
	}

	public void setOneCancelButton() {

	}

	public void setOneCancelButton(String word) {
		setFirstButton(word, null);
	}

	/**
	 * 设置显示 对话框的标题part
	 * 
	 * @param context
	 * @return
	 */
	private static RelativeLayout setHead(Context context, String title) {
		// Inflates the shared title layout into a fresh container; a null title keeps whatever
		// text the layout already holds.
		RelativeLayout head = new RelativeLayout(context);
		View.inflate(context, R.layout.dialog_title, head);
		if (title != null) {
			((TextView) head.findViewById(R.id.dialog_title_text))
					.setText(title);
		}
		((ImageView) head.findViewById(R.id.dialog_title_image))
				.setBackgroundResource(R.drawable.dialog_sign);
		head.findViewById(R.id.dialog_title_image).refreshDrawableState();
		return head;
	}

	/**
	 * Reads the button fields at call time, so every setter must run before this; listeners are
	 * bound to the views here, and later setter calls do not reach this row.
	 */
	protected LinearLayout setButton() {
		LinearLayout button = new LinearLayout(this);
		View.inflate(this, R.layout.dialog_button, button);
		if (firstButton != null) {
			Button first = (Button) button.findViewById(R.id.dialog_first_button);
			first.setText(firstButton);
			// Without a listener of its own, the button closes the dialog through cancelListener.
			if (firstListener != null) {
				first.setOnClickListener(firstListener);
			} else {
				first.setOnClickListener(cancelListener);
			}
		}
		if (secondButton != null) {
			Button second = (Button) button.findViewById(R.id.dialog_second_button);
			second.setVisibility(View.VISIBLE);
			second.setText(secondButton);
			second.setOnClickListener(cancelListener);
			if (secondListener != null) {
				second.setOnClickListener(secondListener);

			} else {
				second.setOnClickListener(cancelListener);
			}
		} else {

			// A null label removes the second button with GONE, leaving a single-button row.
			Button second = (Button) button.findViewById(R.id.dialog_second_button);
			second.setVisibility(View.GONE);
		}
		return button;
	}

	/**
	 * 将 这个dialog 的内容显示在 屏幕上 保留部分空间 留出边距
	 * 
	 * @param context
	 * @param title
	 * @param contentId
	 * @param setbuttom
	 */
	public static void initLayout(Context context, String title, View contentId,
			View setbuttom) {

		// The context must be an Activity, and the no-title request has to come before
		// setContentView below, or Android rejects it.
		Activity activity = ((Activity) context);
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		FrameLayout root = new FrameLayout(context);
		LinearLayout line = new LinearLayout(context);
		line.setOrientation(LinearLayout.VERTICAL);
		line.setBackgroundColor(Color.WHITE);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		line.setLayoutParams(lp);

		line.setPadding(4, 4, 4, 4);

		line.addView(setHead(context, title));
		line.addView(contentId);
		line.addView(setbuttom);

		// 透明的外层 制造边距
		root.addView(line);

		root.setBackgroundColor(Color.TRANSPARENT);
		// The transparent outer frame with 16-pixel side padding leaves a visible margin around
		// the white panel.
		root.setPadding(16, 0, 16, 0);

		activity.setContentView(root);

		Window win = activity.getWindow();
		win.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams wl = win.getAttributes();
		wl.dimAmount = 0.5f;
		// The margin is a fraction of screen width: on a 1080-pixel-wide display, 15 / 1080 gives
		// about 0.014.
		wl.horizontalMargin = 15f / activity.getResources().getDisplayMetrics().widthPixels;
		win.setAttributes(wl);
		// A transparent window background means only the white panel and its margin frame are
		// drawn.
		win.setBackgroundDrawableResource(android.R.color.transparent);

	}

	private View.OnClickListener cancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ActivityDialog.this.finish();
		}
	};
}
