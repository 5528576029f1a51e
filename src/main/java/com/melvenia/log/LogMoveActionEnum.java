/*
 * Maps each move action to the short string written into operator logs, returned by toString.
 */
package com.melvenia.log;

public enum LogMoveActionEnum {
	
	View("view"),
	
	JUMPTOPAGE("jumptopage"),
	
	RECOMJUMPTOPAGE("recomjumptopage"),
	JUMPTOPAGEEND("jumptopageend"),
	
	DETAIL("detail"), //浏览
	
	SEARCHBYKEY("search"), //按关键字查询
	SEARCHBYVOICE("voice"), //按语音      
	SEARCHBYHOTKEY("hot"), //按热词 
	
	GOTOMOREPAGE("more"),
	
	GOTODETAILBYCARTOON("pro2"),
	
	GOTODETAILBYANIMATION("pro4"),
	
	GOTODETAILBYTHEME("pro6"),
	
	GOTODETAILBYINFORMATION("pro3"),
	
	GOTODETAILBYCARTOONANDAIN("pro22"),
	
	RECOMMENDATIONBYCARTOON("rec2"),  //相关推荐
	
	RECOMMENDATIONBYANIMATION("rec4"),  //相关推荐
	
	RECOMMENDATIONBYTHEME("rec6");
	
	private String value;
	
	private LogMoveActionEnum(String value) {
		this.value = value;
	}
	
	/**
	 * MessageFactory stores this string, so SEARCHBYKEY is logged as "search".
	 */
	public final String toString(){
		
		return value;
	}
}
