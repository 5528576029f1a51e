/*
 * 一个等待 fragment 就绪的重试任务：当前 fragment 已经 resume 就通知它被选中，否则 100 ms 后再把自己放回队列。
 */
package com.melvenia.android.controller.base;

final class FragmentSelectRunnable implements Runnable {
	final AbsTabActivity activity;

	public final void run() {
		// 每次运行时才读取 currentFragment，所以等待期间如果又选了别的页，最终通知的是最后选中的那个。
		if (activity.currentFragment.isResumed()) {
			activity.currentFragment.onFragmentSelected();
		} else {
			activity.handler.postDelayed(activity.selectRunnable, 100);
		}
	}

	FragmentSelectRunnable(AbsTabActivity activity) {
		this.activity = activity;
	}
}
