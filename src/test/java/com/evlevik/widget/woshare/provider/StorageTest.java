package com.evlevik.widget.woshare.provider;

import static org.junit.Assert.*;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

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
import com.evlevik.widget.woshare.network.ServerTestBase;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;


/** The storage jobs, through DataBaseUtil, the beans, the socket tasks and the main screen as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest extends ServerTestBase {

	private static final long DAY = 24 * 3600 * 1000L;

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
		new SocketTaskCheckMessageNew("18612345678").onPostExecute(new ArrayList<AbstractBean>(Arrays.asList(beans)), null, context);
	}

	@Test
	public void pushedItemsOfEveryKindAreStoredAndTheNewestShowsPerTab() {
		assertTrue(DataBaseUtil.getNewstWidgetPluginByKey(1, context).toString(),
				((WidgetSoftBean) DataBaseUtil.getNewstWidgetPluginByKey(1, context)).getBeanId() < 0);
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

		WidgetSoftBean newest = (WidgetSoftBean) DataBaseUtil.getNewstWidgetPluginByKey(1, context);
		assertEquals("B", newest.getSoftName());
		assertEquals(12, newest.getTaskId());
		assertArrayEquals(new String[] { "http://host/c1.png", "http://host/c2.png" }, newest.getSoftCoverImageUrl());
		assertEquals("book", ((WidgetBookBean) DataBaseUtil.getNewstWidgetPluginByKey(2, context)).getBookName());
		assertEquals("weibo", ((WidgetWeiboBean) DataBaseUtil.getNewstWidgetPluginByKey(3, context)).getWeiboName());
		assertEquals("favorable", ((WidgetFavorableBean) DataBaseUtil.getNewstWidgetPluginByKey(8, context)).getFavorableName());
		assertEquals("recommend", ((WidgetRecommendBean) DataBaseUtil.getNewstWidgetPluginByKey(9, context)).getRecommendName());
		assertEquals("ad", ((WidgetDataFlowBean) DataBaseUtil.getNewstWidgetPluginByKey(5, context)).getAdvertBean().getAdvertTitle());
		assertEquals(2, DataBaseUtil.getSoftList(context).size());
		assertTrue(DataBaseUtil.isExistTaskId(context, 17));
		assertEquals(7, DataBaseUtil.getWidgetInfoSize(context).intValue());
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = Shadows.shadowOf(nm).getAllNotifications().get(0);
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().endsWith("条未读信息，点击查看"));
	}

	@Test
	public void itemsThirtyDaysOlderThanTheNewestArePurged() {
		long now = System.currentTimeMillis();
		WidgetSoftBean old = soft(21, "old", now - 40 * DAY);
		WidgetSoftBean recent = soft(22, "recent", now - 10 * DAY);
		push(old, recent, soft(23, "new", now));
		assertEquals(0, DataBaseUtil.getSoftBeanById(context, old.getBeanId()).getBeanId());
		assertFalse(DataBaseUtil.isExistTaskId(context, 21));
		assertEquals(recent.getBeanId(), DataBaseUtil.getSoftBeanById(context, recent.getBeanId()).getBeanId());
		assertEquals(2, DataBaseUtil.getSoftList(context).size());
	}

	@Test
	public void openingAnItemMarksItRead() {
		WidgetSoftBean bean = soft(31, "read me", System.currentTimeMillis());
		assertTrue(bean.save(context));
		assertFalse(DataBaseUtil.getSoftBeanById(context, bean.getBeanId()).isHasRead());
		bean.changeReadState(context);
		assertTrue(DataBaseUtil.getSoftBeanById(context, bean.getBeanId()).isHasRead());
	}

	@Test
	public void offlineClicksFeedbackAndComplaintsAreQueuedForResending() {
		assertTrue(new WidgetClickBean(41, "2013-08-06 10:00:00", "2013-08-06 09:00:00", (byte) 1).save(context));
		assertTrue(new FeedbackBean("0", System.currentTimeMillis()).save(context));
		ComplaintsInfoBean complaint = new ComplaintsInfoBean(new int[] { 1, 2 }, "18612345678", "road 1", "010-1234",
				"no signal", "116.4", "39.9", true, "18612345678", "user", "phone");
		assertTrue(complaint.save(context));

		WidgetConfig config = new WidgetConfig(context);
		config.setUUID(7);
		List<SocketTaskAbstract> tasks = new SocketTaskRecord(context).getForgetSocketTask(
				new TerminalInfoUtils(context).getTerminalInfo(), config, context);
		List<Class<?>> kinds = new ArrayList<Class<?>>();
		for (SocketTaskAbstract t : tasks) {
			kinds.add(t.getClass());
		}
		assertTrue(kinds.toString(), kinds.containsAll(Arrays.asList(SocketTaskClick.class, SocketTaskFeedback.class,
				SocketTaskFeedbackComplain.class)));
		List<ComplaintsInfoBean> complaints = DataBaseUtil.getFailComplaintsList(context);
		assertEquals("no signal", complaints.get(0).getContent());
		assertTrue(DataBaseUtil.deleteComplaints(complaints.get(0).getBeanId(), context));
		DataBaseUtil.deleteTask(DataBaseUtil.getTaskList(context).get(0).getBeanId(), context);
		assertTrue(DataBaseUtil.getTaskList(context).isEmpty());
		assertTrue(DataBaseUtil.getFailComplaintsList(context).isEmpty());
	}

	@Test
	public void chatRowsShareTheDatabaseWithTheWidgetContent() {
		assertTrue(soft(51, "before", System.currentTimeMillis()).save(context));
		WoShareProvider chat = new WoShareProvider(context).open();
		assertTrue(chat.addSmsAssistant("18612345678", "18600000000", "hello", "2013-08-06 10:00:00", "201", "1") > 0);
		chat.addHistoryCall("18600000000", "hello", "2013-08-06 10:00:00", "friend");
		chat.close();
		// content pushed after a chat message is still stored
		assertTrue(soft(52, "after", System.currentTimeMillis()).save(context));
		WoShareProvider again = new WoShareProvider(context).open();
		Cursor c = again.fetchAllSmsAssistant("18612345678", "18612345678");
		assertEquals(1, c.getCount());
		c.close();
		assertTrue(again.fetchOneHistoryCall("18600000000"));
		again.close();
	}

	@Test
	public void theFirstRunSeedsTheBuiltInContentOnce() throws Exception {
		assertTrue(InitDataBase.isNeedInitDatabase(context));
		Robolectric.buildActivity(DetailActivity.class).setup();
		await(() -> DataBaseUtil.getWidgetInfoSize(context) >= 31);
		assertEquals(31, DataBaseUtil.getWidgetInfoSize(context).intValue());
		assertEquals(10, DataBaseUtil.getBookList(context).size());
		InitDataBase.insertFakeData(context);
		assertEquals(31, DataBaseUtil.getWidgetInfoSize(context).intValue());
	}

	@Test
	public void widgetConfigKeepsTheLoginAndTheUserId() {
		WidgetConfig config = new WidgetConfig(context);
		assertEquals(-1, config.getUUID());
		assertTrue(config.setLoginPhone("18612345678", "svc", true));
		assertTrue(config.setUUID(42));
		assertTrue(config.setCurrentWidgetId(3));
		WidgetConfig read = new WidgetConfig(context);
		assertEquals("18612345678", read.getPhoneNumber());
		assertFalse(read.getEncryptPhoneNumner().contains("18612345678"));
		assertEquals("svc", read.getPhoneServiceCode());
		assertTrue(read.getPhoneLoginState());
		assertEquals(42, read.getUUID());
		assertEquals(3, read.getCurrentWidgetId());
	}
}
