package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evlevik.widget.woshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainUiTestBase.LayoutTabHost.class)
public class QuickToDealTest extends ShopTestBase {

	@Test
	public void aServiceIsOrderedAndCancelledBySms() {
		QuickToDealMainActivity main = Robolectric.buildActivity(QuickToDealMainActivity.class).setup().get();
		QuickToDealActivity deal = tab(main, "1", QuickToDealActivity.class);
		ListView list = deal.findViewById(R.id.inquire_list);
		// Row 0 is already open: its button sends nothing.
		list.getAdapter().getView(0, null, list).findViewById(R.id.inquire_open).performClick();
		assertNull(shadowOf(deal).getNextStartedActivity());
		list.getAdapter().getView(1, null, list).findViewById(R.id.inquire_open).performClick();
		assertSms(shadowOf(deal).getNextStartedActivity(), "10010", "KTTQYB");

		list.getAdapter().getView(1, null, list).findViewById(R.id.inquire_detail).performClick();
		QuickToDealDetialActivity detail = follow(deal, QuickToDealDetialActivity.class);
		detail.findViewById(R.id.inquire_detail_cancel_button).performClick();
		assertSms(shadowOf(detail).getNextStartedActivity(), "10010", "QXTQYB");
	}

	@Test
	public void lotteryRegistrationTextsTheLotteryNumber() {
		QuickToDealMainActivity main = Robolectric.buildActivity(QuickToDealMainActivity.class).setup().get();
		QuickToDealLottery lottery = tab(main, "3", QuickToDealLottery.class);
		ListView list = lottery.findViewById(R.id.lottery_list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.inquire_open).performClick();
		QuickToDealLotteryRegister register = follow(lottery, QuickToDealLotteryRegister.class);
		((EditText) register.findViewById(R.id.edittext_lottery_register_people_id)).setText("110101199001011234");
		((EditText) register.findViewById(R.id.edittext_lottery_register_people_id_again)).setText("110101199001011234");
		((EditText) register.findViewById(R.id.edittext_lottery_register_password)).setText("123456");
		((EditText) register.findViewById(R.id.edittext_lottery_register_password_again)).setText("123456");
		register.findViewById(R.id.lottery_register_ok_button).performClick();
		assertSms(shadowOf(register).getNextStartedActivity(), "10655816", "ZC 110101199001011234 110101199001011234 123456");

		QuickToDealLotteryRegister cancel = Robolectric.buildActivity(QuickToDealLotteryRegister.class,
				new Intent().putExtra("position", 9)).setup().get();
		((EditText) cancel.findViewById(R.id.edittext_lottery_register_people_id)).setText("123456");
		cancel.findViewById(R.id.lottery_register_ok_button).performClick();
		assertSms(shadowOf(cancel).getNextStartedActivity(), "10655816", "889 123456");
	}

	private static void assertSms(Intent sms, String to, String body) {
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:" + to, sms.getDataString());
		assertEquals(body, sms.getStringExtra("sms_body"));
	}
}
