/*
 * Wraps an Action in a logging proxy built by LogActionInvocationHanlder, with or without a
 * channel category id.
 */
package com.melvenia.log;

import com.brinevik.framwork.Action;

public class OperatorLogActionFactory {

	/**
	 * With no channel given, the handler keeps channel -1.
	 */
	public static Action createAction(Action action,Class actionClass){
		LogActionInvocationHanlder hanlder = new LogActionInvocationHanlder(actionClass);
		return (Action) hanlder.newProxy(action);
	}
	/**
	 * The channel is set before the proxy is made, so every logged call carries this category id.
	 */
	public static Action createAction(Action action,Class actionClass,int channel){
		LogActionInvocationHanlder hanlder = new LogActionInvocationHanlder(actionClass).setChannel(channel);
		return (Action) hanlder.newProxy(action);
	}
}
