/*
 * Runtime-readable marker placed on an action method or enum constant. Its FirstPage, SecondPage
 * and Channel, when not NONE, override LogPage values, while moveAction must always be given.
 */
package com.melvenia.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LogMoveAction {

	public abstract LogChannelFirstEnum FirstPage() default LogChannelFirstEnum.NONE;  //页面

	public abstract LogChannelSecondEnum SecondPage() default LogChannelSecondEnum.NONE; //二级页面
	
	public abstract LogChannelEnum Channel() default LogChannelEnum.NONE; //频道
	
	public abstract LogMoveActionEnum moveAction();
	
}
