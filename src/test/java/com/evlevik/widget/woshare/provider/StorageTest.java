package com.evlevik.widget.woshare.provider;

import static org.junit.Assert.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.evlevik.widget.woshare.FreshApp;
import com.evlevik.widget.woshare.bean.AbstractBean;
import com.evlevik.widget.woshare.bean.AdvertBean;
import com.evlevik.widget.woshare.bean.ComplaintsInfoBean;
import com.evlevik.widget.woshare.bean.FeedbackBean;
import com.evlevik.widget.woshare.bean.WidgetBookBean;
import com.evlevik.widget.woshare.bean.WidgetClickBean;
import com.evlevik.widget.woshare.bean.WidgetDataFlowBean;
import com.evlevik.widget.woshare.bean.WidgetFavorableBean;
import com.evlevik.widget.woshare.bean.WidgetRecommendBean;
import com.evlevik.widget.woshare.bean.WidgetSoftBean;
import com.evlevik.widget.woshare.bean.WidgetWeiboBean;
import com.evlevik.widget.woshare.network.task.SocketTaskAbstract;
import com.evlevik.widget.woshare.network.task.SocketTaskCheckMessageNew;
import com.evlevik.widget.woshare.network.task.SocketTaskClick;
import com.evlevik.widget.woshare.network.task.SocketTaskFeedback;
import com.evlevik.widget.woshare.network.task.SocketTaskFeedbackComplain;
import com.evlevik.widget.woshare.network.utils.SocketTaskRecord;
import com.evlevik.widget.woshare.utils.TerminalInfoUtils;
import com.evlevik.widget.woshare.ui.DetailActivity;
import com.evlevik.widget.woshare.utils.WidgetConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import woshare.stub.WoShareStubServer;

