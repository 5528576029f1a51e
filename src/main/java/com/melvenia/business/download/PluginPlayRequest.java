/*
 * Starts playback or reading of one chapter through a plugin. Each constructor copies the chapter
 * details, then takes one of two paths. It either asks the server for purchase authorisation
 * through OrderInfoTask, whose answer arrives in onAuthResult, or builds an AuthResult locally.
 * Both paths then run a PluginInstallTask with this object as its success and loading listener.
 * When the handler reports the plugin ready, onInstalled saves a history record on a pool thread
 * and hands everything to the DownloadRouter chosen by plugin type. The progress dialog opened by
 * the constructors is closed through onLoadingDismiss.
 */
package com.melvenia.business.download;

import android.content.Context;

import com.melvenia.api.ChannelCategory;
import com.melvenia.api.ComicConstants;
import com.melvenia.api.enums.ResourceType;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.service.PictureSavePathProvider;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.business.purchase.LoadingCallback;
import com.melvenia.business.purchase.OrderInfoTask;
import com.melvenia.business.purchase.PurchaseListener;
import com.melvenia.thread.ThreadPools;

/**
 * 描述：播放
 */
public final class PluginPlayRequest implements InstalledListener, LoadingCallback, PurchaseListener
{
    private Context context = null;

    private int channelType = 0;

    private String opusId = ""; // 书籍ID

    private String opusName = ""; // 书籍名称

    private String opusUrl = ""; // 封面图

    private String opusWapUrl = ""; // 封面图地址

    private String lastContentName = "";

    private int contentType = 0; // 内容类型

    private String contentId = ""; // 当前章节ID

    private String contentName = ""; // 当前章节名称

    private String preContentId = ""; // 上一章ID

    private String nextContentId = ""; // 下一章ID

    private String moreInfo = "";

    private int quality = 1; // 画质

    private int indexId = 0; // 章节标识

    private int pluginType = -1; // 插件类型

    private boolean online = false; // 在线或者离线模式

    /**
     * This is the enum from com.melvenia.api.enums; the login check below names
     * com.melvenia.common.state.NetworkState in full because both classes share the simple name.
     */
    private NetworkState viewMode = NetworkState.OFFLINE; // 观看模式：默认离线

    private String url = "";

    private DownloadRouter contentHandler = null;

    private IgnoreListener callback = null;

    private PluginUpdateChecker dataHolder = new PluginUpdateChecker();

    private AuthResult authResult = null;

    /**
     * Set to true by both constructors and passed as the silent flag of the install task started
     * in onAuthResult.
     */
    private boolean started = false;

    /** 结果回调监听 */
    private ResultListener listener = null;

