/*
 * Runs a keyword search on click after hiding the keyboard, and leaves the trimmed query in the
 * log-annotated keyword field.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;

final class SearchClickListener2 implements View.OnClickListener {
    final SearchPageView searchPageView;

    SearchClickListener2(SearchPageView aSearchPageView) {
        searchPageView = aSearchPageView;
        keyword = "";
    }

    /**
     * 日志注解
     */
    @OperatorLogKey
    public String keyword;

    /**
     * 绑定点击搜索按钮监听事件
     */
    @Override
    @LogMoveAction(moveAction = LogMoveActionEnum.SEARCHBYKEY)
    public final void onClick(View arg0) {
        //关闭虚拟键盘
        SearchPageView.hideSoftInput(searchPageView);
        // 搜索
        if (searchPageView.searchEdit.getText().toString().trim().equals("")) {
            ToastUtils.showShort(searchPageView.searchActivity, "\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01");
            // The trimmed text is always empty in this branch, so keyword becomes exactly "false:"
            // and no search starts.
            keyword = "false:" + searchPageView.searchEdit.getText().toString().trim();
        } else {
            // Whitespace-only input counts as blank because the check trims first; otherwise the
            // trimmed text is stored before the search starts.
            keyword = searchPageView.searchEdit.getText().toString().trim();
            SearchPageView.startSearch(searchPageView);
        }

    }
}
