/*
 * Builds and shows the app's modal dialogs: login, confirmations to place a phone call, sharing by
 * SMS or microblog, logout prompts, waiting indicators, version info and single-choice lists. Each
 * dialog kind is kept in its own field and guarded the same way: while that field's dialog is
 * still showing, a repeat call does nothing or returns the existing dialog; otherwise a fresh one
 * is built, its buttons wired, shown, and then its text views filled. compressMessageByByte is the
 * shared text-fitting step: the SMS and microblog editors pass it a 280-byte GBK budget and a
 * 20-byte title limit before handing the text on. A second ShowDialog instance is created inside
 * the provider chooser to show its waiting dialog, so that dialog is not guarded by this
 * instance's field.
 */
package com.evlevik.widget.woshare.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.callback.CallBack;
import com.evlevik.widget.woshare.listener.AuthDialogListener;
import com.evlevik.widget.woshare.listener.LoginPhoneListener;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.utils.NetworkUtils;
import com.evlevik.widget.woshare.ui.ContactsPeoplesNumber;
import com.evlevik.widget.woshare.ui.SettingActivity;
import com.evlevik.widget.woshare.ui.adapter.ChooseDialogAdapter;
import com.evlevik.widget.woshare.ui.adapter.ChooseWeiBoListAdapter;
import com.evlevik.widget.woshare.utils.LogUtils;
import com.evlevik.widget.woshare.utils.SharedPreferencesManager;
import com.evlevik.widget.woshare.utils.TerminalInfoUtils;
import com.evlevik.widget.woshare.weibo.SendWeibo;
import com.evlevik.widget.woshare.weibo.WebActivity;
import com.weibo.net.Weibo;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ShowDialog {
	private MyDialog dialog;

	/**
	 * 短信分享发送
	 */
	public void showSendMsg(Context context, String mStringSoftIUesd,
			String softName, String describe, String mStringSoftFrontUrl,
			String JumpUrl) {

		String text = null;
		try {
			text = compressMessageByByte(280, mStringSoftIUesd, softName, 20,
					describe, mStringSoftFrontUrl, JumpUrl, "GBK", false);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent();
		intent.setClass(context, ContactsPeoplesNumber.class);
		intent.putExtra("message", text);
		context.startActivity(intent);
	}

	/**
	 * 拨打联通服务热线提示框
	 */
	private MyDialog callDialog;

	/**
	 * 登录Dialog
	 */
	private MyDialog loginDialog;

	public void loginDialog(final Context context, final LoginPhoneListener lpl) {

		// Nothing happens while a login dialog from this instance is still on screen, so repeated
		// taps cannot stack dialogs.
		if (loginDialog == null || !loginDialog.isShowing()) {

			loginDialog = new MyDialog(context, 0, 0);

			loginDialog.setTitle("用户登陆");
			loginDialog.setDialogView(R.layout.dialog_login);
			loginDialog.setFirstButton("登陆",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String userNumber = ((EditText) loginDialog
									.findViewById(R.id.dialog_login_number))
									.getText().toString();
							String password = ((EditText) loginDialog
									.findViewById(R.id.dialog_login_password))
									.getText().toString();
							// Empty number or password only shows a toast and leaves the dialog
							// open; otherwise the listener gets both strings before the dialog is
							// dismissed.
							if(userNumber == null || "".equals(userNumber) || password == null || "".equals(password)) {
								Toast.makeText(context, "手机号码和服务密码不能为空！", Toast.LENGTH_LONG).show();
							} else {
								lpl.onLoginPhone(userNumber, password);
								loginDialog.dismiss();
							}
						}
					});
			loginDialog.setSecondButton("取消", null);

			loginDialog.show();
		} // dialog isShowing
	}

	public void callDialog(final Context context) {

		// Same show-once guard as the login dialog; the prompt text is set after show() and
		// highlights the number in blue via Html.fromHtml.
		if (callDialog == null || !callDialog.isShowing()) {

			callDialog = new MyDialog(context, 0, 0);

			callDialog.setTitle("提示信息");
			callDialog.setDialogView(R.layout.dialog_prompt);
			callDialog.setFirstButton("拨打", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent("android.intent.action.CALL",
							Uri.parse("tel:" + "10010"));
					context.startActivity(intent);
					callDialog.dismiss();
				}
			});
			callDialog.setSecondButton("取消", null);

			callDialog.show();

			String text = "<font color='black'>您是否立即拨打联通服务热线</font><font color='#1874CD'>"
					+ "10010" + "</font><font color='#000000'>进行咨询！</font>";

			TextView tv = (TextView) callDialog
					.findViewById(R.id.dialog_prompt_text);
			tv.setText(Html.fromHtml(text));
			tv.setPadding(0, 3, 0, 3);
		} // dialog isShowing
	}

	private MyDialog businessCallDialog;

	public void businessCallDialog(final Context context, final String phone) {

		// Hyphens are removed only for the dial URI; the prompt still shows the number as given,
		// so "12-34" is displayed as is but dialled as "1234".
		final String newPhone = phone.replace("-", "");

		if (businessCallDialog == null || !businessCallDialog.isShowing()) {

			businessCallDialog = new MyDialog(context, 0, 0);

			businessCallDialog.setTitle("提示信息");
			businessCallDialog.setDialogView(R.layout.dialog_prompt);
			businessCallDialog.setFirstButton("拨打", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent("android.intent.action.CALL",
							Uri.parse("tel:" + newPhone));
					context.startActivity(intent);
					businessCallDialog.dismiss();
				}
			});
			businessCallDialog.setSecondButton("取消", null);

			businessCallDialog.show();

			String text = "<font color='black'>您是否立即拨打</font><font color='#1874CD'>"
					+ phone + "</font><font color='#000000'>进行咨询！</font>";

			TextView tv = (TextView) businessCallDialog
					.findViewById(R.id.dialog_prompt_text);
			tv.setText(Html.fromHtml(text));
			tv.setPadding(0, 3, 0, 3);
		} // dialog isShowing
	}
	
	/**
	 * 按字节数压缩消息，超出 maxBytes 时依次截断内容、标题，必要时去掉链接
	 * @param maxBytes 允许的最大字节数
	 * @param titleAllowMinBytesLength 标题截断后保留的字节数
	 * @param format 计算字节数所用的编码
	 * @param isOnlyContent 为 true 时不加标题结束符
	 * @throws UnsupportedEncodingException 
	 */
	public String compressMessageByByte(int maxBytes,String titlePreface, String titleContent, int titleAllowMinBytesLength, String content,
			String urlPerface, String url, String format, boolean isOnlyContent) throws UnsupportedEncodingException {
		
		// The closing bracket is counted with the prefix even when isOnlyContent later leaves it
		// out, so the budget then keeps a few spare bytes.
		int titlePerfaceByteLength = (titlePreface + "】").getBytes(format).length;
		int titleContentByteLength = titleContent.getBytes(format).length;
		int titleBytesLength = titlePerfaceByteLength + titleContentByteLength;
		
		int contentBytesLength = content.getBytes(format).length;
		
		int urlPerfaceByteLength = urlPerface.getBytes(format).length;
		int urlContentByteLength = url.getBytes(format).length;
		int urlBytesLength = urlPerfaceByteLength + urlContentByteLength;
		
		// Nothing is cut when title, content and link already fit; the text is only reassembled
		// below.
		if (maxBytes < titleBytesLength + contentBytesLength + urlBytesLength) {
			
			if (maxBytes >= titleBytesLength + urlBytesLength) {
				
				// 标题和链接放得下，只截断内容
				int allowLength = maxBytes - (titleBytesLength + urlBytesLength + 4);
				
				// Content gets whatever remains after title, link and 4 bytes reserved for the
				// ellipsis. The search starts at half that byte count in characters and grows one
				// character at a time until the prefix reaches the limit. Example: maxBytes 280,
				// title 30 and link 50 bytes give allowLength 196; 98 double-byte characters are
				// exactly 196 bytes, so content becomes 98 characters plus "..." (199 bytes) and
				// the total is 279.
				int subLength = Math.max(allowLength, 0) >> 1;// 从一半长度开始查找
				while(true) {
					String subStr = content.substring(0, subLength);
					if (subStr.getBytes(format).length >= allowLength) {
						// A negative allowance means even an empty prefix satisfies the check, so
						// content is dropped entirely instead of getting an ellipsis.
						content = allowLength < 0 ? "" : subStr + "...";
						break;
					} else {
						++subLength;
					}
				}
				
				int length = content.getBytes(format).length;
				
			} else {
				//要是标题长度比允许的长度还要长的话，那就截断！！
				if (titleContentByteLength > titleAllowMinBytesLength) {
					// Here title and link alone exceed maxBytes. An overlong title is cut to the
					// first prefix reaching titleAllowMinBytesLength bytes plus "...": with 20,
					// ten double-byte characters give 20 bytes and the title becomes 23 bytes, and
					// titleBytesLength is recomputed from that.
					int subLength = titleAllowMinBytesLength >> 1;
					
					while(true) {
						String subStr = titleContent.substring(0, subLength);
						if (subStr.getBytes(format).length >= titleAllowMinBytesLength) {
							titleContent = subStr + "...";
							break;
						} else {
							++subLength;
						}
					}
					
					titleBytesLength = titleContent.getBytes(format).length + titlePerfaceByteLength;
				}
				
				//标题和链接加起来仍超出允许的空间，就把URL全部去掉
				if (titleBytesLength + urlBytesLength > maxBytes) {
					// Prefix and link are blanked together, so no dangling link label is left
					// behind.
					url = "";
					urlPerface = "";
					urlBytesLength = 0;
				} 
				
				// Content is then cut by the same prefix search against the space left by the
				// shortened title and the possibly removed link.
				if (titleBytesLength + contentBytesLength + urlBytesLength > maxBytes) {
					int allowLength = maxBytes - (titleBytesLength + urlBytesLength) - 4; //留出空间给省略号
					
					int subLength = Math.max(allowLength, 0) >> 1;
					while(true) {
						String subStr = content.substring(0, subLength);
						if (subStr.getBytes(format).length >= allowLength) {
							content = allowLength < 0 ? "" : subStr + "...";
							break;
						} else {
							++subLength;
						}
					}
					
					int length = content.getBytes(format).length;
				}
			}
		}
		
		String compressMessage = null;
		// isOnlyContent only decides whether the closing bracket follows the title; prefix, title,
		// content, link prefix and link are joined in that order either way.
		if (isOnlyContent) {
			compressMessage = titlePreface + titleContent
					+ content + urlPerface + url;
		} else {
			compressMessage = titlePreface + titleContent + "】"
					+ content + urlPerface + url;
		}
		
		return compressMessage;
	}

	private MyDialog weiboDialog;

	/**
	 * 显示微博分享编辑框
	 */
	public void weiboDialog(final Context context, String titlePreface, String titleContent, String content, String urlPerface, String url, boolean isOnlyContent, final int taskId, final long issuedTime, final byte type,
			final int businessID, final String businessName, final byte businessType) {

		if (weiboDialog == null || !weiboDialog.isShowing()){
			
			// Nulls become empty strings because compressMessageByByte calls getBytes on every
			// part.
			if (titlePreface == null) {
				titlePreface = "";
			}
			if (titleContent == null) {
				titleContent = "";
			}
			if (content == null) {
				content = "";
			}
			if (urlPerface == null) {
				urlPerface = "";
			}
			if (url == null) {
				url = "";
			}
			
			String text = null;
			String textWordCount = context.getString(R.string.unkonw_encoding);
			try {
				text = compressMessageByByte(280, 
						titlePreface, titleContent, 20, content, urlPerface, url, "GBK", isOnlyContent);
				
				// The count shown is GBK bytes halved, so a double-byte character counts as one
				// word and an ASCII character as half.
				int wordCount = text.getBytes("GBK").length / 2;
				textWordCount = wordCount + "";
			} catch (UnsupportedEncodingException e) {
				LogUtils.ERROR("ShowDialog", "UnsupportedEncodingException");
				e.printStackTrace();
			}
			if (text == null) {
				// If encoding fails the editor starts with title and link but no content.
				text = titlePreface + titleContent + urlPerface + url;
			}
			
			weiboDialog = new MyDialog(context, 0, 0);

			weiboDialog.setTitle(context
					.getString(R.string.weibo_dialog_title));
			weiboDialog.setDialogView(R.layout.dialog_weibo_shared);
			weiboDialog.setFirstButton(
					context.getString(R.string.weibo_dialog_share_button),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							
							String weiboContent = ((EditText) weiboDialog.findViewById(R.id.dialog_weibo_content))
							.getText().toString();
							// If GBK fails the length stays -1 and passes the 280-byte check,
							// leaving only the empty check.
							int curMaxByteLength = -1;
							try {
								curMaxByteLength = weiboContent.getBytes("GBK").length;
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							
							// Whitespace-only text is treated as empty; otherwise text over 280
							// GBK bytes is refused with a toast and the dialog stays open.
							if (weiboContent != null && !weiboContent.trim().equals("")) {
							
								if (curMaxByteLength > 280) {
									Toast.makeText(context, R.string.weibo_dialog_content_biger, Toast.LENGTH_SHORT).show();
								} else {
									weiboDialog.dismiss();

									// The text is read from the edit field again and passed, with
									// the task and business fields given to weiboDialog, to
									// SendWeibo.onClickShared after the dialog is dismissed.
									SendWeibo.onClickShared(
											context,
											""
													+ ((EditText) weiboDialog
															.findViewById(R.id.dialog_weibo_content))
															.getText(), taskId, issuedTime, type,
											businessID, businessName,
											businessType);
								}
							} else {
								Toast.makeText(context, R.string.weibo_dialog_content_empty, Toast.LENGTH_SHORT).show();
							}
						}
					});
			weiboDialog.setSecondButton(
					context.getString(R.string.weibo_dialog_cancel_button),
					null);
			weiboDialog.show();

			EditText et = (EditText) weiboDialog
					.findViewById(R.id.dialog_weibo_content);

			et.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					TextView tv = (TextView) weiboDialog
							.findViewById(R.id.textview_textcount);
					String wordCountHint = context.getString(R.string.unkonw_encoding);
					try {
						int byteCount = s.toString().getBytes("GBK").length;
						int wordCount = byteCount / 2;
						// The counter turns red past 140 words; exactly 140 words with an odd byte
						// count is rounded up, so 281 bytes shows 141 in red while 280 bytes shows
						// 140 in black.
						if (wordCount > 140) {
							tv.setTextColor(0xffff0000);
						} else if (wordCount == 140 && byteCount % 2 == 1) {
							tv.setTextColor(0xffff0000);//红色
							++wordCount;
						} else {
							tv.setTextColor(0xff000000);
						}
						wordCountHint = wordCount + "";
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					tv.setText(wordCountHint);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					// Nothing
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Nothing
				}
			});

			// The watcher is attached before the text is set, so setting it already colours the
			// counter; the next lines then overwrite the counter text with the count computed from
			// the compressed text.
			et.setText(text);

			TextView tv = (TextView) weiboDialog
					.findViewById(R.id.textview_textcount);
			tv.setText(textWordCount);

		}
	}

	private MyDialog logoutDialog;

	/**
	 * Returns whichever logout dialog was built last, or null before any was built.
	 */
	public MyDialog getLogoutDialog() {
		return logoutDialog;
	}

	public MyDialog logoutDialog(Context context,
			View.OnClickListener logoutSinaListenner) {

		// Both logout methods share this field, so while either prompt is showing, a call to the
		// other returns the showing dialog unchanged.
		if (logoutDialog != null && logoutDialog.isShowing()) {
			return logoutDialog;
		}

		logoutDialog = new MyDialog(context, 0, 0);

		logoutDialog.setTitle(R.string.dialog_hint_title);
		logoutDialog.setDialogView(R.layout.dialog_prompt);
		logoutDialog.setFirstButton(
				context.getString(R.string.com_button_confirm),
				logoutSinaListenner);
		logoutDialog.setSecondButton(
				context.getString(R.string.com_button_cancel), null);

		logoutDialog.show();

		TextView tv = (TextView) logoutDialog
				.findViewById(R.id.dialog_prompt_text);

		tv.setText(R.string.dialog_sure_to_logout_sina);
		tv.setTextColor(0xff000000);
		tv.setPadding(0, 10, 0, 10);

		return logoutDialog;
	}

	/**
	 * 注销腾讯微博
	 */
	public MyDialog logoutTengXunDialog(Context context,
			View.OnClickListener logoutTengXunaListenner) {

		if (logoutDialog != null && logoutDialog.isShowing()) {
			return logoutDialog;
		}

		logoutDialog = new MyDialog(context, 0, 0);

		logoutDialog.setTitle(R.string.dialog_hint_title);
		logoutDialog.setDialogView(R.layout.dialog_prompt);
		logoutDialog.setFirstButton(
				context.getString(R.string.com_button_confirm),
				logoutTengXunaListenner);
		logoutDialog.setSecondButton(
				context.getString(R.string.com_button_cancel), null);

		logoutDialog.show();

		TextView tv = (TextView) logoutDialog
				.findViewById(R.id.dialog_prompt_text);

		tv.setText(R.string.dialog_sure_to_logout_tengxun);
		tv.setTextColor(0xff000000);
		tv.setPadding(0, 10, 0, 10);

		return logoutDialog;
	}

	private MyDialog waitingDialog;

	/**
	 * The optional button has no listener, so it only closes the dialog; content replaces the
	 * layout's text only when non-empty.
	 */
	public MyDialog waitingDialog(Context context, String title,
			String content, boolean fistButton) {

		if (waitingDialog != null && waitingDialog.isShowing()) {
			return waitingDialog;
		}

		waitingDialog = new MyDialog(context, 0, 0);

		waitingDialog.setTitle(title);
		waitingDialog.setDialogView(R.layout.dialog_waiting);

		if (fistButton) {
			waitingDialog.setFirstButton(
					context.getString(R.string.weibo_waiting_hide_button), null);
		}

		waitingDialog.show();

		if (content != null && !"".equals(content)) {
			((TextView) waitingDialog.findViewById(R.id.dialog_waiting_text))
					.setText(content);
		}

		return waitingDialog;
	}
	
	
	/**
	 * Same reuse rule as waitingDialog, kept in a separate field so an order wait and a plain wait
	 * can be on screen together.
	 */
	private MyOrderRequestDialog waitingOrderDialog;
	

	/**
	 * 为订单进行监听
	 */
	public MyOrderRequestDialog  waitingOrderDialog(Context context, String title,
			String content, boolean fistButton) {

		if (waitingOrderDialog != null && waitingOrderDialog.isShowing()) {
			return waitingOrderDialog;
		}

		waitingOrderDialog = new MyOrderRequestDialog (context, 0, 0);

		waitingOrderDialog.setTitle(title);
		waitingOrderDialog.setDialogView(R.layout.dialog_waiting);

		if (fistButton) {
			waitingOrderDialog.setFirstButton(
					context.getString(R.string.weibo_waiting_hide_button), null);
		}

		waitingOrderDialog.show();

		if (content != null && !"".equals(content)) {
			((TextView) waitingOrderDialog.findViewById(R.id.dialog_waiting_text))
					.setText(content);
		}

		return waitingOrderDialog;
	}

	private MyDialog chooseWeiBoDialog;

	/**
	 * temp picks the flow: 1 starts authorization or settings for a provider, 2 sends text right
	 * away. All clicks are ignored with a toast when the network check fails.
	 */
	public MyDialog chooseWeiBoDialog(final Context context, String title,
			final int temp, final String text, final int taskId,
			final long issuedTime, final byte type, final int businessID,
			final String businessName, final byte businessType) {
		if (chooseWeiBoDialog != null && chooseWeiBoDialog.isShowing()) {
			return chooseWeiBoDialog;
		}

		chooseWeiBoDialog = new MyDialog(context, 0, 0);

		chooseWeiBoDialog.setTitle(title);
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_choose_weibo, null);
		chooseWeiBoDialog.setDialogView(view);

		GridView listView = (GridView) view
				.findViewById(R.id.LinearLayoutChooseWeiBo);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				if (!NetworkUtils.checkNetWorkEnable(context)) {
					Toast.makeText(context, "网络故障", Toast.LENGTH_LONG).show();
				} else {

					if (temp == 1) {
						Intent intent = null;
						if (position == 0) {
							// 新浪
							Intent openWeb = new Intent(context,
									WebActivity.class);
							// In this path context is cast to Activity, so the dialog must have
							// been opened from one; the method returns early after dismissing,
							// skipping the bundle below.
							Weibo weibo = Weibo.getInstance();
							weibo.setupConsumerConfig("YOUR_WEIBO_APP_KEY",
									"YOUR_WEIBO_APP_SECRET");
							weibo.setRedirectUrl("http://weibo.com");
							weibo.authorize((Activity) context,
									new AuthDialogListener(context, false));

							chooseWeiBoDialog.dismiss();
							return;
						} else if (position == 1) {

							intent = new Intent(context, SettingActivity.class);
						}

						// The bundle carries the numeric values as strings, so the receiver must
						// parse them back.
						Bundle b = new Bundle();
						b.putString("weibo_content", text);
						b.putString("issuedTime", "" + issuedTime);
						b.putString("type", "" + type);
						b.putString("taskId", "" + taskId);
						intent.putExtras(b);
						context.startActivity(intent);
						chooseWeiBoDialog.dismiss();
					} else if (temp == 2) {
						if (position == 1) {
							// The position 1 send path: a new ShowDialog shows the waiting dialog,
							// which is passed to the sender along with the text and business
							// fields.
							ShowDialog sd = new ShowDialog();
							MyDialog md = sd.waitingDialog(
									context,
									context.getString(R.string.weibo_waiting_title),
									context.getString(R.string.weibo_waiting_content),
									true);

							SendWeibo.sendTengXunWeibo(context, md, text,
									taskId, issuedTime, type, businessID,
									businessName, businessType);

						} else if (position == 0) {
							// The position 0 send path works the same way through sendWeibo.
							ShowDialog sd = new ShowDialog();
							MyDialog md = sd.waitingDialog(
									context,
									context.getString(R.string.weibo_waiting_title),
									context.getString(R.string.weibo_waiting_content),
									true);
							SendWeibo.sendWeibo(context, md, text, taskId,
									issuedTime, type, businessID, businessName,
									businessType);
						}
					}

					// Reached by every temp 2 click and by the temp 1 settings path after it has
					// already dismissed.
					chooseWeiBoDialog.dismiss();
				}
			}
		});
		ChooseWeiBoListAdapter adapter = new ChooseWeiBoListAdapter(context);
		listView.setAdapter(adapter);

		chooseWeiBoDialog.show();

		return chooseWeiBoDialog;

	}
	
	
	private MyDialog versionInfoDialog;
	
	public MyDialog getVersionInfoDialog() {
		return versionInfoDialog;
	}
	
	/**
	 * 沃·万微版本信息
	 */
	public MyDialog versionInfoDialog(Context context,
			View.OnClickListener logoutSinaListenner) {

		if (versionInfoDialog != null && versionInfoDialog.isShowing()) {
			return versionInfoDialog;
		}

		versionInfoDialog = new MyDialog(context, 0, 0);

		versionInfoDialog.setTitle("沃·万微版本信息");
		versionInfoDialog.setDialogView(R.layout.dialog_prompt);
		versionInfoDialog.setFirstButton(
				context.getString(R.string.com_button_confirm),
				logoutSinaListenner);

		versionInfoDialog.show();

		TextView tv = (TextView) versionInfoDialog
				.findViewById(R.id.dialog_prompt_text);

		//版本信息
		TerminalInfoUtils.TerminalInfo mTerminalInfo = (new TerminalInfoUtils(context)).getTerminalInfo();//当前版本信息
		String version = mTerminalInfo.getAppVersion();
		version = addPoint(version);
		
		int uuid = SocketManager.getInstance().getUUID(context);
		
		String str = "当前版本号:" + version + "\n" + "沃·万微ID:" + uuid ;
		tv.setText(str);
		
		tv.setTextColor(0xff000000);
		tv.setPadding(0, 10, 0, 10);

		return versionInfoDialog;
	}
	
	/**
	 * 在版本号的每个字符之间加入点号
	 * @param appVersion 不带点的版本号
	 */
	public String addPoint(String appVersion) {
		// Puts a dot after every character and cuts the final one, so "123" becomes "1.2.3".
		String str = "";
		char[] charArray = new char[appVersion.length()];
		appVersion.getChars(0, appVersion.length(), charArray, 0);
		for(int i = 0; i < charArray.length; ++i) {
			str += charArray[i] + ".";
		}
		return str.substring(0, str.length() - 1);
	}
	
	/**
	 * A general one-button-action prompt; the second button has no listener and only closes it.
	 */
	public MyDialog publicDialog(Context context, String title,String textContent,String firstButText, String SecButText,
			View.OnClickListener listener) {
		
		if (dialog != null && dialog.isShowing()) {
			return dialog;
		}

		dialog = new MyDialog(context, 0, 0);
		dialog.setTitle(title);
		dialog.setDialogView(R.layout.dialog_prompt);
		dialog.setFirstButton(firstButText, listener);
		dialog.setSecondButton(SecButText, null);
		dialog.show();

		TextView tv = (TextView) dialog
				.findViewById(R.id.dialog_prompt_text);

		tv.setText(textContent);
		tv.setPadding(0, 10, 0, 10);
		tv.setTextColor(0xff000000);

		return dialog;
	}

	private MyHideDialog chooseDialog;
	
	/**
	 * 一种是范围的选择，一种是类别的选择,实现一个回调函数，实现类型分发
	 * @param type 1：范围，2：类别
	 * @param callBack 回调实现
	 */
	public MyHideDialog chooseDialog(final Context context, String title, List<String> list,final int choose, final int type, final CallBack callBack) {
		if (chooseDialog != null && chooseDialog.isShowing()) {
			return chooseDialog;
		}

		chooseDialog = new MyHideDialog(context, 0, 0);

		chooseDialog.setTitle(title);
		chooseDialog.setDialogView(R.layout.layout_choose_dialog);
		chooseDialog.show();

		ListView listView = (ListView)chooseDialog.findViewById(R.id.choose_dialog_list);
		final ChooseDialogAdapter adapter = new ChooseDialogAdapter(context, list, choose);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				if (type == 1) {
					SharedPreferencesManager.saveRange(context, position);
				} else if (type == 2) {
					SharedPreferencesManager.saveTypeChoose(context, position);
				}
				callBack.callBackChoose(type, position);
				chooseDialog.dismiss();
			}
		});
		return chooseDialog;
	}
	
	// U购物/娱乐删除Dialog
	private MyHideTitleDialog u_Shop_Add_In;
	
	/**
	 * Unlike chooseDialog, a click does not close the dialog: it moves the highlight and records
	 * the position in itemCho, which the caller can read through getItemCho.
	 */
	public MyHideTitleDialog AddShopVDDialog(final Context context, List<String> list,
			final int choose, final int type, View.OnClickListener okListener) {
		if (u_Shop_Add_In != null && u_Shop_Add_In.isShowing()) {
			return u_Shop_Add_In;
		}
		// itemCho is reset to the preselected row each time a new dialog is built, so a confirm
		// without any click reports that row.
		itemCho = choose;
		u_Shop_Add_In = new MyHideTitleDialog(context, 0, 0);

		u_Shop_Add_In.setDialogView(R.layout.layout_choose_dialog);
		u_Shop_Add_In.setFirstButton("确定", okListener);
		u_Shop_Add_In.setSecondButton("取消", null);
		u_Shop_Add_In.show();

		final ListView listView = (ListView)u_Shop_Add_In.findViewById(R.id.choose_dialog_list);
		final ChooseDialogAdapter adapter = new ChooseDialogAdapter(context, list, choose);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				
				itemCho = position;
				
				adapter.setChoose(position);
				// UI线程
				adapter.notifyDataSetChanged();
				listView.invalidate();
			}
		});
		
		return u_Shop_Add_In;
	}
	
	/**
	 * Shared by every AddShopVDDialog shown from this instance; only the latest selection is kept.
	 */
	private int itemCho = 0;//选中的某项
	
	public int getItemCho() {
		return itemCho;
	}
	
	//short messageChoice
	private MyHideDialog smsChoice;
	
	/**
	 * Same list dialog as chooseDialog but nothing is saved to preferences; the callback alone
	 * gets the type and position.
	 */
	public MyHideDialog getSmsChoice(final Context context, String title, List<String> list,
			final int choose, final int type, final CallBack callBack) {
		if (smsChoice != null && smsChoice.isShowing()) {
			return smsChoice;
		}

		smsChoice = new MyHideDialog(context, 0, 0);

		smsChoice.setTitle(title);
		smsChoice.setDialogView(R.layout.layout_choose_dialog);
		smsChoice.show();

		ListView listView = (ListView)smsChoice.findViewById(R.id.choose_dialog_list);
		final ChooseDialogAdapter adapter = new ChooseDialogAdapter(context, list, choose);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				callBack.callBackChoose(type, position);
				smsChoice.dismiss();
			}
		});
		return smsChoice;
	}
}
