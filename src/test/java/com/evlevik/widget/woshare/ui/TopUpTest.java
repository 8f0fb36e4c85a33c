package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.unionpay.upomp.bypay.util.UPOMP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import woshare.stub.ShopState;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest extends ShopTestBase {

	@Test
	public void anOrderIsMadePaidForAndItsResultShown() {
		PrepaidChoose choose = Robolectric.buildActivity(PrepaidChoose.class).setup().get();
		choose.findViewById(R.id.prepaid_choose_number_100).performClick();
		choose.findViewById(R.id.prepaid_next_Button).performClick();
		assertEquals(context.getString(R.string.requestOrder),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_text)).getText().toString());
		Intent shown = await(() -> shadowOf(choose).getNextStartedActivity());
		ShopState.TopUp order = ShopState.topUps().get(0);
		assertEquals(10000, order.money);
		assertEquals(PHONE, order.mobile);

		ActivityController<OrderValuesDisplay> controller = Robolectric.buildActivity(OrderValuesDisplay.class, shown).setup();
		OrderValuesDisplay display = controller.get();
		ListView rows = display.findViewById(R.id.list);
		assertEquals(order.mOrderId, ((TextView) rows.getAdapter().getView(0, null, rows)
				.findViewById(R.id.pay_order_list_item_content)).getText().toString());
		assertEquals("100.00元", ((TextView) rows.getAdapter().getView(4, null, rows)
				.findViewById(R.id.pay_order_list_item_content)).getText().toString());
		display.findViewById(R.id.dialog_first_button).performClick();
		Intent pay = shadowOf(display).getNextStartedActivity();
		assertEquals("unicom_YOUR_MERCHANT_ID_1_0_2", pay.getAction());
		assertTrue(pay.getStringExtra("xml").contains("<merchantOrderId>" + order.mOrderId + "</merchantOrderId>"));

		// The plug-in stand-in answers unpaid: the order stays on screen.
		controller.pause().stop().restart();
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertEquals(ShopState.UNPAID, order.state);

		// Only the test itself can have it paid; the server then reports the top-up.
		UPOMP.setPayResult("<upomp><respCode>0000</respCode><respDesc></respDesc></upomp>");
		ShopState.setTopUpState(order.mOrderId, ShopState.CREDITED);
		controller.pause().stop().restart();
		await(display::isFinishing);
		assertEquals("充值成功，" + PHONE + "已到账100元", ShadowToast.getTextOfLatestToast());
	}
}
