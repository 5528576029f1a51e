package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

/**
 * 我的空间返回按钮监听器类。
 */
final class MyZoneBackListener implements android.view.View.OnClickListener {

    /** The owner. */
    private final MyZoneView owner;

    /**
     * Instantiates a new my zone back listener.
     *
     * @param owner the owner
     */
    MyZoneBackListener(final MyZoneView owner) {
        // Holds the owning view so its callback can be reached on click.
        this.owner = owner;
    }

    public void onClick(final View view) {
        // Forwards the back press to the controller with no payload.
        owner.iCallBack.viewAction(R.id.backButton, null);
    }
}
