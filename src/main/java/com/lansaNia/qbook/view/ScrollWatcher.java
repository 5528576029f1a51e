package com.lansaNia.qbook.view;

import android.widget.AbsListView;

/**
 * Scrolling watcher.
 */
final class ScrollWatcher implements AbsListView.OnScrollListener {
    /**
     * List view being monitored.
     */
    final ListViewInScrollView listView;

    /**
     * Creates the watcher and initializes it.
     *
     * @param theList List being watched.
     */
    ScrollWatcher(final ListViewInScrollView theList) {
        listView = theList;
    }

    /**
     * Both callbacks are empty, so registering this watcher changes nothing about scrolling.
     */
    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {}

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {

    }
}
