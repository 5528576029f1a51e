/*
 * Radio-group checked-change listener for the search page whose callback does nothing, so checking
 * any button triggers no work here.
 */
package com.melvenia.android.view;

import android.widget.RadioGroup;

final class NoopCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SearchPageView searchPageView;

    NoopCheckedChangeListener(SearchPageView searchPageView) {
        this.searchPageView = searchPageView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

    }

}
