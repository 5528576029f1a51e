/*
 * Gives first-level page codes, with NONE (-1) meaning unset. Codes repeat across constants: HOME
 * and USER are both 1, and RANK and BOOKMARK are both 2.
 */
package com.melvenia.log;

//页面代码
public enum LogChannelFirstEnum {
	NONE(-1),
	HOME(1),
	RANK(2),
	CATEGORY(3),
	TOPIC(4),
	NEW(5),
	
	CARTOON(12),
	ANIMATION(13),
	THEME(14),
	STORY(15),
	QBOOK(16),
	
	USER(1),	//用户信息频道模块
	BOOKMARK(2),
	COMMENT(3),
	FAVORITES(4),
	SUBSCRIBE(5),
	CONSUME(6);
	
	private int code = 1;
	private String label="";
	private LogChannelFirstEnum(int code){
		this.code = code;
		label =String.valueOf(code);
	}
	
	/**
	 * Sent as the LogChannelFirstEnum entry of an operator-log message.
	 */
	public final int toInt(){
		return code;
	}
	
	public final String toString(){
		return label;
	}
	
	
}
