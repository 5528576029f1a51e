/*
 * Runs the service's message-driven steps on the handler's thread: queuing a download, opening the
 * detail screen, showing quality choices and starting a PurchaseFlow. Entry messages 1, 2 and 7
 * copy bundle values into shared BaseService fields, then a pool thread checks whether the package
 * returned by getPackageName is on top, showing a progress dialog and polling with the service's
 * timer while it is not, before sending the follow-up 9, 3 or 8. Message 11 logs in first when
 * needed, then sends 8. The follow-up messages read the stored fields, so they depend on their
 * entry message having run first.
 */
package com.brinevik.tibet.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.melvenia.android.controller.LoginController;
import com.melvenia.android.controller.OpusDetailActivityByOne;
import com.melvenia.android.model.bean.download.DownloadItem;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.business.download.PluginInstallTask;
import com.melvenia.business.purchase.QualityDialog;
import com.melvenia.api.ComicConstants;
import com.melvenia.common.state.NetworkState;
import com.melvenia.api.util.PackageUtils;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.download.DownloadController;
import com.melvenia.service.download.DownloadManager;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

final class ServiceMessageHandler extends Handler {
  final BaseService service;

  ServiceMessageHandler(BaseService paramBaseService) {
    super();
    this.service = paramBaseService;
  }

