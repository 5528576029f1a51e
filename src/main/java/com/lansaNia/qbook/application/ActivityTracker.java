/*
 * Keeps a static, synchronized list of live activities, with an activity added on creation and
 * removed on destruction. ensureInitialized must run first, because activityCreated and
 * activityDestroyed use the list without a null check.
 */
package com.lansaNia.qbook.application;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 记录阅读器中当前存活的 Activity。
 */
public final class ActivityTracker {
	private static ArrayList<Activity> activities = null;

	public static synchronized void ensureInitialized() {
		if (activities == null) {
			activities = new ArrayList<Activity>();
		}
	}

	public static synchronized void activityCreated(Activity activity) {
		// The same instance is never stored twice, so the count is one per activity.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public static synchronized void activityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	public static synchronized int getActivityCount() {
		// Before initialization this returns 0 instead of failing.
		return activities == null ? 0 : activities.size();
	}
}
