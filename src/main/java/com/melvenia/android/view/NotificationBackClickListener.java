/*
 * Click handler for the notification settings back button; each click finishes the activity stored
 * in the SettingNotificationView it was built with.
 */
package com.melvenia.android.view;

import android.view.View;

final class NotificationBackClickListener implements View.OnClickListener {
    final SettingNotificationView notificationView;

    NotificationBackClickListener(SettingNotificationView notificationView) {
        super();
        this.notificationView = notificationView;
    }

    @Override
    public final void onClick(View view) {
        notificationView.activity.finish();
    }
}
