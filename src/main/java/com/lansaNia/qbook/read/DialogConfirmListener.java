/*
 * Confirm button of the reader's confirmation dialog: it closes the dialog and, when a service is
 * held, clears the local book and turns on auto-buy.
 */
package com.lansaNia.qbook.read;

import android.view.View;

import com.lansaNia.qbook.listener.ServiceHolder;

final class DialogConfirmListener implements View.OnClickListener {
    final QBookReadActivity activity;
    
    DialogConfirmListener(QBookReadActivity qreadactivity) {
        activity = qreadactivity;
    }

    @Override
    public final void onClick(View view) {
        if(activity.confirmDialog != null)
        	activity.confirmDialog.dismissDialog();
        if(ServiceHolder.service != null)
        {
            // The local book is cleared before auto-buy is switched on.
            activity.clearLocalBook();
            ServiceHolder.service.setAutoBuy(true);
        }
    }
}
