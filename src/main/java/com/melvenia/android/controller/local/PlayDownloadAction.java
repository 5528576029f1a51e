/*
 * Handles a click on a download-history item, guarded by the activity's busy flag. Items with view
 * mode 1 play online, but only for a logged-in user; otherwise a login request goes out as action
 * 10000. Items with plugin type 99 need an order check when the user is logged in; that check runs
 * on a worker thread and reports to the activity's uiHandler, and a logged-out user gets a confirm
 * dialog instead. Every other item plays locally through a PluginPlayRequest.
 */
package com.melvenia.android.controller.local;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.business.download.PluginPlayRequest;
import com.melvenia.api.enums.PromptType;
import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

/**
 * 下载管理页面 条目点击事件处理
 */
public final class PlayDownloadAction
  extends ActionBase
{
  final LocalMyDownloadActivity activity;
  
  public PlayDownloadAction(LocalMyDownloadActivity localmydownloadactivity)
  {
    super(1572872);
    activity = localmydownloadactivity;
  }
  
  @Override
  public void action(Object obj)
  {
    // busy blocks re-entry. The online-play, order-check and local-play paths leave it true, so
    // later clicks are ignored until it is reset.
    if (!activity.busy)
    {
      activity.busy = true;
      HistoryOpusInfoTableDto dto = (HistoryOpusInfoTableDto)obj;
      // viewMode is checked first, so an item with viewMode 1 takes the online path even when its
      // pluginType is 99.
      if (dto.viewMode == 1)
      {
        if (NetworkState.isLoggedIn()) {
            LocalMyDownloadActivity.playOnline(activity, dto);
        } else {
          //未登录时提示登录
          AppUtil.disablePermission();
          // This prompt sets currentTab to 44, while the plugin confirm listener sets 33, so the
          // two login requests leave different values.
          activity.currentTab = 44;
          // busy is cleared before the login request, so the page stays clickable afterwards.
          activity.busy = false;            
          activity.viewAction(10000, ViewActionParam.getInstance(null, false));
        }
      } else if (dto.pluginType == 99){
          if(NetworkState.isLoggedIn()) {
              //已登录时,做订单校验
              ThreadPools.executeDefault(new OrderCheckTask(this, dto));
          } else {                
              //未登录时提示登录
              OnlinePluginConfirmListener confrom = new OnlinePluginConfirmListener(this);                
              OnlinePluginCancelListener cancel = new OnlinePluginCancelListener(this);                
              // The dialog is stored on the activity so that both listeners can dismiss it.
              // Confirm leads on to login, and cancel only closes the dialog.
              activity.confirmDialog = new ConfirmDialog(activity.context, PromptType.NOTIFICATION,activity.context.getString(R.string.txt_online_plugin_notification),activity.context.getString(R.string.txt_btn_confirm), confrom,activity.context.getString(R.string.txt_btn_cancel), cancel);
              activity.confirmDialog.showDialog();
              // The dialog does not block, so busy is cleared as soon as it is shown.
              activity.busy = false;                
          }
      } else {
        ChannelDataSource channeldatasource = new ChannelDataSource(activity.context);
        // The next chapter id is looked up first and handed to the player.
        String s = channeldatasource.getNextContentId(dto.channelId, dto.opusId, dto.indexId);
        // The request is built only for its side effects and is not kept. The next content id s
        // sits between contentName and current, and activity fills the last two arguments.
        new PluginPlayRequest(activity.context, NetworkState.hasLoginState(), dto.channelId, dto.opusId, dto.opusName, dto.opusUrl, dto.opusWapUrl, dto.lastContentName, 0, dto.contentId, dto.contentName, s, dto.current, dto.quality, dto.pluginType, com.melvenia.api.enums.NetworkState.OFFLINE, dto.indexId, dto.url, activity, activity);
      }
    }
  }
  
  @Override
  public void actionBack(ActionResult actionresult) {
  }
}
