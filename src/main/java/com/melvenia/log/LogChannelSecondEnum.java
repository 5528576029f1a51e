/*
 * Gives second-level page codes with NONE (-1) as unset. BOOKMARK and zuopin share code 2.
 */
package com.melvenia.log;

/**
 * 页面二级目录
 * 
 */
public enum LogChannelSecondEnum {
	NONE(-1),
	
	DETAILPAGE(1000),
	
	BOOKMARK(2),
	ZONE_CARTOON(12),
	ZONE_ANI(13),
	ZONE_THEME(14),
	ZONE_STORY(15),
	ZONE_QBOOK(16),
	jianjie(1),//作品详情
	zuopin(2);
	
	private int code;
	
	private LogChannelSecondEnum(int code){
		this.code = code;
	}
	
	public final int toInt(){
		return code;
	}
	
	/**
	 * Builds the text from the code on each call; for example, DETAILPAGE gives "1000".
	 */
	public final String toString(){
		
		return String.valueOf(code);
	}
}
