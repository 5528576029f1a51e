/*
 * Keeps at most one loading dialog in a static field, and both public show methods go through
 * showDialog, which replaces any dialog already up. The field is only read or written on the main
 * thread, because calls from other threads are reposted to a lazily created main-looper Handler.
 * That one Handler also runs the posted calls in the order they were made.
 */
package com.melvenia.app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.brinevik.tibet.R;

/**
 * The single modal "loading" dialog shared by the screens: one shows it, whoever finishes the
 * work dismisses it. Dismissing with no dialog shown does nothing. Calls from other threads are
 * handed to the main thread in order.
 */
public class ProgressDialogHelp {

	/**
	 * Null when no dialog is up, after a dismiss, or after a failed show.
	 */
	private static Dialog progressDialog = null;
	private static Handler mainHandler = null;

	public static void showProgressDialog(Context context) {
		showDialog(context);
	}

	/**
	 * The same dialog while files are being deleted (cache clearing).
	 */
	public static void showDelProgressDialog(Context context) {
		showDialog(context);
	}

	public static void dismissProgressDialog() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getMainHandler().post(new Runnable() {
				public void run() {
					dismissDialog();
				}
			});
		} else {
			dismissDialog();
		}
	}

	private static void showDialog(final Context context) {
		if (context == null) {
			return;
		}
		// Dialogs must be built and shown on the main thread, so the call re-enters itself there;
		// the posted Runnable holds the context until it runs.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			getMainHandler().post(new Runnable() {
				public void run() {
					showDialog(context);
				}
			});
			return;
		}
		// Closing the earlier dialog first means a second show never leaves an untracked dialog
		// open.
		dismissDialog();
		try {
			Dialog dialog = new Dialog(context, R.style.dialogTancStyle);
			View view = LinearLayout.inflate(context, R.layout.dialog_loading, null);
			dialog.setContentView(view);
			dialog.setCancelable(false);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(params);
			dialog.show();
			// Stored only after show succeeds, so a failed show leaves the field null and a later
			// dismiss does nothing.
			progressDialog = dialog;
		} catch (RuntimeException e) {
			// no window to show on (the context is not a running activity)
			e.printStackTrace();
		}
	}

	private static void dismissDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			// Cleared even when dismiss throws, so the same dialog is not dismissed again.
			progressDialog = null;
		}
	}

	/**
	 * Synchronized because background threads may ask for the handler at the same time, and only
	 * one Handler should be made.
	 */
	private static synchronized Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}
}
