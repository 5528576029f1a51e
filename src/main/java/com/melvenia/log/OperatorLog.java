/*
 * Runtime annotation carrying a business module, channel and move action, none with a default, so
 * every use must set all three.
 */
package com.melvenia.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public  @interface OperatorLog {

	public abstract LogBusinessModulesEnum businessModule();
	public abstract LogChannelEnum channelEnum();
	public abstract LogMoveActionEnum moveActionEnum();
}
