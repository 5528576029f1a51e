/*
 * Runs a search from a tapped hot-key tag: the tag's id picks one of thirteen hot-key text views,
 * whose text fills the search box. If no search is already showing progress, the page is reset and
 * a first-page request goes to the callback as action 1.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class TagClickListener implements View.OnClickListener {
    final SearchPageView searchPageView;

    TagClickListener(SearchPageView searchPageView) {
        this.searchPageView = searchPageView;
    }

    @Override
    public final void onClick(View v) {
        // An id outside tv_01 to tv_13 leaves key empty, so the box is cleared and, if idle, an
        // empty-keyword search is sent.
        String key = "";
        int vId = v.getId();
        switch (vId) {
        case R.id.tv_01:
            key = (String)searchPageView.hotKeyText1.getText();
            break;
        case R.id.tv_02:
            key = (String)searchPageView.hotKeyText2.getText();
            break;
        case R.id.tv_03:
            key = (String)searchPageView.hotKeyText3.getText();
            break;
        case R.id.tv_04:
            key = (String)searchPageView.hotKeyText4.getText();
            break;
        case R.id.tv_05:
            key = (String)searchPageView.hotKeyText5.getText();
            break;
        case R.id.tv_06:
            key = (String)searchPageView.hotKeyText6.getText();
            break;
        case R.id.tv_07:
            key = (String)searchPageView.hotKeyText7.getText();
            break;
        case R.id.tv_08:
            key = (String)searchPageView.hotKeyText8.getText();
            break;
        case R.id.tv_09:
            key = (String)searchPageView.hotKeyText9.getText();
            break;
        case R.id.tv_10:
            key = (String)searchPageView.hotKeyText10.getText();
            break;
        case R.id.tv_11:
            key = (String)searchPageView.hotKeyText11.getText();
            break;
        case R.id.tv_12:
            key = (String)searchPageView.hotKeyText12.getText();
            break;
        case R.id.tv_13:
            key = (String)searchPageView.hotKeyText13.getText();
            break;
        default:
            break;
        }

        searchPageView.searchEdit.setText(key);
        // A visible progress layout means a search is already loading; the text is still replaced,
        // but no second request goes out.
        if (searchPageView.progressLayout.getVisibility() == View.GONE) {
            searchPageView.recommendLayout.setVisibility(View.GONE);

            SearchPageView.showProgress(searchPageView, true);
            // The list's paging and the page's init flag are both reset before the new query is
            // sent.
            searchPageView.listView.resetParams();
            SearchPageView.resetInitEnd(searchPageView);
            // Request array, in order: category, keyword, page 1, 10 records per page, and 0 for
            // the tag-search flag as the inline comments give it.
            String[] keys4Search = new String[5];
            keys4Search[0] = String.valueOf(searchPageView.currentCategory);// 搜索分类
            keys4Search[1] = searchPageView.searchEdit.getText().toString();
            keys4Search[2] = "1";// 页码 1
            keys4Search[3] = "10";// 每页记录数 10
            keys4Search[4] = "0";// 是否按标签搜索0

            SearchPageView.disableChannels(searchPageView);
            searchPageView.iCallBack.viewAction(1, keys4Search);
        }

    }
}
