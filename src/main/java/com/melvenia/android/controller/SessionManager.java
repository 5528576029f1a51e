/*
 * An eager singleton around the private "userinfo" preferences. clear removes every key in that
 * file and uses commit, which writes synchronously, so a read right after it already sees the file
 * empty.
 */
package com.melvenia.android.controller;

import android.content.Context;

import com.melvenia.app.CmdmApplication;

/**
 * The logged-in user's saved session: the "userinfo" preferences that login fills (user id, icon, nickname).
 * Logout clears them.
 */
public final class SessionManager {
	private static final SessionManager INSTANCE = new SessionManager();

	public static SessionManager getInstance() {
		return INSTANCE;
	}

	public void clear() {
		CmdmApplication.getInstance().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().clear().commit();
	}

	private SessionManager() {
	}
}
