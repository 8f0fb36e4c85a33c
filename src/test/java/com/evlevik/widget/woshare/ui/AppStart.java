package com.evlevik.widget.woshare.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevik.widget.woshare.network.ServiceSocket;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start on this machine, where Robolectric is its Android (not part of the test suite):
 * the replacement server, then the launcher activity, StartPageActivity, followed through
 * TransparentActivity to the main screen, DetailActivity, whose socket service registers the
 * device. It prints what the main screen shows. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends MainUiTestBase {

	@Test
	public void start() {
		StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Intent router = started(start);
		TransparentActivity transparent = Robolectric.buildActivity(TransparentActivity.class, router).setup().get();
		Intent main = shadowOf(transparent).getNextStartedActivityForResult().intent;
		Activity detail = Robolectric.buildActivity(DetailActivity.class, main).setup().visible().get();
		if (shadowOf(detail).getNextStartedService() != null) {
			fresh.service(ServiceSocket.class);
		}
		await(() -> server.devices().isEmpty() ? null : true);
		System.out.println("main screen " + detail.getClass().getSimpleName() + ", device registered as uuid "
				+ server.devices().get(0).uuid + ":");
		print(detail.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
