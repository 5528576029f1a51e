/*
 * Clear-button handler for the search page: one click empties the search field and also hides
 * noOpusLayout.
 */
package com.melvenia.android.view;

import android.view.View;

/**
 * 清除文本快捷按钮
 */
final class ClearSearchListener implements View.OnClickListener {
    final SearchPageView searchPageView;

    ClearSearchListener(SearchPageView aSearchPageView) {
        searchPageView = aSearchPageView;
    }

    @Override
    public final void onClick(View v) {
        // 清除搜索文本框内容

        searchPageView.searchEdit.setText("");
        //清除无效的记录
        searchPageView.noOpusLayout.setVisibility(View.GONE);
    }
}
