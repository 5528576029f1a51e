package com.lansaNia.qbook.read;

final class ReaderRefreshTask implements Runnable {
	final QBookReadActivity activity;

	ReaderRefreshTask(QBookReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		// Goes back to full screen, only when a controller exists.
		if (activity.brightnessController != null)
			activity.brightnessController.enableFullScreen();
	}
}
