package com.evlevik.widget.woshare.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evlevik.widget.woshare.R;
import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.network.ServiceSocket;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.network.task.SocketTaskClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The content courier list and the detail pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailTest extends MainUiTestBase {

	/** Clicks the first row holding a bean of this type and returns the detail page it asks for. */
	private static Intent open(WonderfulCourierActivity courier, Class<? extends AbstractBean> type) {
		ListView list = (ListView) courier.findViewById(R.id.wonderful_courier_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (type.isInstance(list.getAdapter().getItem(i))) {
				shadowOf(list).performItemClick(i);
				return shadowOf(courier).getNextStartedActivity();
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " in the list");
	}

	@Test
	public void pushedSoftIsListedShownMarkedReadReportedAndShared() {
		String base = WoSharePublicStaticVariable.getHttpBase();
		fresh.service(ServiceSocket.class);
		int taskId = server.publish(1, "softwareName", "微信", "softwareVersion", "4.0", "softwareDescription", "聊天工具",
				"softwareAddress", base + "/soft/wx", "softwareImageAddr", base + "/img/wx.png");
		await(() -> server.devices().size() == 1 && server.devices().get(0).acked(taskId));

		WonderfulCourierActivity courier = Robolectric.buildActivity(WonderfulCourierActivity.class).setup().get();
		await(() -> ((ListView) courier.findViewById(R.id.wonderful_courier_list)).getAdapter().getCount() > 0);
		ListView list = (ListView) courier.findViewById(R.id.wonderful_courier_list);
		assertEquals("微信", ((WidgetSoftBean) list.getAdapter().getItem(0)).getSoftName());
		Intent detail = open(courier, WidgetSoftBean.class);
		assertEquals(HistoryDetailSoftActivity.class.getName(), detail.getComponent().getClassName());

		HistoryDetailSoftActivity soft = Robolectric.buildActivity(HistoryDetailSoftActivity.class, detail).setup().get();
		assertEquals("微信", text(soft, R.id.textview_soft_name));
		assertEquals("聊天工具", text(soft, R.id.textview_soft_introduce));
		WidgetSoftBean bean = WidgetInfoManager.getInstance().getSoftBeanById(detail.getIntExtra("bean_id", 0), soft);
		assertTrue(bean.isHasRead());
		int served = 0xFF000000 | ("/img/wx.png".hashCode() & 0xFFFFFF);
		await(() -> {
			BitmapDrawable icon = (BitmapDrawable) ((ImageView) soft.findViewById(R.id.imageview_soft_icon)).getDrawable();
			Bitmap b = icon == null ? null : icon.getBitmap();
			return b != null && b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == served;
		});

		soft.findViewById(R.id.button_soft_download).performClick();
		Intent browser = shadowOf(soft).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(base + "/soft/wx", browser.getDataString());
		assertTrue(SocketManager.mClicentSocketTaskAbstract.get(0) instanceof SocketTaskClick);

		soft.findViewById(R.id.button_soft_share).performClick();
		EditText share = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_weibo_content);
		assertEquals("我正在使用【微信】聊天工具　下载地址：" + base + "/soft/wx", share.getText().toString());
	}

	@Test
	public void bookWeiboAndRecommendPagesOpenTheirLinks() {
		WonderfulCourierActivity courier = Robolectric.buildActivity(WonderfulCourierActivity.class).setup().get();
		await(() -> ((ListView) courier.findViewById(R.id.wonderful_courier_list)).getAdapter().getCount() > 0);

		HistoryDetailBookActivity book = Robolectric.buildActivity(HistoryDetailBookActivity.class, open(courier, WidgetBookBean.class)).setup().get();
		assertFalse(text(book, R.id.textview_book_name).isEmpty());
		book.findViewById(R.id.btn_book_read).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(book).getNextStartedActivity().getAction());

		Intent weiboIntent = open(courier, WidgetWeiboBean.class);
		HistoryDetailWeiboActivity weibo = Robolectric.buildActivity(HistoryDetailWeiboActivity.class, weiboIntent).setup().get();
		WidgetWeiboBean bean = WidgetInfoManager.getInstance().getWeiboBeanById(weiboIntent.getIntExtra("bean_id", 0), weibo);
		assertTrue(bean.isHasRead());
		assertEquals(bean.getJumpUrl(), shadowOf((WebView) weibo.findViewById(R.id.webview_weibo)).getLastLoadedUrl());
		weibo.findViewById(R.id.imagebutton_back_public).performClick();
		assertTrue(weibo.isFinishing());

		Intent offer = new Intent(context, HistoryDetailRecommendActivity.class).putExtra("bean_id", -18);
		HistoryDetailRecommendActivity recommend = Robolectric.buildActivity(HistoryDetailRecommendActivity.class, offer).setup().get();
		assertEquals("我的优惠", text(recommend, R.id.textview_detail_title));
		LinearLayout covers = (LinearLayout) recommend.findViewById(R.id.linearlayout_recommend_images);
		assertEquals(4, covers.getChildCount());
		for (int i = 0; i < covers.getChildCount(); i++) {
			assertNotNull("cover " + i, ((ImageView) covers.getChildAt(i)).getDrawable());
		}
		recommend.findViewById(R.id.button_recommend_check).performClick();
		assertEquals("http://e.17wo.cn/personal/productList3/00004443.html", shadowOf(recommend).getNextStartedActivity().getDataString());
	}
}
