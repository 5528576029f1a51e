/*
 * Contract with one call that maps a URL string to another string.
 */
package com.melvenia.android.model.contract;

public interface UrlResolver {
    String resolve(String url);

}
