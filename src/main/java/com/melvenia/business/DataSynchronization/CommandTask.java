/*
 * Runs one queued command, found by its autoId, through DataSynchronizationService.executeCommand
 * off the receiver's thread. On success the command is deleted from the queue; otherwise it stays
 * queued and isCommandEnabled is called with 0 for it.
 */
package com.melvenia.business.DataSynchronization;

import com.melvenia.android.model.bean.table.CommandInfoTableDto;

final class CommandTask implements Runnable {

	final DataSynchronizationService service;
	final int autoId;
	
	CommandTask(DataSynchronizationService service, int autoId) {
		this.service = service;
		this.autoId = autoId;
	}
	
	@Override
	public final void run() {
		
		// 获取Id并执行
		CommandInfoTableDto command = service.commandQueue.getCommandInfo(autoId);
		if (service.executeCommand(command)) {
			service.commandQueue.deleteCommand(autoId);
		}
		else {
			service.commandQueue.isCommandEnabled(autoId, 0);
		}
	}
}
