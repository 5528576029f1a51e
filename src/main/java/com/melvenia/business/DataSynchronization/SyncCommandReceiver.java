/*
 * Receives this app's "DataSynchronizationService" broadcasts and hands the work to the default
 * thread pool. A cmd of 1 runs BatchSyncTask on the "list" id array, and 2 runs CommandTask on one
 * "autoId". Other values are ignored.
 */
package com.melvenia.business.DataSynchronization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvenia.thread.ThreadPools;

final class SyncCommandReceiver extends BroadcastReceiver {

	final DataSynchronizationService service;

	SyncCommandReceiver(DataSynchronizationService service) {
		this.service = service;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		
		// 获取命令类型
		int cmd = intent.getIntExtra("cmd", -1);
		
		// 若是1则是批量数据，若是2则是单个命令
		switch (cmd) {
		case 1:
			// 获取需要同步到服务器的命令id，此id对应于数据库中保存的一串命令id。
			int[] ids = intent.getIntArrayExtra("list");
			ThreadPools.executeDefault(new BatchSyncTask(service, ids));
			break;
		case 2:
			int autoId = intent.getIntExtra("autoId", -1);
			// The default of -1 marks a missing extra; ids of 0 or below start no task.
			if (autoId > 0) {
				ThreadPools.executeDefault(new CommandTask(service, autoId));
			}
			break;
		default:
			break;
		}
	}

}
