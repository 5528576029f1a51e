package com.melvenia.app.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.brinevik.tibet.R;

/**
 * The single modal "loading" dialog shared by the screens: one shows it, whoever finishes the
 * work dismisses it. Dismissing with no dialog shown does nothing.
 */
public class ProgressDialogHelp {

	private static Dialog progressDialog = null;

	public static void showProgressDialog(Context context) {
		showDialog(context);
	}

	/**
	 * The same dialog while files are being deleted (cache clearing).
	 */
	public static void showDelProgressDialog(Context context) {
		showDialog(context);
	}

	private static synchronized void showDialog(Context context) {
		if (context == null) {
			return;
		}
		dismissProgressDialog();
		try {
			Dialog dialog = new Dialog(context, R.style.dialogTancStyle);
			View view = LinearLayout.inflate(context, R.layout.dialog_loading, null);
			dialog.setContentView(view);
			dialog.setCancelable(false);
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(params);
			dialog.show();
			progressDialog = dialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized void dismissProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDialog = null;
		}
	}
}
