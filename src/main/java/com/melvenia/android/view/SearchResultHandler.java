/*
 * Handles search messages for SearchPageView on the handler's thread. Message 0 starts a search.
 * Message 1 displays results, either building the list for the first page or appending later
 * pages.
 */
package com.melvenia.android.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melvenia.android.model.bean.search.SearchResult;
import com.melvenia.android.view.adapter.SearchResultAdapter;

import java.util.ArrayList;

final class SearchResultHandler extends Handler {
    final SearchPageView fragment;

    SearchResultHandler(SearchPageView fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            SearchPageView.startSearch(fragment);
            break;
        default:
        	break;
        case 1:
        	// The first branch repeats until markInitEnd runs; an empty result never marks it, so
        	// the next result message is treated as a first page again.
        	if (!fragment.isInitEnd()) {
        		int sumPage = fragment.pagingBean.sumPage;
        		int sumLine = fragment.pagingBean.sumLine;
        		if (sumLine == 0) {
                    fragment.infoText.setText("对不起，没有找到相关内容，\n我们会尽快收录的！");
                    fragment.noOpusLayout.setVisibility(View.VISIBLE);
        		} else {
                    fragment.listView.resetParams();

                    fragment.noOpusLayout.setVisibility(View.GONE);
                    ArrayList<SearchResult> list = fragment.pagingBean.list;

        			SearchResultAdapter adapter = new SearchResultAdapter(fragment.searchActivity.getApplicationContext(), list);
                    fragment.listView.setAdapter(adapter);
                    fragment.listView.setTotalPageNumber(sumPage);
                    fragment.listView.setTotalNumber(sumLine);
                    // The fresh adapter is handed to the scroll listener along with iCallBack, so
                    // later pages are appended to this adapter's list.
                    fragment.listView.setOnScrollListener(fragment.iCallBack, adapter, false, 1);
                    SearchPageView.markInitEnd(fragment);
        		}
        	} else {
                fragment.listView.handleSuccessAndAddData(fragment.results);
        	}
            // Runs for first and later pages alike, including the empty case, so message 1 always
            // ends with the list shown and the progress indicator hidden.
            fragment.listView.setVisibility(View.VISIBLE);
            SearchPageView.hideProgress(fragment);
            break;
        }
    }
}
