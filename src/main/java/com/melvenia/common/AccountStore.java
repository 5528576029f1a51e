/*
 * Clears the account saved for automatic login by writing empty strings into its name and password
 * preference files.
 */
package com.melvenia.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvenia.app.CmdmApplication;

/**
 * The account saved for automatic login (name and password preferences).
 */
public final class AccountStore {

	/**
	 * Forgets the saved account, so the next start does not log in with it.
	 */
	public static void clear() {
		SharedPreferences.Editor nameEditor = CmdmApplication.getInstance().getSharedPreferences(
				"automatic_name_key", Context.MODE_PRIVATE).edit();
		// The keys are kept with an empty value rather than removed, so a reader that defaults to
		// "" sees no account either way.
		nameEditor.putString("automatic_name_name", "");
		// commit writes synchronously, so the name is cleared before the password file is touched.
		nameEditor.commit();
		SharedPreferences.Editor passwordEditor = CmdmApplication.getInstance().getSharedPreferences(
				"automatic_password_key", Context.MODE_PRIVATE).edit();
		passwordEditor.putString("automatic_password_name", "");
		passwordEditor.commit();
	}
}
