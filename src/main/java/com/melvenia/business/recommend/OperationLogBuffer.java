/*
 * Buffers log entries in memory and turns them into upload commands in the command queue. Each
 * command carries up to 20 entries of one type, joined with "@@". add flushes a type as soon as it
 * has 20 pending entries, and flushAll drains every type and then empties the buffer. Both public
 * methods lock on the class, while takeBatch also locks the shared Vector.
 */
package com.melvenia.business.recommend;

import android.content.Context;

import com.melvenia.android.model.service.CommandQueueDb;
import com.melvenia.log.LogNodeEnum;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 操作日志批量上传，每20条同类日志合并为一条命令
 *
 */
public final class OperationLogBuffer {

	/**
	 * Holds entries of all types in insertion order until a flush succeeds and removes them.
	 */
	private static Vector<LogEntry> pending = new Vector<LogEntry>();

    /**
     * 添加log到缓冲队列
     * @param entry LogEntry
     */
	public synchronized static void add(Context cntxt, LogEntry entry) {
		pending.add(entry);

        int type = entry.getType();

		// takeBatch never returns more than 20. If a flush fails, its entries stay in the buffer,
		// and every later add of that type retries with the same oldest 20.
		if (takeBatch(type).size() == 20) {
            if(flushBatch(cntxt, type)) {
                // THINK: 这样处理的坏处，没有flush成功的，又需要找个地方扔一下
                ArrayList<LogEntry> batch = takeBatch(type);
                if (batch != null) {
                    pending.removeAll(batch);
                }

            }
        }
	}

	private static ArrayList<LogEntry> takeBatch(int type) {
        ArrayList<LogEntry> batch = new ArrayList<LogEntry>();
        synchronized (pending) {
            for (LogEntry e : pending) {
                if (e.getType() != type) continue;

                batch.add(e);
                if (batch.size() == 20) {
                    break;
                }
            }
        }

        return batch;
    }

    private static Boolean flushBatch(Context cntxt, int type) {
        ArrayList<LogEntry> batch = takeBatch(type);

        if (batch.size() == 0) {
            return false;
        }

        String content = "";

        for (LogEntry e : batch) {
            // The last element is found by identity, so entries "a", "b" and "c" give "a@@b@@c".
            if (e == batch.get(batch.size() - 1)) {
                content += e.getContent();// 末尾
            } else {
                content += (e.getContent() + "@@");
            }
        }

        CommandQueueDb cmdDb = new CommandQueueDb(cntxt);
        int action = 0;

        // Type 0 is queued as action 8 and type 1 as action 9, matching the raw-body POST branch
        // of DataSynchronizationService.executeCommand. Any other type is queued with action 0.
        switch (type) {
            case 0:
                action = 8;
                break;
            case 1:
                action = 9;
                break;
            default:
                break;
        }
        return cmdDb.addCommand(action, content);
    }

	/**
	 * 把当前缓存的全部log刷入commandqueue，
	 * 1.清空内存缓存，2.等待命令队列定时器执行入库命令存入数据库。
	 * 3.操作和客户端日志分别保存
	 */
	public synchronized static void flushAll(Context context) {
        if(pending.size() == 0) {
            return;
        }

		// 打包
		int currType = LogNodeEnum.OPERATION_LOG.toInt();
		for (int i = 0; i < LogNodeEnum.values().length; i++) {
            // 每20条一批，直到该类日志全部入队
            ArrayList<LogEntry> batch = takeBatch(currType);
            // Batches of 20 are queued until the type runs out or a flush fails. Any entries still
            // pending are then discarded by the clear below.
            while (batch.size() > 0 && flushBatch(context, currType)) {
                pending.removeAll(batch);
                batch = takeBatch(currType);
            }
            currType++;
		}

        // 清空list
        pending.clear();
	}

}
