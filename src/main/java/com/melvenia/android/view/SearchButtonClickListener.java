/*
 * Search-button handler: an empty box hides the reload layout, calls showProgress with false and
 * sends -10000 to the callback; any other text, whitespace included, goes to startSearch.
 */
package com.melvenia.android.view;

import android.view.View;

final class SearchButtonClickListener implements View.OnClickListener {
    final SearchPageView searchPageView;

    SearchButtonClickListener(SearchPageView searchPageView) {
        this.searchPageView = searchPageView;
    }

    @Override
    public final void onClick(View v) {
        if (searchPageView.searchEdit.getText().toString().equals("")) {
            searchPageView.reloadLayout.setVisibility(View.GONE);
            SearchPageView.showProgress(searchPageView, false);
            searchPageView.iCallBack.viewAction(-10000, null);
        } else {
            // 搜索
            SearchPageView.startSearch(searchPageView);
        }
    }
}
