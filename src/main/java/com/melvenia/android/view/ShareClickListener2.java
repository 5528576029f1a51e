/*
 * Opens a share chooser carrying the theme's share text and an image stream. The text goes both in
 * EXTRA_TEXT and in an sms_body extra. The image URI points at the local file path that
 * PictureSavePathProvider resolves from the opus URL.
 */
package com.melvenia.android.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvenia.android.model.service.PictureSavePathProvider;

import java.io.File;

final class ShareClickListener2
  implements View.OnClickListener
{
  final ThemeIntroduceView owner;

  ShareClickListener2(ThemeIntroduceView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick (View v){
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("image/*");
    intent.putExtra(Intent.EXTRA_TEXT, this.owner.themeActivity.detailInfo.baseInfo.smsShareTextWithUrl);
    PictureSavePathProvider pathProvider = new PictureSavePathProvider(this.owner.mContext);
    String str = this.owner.themeActivity.detailInfo.baseInfo.opusUrl;
    String localPath = pathProvider.resolve(str);
    Uri localUri = Uri.fromFile(new File(localPath));
    intent.putExtra("sms_body", this.owner.themeActivity.detailInfo.baseInfo.smsShareTextWithUrl);
    intent.putExtra(Intent.EXTRA_STREAM, localUri);
    // NEW_TASK lets the chooser start from the owner's context even when that context is not an
    // activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.owner.mContext.startActivity(Intent.createChooser(intent, "分享"));
  }
}
