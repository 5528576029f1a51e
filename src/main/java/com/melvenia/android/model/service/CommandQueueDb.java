/*
 * Stores and manages queued commands in the command table through CommandDao, and can run raw SQL
 * through the shared FlytoneDbHelper. ChannelDataSource adds entries with addCommand after
 * deleting local data. The other methods list pending commands, read one by auto id, update its
 * status and count, or delete it.
 */
package com.melvenia.android.model.service;

import android.content.Context;

import com.melvenia.android.model.bean.table.CommandInfoTableDto;
import com.melvenia.android.model.cache.command.CommandDao;
import com.melvenia.android.model.cache.command.FlytoneDbHelper;
import com.melvenia.android.model.contract.CommandService;

import java.util.ArrayList;
import java.util.List;

/**
 * 命令信息的存储入口
 */
public final class CommandQueueDb implements CommandService {
    /**
     * Replaced with a new CommandDao each time listCommands or getCommandInfo runs.
     */
    private CommandDao commandTable = null;

    private Context context = null;

    public CommandQueueDb(Context con) {
        this.context = con;
        commandTable = new CommandDao(context);
    }

    @Override
    public final List<CommandInfoTableDto> listCommands() {
        List<CommandInfoTableDto> list = new ArrayList<CommandInfoTableDto>();
        commandTable = new CommandDao(context);
        list = commandTable.queryPending();
        return list;
    }

    @Override
    public final CommandInfoTableDto getCommandInfo(final int autoId) {
        // A negative autoId returns this empty DTO without querying; otherwise the result is
        // whatever queryFirst gives for that autoid.
        CommandInfoTableDto infoTableDto = new CommandInfoTableDto();
        if (autoId >= 0) {
            commandTable = new CommandDao(context);
            String conditions = "autoid=?";
            String[] params = new String[] {
                String.valueOf(autoId)
            };
            infoTableDto = (CommandInfoTableDto) commandTable.queryFirst(conditions, params);
        }
        return infoTableDto;
    }

    @Override
    public final boolean isCommandEnabled(final int autoId, final int status) {
        // A negative autoId does nothing. Only status 1 and status 0 build an update, and status 0
        // also raises num by one, e.g. num 2 becomes 3.
        if (autoId >= 0) {
            CommandDao cmdDao = new CommandDao(context);
            StringBuilder strBuffer = new StringBuilder();
            if (status == 1) {
                strBuffer.append(" update command set status = '" + status + "' where autoid = " + autoId);
            } else if (status == 0) {
                strBuffer.append(" update command set status = '" + status + "', num=num+1 where autoid=" + autoId);
            }
            cmdDao.executeSql(strBuffer.toString());
        }
        return false;
    }

    @Override
    public final void deleteCommand(final int autoId) {
        if (autoId >= 0) {
            CommandDao cmdDao = new CommandDao(context);
            String tempStr = "autoid=?";
            String[] conditions = new String[] {
                String.valueOf(autoId)
            };
            cmdDao.deleteRows(tempStr, conditions);
        }
    }

    /**
     * Every command inserted here has request type 1; action and params come from the caller, and
     * the result is the insert's outcome.
     */
    public final boolean addCommand(final int action, final String params) {
        CommandInfoTableDto commandInfoTableDto = new CommandInfoTableDto();
        commandInfoTableDto.setAction(action);
        commandInfoTableDto.setRequestType(1);
        commandInfoTableDto.setParams(params);
        return new CommandDao(context).insert(commandInfoTableDto);
    }

    /**
     * 执行传入的SQL语句
     */
    @Override
    public final void removeCommand(final String strSql) {
        // Null or empty SQL is ignored; getWritableDatabase opens the database for writing before
        // the statement runs.
        if (strSql != null && !"".equals(strSql)) {
            FlytoneDbHelper databaseHelper = FlytoneDbHelper.getInstance(context);
            databaseHelper.getWritableDatabase();
            databaseHelper.execute(strSql);
        }
    }

}
