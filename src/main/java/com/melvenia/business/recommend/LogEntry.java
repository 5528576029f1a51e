/*
 * An immutable pair of log text and a type number; OperationLogBuffer groups entries by type into
 * upload batches of 20.
 */
package com.melvenia.business.recommend;

/**
 * 待发送缓存的Log对象，在发送之前包含在OperationLogBuffer中
 *
 */
public final class LogEntry {
	private String content;
    private int type;

	public LogEntry(String content, int type) {
		this.content = content;
        this.type = type;
	}

    public final String getContent() {
        return content;
    }

    public final int getType() {
        return type;
    }
}
