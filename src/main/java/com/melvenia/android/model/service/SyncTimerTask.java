/*
 * Runs once, five seconds after a login with user info. It builds a HistoryModel on the
 * application context and calls hasHistory then clearHistory, which refresh history rows and
 * content indexes from the server.
 */
package com.melvenia.android.model.service;

import com.melvenia.android.model.contract.HistoryDao;
import com.melvenia.app.CmdmApplication;

import java.util.TimerTask;

/**
 * 同步历史记录更新状态及内容索引
 */
final class SyncTimerTask extends TimerTask {

	final LoginModel owner;

	/**
	 * 构造函数
	 * @param loginModel
	 */
	SyncTimerTask(LoginModel loginModel) {
		this.owner = loginModel;
	}

	@Override
	public void run() {
		HistoryDao historyDao = new HistoryModel(CmdmApplication.getInstance());
		historyDao.hasHistory();//同步更新状态及目录
		historyDao.clearHistory();//同步本地已缓存内容索引
	}
}
