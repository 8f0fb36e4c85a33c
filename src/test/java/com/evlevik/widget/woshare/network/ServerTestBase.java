package com.evlevik.widget.woshare.network;

import android.content.Context;

import com.evlevik.widget.woshare.WidgetInfoManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import woshare.stub.NetworkState;
import woshare.stub.WoShareStubServer;

/** Runs the app's network jobs against the replacement server, with fresh singletons for each test. */
public abstract class ServerTestBase {

	protected final Context context = RuntimeEnvironment.getApplication();

	protected final NetworkState server = NetworkState.get();

	private ServiceController<ServiceSocket> service;

	@BeforeClass
	public static void startServer() throws Exception {
		WoShareStubServer.start();
	}

	@Before
	public void freshState() throws Exception {
		server.reset();
		for (Class<?> singleton : new Class<?>[] { SocketManager.class, NetworkManager.class, WidgetInfoManager.class }) {
			Field instance = singleton.getDeclaredField("mInstance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		SocketManager.mClicentSocketTaskAbstract.clear();
	}

	@After
	public void stopService() {
		if (service != null) {
			service.destroy();
		}
	}

	/** Starts the socket service (the app's startSocketService) and waits until the device is registered. */
	protected NetworkState.Device startService() {
		service = Robolectric.buildService(ServiceSocket.class).create();
		NetworkState.Device device = NetworkState.await(() -> server.devices().isEmpty() ? null : server.devices().get(0));
		NetworkState.await(() -> SocketManager.getInstance().getUUID(context) == device.uuid);
		return device;
	}
}
