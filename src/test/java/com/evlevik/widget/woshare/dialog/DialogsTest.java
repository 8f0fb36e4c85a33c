package com.evlevik.widget.woshare.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialog activities and the ShowDialog toolkit. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	@Test
	public void callDialogDialsTheServiceLineOnConfirmAndOnlyClosesOnCancel() {
		CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
		assertEquals("客服热线", ((TextView) call.findViewById(R.id.textview_dialog_title)).getText().toString());
		assertEquals("您是否立即拨打联通服务热线10010进行咨询！",
				((TextView) call.findViewById(R.id.textview_dialog_call_phone_msg)).getText().toString());
		call.findViewById(R.id.dialog_confirm_button).performClick();
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:10010", dial.getDataString());
		assertTrue(call.isFinishing());

		CallActivity cancelled = Robolectric.buildActivity(CallActivity.class).setup().get();
		cancelled.findViewById(R.id.dialog_cancel_button).performClick();
		assertNull(shadowOf(cancelled).getNextStartedActivity());
		assertTrue(cancelled.isFinishing());
	}
}
