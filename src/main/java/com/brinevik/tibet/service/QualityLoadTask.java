/*
 * Loads the animation entity for the service's current item and tells the service's handler what
 * to do next: message 5 when the plugin state is 1, otherwise message 6 carrying a quality. A
 * runtime failure only dismisses the progress dialog and prints the stack trace.
 */
package com.brinevik.tibet.service;

import android.os.Bundle;
import android.os.Message;

import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.api.enums.NetworkState;

final class QualityLoadTask implements Runnable {
  final BaseService service;
  final int quality;

  QualityLoadTask(BaseService paramBaseService, int paramInt) {
    this.service = paramBaseService;
    this.quality = paramInt;
  }

  @Override
  public final void run() {
    try {
      // The load uses the service's own quality field; the quality given to this task is only what
      // message 6 carries in its bundle.
      this.service.animationEntity = this.service.loadAnimationEntity(this.service.channelId,
              this.service.opusId, this.service.contentId, this.service.quality,
              NetworkState.ONLINE.getValue(), this.service.serviceChannel);
      // A null entity sends nothing and only dismisses any progress dialog.
      if (this.service.animationEntity != null) {
        Message localMessage = new Message();
        // Plugin state 1 leads to a plugin install in the service handler; any other value goes
        // straight to notifyAuthResult with the bundled quality.
        if (this.service.animationEntity.getPluginState() == 1) {
          localMessage.what = 5;
          this.service.handler.sendMessage(localMessage);
        } else {
          localMessage.what = 6;
          Bundle localBundle = new Bundle();
          localBundle.putInt("quality", this.quality);
          localMessage.setData(localBundle);
          this.service.handler.sendMessage(localMessage);
        }
      } else {
        ProgressDialogHelp.dismissProgressDialog();
      }
    } catch (RuntimeException localRemoteException) {
      ProgressDialogHelp.dismissProgressDialog();
      localRemoteException.printStackTrace();
    }
  }
}
