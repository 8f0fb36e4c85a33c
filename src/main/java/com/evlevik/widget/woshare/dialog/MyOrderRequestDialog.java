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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

public class 	MyOrderRequestDialog extends Dialog	
{

	private int contentId = 0;
	private View dialogView = null;
	private String mtitle = null;
	private String firstButton = null;
	private String secondButton = null;
	private View.OnClickListener firstListener = null;
	private View.OnClickListener secondListener = null;
	private TextView title = null;
	private Context mc;


	public MyOrderRequestDialog(Context context, int numHour, int numMinute) 
	{
		super(context);
		mc=context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);


		this.requestWindowFeature(Window.FEATURE_NO_TITLE);


		LinearLayout linearLayoutContent = new LinearLayout(mc);
		linearLayoutContent.setOrientation(LinearLayout.VERTICAL);
		linearLayoutContent.setBackgroundColor(Color.WHITE);
		linearLayoutContent.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		linearLayoutContent.addView(setHead());
		linearLayoutContent.setPadding(4,4 ,4 ,4);
		if(contentId != 0){
			View.inflate(mc, contentId, linearLayoutContent);
		}
		if(dialogView != null){
			linearLayoutContent.addView(dialogView);
		}
		linearLayoutContent.addView(setBottom());


		//创建FrameLayout对象，并设置该对象为窗口的内容  
		FrameLayout root = new FrameLayout(mc);  
		root.addView(linearLayoutContent);  
		root.setPadding(20, 30, 20, 30);  
		root.setBackgroundColor(Color.TRANSPARENT);;
		setContentView(root);  


		Window w = getWindow();    
		WindowManager.LayoutParams lp = w.getAttributes();    
		lp.dimAmount=0.5f;    
		w.setAttributes(lp);     
		w.setBackgroundDrawableResource(android.R.color.transparent);
	}

	public void setTitle(String title)
	{
		this.mtitle=title;
	}

	/**
	 * 设置内容布局
	 * @param id
	 */
	public void setDialogView(int id) 
	{
		this.contentId = id;
	}

	/**
	 * 设置内容
	 * @param view
	 */
	public void setDialogView(View view) 
	{
		this.dialogView = view;
	}

	public TextView getTitleView()
	{
		return title;
	}

	public void setFirstButton(String word,View.OnClickListener lr)
	{
		this.firstButton=word;
		this.firstListener=lr;
	}

	public void setSecondButton(String word,View.OnClickListener lr)
	{
		this.secondButton=word;
		this.secondListener=lr;
	}

	public void setOneCancelButton()
	{

	}
	public void setOneCancelButton(String word)
	{
		setFirstButton(word, null);
	}

	private RelativeLayout setHead()
	{
		RelativeLayout head=new RelativeLayout(mc);
		View.inflate(mc, R.layout.dialog_order_title, head);
		title = (TextView) head.findViewById(R.id.dialog_title_text);
		title.setText(mtitle);
		return head;
	}

	private LinearLayout setBottom()
	{
		LinearLayout bottom=new LinearLayout(mc);
		View.inflate(mc, R.layout.dialog_button, bottom);
		Button second=((Button)bottom.findViewById(R.id.dialog_second_button));
		Button first=((Button)bottom.findViewById(R.id.dialog_first_button));
		if(firstButton!=null)
		{
			first.setText(firstButton);
			if(firstListener!=null)
			{
				first.setOnClickListener(firstListener);
			}
			else
			{
				first.setOnClickListener(cancelListener);
			}
		}
		else
		{
			first.setVisibility(View.GONE);
		}

		if(secondButton != null)
		{
			second.setVisibility(View.VISIBLE);
			second.setText(secondButton);
			second.setOnClickListener(cancelListener);
			if(secondListener!=null)
			{
				second.setOnClickListener(secondListener);
			}
			else
			{
				second.setOnClickListener(cancelListener);
			}
		}
		else
		{
			second.setVisibility(View.GONE);
		}
		return bottom;
	}

	private View.OnClickListener cancelListener=new View.OnClickListener()
	{

		@Override
		public void onClick(View arg0) {
			dismiss();
		}
	};

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
}
