package com.lansaNia.qbook.read;

final class ReaderRefreshTask implements Runnable {
	final QBookReadActivity activity;

	ReaderRefreshTask(QBookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		// The brightness controller is released only when one exists.
		if (activity.brightnessController != null)
			activity.brightnessController.release();
	}
}