  @Override
  public final void handleMessage(Message paramMessage) {
    // getData never returns null; for the bare follow-up messages sent with obtainMessage it is an
    // empty bundle that goes unread.
    Bundle localBundle = paramMessage.getData();
    switch (paramMessage.what) {
      case 10:
        // Builds a download record from the bundle, with a blank author and description and a
        // fixed star value of 5.
        DownloadItem localDownloadItem = new DownloadItem();
        localDownloadItem.channelId = localBundle.getInt("channelId");
        localDownloadItem.opusId = localBundle.getString("opusId");
        localDownloadItem.opusName = localBundle.getString("opusName");
        localDownloadItem.authorName = "";
        localDownloadItem.star = 5;
        localDownloadItem.opusDesc = "";
        localDownloadItem.opusUrl = localBundle.getString("opusUrl");
        localDownloadItem.contentId = localBundle.getString("contentId");
        localDownloadItem.contentName = localBundle.getString("contentName");
        localDownloadItem.quality = localBundle.getInt("quality");
        localDownloadItem.indexId = localBundle.getInt("indexId");
        localDownloadItem.pluginType = localBundle.getInt("pluginType");
        localDownloadItem.sumCount = localBundle.getInt("sumCount");

        String str2;

        // Queues the item only when no finished download exists for this channel, opus and
        // content; otherwise it only reports the existing record.
        if (!new ChannelDataSource(this.service.context).isDownloadDone(localDownloadItem.channelId,
                localDownloadItem.opusId, localDownloadItem.contentId)) {
          DownloadController localDownloadController = DownloadManager.getInstance(this.service.context);
          ArrayList<DownloadItem> localArrayList = new ArrayList<DownloadItem>();
          localArrayList.add(localDownloadItem);
          localDownloadController.addDownloads(localArrayList);
          str2 = "[" + localDownloadItem.contentName + "]，已添加到下载队列中...";
        } else {
          str2 = "[" + localDownloadItem.contentName + "]，"
                  + service.context.getString(R.string.download_toast_already_have_record);
        }
        // In both cases a long toast names the content in brackets.
        ToastUtils.showLong(CmdmApplication.getInstance().getCurrentActivityContext(), str2);
        break;
      case 1:
        try {
          // isOnline is stored as the service's loading flag, which message 9 passes to
          // PurchaseFlow as pluginEnabled.
          this.service.loading = localBundle.getBoolean("isOnline");
          this.service.channelId = localBundle.getInt("channelId");
          this.service.opusId = localBundle.getString("opusId");
          this.service.opusName = localBundle.getString("opusName");
          this.service.contentId = localBundle.getString("contentId");
          this.service.quality = localBundle.getInt("quality");
          // Blocks this handler thread for 500 ms before the package check moves to the pool.
          SystemClock.sleep(500);
          ThreadPools.executeDefault(new Runnable() {
            @Override
            public void run() {
              // networkType receives the package name and networkAvailable whether that package is
              // on top; these shared fields are written from pool and timer threads.
              service.networkType = AppUtil.getPackageName(CmdmApplication.getInstance()
                      .getCurrentActivityContext());
              service.networkAvailable = PackageUtils.isPackageOnTop(CmdmApplication
                      .getInstance().getCurrentActivityContext(), service.networkType);
              if (service.networkAvailable) {
                service.handler.obtainMessage(9).sendToTarget();
              } else {
                // Not on top: message 4 shows the progress dialog while the timer polls, and an
                // existing timer is reused, so a second schedule adds a further task to it.
                service.handler.obtainMessage(4).sendToTarget();
                if (service.progressTimer == null) {
                  service.progressTimer = new Timer();
                }
                // poll every 200 ms until the check succeeds
                service.progressTimer.schedule(new TimerTask() {
                  @Override
                  public void run() {
                    service.networkAvailable = PackageUtils.isPackageOnTop(CmdmApplication
                            .getInstance().getCurrentActivityContext(), service.networkType);
                    if (service.networkAvailable) {
                      // Cancelling before sending stops later polls from sending message 9 again.
                      BaseService.cancelProgressTimer(service);
                      service.handler.obtainMessage(9).sendToTarget();
                    }
                  }
                }, 0, 200);
              }
            }
          });
        } catch (Exception localException1) {
          localException1.printStackTrace();
        }
        break;
      case 2:
        this.service.channelId = localBundle.getInt("channelId");
        this.service.opusName = localBundle.getString("opusName");
        this.service.opusId = localBundle.getString("opusId");
        this.service.contentId = localBundle.getString("contentId");

        // The quality list string is kept in pendingUrl for the quality dialog of message 3.
        this.service.pendingUrl = localBundle.getString("qualityList");
        SystemClock.sleep(500);
        ThreadPools.executeDefault(new Runnable() {
          @Override
          public void run() {
            service.networkType = AppUtil.getPackageName(CmdmApplication.getInstance()
                    .getCurrentActivityContext());
            service.networkAvailable = PackageUtils.isPackageOnTop(CmdmApplication.getInstance()
                    .getCurrentActivityContext(), service.networkType);
            if (service.networkAvailable) {
              service.handler.obtainMessage(3).sendToTarget();
            } else {
              service.handler.obtainMessage(4).sendToTarget();
              if (service.progressTimer == null) {
                service.progressTimer = new Timer();
              }
              // Same polling as message 1: the first check runs at 0 ms and then every 200 ms, so
              // a package that comes on top after 450 ms is seen at the 600 ms check and message 3
              // follows.
              service.progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                  service.networkAvailable = PackageUtils.isPackageOnTop(CmdmApplication.getInstance()
                          .getCurrentActivityContext(), service.networkType);
                  if (service.networkAvailable) {
                    BaseService.cancelProgressTimer(service);
                    service.handler.obtainMessage(3).sendToTarget();
                  }
                }
              }, 0, 200);
            }
          }
        });
        break;
      case 7:
        // Only the channel, name and opus id are stored, which is all that message 8 puts into the
        // detail screen intent.
        this.service.channelId = localBundle.getInt("channelId");
        this.service.opusName = localBundle.getString("opusName");
        this.service.opusId = localBundle.getString("opusId");
        SystemClock.sleep(500);
        ThreadPools.executeDefault(new Runnable() {
          @Override
          public void run() {
            service.networkType = AppUtil.getPackageName(CmdmApplication.getInstance()
                    .getCurrentActivityContext());
            service.networkAvailable = PackageUtils.isPackageOnTop(CmdmApplication.getInstance()
                    .getCurrentActivityContext(), service.networkType);
            if (service.networkAvailable) {
              service.handler.obtainMessage(8).sendToTarget();
            } else {
              service.handler.obtainMessage(4).sendToTarget();
              if (service.progressTimer == null) {
                service.progressTimer = new Timer();
              }
              service.progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                  service.networkAvailable = PackageUtils.isPackageOnTop(CmdmApplication
                          .getInstance().getCurrentActivityContext(), service.networkType);
                  if (service.networkAvailable) {
                    BaseService.cancelProgressTimer(service);
                    service.handler.obtainMessage(8).sendToTarget();
                  }
                }
              }, 0, 200);
            }
          }
        });
        break;
      case 6:
        // Takes the quality from the bundle that QualityLoadTask built, with the other item fields
        // already stored on the service.
        int quality = localBundle.getInt("quality");
        this.service.notifyAuthResult(true, this.service.channelId, this.service.opusId,
                this.service.opusName, this.service.contentId, quality);
        break;
      case 5:
        // Installs the plugin for serviceChannel and passes the service in two listener positions.
        new PluginInstallTask(CmdmApplication.getInstance().getCurrentActivityContext(),
                this.service.serviceChannel, true, false, this.service, null, null, this.service)
                .execute(new Void[0]);
        break;
      case 3:
        // The dialog is shown only for a non-null, non-empty list, and the progress dialog is
        // dismissed in both cases.
        if ((this.service.pendingUrl != null) && (!"".equals(this.service.pendingUrl))) {
          new QualityDialog(CmdmApplication.getInstance().getCurrentActivityContext(),
                  this.service.pendingUrl, this.service, null).show();
        }
        ProgressDialogHelp.dismissProgressDialog();
        break;
      case 4:
        // Sent by the pool and timer code while the package is not yet on top.
        ProgressDialogHelp.showProgressDialog(CmdmApplication.getInstance()
                .getCurrentActivityContext());
        break;
      // With order info present, the order flow starts (its message 1); without it, the shorter
      // constructor starts message 3, which plays at once when logged in, else after a login.
      case 9:
        try {
          if (this.service.orderInfo != null) {
            // serviceChannel is passed as the plugin type and loading as pluginEnabled.
            new PurchaseFlow(this.service.context, this.service.loading, this.service.channelId,
                    this.service.opusId, this.service.opusName, this.service.contentId,
                    this.service.quality, this.service.orderInfo.opusUrl,
                    this.service.orderInfo.opusWapUrl, this.service.orderInfo.sumCount,
                    this.service.serviceChannel, this.service.orderInfo);
          } else {
            new PurchaseFlow(this.service.context, this.service.loading, this.service.channelId,
                    this.service.opusId, this.service.opusName, this.service.contentId,
                    this.service.quality, "", "", this.service.serviceChannel);
          }

          // PurchaseFlow only posts its first message, so this dismissal happens before that
          // message runs.
          ProgressDialogHelp.dismissProgressDialog();
        } catch (Exception localException2) {
          localException2.printStackTrace();
        }
        break;
      case 8:
        Intent localIntent = new Intent(CmdmApplication.getInstance().getCurrentActivityContext(),
                OpusDetailActivityByOne.class);
        // The channel id goes out as a string extra, while tibetChannelId carries
        // ComicConstants.pendingPath.
        localIntent.putExtra("channelId", String.valueOf(this.service.channelId));
        localIntent.putExtra("opusId", this.service.opusId);
        localIntent.putExtra("opusName", this.service.opusName);
        localIntent.putExtra("tibetChannelId", ComicConstants.pendingPath);
        CmdmApplication.getInstance().getCurrentActivityContext().startActivity(localIntent);
        ProgressDialogHelp.dismissProgressDialog();
        break;
      case 11:
        int i = localBundle.getInt("channelId");
        String str1 = localBundle.getString("opusName");
        String str3 = localBundle.getString("opusId");
        // The progress dialog stays up until message 8 or the login's actionBack dismisses it.
        ProgressDialogHelp.showProgressDialog(CmdmApplication.getInstance()
                .getCurrentActivityContext());
        this.service.channelId = i;

        this.service.opusName = str1;
        this.service.opusId = str3;
        // Uses hasLoginState here, while PurchaseFlow checks isLoggedIn; after a successful login,
        // message 8 opens the detail screen.
        if (!NetworkState.hasLoginState()) {
          ViewActionParam localViewActionParam = new ViewActionParam(null, true);
          LoginController
                  .getInstance()
                  .init(CmdmApplication.getInstance().getCurrentActivityContext(),
                          new Action<Object, Object>() {
                            @Override
                            public int getActionId() {
                              return 0;
                            }

                            @Override
                            public void action(Object param) {
                              service.handler.obtainMessage(8).sendToTarget();
                            }

                            @Override
                            public void actionBack(ActionResult<Object> paramActionResult) {
                              ProgressDialogHelp.dismissProgressDialog();
                            }
                          }, localViewActionParam, false).action(null);
        } else {
          this.service.handler.obtainMessage(8).sendToTarget();
        }
        break;

      // Any other message code is ignored.
      default:
        break;
    }
  }
}
