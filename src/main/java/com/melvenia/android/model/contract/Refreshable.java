/*
 * Contract with one refresh call that takes no arguments and returns nothing.
 */
package com.melvenia.android.model.contract;

public interface Refreshable {
    void refresh();
}
