/*
 * Sends every queued command to the server in list order while the user is logged in. Each one is
 * deleted on success; otherwise isCommandEnabled is called with 0 for it. The task then re-posts
 * itself after 30 seconds.
 */
package com.melvenia.business.DataSynchronization;

import com.melvenia.android.model.bean.table.CommandInfoTableDto;
import com.melvenia.common.state.NetworkState;

final class PeriodicSyncTask implements Runnable {

	final DataSynchronizationService service;
	
	PeriodicSyncTask(DataSynchronizationService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		
		// 读取数据库中的所有命令，按顺序发送到服务器，若成功则删除该命令
		if (NetworkState.hasLoginState()) { // 当处于已登录状态才进行该操作
			
			for (CommandInfoTableDto command : service.commandQueue.listCommands()) {
				if (service.executeCommand(command)) {
					service.commandQueue.deleteCommand(command.getAutoid());
				}
				else {
					service.commandQueue.isCommandEnabled(command.getAutoid(), 0);
				}
			}
		}
		
		// 重新设置定时任务
		if (service.syncHandler == null) {
			return;
		}
		service.syncHandler.postDelayed(service.syncTask, 30000);
	}
}
