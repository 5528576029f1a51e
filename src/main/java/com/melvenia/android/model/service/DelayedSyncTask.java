/*
 * Queued by LoginModel after an account login, this waits one second on a pool thread and then
 * calls PurchaseService.getPackageMode, even if the wait is interrupted.
 */
package com.melvenia.android.model.service;

/**
 * 延迟同步任务(登录后1s运行)
 */
final class DelayedSyncTask implements Runnable {

	final LoginModel owner;

	/**
	 * 构造函数
	 * @param loginModel
	 */
	DelayedSyncTask(LoginModel loginModel) {
		this.owner = loginModel;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		new PurchaseService().getPackageMode();
	}

}
