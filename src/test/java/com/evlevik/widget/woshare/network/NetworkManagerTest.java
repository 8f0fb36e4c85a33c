package com.evlevik.widget.woshare.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evlevik.widget.woshare.WidgetInfoManager;
import com.evlevik.widget.woshare.WoSharePublicStaticVariable;
import com.evlevik.widget.woshare.dialog.CheckUpdateVersionActivity;
import com.evlevik.widget.woshare.network.task.NetworkTaskAbstract;
import com.evlevik.widget.woshare.network.task.NetworkTaskCheckCode;
import com.evlevik.widget.woshare.network.task.NetworkTaskWireless;
import com.evlevik.widget.woshare.ui.StartPageActivity;
import com.evlevik.widget.woshare.utils.WidgetConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import woshare.stub.NetworkState;

/** The HTTP jobs of NetworkManager against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest extends ServerTestBase {

	private final List<Message> messages = new ArrayList<>();

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}
	};

	private Message awaitMessage(int what) {
		return await(() -> messages.stream().filter(m -> m.what == what).findFirst().orElse(null));
	}

	@Test
	public void phoneLoginSendsTheCodeAndReadsTheFlow() {
		NetworkManager.getInstance().obtainCheckCode("13012345678", "ab12", context, handler, 1);
		Message code = awaitMessage(1);
		assertEquals(200, code.arg2);
		assertEquals("ab12", code.obj);
		assertEquals("ab12", server.smsCodeSentTo("13012345678"));
		NetworkManager.getInstance().obtainCheckCode("13912345678", "cd34", context, handler, 2);
		assertEquals(404, awaitMessage(2).arg2);

		NetworkManager.getInstance().obtainWirlessInfo("13012345678", NetworkTaskWireless.LOGIN_PROVISION, context, handler, 3);
		Message flow = awaitMessage(3);
		assertEquals(200, flow.arg2);
		((NetworkTaskWireless) flow.obj).saveMessage();
		NetworkState.Account account = server.account("13012345678");
		WidgetConfig config = WidgetInfoManager.getInstance().getWidgetConfig(context);
		assertTrue(WidgetInfoManager.getInstance().getPhoneLoginStatus(context));
		assertEquals("13012345678", config.getPhoneNumber());
		assertEquals(account.provision, config.getPhoneServiceCode());
		assertEquals(account.surplusFlow, config.getSurplusFlow(WidgetConfig.MB), 0.01f);
	}

	@Test
	public void aRefusedFlowRequestIsAnsweredOnceAndKeepsTheSavedFigures() {
		NetworkState.Account account = server.account("13012345678");
		NetworkManager.getInstance().obtainWirlessInfo("13012345678", NetworkTaskWireless.LOGIN_PROVISION, context, handler, 3);
		((NetworkTaskWireless) awaitMessage(3).obj).saveMessage();
		NetworkManager.getInstance().obtainWirlessInfo("13012345678", "1", context, handler, 4);
		Message refused = awaitMessage(4);
		assertEquals(1, messages.stream().filter(m -> m.what == 4).count());
		// the screens save an answer with status 200 before they redraw
		((NetworkTaskWireless) refused.obj).saveMessage();
		WidgetConfig config = WidgetInfoManager.getInstance().getWidgetConfig(context);
		assertEquals(account.provision, config.getPhoneServiceCode());
		assertEquals(account.surplusFlow, config.getSurplusFlow(WidgetConfig.MB), 0.01f);
	}

	@Test
	public void aQueuedTaskRunsWhileSixRequestsOfTheirOwnAreUnderWay() throws Exception {
		CountDownLatch held = new CountDownLatch(1);
		AtomicBoolean done = new AtomicBoolean();
		try {
			for (int i = 0; i < 6; i++) {
				NetworkManager.getInstance().addNetWorkTask(new NetworkTaskCheckCode(handler, context, "13012345678", "ab12", 9) {
					@Override
					public void onPreExecute() {
						try {
							held.await();
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
						}
					}
				});
			}
			NetworkManager.getInstance().addNetWorkTask(new NetworkTaskAbstract(WoSharePublicStaticVariable.getHttpBase() + "/img/q.png", context) {
				public void onPreExecute() {
				}
				public void onPostExecute(boolean isSuccess) {
					isComplete = isSuccess;
					done.set(isSuccess);
				}
				public boolean virtualNetwork() {
					return false;
				}
				public int getReadTimeOut() {
					return 5000;
				}
				public int getConnectionTomeOut() {
					return 5000;
				}
				public boolean loadError(int errorCode) {
					errorCount++;
					return false;
				}
				public void doingReadNetworkData(InputStream is, int contentLength, String url) {
				}
			});
			await(done::get);
		} finally {
			held.countDown();
		}
		await(() -> NetworkManager.getInstance().isTaskExist(new NetworkTaskCheckCode(handler, context, "", "", 0)) == null);
	}

	@Test
	public void startPageOffersANewerVersion() {
		server.setLatestVersion(2, "1.1", "更快", true);
		Robolectric.buildActivity(StartPageActivity.class).setup();
		Intent offer = NetworkState.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(CheckUpdateVersionActivity.class.getName(), offer.getComponent().getClassName());
		assertEquals("1", offer.getStringExtra("version"));
	}
}
