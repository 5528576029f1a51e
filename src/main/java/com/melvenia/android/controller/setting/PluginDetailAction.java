/*
 * Shows a plugin's details in a dialog whose button either uninstalls or installs the plugin,
 * depending on whether it is already installed.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.api.util.PackageUtils;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.app.view.PluginDialog;

final class PluginDetailAction extends ActionJump<Object, Object> {
	final PluginManagerActivity activity;

	public PluginDetailAction(PluginManagerActivity activity) {
		super(2);
		this.activity = activity;

	}

	@Override
	public final void action(final Object param) {
		// param must be a non-null PluginInfo; a null param fails on the next line.
		PluginInfo pi = (PluginInfo) param;
		if (pi.isInstalled) {
			// Installed case: shows the version read from the device, passes false, and attaches
			// the uninstall listener.
			activity.dialog = new PluginDialog(activity, pi.name, pi.vendor,
					PackageUtils.getPackageVersion(activity, pi.packageName),
					pi.time, pi.detail, pi.packageName, pi.ico,false,
					new UninstallClickListener(activity, activity));
			// The dialog is stored on the activity in both branches so onDestroy can dismiss it,
			// but it is shown only while the activity is not finishing.
			if (!activity.isFinishing()) {
				activity.dialog.showDialog();
			}
		} else {
			// Not-installed case: shows the latest version from the plugin info, passes true, and
			// hands the same PluginInfo to the install listener.
			activity.dialog = new PluginDialog(activity, pi.name, pi.vendor,
					pi.lastestVersion, pi.time, pi.detail, pi.packageName, pi.ico,true,
					new InstallClickListener(activity, activity, pi));
			if (!activity.isFinishing()) {
				activity.dialog.showDialog();
			}
		}

	}

}