    /**
     * @param context
     * @param online
     *            是否在线，true 在线，false 离线
     * @param channelType
     *            频道类型
     * @param opusId
     *            书籍ID
     * @param opusName
     *            书籍名称
     * @param opusUrl
     *            书籍封面图
     * @param opusWapUrl
     *            书籍封面原始URL
     * @param lastContentName
     *            上次内容名称
     * @param contentType
     *            内容类型
     * @param contentId
     *            当前内容ID
     * @param contentName
     *            当前章节内容名称
     * @param nextContentId
     *            下一章节内容ID
     * @param moreInfo
     * @param quality
     *            画质
     * @param pluginType
     *            阅读器类型
     * @param viewMode
     *            View模式
     * @param indexId
     *            章节标识
     * @param url
     *            url
     * @param cancel
     *            取消回调
     * @param listener
     *            结果回调监听
     */
    public PluginPlayRequest(Context context, boolean online, int channelType, String opusId, String opusName,
            String opusUrl, String opusWapUrl, String lastContentName, int contentType, String contentId,
            String contentName, String nextContentId, String moreInfo, int quality, int pluginType,
            NetworkState viewMode, int indexId, String url, IgnoreListener cancel, ResultListener listener)
    {
        this.context = context;
        this.online = online;
        this.viewMode = viewMode;
        this.channelType = channelType;
        this.opusId = opusId;
        this.opusName = opusName;
        this.opusUrl = opusUrl;
        this.opusWapUrl = opusWapUrl;
        this.lastContentName = lastContentName;
        this.contentType = contentType;
        this.contentId = contentId;
        this.contentName = contentName;
        this.nextContentId = nextContentId;
        this.moreInfo = moreInfo;
        this.quality = quality;
        this.pluginType = pluginType;
        this.indexId = indexId;
        this.url = url;
        // The router is picked once from pluginType and later receives the open request in
        // onInstalled.
        this.contentHandler = (new DownloadRouter(pluginType));
        this.callback = cancel;
        this.started = true;
        this.listener = listener;

        // Login state is read once, at construction.
        boolean bLoginNeedcheck = com.melvenia.common.state.NetworkState.isLoggedIn();
        // 先判断网络
        if (online == true && (viewMode == NetworkState.ONLINE || bLoginNeedcheck && viewMode == NetworkState.OFFLINE && pluginType == 99))
        {
            ProgressDialogHelp.showProgressDialog(context);
            // Worked cases: a cartoon channel with type 99 gives comicDownload and 502, a cartoon
            // channel otherwise gives comicOnlinePlay and 501, and any other channel gives
            // videoOnlinePlay and 503.
            String resourceType;
            int phoneOperation;
            // 在线插件阅读：向服务器查询购买结果
            if (channelType == ChannelCategory.CARTOON.getId())
            {
                if (pluginType == 99)
                {
                    resourceType = ResourceType.comicDownload.toString();
                    phoneOperation = 502;
                }
                else
                {
                    resourceType = ResourceType.comicOnlinePlay.toString();
                    phoneOperation = 501;
                }
            }
            else
            {
                resourceType = ResourceType.videoOnlinePlay.toString();
                phoneOperation = 503;
            }
            // This object is handed to OrderInfoTask in two listener positions next to the
            // caller's ResultListener; the install check continues from onAuthResult.
            OrderInfoTask task = new OrderInfoTask(resourceType, channelType, opusId, contentId, quality,
                    phoneOperation, this, this.listener, this);
            task.execute(new Void[0]);
        }
        else
        {
            // Local path: with pluginType 0 or below, nothing is started and no progress dialog
            // appears.
            if (pluginType > 0)
            {
                ProgressDialogHelp.showProgressDialog(this.context);
                // Built here because no server result exists; onInstalled reads its pluginType,
                // and the router receives it.
                authResult = new AuthResult();
                authResult.pluginType = pluginType;
                authResult.url = this.url;
                authResult.contentName = this.contentName;
                authResult.indexId = this.indexId;
                authResult.nextContentId = this.nextContentId;
                authResult.quality = this.quality;
                // 走本地插件
                PluginInstallTask installTask = new PluginInstallTask(context, pluginType, online, true, this,
                        this.callback, this.listener, this);
                // The task gets this object as both InstalledListener and LoadingCallback, plus
                // the caller's cancel and result listeners, and runs with silent true.
                installTask.execute(new Void[0]);
            }
        }
    }

    /**
     * @param context
     * @param online
     *            是否在线，true 在线，false 离线
     * @param channelType
     *            频道类型
     * @param opusId
     *            书籍ID
     * @param opusName
     *            书籍名称
     * @param opusUrl
     *            书籍封面图
     * @param opusWapUrl
     *            书籍封面原始URL
     * @param lastContentName
     *            上次内容名称
     * @param contentType
     *            内容类型
     * @param contentId
     *            当前内容ID
     * @param contentName
     *            当前章节内容名称
     * @param preContentId
     *            上一章节内容ID
     * @param nextContentId
     *            下一章节内容ID
     * @param moreInfo
     * @param quality
     *            画质
     * @param pluginType
     *            阅读器类型
     * @param viewMode
     *            View模式
     * @param indexId
     *            章节标识
     * @param url
     *            url
     * @param cancel
     *            取消回调
     * @param listener
     *            结果回调监听
     */
    public PluginPlayRequest(Context context, boolean online, int channelType, String opusId, String opusName,
            String opusUrl, String opusWapUrl, String lastContentName, int contentType, String contentId,
            String contentName, String preContentId, String nextContentId, String moreInfo, int quality,
            int pluginType, NetworkState viewMode, int indexId, String url, IgnoreListener cancel,
            ResultListener listener)
    {

        // Same flow as the other constructor; the only difference is preContentId, which is stored
        // and copied into the local AuthResult.
        this.context = context;
        this.online = online;
        this.viewMode = viewMode;
        this.channelType = channelType;
        this.opusId = opusId;
        this.opusName = opusName;
        this.opusUrl = opusUrl;
        this.opusWapUrl = opusWapUrl;
        this.lastContentName = lastContentName;
        this.contentType = contentType;
        this.contentId = contentId;
        this.contentName = contentName;
        this.preContentId = preContentId;
        this.nextContentId = nextContentId;
        this.moreInfo = moreInfo;
        this.quality = quality;
        this.pluginType = pluginType;
        this.indexId = indexId;
        this.url = url;
        this.contentHandler = (new DownloadRouter(pluginType));
        this.callback = cancel;
        this.started = true;
        this.listener = listener;

        boolean bLoginNeedcheck = com.melvenia.common.state.NetworkState.isLoggedIn();
        // 先判断网络
        if (online == true && (viewMode == NetworkState.ONLINE || bLoginNeedcheck && viewMode == NetworkState.OFFLINE && pluginType == 99))
        {
            ProgressDialogHelp.showProgressDialog(context);
            String resourceType;
            int phoneOperation;
            // 在线插件阅读：向服务器查询购买结果
            if (channelType == ChannelCategory.CARTOON.getId())
            {
                if (pluginType == 99)
                {
                    resourceType = ResourceType.comicDownload.toString();
                    phoneOperation = 502;
                }
                else
                {
                    resourceType = ResourceType.comicOnlinePlay.toString();
                    phoneOperation = 501;
                }
            }
            else
            {
                resourceType = ResourceType.videoOnlinePlay.toString();
                phoneOperation = 503;
            }
            OrderInfoTask task = new OrderInfoTask(resourceType, channelType, opusId, contentId, quality,
                    phoneOperation, this, this.listener, this);
            task.execute(new Void[0]);
        }
        else
        {
            if (pluginType > 0)
            {
                ProgressDialogHelp.showProgressDialog(this.context);
                authResult = new AuthResult();
                authResult.pluginType = pluginType;
                authResult.url = this.url;
                authResult.contentName = this.contentName;
                authResult.indexId = this.indexId;
                // Only this constructor sets preContentId; the other never copies it.
                authResult.preContentId = this.preContentId;
                authResult.nextContentId = this.nextContentId;
                authResult.quality = this.quality;
                // 走本地插件
                PluginInstallTask installTask = new PluginInstallTask(context, pluginType, online, true, this,
                        this.callback, this.listener, this);
                installTask.execute(new Void[0]);
            }
        }
    }

