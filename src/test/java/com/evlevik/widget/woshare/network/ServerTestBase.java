package com.evlevik.widget.woshare.network;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evlevik.widget.woshare.FreshApp;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

import woshare.stub.NetworkState;
import woshare.stub.WoShareStubServer;

/** Runs the app's jobs against the replacement server, with fresh singletons for each test. */
public abstract class ServerTestBase {

	@Rule
	public final FreshApp fresh = new FreshApp();

	protected final Context context = RuntimeEnvironment.getApplication();

	protected final NetworkState server = NetworkState.get();

	@BeforeClass
	public static void startServer() throws Exception {
		WoShareStubServer.start();
	}

	@Before
	public void freshState() {
		server.reset();
	}

	/** Runs the main looper until the probe holds; the app's requests run on their own threads. */
	public static <T> T await(Supplier<T> probe) {
		return NetworkState.await(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			return probe.get();
		});
	}

	/** Starts the socket service (the app's startSocketService) and waits until the device is registered. */
	protected NetworkState.Device startService() {
		fresh.service(ServiceSocket.class);
		NetworkState.Device device = NetworkState.await(() -> server.devices().isEmpty() ? null : server.devices().get(0));
		NetworkState.await(() -> SocketManager.getInstance().getUUID(context) == device.uuid);
		return device;
	}
}
