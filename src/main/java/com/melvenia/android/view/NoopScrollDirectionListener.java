/*
 * Scroll-direction callback that RecordView gives its list; both the up and the down notifications
 * do nothing.
 */
package com.melvenia.android.view;

import com.melvenia.app.view.IScrollDirection;

final class NoopScrollDirectionListener implements IScrollDirection {
    final RecordView recordView;

    NoopScrollDirectionListener(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public final void scrollDirectionUp() {

    }

    @Override
    public final void scrollDirectionDown() {

    }

}
