package com.evlevik.widget.woshare.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.message.contact.MyAdapter;
import com.evlevik.widget.woshare.network.ServerTestBase;
import com.evlevik.widget.woshare.network.ServiceSocketMessage;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.provider.WoShareProvider;
import com.evlevik.widget.woshare.ui.DetailActivity;
import com.evlevik.widget.woshare.ui.MainUiTestBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import woshare.stub.MessageStubServer;

/** The SMS assistant's jobs, from its screens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends ServerTestBase {
	static final String ME = "13012345678";
	static final String FRIEND = "13100000001";
	private Application app;
	private ServiceController<ServiceSocketMessage> service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		MessageStubServer.reset();
		// As ServiceSocket does when the main screen starts it.
		SocketManager.getInstance().setmServiceSocket(app);
		SocketManager.getInstance().clearnSocketTask();
		SocketManager.getInstance().clearnDoingSocketTask();
		AddContactListActicity.listChoost = null;
		FakeContacts.CONTACTS.clear();
		FakeContacts.CONTACTS.add(new String[] { "张三", FRIEND, "zs@example.com" });
		FakeContacts.CONTACTS.add(new String[] { "李四", "13100000002", null });
		Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
	}

	@After
	public void tearDown() throws Exception {
		if (service != null) {
			ServiceSocketMessage.stopSocketService(app);
			service.destroy();
			Thread.sleep(300);
		}
	}

	/** MainActivity as the app opens it; it starts the message socket service, built here. */
	private MainActivity openMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ServiceSocketMessage.class.getName(), started.getComponent().getClassName());
		service = Robolectric.buildService(ServiceSocketMessage.class, started).create();
		return main;
	}

	/** Logged in earlier: the login screen hands straight over to the conversation list. */
	private ContactListActivity openLoggedIn() throws InterruptedException {
		SharedPreferencesManager.getIntence().saveUserInfo(ME, MessageStubServer.login(ME), app);
		SharedPreferencesManager.saveMsgHelp(app, true);
		assertTrue(openMain().isFinishing());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(ContactListActivity.class.getName(), next.getComponent().getClassName());
		await(() -> MessageStubServer.online(ME)); // re-logged in (103) on connecting
		return Robolectric.buildActivity(ContactListActivity.class, next).setup().get();
	}

	private static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	private static void choose(int position) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_dialog_list);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private int rows(String phone) {
		WoShareProvider db = new WoShareProvider(app).open();
		Cursor c = db.fetchAllSmsAssistant(phone, phone);
		int n = c.getCount();
		c.close();
		db.close();
		return n;
	}

	@Test
	public void loginWithTheCodeTheServerSent() throws Exception {
		MainActivity main = openMain();
		EditText phone = (EditText) main.findViewById(R.id.edittext_dialog_loginnumber);
		EditText code = (EditText) main.findViewById(R.id.edittext_dialog_password);
		TextView codeButton = (TextView) main.findViewById(R.id.btn_obtain_check_code);
		View login = main.findViewById(R.id.dialog_confirm_button);

		phone.setText("1301234567");
		codeButton.performClick();
		assertEquals("手机号码必须11位", toast());
		phone.setText("13912345678");
		codeButton.performClick();
		assertEquals("请输入联通手机号", toast());
		phone.setText("1301234567x");
		codeButton.performClick();
		assertEquals("手机号码必须是数字", toast());
		phone.setText(ME);
		code.setText("1234");
		login.performClick();
		assertEquals("请获取验证码", toast());

		codeButton.performClick();
		await(() -> codeButton.getText().toString().startsWith("请在"));
		assertFalse(phone.isEnabled());
		String sent = MessageStubServer.code(ME);
		code.setText("123");
		login.performClick();
		assertEquals("验证码必须4位", toast());
		code.setText(sent.equals("0000") ? "1111" : "0000");
		login.performClick();
		await(() -> toast().equals("验证码错误"));

		code.setText(sent);
		login.performClick();
		await(() -> toast().equals("登录成功"));
		assertEquals(MessageStubServer.uuid(ME), SharedPreferencesManager.getIntence().getUserUuid(app));
		assertEquals(ContactListActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void conversationListHelpMenuAndLogOut() throws Exception {
		WoShareProvider db = new WoShareProvider(app).open();
		db.addHistoryCall(FRIEND, "晚上见", "2013-08-06 10:00:00", "");
		db.close();
		SharedPreferencesManager.getIntence().saveUserInfo(ME, MessageStubServer.login(ME), app);
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();

		View overlay = list.findViewById(R.id.message_contact_linear);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		overlay.findViewById(R.id.first_page_need_help).performClick();
		overlay.findViewById(R.id.first_page_2_img).performClick();
		overlay.findViewById(R.id.first_page_3_but).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		// Only "no need help" is remembered: the finished tour is offered again next time.
		assertFalse(SharedPreferencesManager.getMsgHelp(app));
		assertEquals(NewMsgActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		ListView rows = (ListView) list.findViewById(R.id.list);
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("张三", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
		assertEquals("晚上见", ((TextView) row.findViewById(R.id.item_content)).getText().toString());
		assertEquals("2013-08-06 10:00:00", ((TextView) row.findViewById(R.id.item_time)).getText().toString());
		rows.performItemClick(row, 0, 0);
		Intent chat = shadowOf(app).getNextStartedActivity();
		assertEquals(FRIEND, chat.getStringExtra("phone"));
		assertEquals("张三", chat.getStringExtra("name"));

		View menu = list.findViewById(R.id.message_button_list_layout);
		list.findViewById(R.id.add_but).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		list.findViewById(R.id.add_but).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		list.findViewById(R.id.button_logout).performClick();
		assertEquals(NewMsgActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		list.findViewById(R.id.exit_app).performClick();
		Intent help = shadowOf(app).getNextStartedActivity();
		assertEquals(SmsMessageHelp.class.getName(), help.getComponent().getClassName());
		Robolectric.buildActivity(SmsMessageHelp.class, help).setup();

		list.findViewById(R.id.updata_list).performClick();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> list.isFinishing());
		assertEquals("", SharedPreferencesManager.getIntence().getUserUuid(app));
		assertEquals(ServiceSocketMessage.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void addressBookAndSmsUpAndDown() throws Exception {
		WoShareProvider db = new WoShareProvider(app).open();
		db.addSmsAssistant(FRIEND, ME, "在吗", "2013-08-06 10:00:00", "201", "");
		db.addSmsAssistant(ME, FRIEND, "在", "2013-08-06 10:01:00", "101", "");
		db.addHistoryCall(FRIEND, "在", "2013-08-06 10:01:00", "张三");
		db.close();
		SharedPreferencesManager.getIntence().saveUserInfo(ME, MessageStubServer.login(ME), app);
		SharedPreferencesManager.saveMsgHelp(app, true);
		FakeContacts.CONTACTS.set(1, new String[] { "李四", "13100000002,13100000003", null });
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list);
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);

		list.findViewById(R.id.up_contacts_but).performClick();
		await(() -> MessageStubServer.friends(ME).size() == 2 && toast().equals("同步成功"));
		assertEquals("张三", MessageStubServer.friends(ME).get(0)[0]);
		assertEquals("zs@example.com", MessageStubServer.friends(ME).get(0)[2]);
		assertEquals("13100000002,13100000003", MessageStubServer.friends(ME).get(1)[1]);

		ShadowToast.reset();
		list.findViewById(R.id.down_contacts_but).performClick();
		// The download's success toast comes once its body is cached.
		await(() -> toast().equals("同步成功") && !SharedPreferencesManager.getIntence().getContact(app).isEmpty());
		JSONObject cached = new JSONObject(SharedPreferencesManager.getIntence().getContact(app));
		assertEquals("Z", cached.getJSONArray("fd").getJSONObject(0).getString("nam"));
		// The picker now lists the downloaded address book, with the server's letters.
		FakeContacts.CONTACTS.clear();
		AddContactListActicity picker = Robolectric.buildActivity(AddContactListActicity.class).setup().get();
		ListView picked = (ListView) picker.findViewById(R.id.list);
		await(() -> picked.getAdapter() != null);
		MyAdapter adapter = (MyAdapter) ((HeaderViewListAdapter) picked.getAdapter()).getWrappedAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("李四", ((TextView) adapter.getView(0, null, picked).findViewById(R.id.item_name)).getText().toString());

		ShadowToast.reset();
		list.findViewById(R.id.up_sms_but).performClick();
		choose(0);
		await(() -> toast().equals("同步成功"));
		assertEquals(2, MessageStubServer.messages().size());
		assertEquals("在吗", MessageStubServer.messages().get(0).content);

		ShadowToast.reset();
		list.findViewById(R.id.down_sms_but).performClick();
		await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.choose_dialog_list) != null
				&& ShadowDialog.getLatestDialog().isShowing());
		android.app.Dialog first = ShadowDialog.getLatestDialog();
		ListView web = (ListView) first.findViewById(R.id.choose_dialog_list);
		assertEquals("张三", ((TextView) web.getAdapter().getView(0, null, web).findViewById(R.id.item_choose_dialog_text)).getText().toString());
		choose(0);
		// The detail (the conversation with 张三) loads, then the choice comes back.
		await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.choose_dialog_list) != null);
	}

	/** A history row with no name or phone is left out of the choice, and the upload takes the chosen contact. */
	@Test
	public void smsUploadOfTheChosenContactPastAnEmptyRow() throws Exception {
		WoShareProvider db = new WoShareProvider(app).open();
		db.addSmsAssistant(FRIEND, ME, "在吗", "2013-08-06 10:00:00", "201", "");
		db.addHistoryCall(FRIEND, "在吗", "2013-08-06 10:00:00", "张三");
		db.addHistoryCall("", "", "2013-08-06 10:01:00", "");
		db.close();
		SharedPreferencesManager.getIntence().saveUserInfo(ME, MessageStubServer.login(ME), app);
		SharedPreferencesManager.saveMsgHelp(app, true);
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list);
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		list.findViewById(R.id.up_sms_but).performClick();
		choose(0);
		await(() -> toast().equals("同步成功"));
		assertEquals(1, MessageStubServer.messages().size());
	}

	@Test
	public void stoppingTheServiceBeforeItConnectedDoesNotCrash() {
		Robolectric.buildService(ServiceSocketMessage.class).destroy();
	}

	@Test
	public void socketReceivesPushedMessagesSendsAndLogsOutWhenStale() throws Exception {
		MessageStubServer.send(FRIEND, ME, "你好;在吗"); // queued while ME is offline
		ContactListActivity list = openLoggedIn();
		ListView rows = (ListView) list.findViewById(R.id.list);
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1
				&& MessageStubServer.messages().get(0).delivered);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("你好;在吗", ((TextView) row.findViewById(R.id.item_content)).getText().toString());
		assertEquals(1, rows(FRIEND));

		rows.performItemClick(row, 0, 0);
		SendMessageActivity chat = Robolectric.buildActivity(SendMessageActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals("张三", ((TextView) chat.findViewById(R.id.title_text)).getText().toString());
		((EditText) chat.findViewById(R.id.edit_content)).setText("好的");
		chat.findViewById(R.id.btnSend).performClick();
		await(() -> MessageStubServer.messages().size() == 2);
		assertEquals(ME, MessageStubServer.messages().get(1).from);
		assertEquals("好的", MessageStubServer.messages().get(1).content);
		assertEquals(2, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());

		MessageStubServer.login(ME); // another device: this session goes stale
		((EditText) chat.findViewById(R.id.edit_content)).setText("还在吗");
		chat.findViewById(R.id.btnSend).performClick();
		await(() -> SharedPreferencesManager.getIntence().getUserUuid(app).equals(""));
		await(() -> chat.isFinishing() && list.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstLoginFromTheMainScreenKeepsTheMessageThatWaited() throws Exception {
		MessageStubServer.send(FRIEND, ME, "在吗"); // queued while ME is offline
		DetailActivity home = Robolectric.buildActivity(DetailActivity.class).setup().get();
		GridView tiles = (GridView) home.findViewById(R.id.gridView);
		shadowOf(tiles).populateItems();
		shadowOf(tiles).performItemClick(6); // 短信助手, the tile that opens the assistant
		MainActivity main = MainUiTestBase.follow(home, MainActivity.class);
		service = Robolectric.buildService(ServiceSocketMessage.class).create();
		((EditText) main.findViewById(R.id.edittext_dialog_loginnumber)).setText(ME);
		TextView codeButton = (TextView) main.findViewById(R.id.btn_obtain_check_code);
		codeButton.performClick();
		await(() -> codeButton.getText().toString().startsWith("请在"));
		((EditText) main.findViewById(R.id.edittext_dialog_password)).setText(MessageStubServer.code(ME));
		main.findViewById(R.id.dialog_confirm_button).performClick();
		ContactListActivity list = MainUiTestBase.follow(main, ContactListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.list);
		await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1 && MessageStubServer.messages().get(0).delivered);
		assertEquals("在吗", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_content)).getText().toString());
		assertEquals(MessageStubServer.uuid(ME), SharedPreferencesManager.getIntence().getUserUuid(app));
		assertNull(shadowOf(app).getNextStartedActivity()); // no second login screen
	}

	@Test
	public void newMessageToPickedContacts() throws Exception {
		ContactListActivity list = openLoggedIn();
		list.findViewById(R.id.button_logout).performClick();
		ActivityController<NewMsgActivity> composing = Robolectric.buildActivity(NewMsgActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		NewMsgActivity compose = composing.get();
		compose.findViewById(R.id.add_contact).performClick();
		AddContactListActicity picker = Robolectric.buildActivity(AddContactListActicity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		ListView picked = (ListView) picker.findViewById(R.id.list);
		await(() -> picked.getAdapter() != null);
		MyAdapter adapter = (MyAdapter) ((HeaderViewListAdapter) picked.getAdapter()).getWrappedAdapter();
		((CheckBox) adapter.getView(0, null, picked).findViewById(R.id.check_box)).setChecked(true);
		((CheckBox) adapter.getView(1, null, picked).findViewById(R.id.check_box)).setChecked(true);
		picker.findViewById(R.id.button_add_contacts_ok).performClick();
		composing.pause().resume();
		EditText phones = (EditText) compose.findViewById(R.id.edit_phone_number);
		assertEquals("13100000002," + FRIEND, phones.getText().toString());

		compose.findViewById(R.id.btnSend).performClick();
		assertEquals("请输入短信内容", toast());
		((EditText) compose.findViewById(R.id.edit_content)).setText("周末聚会");
		compose.findViewById(R.id.btnSend).performClick();
		assertTrue(compose.isFinishing());
		await(() -> MessageStubServer.messages().size() == 2);
		assertEquals("13100000002", MessageStubServer.messages().get(0).to);
		assertEquals(FRIEND, MessageStubServer.messages().get(1).to);
		assertEquals(1, rows(FRIEND));
	}
}
