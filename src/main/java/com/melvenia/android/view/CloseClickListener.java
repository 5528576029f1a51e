/*
 * Closes the search page by hiding the soft keyboard through SearchPageView and then finishing the
 * page's search activity.
 */
package com.melvenia.android.view;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
    final SearchPageView searchPageView;

    CloseClickListener(SearchPageView searchPageView) {
        this.searchPageView = searchPageView;
    }

    @Override
    public final void onClick(View v) {
        SearchPageView.hideSoftInput(searchPageView);
        searchPageView.searchActivity.finish();
    }
}
