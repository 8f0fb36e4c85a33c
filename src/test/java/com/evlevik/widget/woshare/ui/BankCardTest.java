package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.evlevik.widget.woshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import woshare.stub.ShopState;
import woshare.stub.WoShareStubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainUiTestBase.LayoutTabHost.class)
public class BankCardTest extends ShopTestBase {

	@Test
	public void aCardIsAddedFromTheBankListAndABadNumberRefused() {
		ShopState.addBank("1", "工商银行");
		ShopState.addBank("2", "建设银行");
		UBankNumberManager manager = Robolectric.buildActivity(UBankNumberManager.class).setup().get();
		manager.findViewById(R.id.add_bank_card_but).performClick();
		BankList banks = follow(manager, BankList.class);
		ListView list = banks.findViewById(R.id.bank_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 1);
		BankAdd add = follow(banks, BankAdd.class);
		EditText number = add.findViewById(R.id.bank_add_edit);
		number.setText("4111111111111112");
		add.findViewById(R.id.bank_add_but).performClick();
		assertEquals(context.getString(R.string.card_error), awaitToast());
		number.setText("4111111111111111");
		add.findViewById(R.id.bank_add_but).performClick();
		await(add::isFinishing);
		assertEquals(context.getString(R.string.add_ok), awaitToast());
		assertTrue(banks.isFinishing());
		ShopState.Card card = ShopState.cards(PHONE).get(0);
		assertEquals("建设银行", card.bankname);
		assertEquals("4111111111111111", card.cardno);
	}

	@Test
	public void myCardsAreListedAndOneIsDeleted() {
		ShopState.addBank("1", "工商银行");
		ShopState.addCard(PHONE, "1", "4111111111111111");
		ShopState.addCard(PHONE, "1", "5500000000000004");
		UBankNumberManager manager = Robolectric.buildActivity(UBankNumberManager.class).setup().get();
		MyBankCard cards = tab(manager, context.getString(R.string.my_bank_card), MyBankCard.class);
		ListView list = cards.findViewById(R.id.my_bank_card_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		list.getAdapter().getView(1, null, list).findViewById(R.id.item_my_bank_card_dialog_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_first_button).performClick();
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals(context.getString(R.string.delete_ok), awaitToast());
		assertEquals("4111111111111111", ShopState.cards(PHONE).get(0).cardno);
		assertEquals(1, ShopState.cards(PHONE).size());
	}

	@Test
	public void theBankListShowsAnErrorWhenTheServerCannotBeReached() throws Exception {
		WoShareStubServer.stop();
		try {
			Robolectric.buildActivity(BankList.class).setup();
			assertEquals(context.getString(R.string.get_shop_class_error), awaitToast());
			assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		} finally {
			WoShareStubServer.start();
		}
	}
}
