package com.melvenia.core.service.remote.impl;

import com.melvenia.core.service.remote.RemoteService;

import java.io.IOException;

/**
 * Stand-in for the DRM server client (its transport and endpoints are not available). There is
 * no server to reach, so every call fails as an unreachable server does: no key is handed out
 * and no purchase or refund is ever confirmed. PluginServiceImpl turns the failure into its
 * error XML.
 */
public final class RemoteServiceImpl implements RemoteService {

	private static IOException unavailable() {
		return new IOException("DRM server not available");
	}

	public String pluginLaunch(int platform, String bnvID, String chapID, int state) throws IOException {
		throw unavailable();
	}

	public String getContentKey(int platform, String usrID, String chapID, String cpymtID, int dlivState, int state)
			throws IOException {
		throw unavailable();
	}

	public String completionNotification(int platform, String status, String usrID, String chapID, int dlivState,
			int state) throws IOException {
		throw unavailable();
	}

	public String purchaseConfirmation(int platform, String cpymtID, String usrID, String chapID) throws IOException {
		throw unavailable();
	}

	public String refundProcess(int platform, String cpymtID, String usrID, String chapID) throws IOException {
		throw unavailable();
	}
}
