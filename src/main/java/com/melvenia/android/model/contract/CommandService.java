/*
 * Contract for command records: lookup and deletion by int id, removal by string key, a full
 * listing, and a per-account enabled check.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.table.CommandInfoTableDto;

import java.util.List;

public interface CommandService {
	 CommandInfoTableDto getCommandInfo(int commandId);

	 List<CommandInfoTableDto> listCommands();

	 void removeCommand(String key);

	 boolean isCommandEnabled( int accountId, int commandId);

	 void deleteCommand(int commandId);
	 
}