/** The storage jobs, through DataBaseUtil, the beans, the socket tasks and the main screen as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	@Rule
	public final FreshApp fresh = new FreshApp();

	private static final long DAY = 24 * 3600 * 1000L;

	private final Context ctx = RuntimeEnvironment.getApplication();

	private static WidgetSoftBean soft(int taskId, String name, long taskTime) {
		WidgetSoftBean b = new WidgetSoftBean(name, name + " describe", "http://host/" + name);
		b.setTaskId(taskId);
		b.setTaskTime(taskTime);
		b.setSoftIconUrl("http://host/" + name + ".png");
		b.setSoftCoverImageUrl(new String[] { "http://host/c1.png", "http://host/c2.png" });
		return b;
	}

	/** A push as the socket task stores it: save, newest of the tab, acknowledgement. */
	private void push(AbstractBean... beans) {
		new SocketTaskCheckMessageNew("18612345678").onPostExecute(new ArrayList<AbstractBean>(Arrays.asList(beans)), null, ctx);
	}

	@Test
	public void pushedItemsOfEveryKindAreStoredAndTheNewestShowsPerTab() {
		assertTrue(DataBaseUtil.getNewstWidgetPluginByKey(1, ctx).toString(),
				((WidgetSoftBean) DataBaseUtil.getNewstWidgetPluginByKey(1, ctx)).getBeanId() < 0);
		long now = System.currentTimeMillis();
		WidgetBookBean book = new WidgetBookBean("book", "author", "about", "http://host/book");
		book.setTaskId(13);
		WidgetWeiboBean weibo = new WidgetWeiboBean("weibo", "said", "http://host/weibo");
		weibo.setTaskId(14);
		WidgetFavorableBean favorable = new WidgetFavorableBean("favorable", "cheap", "http://host/fav");
		favorable.setTaskId(15);
		WidgetRecommendBean recommend = new WidgetRecommendBean();
		recommend.setRecommendName("recommend");
		recommend.setTaskId(16);
		AdvertBean advert = new AdvertBean("ad", "ad text", "http://host/ad", "http://host/ad.png");
		advert.setTaskId(17);
		push(soft(11, "A", now - DAY), soft(12, "B", now), book, weibo, favorable, recommend, advert);

		WidgetSoftBean newest = (WidgetSoftBean) DataBaseUtil.getNewstWidgetPluginByKey(1, ctx);
		assertEquals("B", newest.getSoftName());
		assertEquals(12, newest.getTaskId());
		assertArrayEquals(new String[] { "http://host/c1.png", "http://host/c2.png" }, newest.getSoftCoverImageUrl());
		assertEquals("book", ((WidgetBookBean) DataBaseUtil.getNewstWidgetPluginByKey(2, ctx)).getBookName());
		assertEquals("weibo", ((WidgetWeiboBean) DataBaseUtil.getNewstWidgetPluginByKey(3, ctx)).getWeiboName());
		assertEquals("favorable", ((WidgetFavorableBean) DataBaseUtil.getNewstWidgetPluginByKey(8, ctx)).getFavorableName());
		assertEquals("recommend", ((WidgetRecommendBean) DataBaseUtil.getNewstWidgetPluginByKey(9, ctx)).getRecommendName());
		assertEquals("ad", ((WidgetDataFlowBean) DataBaseUtil.getNewstWidgetPluginByKey(5, ctx)).getAdvertBean().getAdvertTitle());
		assertEquals(2, DataBaseUtil.getSoftList(ctx).size());
		assertTrue(DataBaseUtil.isExistTaskId(ctx, 17));
		assertEquals(7, DataBaseUtil.getWidgetInfoSize(ctx).intValue());
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("条未读信息，点击查看"));
	}

	@Test
	public void itemsThirtyDaysOlderThanTheNewestArePurged() {
		long now = System.currentTimeMillis();
		WidgetSoftBean old = soft(21, "old", now - 40 * DAY);
		WidgetSoftBean recent = soft(22, "recent", now - 10 * DAY);
		push(old, recent, soft(23, "new", now));
		assertEquals(0, DataBaseUtil.getSoftBeanById(ctx, old.getBeanId()).getBeanId());
		assertFalse(DataBaseUtil.isExistTaskId(ctx, 21));
		assertEquals(recent.getBeanId(), DataBaseUtil.getSoftBeanById(ctx, recent.getBeanId()).getBeanId());
		assertEquals(2, DataBaseUtil.getSoftList(ctx).size());
	}

	@Test
	public void openingAnItemMarksItRead() {
		WidgetSoftBean bean = soft(31, "read me", System.currentTimeMillis());
		assertTrue(bean.save(ctx));
		assertFalse(DataBaseUtil.getSoftBeanById(ctx, bean.getBeanId()).isHasRead());
		bean.changeReadState(ctx);
		assertTrue(DataBaseUtil.getSoftBeanById(ctx, bean.getBeanId()).isHasRead());
	}

	@Test
	public void offlineClicksFeedbackAndComplaintsAreQueuedForResending() {
		assertTrue(new WidgetClickBean(41, "2013-08-06 10:00:00", "2013-08-06 09:00:00", (byte) 1).save(ctx));
		assertTrue(new FeedbackBean("0", System.currentTimeMillis()).save(ctx));
		ComplaintsInfoBean complaint = new ComplaintsInfoBean(new int[] { 1, 2 }, "18612345678", "road 1", "010-1234",
				"no signal", "116.4", "39.9", true, "18612345678", "user", "phone");
		assertTrue(complaint.save(ctx));

		WidgetConfig config = new WidgetConfig(ctx);
		config.setUUID(7);
		List<SocketTaskAbstract> tasks = new SocketTaskRecord(ctx).getForgetSocketTask(
				new TerminalInfoUtils(ctx).getTerminalInfo(), config, ctx);
		List<Class<?>> kinds = new ArrayList<Class<?>>();
		for (SocketTaskAbstract t : tasks) {
			kinds.add(t.getClass());
		}
		assertTrue(kinds.toString(), kinds.containsAll(Arrays.asList(SocketTaskClick.class, SocketTaskFeedback.class,
				SocketTaskFeedbackComplain.class)));
		List<ComplaintsInfoBean> complaints = DataBaseUtil.getFailComplaintsList(ctx);
		assertEquals("no signal", complaints.get(0).getContent());
		assertTrue(DataBaseUtil.deleteComplaints(complaints.get(0).getBeanId(), ctx));
		DataBaseUtil.deleteTask(DataBaseUtil.getTaskList(ctx).get(0).getBeanId(), ctx);
		assertTrue(DataBaseUtil.getTaskList(ctx).isEmpty());
		assertTrue(DataBaseUtil.getFailComplaintsList(ctx).isEmpty());
	}

	@Test
	public void chatRowsShareTheDatabaseWithTheWidgetContent() {
		assertTrue(soft(51, "before", System.currentTimeMillis()).save(ctx));
		WoShareProvider chat = new WoShareProvider(ctx).open();
		assertTrue(chat.addSmsAssistant("18612345678", "18600000000", "hello", "2013-08-06 10:00:00", "201", "1") > 0);
		chat.addHistoryCall("18600000000", "hello", "2013-08-06 10:00:00", "friend");
		chat.close();
		// content pushed after a chat message is still stored
		assertTrue(soft(52, "after", System.currentTimeMillis()).save(ctx));
		WoShareProvider again = new WoShareProvider(ctx).open();
		Cursor c = again.fetchAllSmsAssistant("18612345678", "18612345678");
		assertEquals(1, c.getCount());
		c.close();
		assertTrue(again.fetchOneHistoryCall("18600000000"));
		again.close();
	}

	@Test
	public void theFirstRunSeedsTheBuiltInContentOnce() throws Exception {
		assertTrue(InitDataBase.isNeedInitDatabase(ctx));
		WoShareStubServer.start();
		Robolectric.buildActivity(DetailActivity.class).setup();
		for (int i = 0; i < 200 && DataBaseUtil.getWidgetInfoSize(ctx) < 31; i++) {
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(31, DataBaseUtil.getWidgetInfoSize(ctx).intValue());
		assertEquals(10, DataBaseUtil.getBookList(ctx).size());
		InitDataBase.insertFakeData(ctx);
		assertEquals(31, DataBaseUtil.getWidgetInfoSize(ctx).intValue());
	}

	@Test
	public void widgetConfigKeepsTheLoginAndTheUserId() {
		WidgetConfig config = new WidgetConfig(ctx);
		assertEquals(-1, config.getUUID());
		assertTrue(config.setLoginPhone("18612345678", "svc", true));
		assertTrue(config.setUUID(42));
		assertTrue(config.setCurrentWidgetId(3));
		WidgetConfig read = new WidgetConfig(ctx);
		assertEquals("18612345678", read.getPhoneNumber());
		assertFalse(read.getEncryptPhoneNumner().contains("18612345678"));
		assertEquals("svc", read.getPhoneServiceCode());
		assertTrue(read.getPhoneLoginState());
		assertEquals(42, read.getUUID());
		assertEquals(3, read.getCurrentWidgetId());
	}
}
