/*
 * Toggles the current download between running and paused based on the record's status code, then
 * shows a toast for what was done.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;

final class StartPauseClickListener
  implements View.OnClickListener
{
  final ThemeIntroduceView owner;

  StartPauseClickListener(ThemeIntroduceView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick (View v) {
    // Default toast text; a status outside both groups keeps it and shows it.
    String toastMsg = "其他";
    DownloadingListTableDto downloadTableDto = this.owner.themeActivity.detailInfo.dltd;
    // failed, paused or waiting downloads are started, running ones are paused
    if ((downloadTableDto.status == 4) || (downloadTableDto.status == 3) || (downloadTableDto.status == 6) || (downloadTableDto.status == 9))
    {
      // Without login the resume is deferred: the content id is sent with action 1191937 and the
      // owner's response resumes it. The empty text suppresses the toast here.
      if (!NetworkState.isLoggedIn()) {
        toastMsg = "";
        this.owner.iCallBack.viewAction(1191937, ViewActionParam.getInstance("" + downloadTableDto.contentAutoId, false));
      } else {
        toastMsg = "开始下载";
        this.owner.downloadManager.resumeDownload("" + downloadTableDto.contentAutoId);
      }
    } else if ((downloadTableDto.status == 2) || (downloadTableDto.status == 1)) {
      this.owner.downloadManager.pauseDownload("" + downloadTableDto.contentAutoId);
      toastMsg = "暂停下载...";
    }
    if (!"".equals(toastMsg)) {
      ToastUtils.showShort(this.owner.mContext, toastMsg);
    }
  }
}
