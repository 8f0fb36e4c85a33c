package com.evlevik.widget.woshare;

import android.app.Service;

import com.evlevik.widget.woshare.bean.ComplaintsMenuBean;
import com.evlevik.widget.woshare.message.HandlerManager;
import com.evlevik.widget.woshare.message.uitl.ListContext;
import com.evlevik.widget.woshare.network.NetworkManager;
import com.evlevik.widget.woshare.network.SocketManager;
import com.evlevik.widget.woshare.provider.WoShareProvider;
import com.evlevik.widget.woshare.ui.BitmapManager;
import com.evlevik.widget.woshare.ui.UnicomInfoManager;
import com.evlevik.widget.woshare.ui.WidgetUpdater;
import com.evlevik.widget.woshare.utils.MoreDisplayManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * Robolectric gives each test a new Application and new preferences, but the app's statics last
 * as long as the sandbox. This rule starts each test as a new process would, with none of the
 * app's singletons and caches, and destroys the services that the test created through it,
 * waiting for their threads.
 */
public class FreshApp extends ExternalResource {

	/** The app's process-wide singletons and caches: class, static field. */
	private static final Object[][] SINGLETONS = { { WidgetInfoManager.class, "mInstance" },
			{ SocketManager.class, "mInstance" }, { NetworkManager.class, "mInstance" },
			{ UnicomInfoManager.class, "mInstance" }, { ComplaintsMenuBean.class, "mInstance" },
			{ WidgetUpdater.class, "mWidgetUpdater" }, { MoreDisplayManager.class, "mInstance" },
			{ BitmapManager.class, "mInstance" }, { ListContext.class, "mInstance" },
			{ HandlerManager.class, "mHandlerManager" }, { WoShareProvider.class, "mDBHelper" } };

	private final List<ServiceController<?>> services = new ArrayList<>();

	@Override
	protected void before() throws Exception {
		for (Object[] singleton : SINGLETONS) {
			Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
		SocketManager.mClicentSocketTaskAbstract.clear();
	}

	@Override
	protected void after() {
		for (ServiceController<?> service : services) {
			service.destroy();
			// Its threads end their pass (a pushed item is stored, notified and acknowledged) before
			// the next test's app starts: none of them reaches that app's provider.
			for (Field field : service.get().getClass().getDeclaredFields()) {
				if (field.getType() == Thread.class) {
					try {
						field.setAccessible(true);
						((Thread) field.get(service.get())).join(5000);
					} catch (Exception e) {
						throw new AssertionError(e);
					}
				}
			}
		}
	}

	/** Creates the service as the system does for startService; it is destroyed after the test. */
	public <S extends Service> ServiceController<S> service(Class<S> type) {
		ServiceController<S> service = Robolectric.buildService(type).create();
		services.add(service);
		return service;
	}
}
