/*
 * Describes the two plugins bundled with the app, comic (type 2) and video (type 4), and tracks
 * per plugin whether the user skipped the suggested upgrade. Static initializers run in textual
 * order: the two PluginInfo objects are created first, then the ready flags are read from the
 * "plugin_skip_version" preferences, then the static block fills plugins. savePluginVersion stores
 * a skip and raises the flag at once; markPluginReady raises it for this run only. Type codes
 * other than 2 and 4 are ignored everywhere.
 */
package com.brinevik.framwork.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvenia.android.model.bean.plugin.PluginInfo;
import com.melvenia.app.CmdmApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 预置插件信息：漫画插件(类型2)与动画插件(类型4)，随应用打包在assets中
 */
public final class PluginManager {

    /**
     * These must stay above the ready flags and the static block, which read them while the class
     * loads.
     */
    public static PluginInfo comicPlugin = createPlugin("Comic player", "com.android.cartoonplayer.tsxz", "com.android.cartoonplayer.tsxz.Activity_Move", 2, "CartoonPlayerForTibet.apk");
    public static PluginInfo cartoonPlugin = createPlugin("Video player", "com.dalretra.android.tplayer.dmcj.tsxz", "com.dalretra.android.tplayer.dmcj.tsxz.CallPlayer", 4, "CartoonPluginForTibet.apk");

    public static List<PluginInfo> plugins = new ArrayList<PluginInfo>();

    /**
     * True once the user chose to go on with the installed plugin instead of the suggested
     * upgrade; a skipped version stays ready across restarts.
     */
    public static boolean comicPluginReady = isVersionSkipped(comicPlugin);
    /**
     * Read once at class load; a skip saved later changes these only through markPluginReady.
     */
    public static boolean cartoonPluginReady = isVersionSkipped(cartoonPlugin);

    static {
        plugins.add(comicPlugin);
        plugins.add(cartoonPlugin);
    }

    private PluginManager() {
    }

    private static PluginInfo createPlugin(String name, String packageName, String className, int type, String fileName) {
        PluginInfo info = new PluginInfo();
        info.name = name;
        info.packageName = packageName;
        info.className = className;
        info.type = type;
        // Every preset starts at "1.0", with the latest version equal to it.
        info.version = "1.0";
        info.lastestVersion = info.version;
        // downloadurl holds the bundled apk's file name.
        info.downloadurl = fileName;
        return info;
    }

    private static PluginInfo getPlugin(int pluginType) {
        if (pluginType == 2) {
            return comicPlugin;
        } else if (pluginType == 4) {
            return cartoonPlugin;
        }
        return null;
    }

    /**
     * Ignores the suggested upgrade for this run.
     */
    public static void markPluginReady(int pluginType) {
        if (pluginType == 2) {
            comicPluginReady = true;
        } else if (pluginType == 4) {
            cartoonPluginReady = true;
        }
    }

    /**
     * Skips the suggested upgrade for this preset version: remembered in the preferences file
     * "plugin_skip_version", keyed by package name.
     */
    public static void savePluginVersion(int pluginType) {
        PluginInfo plugin = getPlugin(pluginType);
        if (plugin == null) {
            return;
        }
        SharedPreferences.Editor editor = CmdmApplication.getInstance()
                .getSharedPreferences("plugin_skip_version", Context.MODE_PRIVATE).edit();
        // Example: key "com.android.cartoonplayer.tsxz", value "1.0".
        editor.putString(plugin.packageName, plugin.version);
        // commit writes synchronously, so the skip is stored before the flag is raised.
        editor.commit();
        markPluginReady(pluginType);
    }

    private static boolean isVersionSkipped(PluginInfo plugin) {
        CmdmApplication app = CmdmApplication.getInstance();
        if (app == null) {
            // If the class loads before the application instance exists, the flag starts false
            // even when a skip was saved.
            return false;
        }
        String skipped = app.getSharedPreferences("plugin_skip_version", Context.MODE_PRIVATE)
                .getString(plugin.packageName, null);
        // Nothing stored gives null, which never equals the version, so the result is false.
        return plugin.version.equals(skipped);
    }

    /**
     * True when no preset plugin carries a usable version ("digits.digits..."), so an installed
     * version cannot be compared with the presets.
     */
    public static boolean isValidVersionFormat() {
        for (PluginInfo plugin : plugins) {
            // The presets' "1.0" matches, so the method returns false; a null version or one like
            // "1.0a" would not match.
            if (plugin.version != null && plugin.version.matches("\\d+(\\.\\d+)*")) {
                return false;
            }
        }
        return true;
    }
}
