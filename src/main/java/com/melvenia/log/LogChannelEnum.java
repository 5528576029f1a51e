/*
 * Lists log channels by numeric code, where NONE (-1) marks an unset channel that
 * LogActionInvocationHanlder fills from LogPage.
 */
package com.melvenia.log;

public enum  LogChannelEnum {
	NONE(-1),
	
	LOCALTION(11),
	
	CARTOON(12),
	
	ANIMATION(13),
	
	THEME(14),
	
	INFORMATION(15),
	
	BRANDHALL(16),
	
	RECENTLY_WATCHED(17),
	
	MY_SITE(18),
	
	GRAFFITI(19),
	
	WIDGET(20),
	
	SEARCH(21),
	
	DERIVATIVES_MALLS(23), //衍生品商城
	
	SETTING(24), //设置
	
	TOPIC(25),
	
	PICTURE_SHOW(26), 	//圖片秀
	
	COLORED_COMIC(27), 	//彩色漫画
	
	APPS(28), 	//应用
	
	STORY(29),  //故事
	
	QBOOK(30);	//Q书
	
	private String label = "";
	private int code = 11;
	
	private LogChannelEnum(int code){
		this.code = code;
		label = String.valueOf(code);
	}
	
	/**
	 * MessageFactory sends this number for operator logs; for example, STORY gives 29.
	 */
	public final int toInt(){
		return code;
	}
	
	/**
	 * Returns the code as text, which createQualityMessage uses, so STORY gives "29".
	 */
	public final String toString(){
		if(label == null){
			label = "";
		}
		return label;
	}
}
