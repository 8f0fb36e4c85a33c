/*
 * Builds a dialog view in code. onCreate stacks an inflated title bar, the caller's content and a
 * row of up to two buttons into a white vertical LinearLayout, wraps it in a padded transparent
 * FrameLayout and dims the window behind by half. The setters only store values, and onCreate
 * reads them once when the dialog is first created, so they must be called before it is shown. A
 * button whose text is null is hidden, and a button without its own listener dismisses the dialog.
 */
package com.evlevik.widget.woshare.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class MyDialog extends Dialog{
	private Context mc;
	private int contentId = 0;
	private View v = null;
	private TextView title;
	private String mtitle = null;
	private String firstButton = null;
	private String secondButton = null;
	private View.OnClickListener firstListener = null;
	private View.OnClickListener secondListener = null;
	/**
	 * Default click action for any button given text but no listener.
	 */
	private View.OnClickListener cancelListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MyDialog.this.dismiss();
		}
	};

	public MyDialog(Context context, int width, int height) {
		super(context);
		this.mc = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, since window features must be set before content is
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout linearLayoutContent = new LinearLayout(mc);
		linearLayoutContent.setOrientation(LinearLayout.VERTICAL);
		linearLayoutContent.setBackgroundColor(Color.WHITE);
		linearLayoutContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayoutContent.setPadding(4, 4, 4, 4);
		linearLayoutContent.addView(setHead());// set head

		// add the  content
		if (contentId != 0)
			View.inflate(mc, contentId, linearLayoutContent);
		// Both sources may be set; the inflated layout comes first and the View is appended below
		// it.
		if (v != null)
			linearLayoutContent.addView(v);
		// add dialog button
		linearLayoutContent.addView(setBottom());

		FrameLayout root = new FrameLayout(mc);
		root.addView(linearLayoutContent);
		root.setPadding(20, 30, 20, 30);
		root.setBackgroundColor(Color.TRANSPARENT);// 透明
		setContentView(root);
		Window win = this.getWindow();
		WindowManager.LayoutParams wl = win.getAttributes();
		// 0.5 dims the screen behind the dialog halfway; the transparent window background lets
		// only the white inner layout show.
		wl.dimAmount = 0.5f;
		win.setAttributes(wl);
		win.setBackgroundDrawableResource(android.R.color.transparent);
	}

	public void setTitle(String title) 
	{
		this.mtitle = title;
	}

	public void setDialogView(int id) 
	{
		this.contentId = id;
	}
	public void setDialogView(View view) 
	{
		this.v = view;
	}

	/**
	 * Returns null unless a title was set before onCreate, since the view is looked up only in
	 * that case.
	 */
	public TextView getTitleView() {
		return title;
	}

	public void setFirstButton(String word, View.OnClickListener l) {
		this.firstButton = word;
		this.firstListener = l;
	}

	public void setSecondButton(String word, View.OnClickListener l) {
		this.secondButton = word;
		this.secondListener = l;
	}
	public void setOneCancelButton() {
	}

	/**
	 * A single first button with no listener, so it falls back to cancelListener and just
	 * dismisses.
	 */
	public void setOneCancelButton(String word) {
		setFirstButton(word, null);
	}

	/**
	 * Inflates the shared title layout; the text view is bound only when mtitle is set, otherwise
	 * the layout's own text remains.
	 */
	private RelativeLayout setHead() {
		RelativeLayout linearLayoutTiltle = new RelativeLayout(mc);
		View.inflate(mc, R.layout.dialog_title, linearLayoutTiltle);
		if (mtitle != null) {
			title = (TextView) linearLayoutTiltle.findViewById(R.id.dialog_title_text);
			title.setText(mtitle);
		}
		((ImageView) linearLayoutTiltle.findViewById(R.id.dialog_title_image)).
		setBackgroundResource(R.drawable.dialog_sign);

		linearLayoutTiltle.findViewById(R.id.dialog_title_image).refreshDrawableState();
		return linearLayoutTiltle;
	}

	/**
	 * Builds the button row: null text hides a button, and a null listener makes it dismiss the
	 * dialog. For example, setFirstButton("OK", null) with no second button gives one visible OK
	 * button that closes the dialog.
	 */
	private LinearLayout setBottom() {
		LinearLayout linearLayoutButton = new LinearLayout(mc);
		View.inflate(mc, R.layout.dialog_button, linearLayoutButton);
		Button second = (Button) linearLayoutButton.findViewById(R.id.dialog_second_button);
		Button first  = (Button) linearLayoutButton.findViewById(R.id.dialog_first_button);
		if (firstButton != null) 
		{
			first.setText(firstButton);
			if (firstListener != null) {
				first.setOnClickListener(firstListener);
			} else
				first.setOnClickListener(cancelListener);
		} else
			first.setVisibility(Button.GONE);

		if (secondButton != null) 
		{
			second.setVisibility(Button.VISIBLE);
			second.setText(secondButton);
			second.setOnClickListener(cancelListener);
			if (secondListener != null)
				second.setOnClickListener(secondListener);
			else
				second.setOnClickListener(cancelListener);
		} 
		else
			second.setVisibility(Button.GONE);
		return linearLayoutButton;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	
}
