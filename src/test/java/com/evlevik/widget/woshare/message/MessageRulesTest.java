package com.evlevik.widget.woshare.message;

import static com.evlevik.widget.woshare.network.ServerTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.message.contact.Content;
import com.evlevik.widget.woshare.message.contact.MyAdapter;
import com.evlevik.widget.woshare.message.contact.PinYinUtil;
import com.evlevik.widget.woshare.message.contact.PinyinComparator;
import com.evlevik.widget.woshare.message.contact.SideBar;
import com.evlevik.widget.woshare.message.task.SocketTaskLogin;
import com.evlevik.widget.woshare.message.task.SocketTaskUserSend;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

	private static String text(byte[] b, int from, int length) {
		return new String(b, from, length, StandardCharsets.UTF_8).replace("\0", "");
	}

	/** Login: fixed 42-byte payload "code;info;phone"; send: uuid code, counter, UTF-8 length. */
	@Test
	public void framesCarryTheirFieldsBigEndian() {
		byte[] login = new SocketTaskLogin("13012345678", "1234", "", null).getTaskBytesMessage();
		ByteBuffer b = ByteBuffer.wrap(login);
		assertEquals(69, login.length);
		assertEquals(1, b.get());
		assertEquals(100, b.getShort());
		assertEquals("13012345678", text(login, 3, 11));
		assertEquals(100, b.getInt(15));
		assertEquals(42, b.getInt(19));
		assertEquals("1234;;13012345678", text(login, 23, 42));
		assertEquals(1, b.getInt(65));

		SocketTaskUserSend send = new SocketTaskUserSend("13187654321", "你好;hi", "2013-08-06 10:00:00", null);
		send.setOnlyCode("Ua1b2c3d4e5");
		send.setTaskCode(3);
		byte[] frame = send.getTaskBytesMessage();
		b = ByteBuffer.wrap(frame);
		assertEquals(101, b.getShort(1));
		assertEquals("Ua1b2c3d4e5", text(frame, 3, 11));
		assertEquals(3, b.getInt(15));
		int length = b.getInt(19);
		assertEquals(27 + length, frame.length);
		assertEquals("13187654321;2013-08-06 10:00:00;你好;hi", text(frame, 23, length));
		assertEquals(1, b.getInt(23 + length));
	}

	/** Index letters by first pinyin initial, '@' first and '#' last. */
	@Test
	public void pinyinOrdering() {
		assertEquals("Z", PinYinUtil.getStrFirstSpell("张三"));
		assertEquals("L", PinYinUtil.getStrFirstSpell("绿地"));
		assertEquals("B", PinYinUtil.getStrFirstSpell("bob"));
		assertEquals("#", PinYinUtil.getStrFirstSpell("★"));
		List<Content> list = new ArrayList<Content>();
		for (String letter : new String[] { "#", "Z", "@", "A", "L" }) {
			list.add(new Content(letter, letter, ""));
		}
		Collections.sort(list, new PinyinComparator());
		List<String> order = new ArrayList<String>();
		for (Content c : list) {
			order.add(c.getLetter());
		}
		assertEquals(Arrays.asList("@", "A", "L", "Z", "#"), order);
		assertEquals(0, new PinyinComparator().compare(new Content("#", "1", ""), new Content("#", "2", "")));
	}

	/** The picker on the device address book: pinyin order, side bar index, confirm with "确定". */
	@Test
	public void pickContactsSortedByPinyin() throws Exception {
		FakeContacts.CONTACTS.clear();
		FakeContacts.CONTACTS.add(new String[] { "张三", "13800000001", null });
		FakeContacts.CONTACTS.add(new String[] { "李四", "13800000002", "ls@example.com" });
		FakeContacts.CONTACTS.add(new String[] { null, "13800000003", null });
		FakeContacts.CONTACTS.add(new String[] { "Bob", "+8613800000004", null });
		FakeContacts.CONTACTS.add(new String[] { "阿明", "13800000005", null });
		Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
		AddContactListActicity.listChoost = null;
		AddContactListActicity picker = Robolectric.buildActivity(AddContactListActicity.class).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.list);
		await(() -> list.getAdapter() != null);
		MyAdapter adapter = (MyAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.catalog)).getText() + " "
					+ ((TextView) row.findViewById(R.id.item_name)).getText() + " "
					+ ((TextView) row.findViewById(R.id.item_phone)).getText());
		}
		assertEquals(Arrays.asList("A 阿明 13800000005", "B Bob 13800000004", "L 李四 13800000002",
				"Z 张三 13800000001", "#  13800000003"), rows);

		SideBar bar = (SideBar) picker.findViewById(R.id.sideBar);
		float y = bar.getHeight() * 12.5f / 28; // 'L' in !A..Z#
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		assertEquals(3, list.getSelectedItemPosition()); // the header, A, B, then L

		((CheckBox) adapter.getView(3, null, list).findViewById(R.id.check_box)).setChecked(true);
		TextView ok = (TextView) picker.findViewById(R.id.ok);
		assertEquals("确定(1)", ok.getText().toString());
		ok.performClick();
		assertEquals("张三", AddContactListActicity.listChoost.get(0).getName());
		assertTrue(picker.isFinishing());
	}
}
