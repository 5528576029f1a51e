/*
 * Sends a download request when storage is available and otherwise shows a storage toast. The
 * owner's free flag is recomputed on each tap and sent as the action's boolean parameter.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.download.DownloadManager;

final class DownloadClickListener2
  implements View.OnClickListener
{
  final ThemeIntroduceView owner;

  DownloadClickListener2(ThemeIntroduceView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    DownloadManager.getInstance(this.owner.mContext);
    if (DownloadManager.isStorageAvailable())
    {
      if (this.owner.themeActivity.detailInfo.baseInfo.isFree()) {
        this.owner.free = true;
      } else {
        this.owner.free = false;

        // Only a paid item tapped without login sets needLogin, which the host reads through
        // isNeedLogin; a free tap never clears it.
        if (!NetworkState.isLoggedIn()) {
          this.owner.needLogin = true;
        }
      }
      this.owner.iCallBack.viewAction(1114116, ViewActionParam.getInstance(null, this.owner.free));
    }
    else
    {
      ToastUtils.showShort(this.owner.mContext, "存储空间不足，添加下载失败！");
    }
  }
}
