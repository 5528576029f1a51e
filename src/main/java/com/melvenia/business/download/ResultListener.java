/*
 * Reports how a plugin prompt ended: started, ignored, skipped or failed.
 */
package com.melvenia.business.download;

public interface ResultListener {
    void onSuccess();

    void onFailure();
}
