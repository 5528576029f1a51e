/*
 * Declares the DRM server calls for launch, content key, completion notice, purchase confirmation
 * and refund. Every call takes the platform first, returns the reply text and signals a transport
 * failure with IOException.
 */
package com.melvenia.core.service.remote;

import java.io.IOException;

/**
 * Calls of the DRM server behind the plugin gateway; each returns the server's reply as a String.
 */
public interface RemoteService {

	public abstract String pluginLaunch(int platform, String bnvID, String chapID, int state) throws IOException;

	public abstract String getContentKey(int platform, String usrID, String chapID, String cpymtID, int dlivState,
			int state) throws IOException;

	public abstract String completionNotification(int platform, String status, String usrID, String chapID,
			int dlivState, int state) throws IOException;

	public abstract String purchaseConfirmation(int platform, String cpymtID, String usrID, String chapID)
			throws IOException;

	public abstract String refundProcess(int platform, String cpymtID, String usrID, String chapID) throws IOException;
}
