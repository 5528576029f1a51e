/*
 * Picks one PluginLauncher by plugin type when constructed and forwards every download request to
 * it unchanged. Types 2, 4, 7, 32 and 99 have their own launchers, and any other value uses
 * DefaultPluginLauncher.
 */
package com.melvenia.business.download;

import android.content.Context;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.business.download.launcher.DefaultPluginLauncher;
import com.melvenia.business.launcher.PluginLauncher;
import com.melvenia.business.download.launcher.PluginType2Launcher;
import com.melvenia.business.download.launcher.PluginType32Launcher;
import com.melvenia.business.download.launcher.PluginType4Launcher;
import com.melvenia.business.download.launcher.PluginType7Launcher;
import com.melvenia.business.download.launcher.PluginType99Launcher;

/**
 * 按插件类型分派
 * 
 */
public final class DownloadRouter {
    /**
     * Fixed for the life of the router. The pluginType later passed to download is forwarded as an
     * argument but never changes which launcher runs.
     */
    private PluginLauncher strategy;

    public DownloadRouter(int pluginType) {
        switch (pluginType) {
        case 2:
            strategy = new PluginType2Launcher();
            break;
        case 4:
            strategy = new PluginType4Launcher();
            break;
        case 7:
            strategy = new PluginType7Launcher();
            break;
        case 32:
            strategy = new PluginType32Launcher();
            break;
        case 99:
            strategy = new PluginType99Launcher();
            break;
        default:
            strategy = new DefaultPluginLauncher();
            break;
        }
    }

    public void download(Context context, boolean onlineEditionOfPlugin, NetworkState netWorkState, int pluginType,
            String opusId, String opusName, String chapterId, String chapterName, String chapterDownUrl,
            int chapterType, String oldOpusId, String oldOpusName, String oldChapterId, int cartoonAuthLevel,
            AuthResult authResult) {
        // All arguments, including cartoonAuthLevel and authResult, pass through in the same
        // order. This class adds no checks of its own.
        strategy.startPlugin(context, onlineEditionOfPlugin, netWorkState, pluginType, opusId, opusName, chapterId,
                chapterName, chapterDownUrl, chapterType, oldOpusId, oldOpusName, oldChapterId, cartoonAuthLevel,
                authResult);
    }
}
