/*
 * Shows a feedback form in a dialog. When the user confirms, it copies the form's six text fields
 * into one shared bean and hands that bean to the socket layer for sending. The dialog is built
 * from a layout and needs an Activity as context, and cancelling only closes it.
 */
package com.evlevik.widget.woshare.settting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.FeedbackBean;
import com.evlevik.widget.woshare.network.SocketManager;

public class Feedback {
	/**
	 * One bean is shared by every dialog this class opens, and each confirm overwrites all six of
	 * its fields.
	 */
	static FeedbackBean tb=new FeedbackBean();
	public static void feedbackDialog(final Context context) {
		
		// The cast means the context must be an Activity; any other Context throws
		// ClassCastException here.
		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.feedback, (ViewGroup) ((Activity)context).findViewById(R.id.feedback_dialog));
		AlertDialog ad = new AlertDialog.Builder(context)
				.setTitle("用户反馈")
				.setView(layout)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The fields are read when the user confirms, after typing.
						AlertDialog ad = (AlertDialog) dialog;
						EditText title = (EditText) ad.findViewById(R.id.feedback_title_edit);
						EditText content = (EditText) ad.findViewById(R.id.feedback_content_edit);
						EditText email = (EditText) ad.findViewById(R.id.feedback_email_edit);
						EditText name = (EditText) ad.findViewById(R.id.feedback_name_edit);
						EditText number = (EditText) ad.findViewById(R.id.feedback_number_edit);
						EditText sex = (EditText) ad.findViewById(R.id.feedback_sex_edit);
						//将编辑框的值赋给实体
						tb.setFeedback_content(""+content.getText());
						tb.setFeedback_email(""+email.getText());
						// Sex becomes true only when the text is exactly 男; empty or any other
						// text gives false.
						tb.setFeedback_sex(("男".equals(""+sex.getText()))?true:false);
						tb.setFeedback_number(""+number.getText());
						tb.setFeedback_title(""+title.getText());
						tb.setFeedback_username(""+name.getText());
						sendFeedback(context, tb);
					}
				}).setNegativeButton("取消", null)
				.show();
	}	
	private static void sendFeedback(Context context, FeedbackBean tb){
		SocketManager.getInstance().addFeedbackByUser(context, tb);
	}

}
