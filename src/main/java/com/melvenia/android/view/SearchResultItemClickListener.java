/*
 * Opens a tapped search result: the item at the tapped position is read from the list's adapter,
 * cast to SearchResult and passed to the page callback under R.id.search_listview; the cast fails
 * for any other item type.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.android.model.bean.search.SearchResult;
import com.brinevik.tibet.R;

/**
 * 搜索子列表项点击跳转
 */
final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPageView searchPageView;

    SearchResultItemClickListener(SearchPageView aSearchPageView) {
        searchPageView = aSearchPageView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        SearchResult searchResult = (SearchResult) parent.getAdapter().getItem(position);
        searchPageView.iCallBack.viewAction(R.id.search_listview, searchResult);
    }
}
