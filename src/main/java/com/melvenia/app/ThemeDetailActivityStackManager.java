/*
 * Keeps a bounded stack of theme detail activities and finishes the oldest when a push exceeds the
 * limit, so only the latest few stay open. The stack is static and is created on the first push.
 */
package com.melvenia.app;

import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;

import java.util.Stack;

public class ThemeDetailActivityStackManager {

	static ThemeDetailActivityStackManager instance;
	static {
		instance = new ThemeDetailActivityStackManager();
	}

	private ThemeDetailActivityStackManager() {

	}

	public static ThemeDetailActivityStackManager getInstance() {
		return instance;
	}

	/**
	 * Maximum number of entries. pushActivity trims only one entry per push, so lowering the limit
	 * later does not shrink a larger stack at once.
	 */
	int stackSize = 5;
	static Stack activityStack;

	public void popActivity() {
		if (activityStack != null && !activityStack.isEmpty()) {
			ThemeDetailFragmentActivity activity = (ThemeDetailFragmentActivity) activityStack
					.lastElement();
			if (activity != null) {
				activity.finish();
				activityStack.remove(activity);
			}
		}
	}

	public void setStackSize(int size) {
		this.stackSize = size;
	}

	public void popActivity(ThemeDetailFragmentActivity activity) {
		if (activity != null) {
			activity.finish();
			activityStack.remove(activity);
		}
	}

	public void popFirstActivity() {
		if (activityStack != null && !activityStack.isEmpty()) {
			ThemeDetailFragmentActivity activity = (ThemeDetailFragmentActivity) activityStack
					.firstElement();
			if (activity != null) {
				activity.finish();
				activityStack.remove(activity);
			}
		}
	}

	public ThemeDetailFragmentActivity currentActivity() {
		if (activityStack == null || activityStack.isEmpty()) {
			return null;
		}
		return (ThemeDetailFragmentActivity) activityStack.lastElement();
	}

	public synchronized void pushActivity(ThemeDetailFragmentActivity activity) {
		if (activityStack == null) {
			activityStack = new Stack();
		}
		activityStack.add(activity);
		// With the default limit of 5, the sixth push finishes and removes the first element,
		// leaving five.
		if(activityStack.size()>stackSize)
		{
			popFirstActivity();
		}
	}

	// 制定某个activity以下的全部移除
	public void popAllActivityExceptOne(Class exceptClass) {
		// Finishes activities from the top down until the top one is of exceptClass or the stack
		// is empty.
		while (true) {
			ThemeDetailFragmentActivity activity = currentActivity();
			if (activity == null || activity.getClass().equals(exceptClass)) {
				return;
			}
			popActivity(activity);
		}
	}

}
