package com.lansaNia.qbook.imagecache;

import android.os.Message;

final class LoadCompleteRunnable implements Runnable {

	public LoadCompleteRunnable(ImageLoader owner, ImageTarget target) {
		super();
		
		this.owner = owner;
		this.target = target;
	}
	final ImageLoader owner;
	
	@Override
	public final void run() {
		// Waits on owner.lock until the loader is ready. An interrupt
		// is only logged, and the load goes on.
		synchronized(owner.lock) {
			while (!owner.ready) {
				try {
					owner.lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
		}
		
		if (target != null)
			ImageLoader.loadTarget(owner, target);
		
		// Message 1 is sent even when target is null, with the target as obj, so the handler sees
		// every request finish.
		Message complete = owner.handler.obtainMessage();
		complete.what = 1;
		complete.obj = target;
		owner.handler.sendMessage(complete);
	}

	private ImageTarget target;
}
