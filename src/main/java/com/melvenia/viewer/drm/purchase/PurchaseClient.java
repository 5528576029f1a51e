/*
 * Static helpers derive the key and token that the two confirm calls take. Both confirm calls
 * ignore the token, log the key at debug level under the PurchaseClient tag and return false.
 */
package com.melvenia.viewer.drm.purchase;

import android.util.Log;

/**
 * Purchase bookkeeping of the DRM viewer (plugin type 99). The viewer's purchase server can't be
 * had, so this stand-in only builds the keys and logs the confirmations: it marks nothing paid,
 * the order answer of the app's own server stays the only purchase check.
 */
public final class PurchaseClient {

	private static final String TAG = "PurchaseClient";

	public PurchaseClient() {
	}

	/** Key of one content: channel|opus|content. */
	public static String buildKey(int channelId, String opusId, String contentId) {
		// For example, channel 7, opus "a" and content "b" give "7|a|b"; null ids appear as the
		// text null.
		return channelId + "|" + opusId + "|" + contentId;
	}

	/** Token of the user for the viewer's server: the user id, or "" when there is none. */
	public static String lookupUserToken(String userId) {
		// A non-null id is returned as is, so an empty id also yields "".
		return userId == null ? "" : userId;
	}

	/** Reports a purchase to the viewer's server; answers false (not confirmed). */
	public final boolean confirmPurchase(String userToken, String key) {
		Log.d(TAG, "confirmPurchase " + key + " not confirmed: no viewer server");
		// Always false, so no caller can see a content as confirmed through this client.
		return false;
	}

	/** confirmPurchase with retries; answers false (not confirmed). */
	public final boolean confirmPurchaseWithRetry(String userToken, String key) {
		Log.d(TAG, "confirmPurchaseWithRetry " + key + " not confirmed: no viewer server");
		// No retry is attempted: it logs once and returns false, like confirmPurchase.
		return false;
	}
}
