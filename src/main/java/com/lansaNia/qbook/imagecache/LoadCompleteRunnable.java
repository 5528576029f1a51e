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
		// Blocks on owner.lock until notified whenever the loader is not ready yet. An interrupt
		// is only logged, and the load goes on.
		if (!owner.ready) {
			synchronized(owner.lock) {
				try {
					owner.lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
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
