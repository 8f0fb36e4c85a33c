package com.evlevik.widget.woshare.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.ui.MainUiTestBase;
import com.evlevik.widget.woshare.utils.SharedPreferencesManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The dialog activities and the ShowDialog toolkit. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends MainUiTestBase {

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void phoneLogsInWithTheCodeTheServerTexted() {
		String phone = "18612345678";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("手机号码登录", text(login.getWindow().getDecorView(), R.id.textview_dialog_title));
		type(login, R.id.edittext_dialog_loginnumber, phone);
		login.findViewById(R.id.btn_obtain_check_code).performClick();
		String code = await(() -> server.smsCodeSentTo(phone));
		assertEquals("请在180秒内完成", text(login.getWindow().getDecorView(), R.id.btn_obtain_check_code));
		assertFalse(login.findViewById(R.id.edittext_dialog_loginnumber).isEnabled());
		type(login, R.id.edittext_dialog_password, code);
		login.findViewById(R.id.dialog_confirm_button).performClick();
		assertEquals(View.VISIBLE, login.findViewById(R.id.linearyout_dialog_login_progress).getVisibility());
		await(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(WidgetInfoManager.getInstance().getPhoneLoginStatus(context));
		assertEquals(phone, WidgetInfoManager.getInstance().getPhoneNumber(context));

		// logging out: cancelling the progress keeps the login, confirming drops it after 3 s
		LogoutActivity kept = Robolectric.buildActivity(LogoutActivity.class).setup().get();
		kept.findViewById(R.id.dialog_confirm_button).performClick();
		kept.findViewById(R.id.dialog_progress_button).performClick();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(WidgetInfoManager.getInstance().getPhoneLoginStatus(context));
		LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
		logout.findViewById(R.id.dialog_confirm_button).performClick();
		assertEquals(View.VISIBLE, logout.findViewById(R.id.linearyout_dialog_logout_progress).getVisibility());
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertFalse(WidgetInfoManager.getInstance().getPhoneLoginStatus(context));
		assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
	}

	@Test
	public void loginChecksTheNumberAndTheCodeBeforeAsking() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		String[][] numbers = { { "1861234567", "请输入11位手机号码" }, { "1861234567x", "手机号码只能包含数字" },
				{ "13912345678", "请输入中国联通手机号码" } };
		for (String[] n : numbers) {
			type(login, R.id.edittext_dialog_loginnumber, n[0]);
			login.findViewById(R.id.btn_obtain_check_code).performClick();
			assertEquals(n[1], ShadowToast.getTextOfLatestToast());
			assertTrue(login.findViewById(R.id.btn_obtain_check_code).isEnabled());
		}
		type(login, R.id.edittext_dialog_loginnumber, "13000000000");
		type(login, R.id.edittext_dialog_password, "8888");
		login.findViewById(R.id.dialog_confirm_button).performClick();
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
		// the test number gets its fixed code and sends nothing
		login.findViewById(R.id.btn_obtain_check_code).performClick();
		assertNull(server.smsCodeSentTo("13000000000"));
		String[][] codes = { { "888", "请输入4位验证码" }, { "8887", "验证码错误，请重新输入" } };
		for (String[] c : codes) {
			type(login, R.id.edittext_dialog_password, c[0]);
			login.findViewById(R.id.dialog_confirm_button).performClick();
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			assertEquals(View.VISIBLE, login.findViewById(R.id.linearyout_dialog_login_content).getVisibility());
		}
		// the code is forgotten when the countdown ends
		ShadowLooper.idleMainLooper(185, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("获取验证码", ((Button) login.findViewById(R.id.btn_obtain_check_code)).getText().toString());
		type(login, R.id.edittext_dialog_password, "8888");
		login.findViewById(R.id.dialog_confirm_button).performClick();
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void callAndErrorDialogs() {
		CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
		assertEquals("客服热线", text(call.getWindow().getDecorView(), R.id.textview_dialog_title));
		assertEquals("您是否立即拨打联通服务热线10010进行咨询！", text(call.getWindow().getDecorView(), R.id.textview_dialog_call_phone_msg));
		call.findViewById(R.id.dialog_confirm_button).performClick();
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:10010", dial.getDataString());
		assertTrue(call.isFinishing());

		CallActivity cancelled = Robolectric.buildActivity(CallActivity.class).setup().get();
		cancelled.findViewById(R.id.dialog_cancel_button).performClick();
		assertNull(shadowOf(cancelled).getNextStartedActivity());
		assertTrue(cancelled.isFinishing());

		ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
		for (int press = 0; press < 5; press++) {
			error.findViewById(press % 2 == 0 ? R.id.dialog_confirm_button : R.id.dialog_cancel_button).performClick();
			assertEquals("你联系小林了吗?", ShadowToast.getTextOfLatestToast());
			assertFalse(error.isFinishing());
		}
		error.findViewById(R.id.dialog_confirm_button).performClick();
		assertTrue(error.isFinishing());
	}

	@Test
	public void toolkitDialogsShowTheirTextsAndRunTheirActions() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ShowDialog sd = new ShowDialog();
		sd.callDialog(host);
		Dialog call = ShadowDialog.getLatestDialog();
		assertEquals("您是否立即拨打联通服务热线10010进行咨询！", text(call.getWindow().getDecorView(), R.id.dialog_prompt_text));
		call.findViewById(R.id.dialog_first_button).performClick();
		assertEquals("tel:10010", shadowOf(host).getNextStartedActivity().getDataString());
		sd.businessCallDialog(host, "0755-1234");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first_button).performClick();
		assertEquals("tel:07551234", shadowOf(host).getNextStartedActivity().getDataString());

		MyDialog version = sd.versionInfoDialog(host, null);
		assertTrue(text(version.getWindow().getDecorView(), R.id.dialog_prompt_text).startsWith("当前版本号:1.0\n沃·万微ID:"));
		MyDialog waiting = sd.waitingDialog(host, "微博分享", "正在发送微博，请稍候…", true);
		assertEquals("微博分享", text(waiting.getWindow().getDecorView(), R.id.dialog_title_text));
		waiting.findViewById(R.id.dialog_first_button).performClick();
		assertFalse(waiting.isShowing());
		MyDialog logout = sd.logoutDialog(host, null);
		assertEquals("确定要解除新浪微博绑定吗？", text(logout.getWindow().getDecorView(), R.id.dialog_prompt_text));
		assertEquals("提示", text(logout.getWindow().getDecorView(), R.id.dialog_title_text));

		int[] chosen = new int[2];
		MyHideDialog choose = sd.chooseDialog(host, "范围", Arrays.asList("500米", "1000米"), 0, 1, (type, position) -> {
			chosen[0] = type;
			chosen[1] = position;
		});
		org.robolectric.Shadows.shadowOf((android.widget.ListView) choose.findViewById(R.id.choose_dialog_list)).performItemClick(1);
		assertArrayEquals(new int[] { 1, 1 }, chosen);
		assertEquals(1, SharedPreferencesManager.getRange(host));
		assertFalse(choose.isShowing());

		// the share editor counts two GBK bytes as one word and refuses empty or overlong text
		sd.weiboDialog(host, "", "", "分享", "", "", true, 0, 0, (byte) 10, 0, "", (byte) 0);
		Dialog editor = ShadowDialog.getLatestDialog();
		EditText content = (EditText) editor.findViewById(R.id.dialog_weibo_content);
		TextView count = (TextView) editor.findViewById(R.id.textview_textcount);
		assertEquals("分享", content.getText().toString());
		assertEquals("2", count.getText().toString());
		content.setText("");
		editor.findViewById(R.id.dialog_first_button).performClick();
		assertEquals("分享内容不能为空", ShadowToast.getTextOfLatestToast());
		char[] words = new char[141];
		Arrays.fill(words, '字');
		content.setText(new String(words));
		assertEquals("141", count.getText().toString());
		assertEquals(0xffff0000, count.getCurrentTextColor());
		editor.findViewById(R.id.dialog_first_button).performClick();
		assertEquals("内容超过140字，请精简后再分享", ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isShowing());
	}

	@Test
	public void shareTextIsShortenedTo280GbkBytes() throws Exception {
		ShowDialog sd = new ShowDialog();
		String url = "http://example.com/item/1";
		assertEquals("读【书名】简介　地址：" + url, sd.compressMessageByByte(280, "读【", "书名", 20, "简介", "　地址：", url, "GBK", false));
		char[] longText = new char[300];
		Arrays.fill(longText, '文');
		String content = new String(longText);
		// the content is cut, title and link kept
		String cut = sd.compressMessageByByte(280, "读【", "书名", 20, content, "　地址：", url, "GBK", false);
		assertTrue(cut.startsWith("读【书名】文"));
		assertTrue(cut.endsWith("...　地址：" + url));
		assertTrue(cut.getBytes("GBK").length <= 280);
		// a title too long for the room is cut to 20 bytes, then the content, the link still kept
		String title = new String(longText, 0, 200);
		String both = sd.compressMessageByByte(280, "读【", title, 20, content, "　地址：", url, "GBK", false);
		assertTrue(both, both.startsWith("读【" + title.substring(0, 10) + "...】文"));
		assertTrue(both.endsWith("...　地址：" + url));
		assertTrue(both.getBytes("GBK").length <= 280);
		// with no room for the link even beside the cut title, the link goes
		char[] longUrl = new char[260];
		Arrays.fill(longUrl, 'u');
		String noLink = sd.compressMessageByByte(280, "读【", title, 20, content, "　地址：", new String(longUrl), "GBK", false);
		assertFalse(noLink.contains("地址"));
		assertTrue(noLink.getBytes("GBK").length <= 280);
		// with title and link leaving less room than "..." needs, the content goes
		String link = new String(longUrl);
		assertEquals("读【书名】　地址：" + link, sd.compressMessageByByte(280, "读【", "书名", 20, content, "　地址：", link, "GBK", false));
		link = new String(longUrl, 0, 240);
		assertEquals("读【" + title.substring(0, 10) + "...】　地址：" + link, sd.compressMessageByByte(280, "读【", title, 20, content, "　地址：", link, "GBK", false));
	}
}
