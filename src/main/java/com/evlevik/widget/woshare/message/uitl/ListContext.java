package com.evlevik.widget.woshare.message.uitl;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open SMS assistant screens, so that an expired session can close them all. getActivity
 * takes one out each call and gives null when none is left.
 */
public class ListContext {
	private static ListContext mInstance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ListContext getInstance() {
		if (mInstance == null) {
			mInstance = new ListContext();
		}
		return mInstance;
	}

	public synchronized void saveActivity(Activity activity) {
		activities.add(activity);
	}

	public synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public synchronized Activity getActivity() {
		return activities.isEmpty() ? null : activities.remove(activities.size() - 1);
	}
}