    @Override
    public void onInstalled()
    {
        if (contentHandler != null)
        {
            // historyInfo is filled before the save is queued, because SaveHistoryRunnable reads
            // this same object on a pool thread. The plugin type comes from authResult, so it
            // reflects either the server result or the locally built one.
            historyInfo.channelId = channelType;
            historyInfo.opusId = opusId;
            historyInfo.opusName = opusName;
            historyInfo.opusUrl = opusUrl;
            historyInfo.opusWapUrl = opusWapUrl;
            historyInfo.lastContentName = lastContentName;
            historyInfo.contentId = contentId;
            historyInfo.contentName = contentName;
            historyInfo.nextContentId = nextContentId;
            historyInfo.viewMode = viewMode.getValue();
            historyInfo.pluginType = authResult.pluginType;
            historyInfo.quality = quality;
            historyInfo.indexId = indexId;
            historyInfo.url = url;
            historyInfo.tibetChannelId = ComicConstants.pendingPath;

            // Saving runs off the calling thread, and the open request below does not wait for it.
            ThreadPools.executeDefault(new SaveHistoryRunnable(this));
            // The cover's local save path is derived from opusUrl and passed alongside the
            // original URLs.
            String opusSavePicPath = new PictureSavePathProvider(context).resolve(opusUrl);
            // 内容入口
            contentHandler.download(context, online, viewMode, channelType, opusId, opusName, contentId, contentName,
                    moreInfo, quality, opusUrl, opusSavePicPath, opusWapUrl, contentType, authResult);
        }
    }

    @Override
    public void onAuthResult(AuthResult result)
    {
        // Receives the server's answer from OrderInfoTask. In OFFLINE view mode the request's own
        // url replaces the one in the result, unless the result is null.
        authResult = result;
        if (viewMode == NetworkState.OFFLINE && this.authResult != null)
        {
            authResult.url = url;
        }

        // 检测插件安装状态
        PluginInstallTask installTask = new PluginInstallTask(context, pluginType, online, started, this, null, null,
                this);
        // Unlike the local path, no cancel or result listener is given, so the prompts' button
        // clicks report to no caller.
        installTask.execute(new Void[0]);
    }

    /**
     * Order-query errors change nothing here; the caller's listener was also handed to
     * OrderInfoTask.
     */
    @Override
    public void onError(int errCode, String errDesp)
    {
    }

    /**
     * No action on cancel either.
     */
    @Override
    public void onCancel()
    {
    }

    /**
     * Called by PluginInstallHandler after each status message, closing the dialog opened by the
     * constructors.
     */
    @Override
    public void onLoadingDismiss()
    {
        ProgressDialogHelp.dismissProgressDialog();
    }

    // 历史数据
    HistoryOpusInfoTableDto historyInfo = new HistoryOpusInfoTableDto();
}
