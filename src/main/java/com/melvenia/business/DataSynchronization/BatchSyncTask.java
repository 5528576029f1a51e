/*
 * Runs on a pool thread for a batch request from SyncCommandReceiver. Each given id maps to a
 * stored string of command ids joined by "##". Every command listed there is removed from the
 * service's queue, and then a finish broadcast reports the outcome.
 */
package com.melvenia.business.DataSynchronization;

import android.content.Intent;

final class BatchSyncTask implements Runnable {

	final DataSynchronizationService service;
	final int[] ids;

	BatchSyncTask(DataSynchronizationService service, int[] ids) {
		this.service = service;
		this.ids = ids;
	}
	
	@Override
	public final void run() {
		
		// 删除数据库命令列表中的对应与数组中的id相同的项
		try {
			for (int i: ids) {
				// 获取该id所对应的命令信息，每条命令以串"##"分隔
				Integer id = i;
				// The count read for this id is passed back in to fetch its stored group. A null
				// group skips the id.
				int status = service.commandStore.getRemoteCount(id);
				String commandGroup = service.commandStore.getRemoteData(id, status);
				if (commandGroup != null) {
					String[] commandIds = commandGroup.split("##");
					for (String commandId : commandIds) {
						// 根据命令id删除数据库中的命令
						service.commandQueue.removeCommand(commandId);
					}
				}
			}

			// 执行完毕之后，发出广播
			Intent intent = new Intent("DataSynchronizationServiceFinish");
			// 3 reports success and 4 reports failure. Both are sent on the same action, so
			// listeners tell them apart by this extra.
			intent.putExtra("cmd", 3);
			service.context.sendBroadcast(intent);
		}
		catch (Exception e) { // 发生任何错误时，发出错误广播。
			Intent intent = new Intent("DataSynchronizationServiceFinish");
			intent.putExtra("cmd", 4);
			service.context.sendBroadcast(intent);
		}
	}
}
