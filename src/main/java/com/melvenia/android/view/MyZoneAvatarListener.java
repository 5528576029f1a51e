package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

/**
 * 我的空间头像点击监听器类。
 */
final class MyZoneAvatarListener implements android.view.View.OnClickListener {

    /** The owner. */
    private final MyZoneView owner;

    /**
     * Instantiates a new my zone avatar listener.
     *
     * @param owner the owner
     */
    MyZoneAvatarListener(final MyZoneView owner) {
        // Holds the owning view, just like the user info button listener does.
        this.owner = owner;
    }

    public void onClick(final View view) {
        // Uses the same action id as the user info button, so tapping the avatar opens the same
        // screen.
        owner.iCallBack.viewAction(R.id.userInfo, owner.userInfo);
    }
}
