/*
 * Class-level annotation read at runtime from the class passed to LogActionInvocationHanlder.
 */
package com.melvenia.log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *	页面的注解  获取基本信息  
 *  频道  一级页面   二级页面
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LogPage {

	/**
	 * Each value here is used only where the method's LogMoveAction leaves the same value as NONE.
	 */
	public abstract LogChannelFirstEnum FirstPage() default LogChannelFirstEnum.NONE; //一级页面
	
	public abstract LogChannelSecondEnum SecondPage() default LogChannelSecondEnum.NONE; //二级页面
	
	public abstract LogChannelEnum Channel() default LogChannelEnum.NONE; //频道
}
