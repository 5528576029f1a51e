/*
 * Uninstall callback for the plugin dialog that asks the system to remove the named package.
 */
package com.melvenia.android.controller.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melvenia.app.iface.IPluginDialog;

final class UninstallClickListener implements IPluginDialog {
	final PluginManagerActivity activity;
	final Context context;
	UninstallClickListener(PluginManagerActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	@Override
	public final void OnClickListener(String packageName, String updateURL) {
	    // Uses the packageName argument rather than stored state; updateURL is ignored, and the
	    // intent is started from the given context.
	    Uri packageUri = Uri.fromParts("package", packageName, null);
	    Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
	    context.startActivity(uninstallIntent);
	}
}
