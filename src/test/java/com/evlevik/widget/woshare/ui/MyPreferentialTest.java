package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.bean.MyPreferentialFromXmlBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import woshare.stub.ShopState;

@RunWith(RobolectricTestRunner.class)
public class MyPreferentialTest extends ShopTestBase {

	@Test
	public void theOffersOfMyNumberAreShownAndReadOnce() {
		ShopState.addOffer("186", "预存话费送话费", "100", "10", 12, "46");
		ShopState.addOffer("130", "另一号段的优惠", "50", "5", 6, "20");
		MyPreferentialActivity offers = Robolectric.buildActivity(MyPreferentialActivity.class).setup().get();
		ListView list = offers.findViewById(R.id.my_preferential_list);
		int row = await(() -> {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (list.getAdapter().getItem(i) instanceof MyPreferentialFromXmlBean.Prefere) {
					return i;
				}
			}
			return null;
		});
		assertEquals("预存话费送话费", ((MyPreferentialFromXmlBean.Prefere) list.getAdapter().getItem(row)).getActionname());
		assertEquals("预存话费送话费", await(() -> context.getSharedPreferences("MyPreferential", Context.MODE_PRIVATE).getString("display", null)));

		list.getAdapter().getView(row, null, list).findViewById(R.id.item_my_preterential_but).performClick();
		assertEquals("预存话费送话费", context.getSharedPreferences("MyPreferential", Context.MODE_PRIVATE).getString("read", null));
		MyPreferentialFromXmlDetails detail = follow(offers, MyPreferentialFromXmlDetails.class);
		Calendar end = Calendar.getInstance();
		end.add(Calendar.MONTH, 11);
		assertEquals(new SimpleDateFormat("yyyy-MM").format(end.getTime()),
				((TextView) detail.findViewById(R.id.layout_my_preferential_form_time_endcycle)).getText().toString());
		assertEquals("46", ((TextView) detail.findViewById(R.id.my_preferential_from_content_limitmoney)).getText().toString());
	}
}
