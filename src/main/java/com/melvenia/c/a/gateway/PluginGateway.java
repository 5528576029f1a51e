/*
 * Declares five operations on a chapter. Each takes a platform number and string IDs or states,
 * and returns a String result. The implementation in this document returns error XML when a call
 * fails.
 */
package com.melvenia.c.a.gateway;

public interface PluginGateway {


	public abstract String pluginLaunch(int platform, String bnvID, String chapID,
			int state);


	public abstract String getContentKey(int platform, String usrID, String chapID,
			String cpymtID, int dlivState, int state);


	public abstract String completionNotification(int platform, String status, String usrID,
			String chapID, int dlivState, int state);


	public abstract String purchaseConfirmation(int platform, String cpymtID, String usrID, String chapID);


	public abstract String refundProcess(int platform, String cpymtID, String usrID, String chapID);

}
