/*
 * Click handler that first closes MainActivity's exit dialog, if one exists, and then asks the
 * application singleton to exit.
 */
package com.melvenia.android.controller;

import android.view.View;

import com.melvenia.app.CmdmApplication;

final class ExitClickListener implements View.OnClickListener {
    
    final MainActivity activity;
	
    ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		if (activity.exitDialog != null) {
			activity.exitDialog.dismissDialog();
		}
		
            // The exit call is skipped when CmdmApplication.getInstance() returns null.
            CmdmApplication app = CmdmApplication.getInstance();
            if (app != null) {
                app.exit();
            }			
	}

}
