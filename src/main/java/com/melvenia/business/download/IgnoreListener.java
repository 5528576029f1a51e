/*
 * Receives the confirm click when the local plugin list is not used.
 */
package com.melvenia.business.download;

public interface IgnoreListener {
    void onIgnored();
}
