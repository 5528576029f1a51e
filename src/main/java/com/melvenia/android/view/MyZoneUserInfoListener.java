package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

/**
 * 我的空间用户信息按钮点击监听器类。
 */
final class MyZoneUserInfoListener implements android.view.View.OnClickListener {

    /** The owner. */
    private final MyZoneView owner;

    /**
     * Instantiates a new my zone user info listener.
     *
     * @param owner the owner
     */
    MyZoneUserInfoListener(final MyZoneView owner) {
        // Holds the owning view so its callback and user info can be reached.
        this.owner = owner;
    }

    public void onClick(final View view) {
        // Passes the current user info, which is null until the -10000 response succeeds.
        owner.iCallBack.viewAction(R.id.userInfo, owner.userInfo);
    }
}
