/*
 * Opens the system share chooser for the opus. The share text goes in both EXTRA_TEXT and
 * sms_body. The stream is the opus image file, whose path PictureSavePathProvider resolves from
 * the opus URL.
 */
package com.melvenia.android.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melvenia.android.model.service.PictureSavePathProvider;

import java.io.File;

final class ShareClickListener implements View.OnClickListener {



	/** 外部类 **/
	final OpusDetailView owner;
	
	ShareClickListener(OpusDetailView opusDetailView) {
		this.owner = opusDetailView;
	}

	public final void onClick(View v) {
		// Runs only while the owner's isBusy flag is false, and sets the flag before building the
		// intent.
		if (!owner.isBusy) {
			owner.isBusy = true;
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");// 分享发送的数据类型
			intent.putExtra(Intent.EXTRA_TEXT,
					owner.opusBaseInfo.smsShareTextWithUrl);
			PictureSavePathProvider provider = new PictureSavePathProvider(owner.mContext);
			// 分享的数据
			Uri uri = Uri.fromFile(new File(provider.resolve(owner.opusBaseInfo.opusUrl)));
			String body = owner.opusBaseInfo.smsShareTextWithUrl;
			intent.putExtra("sms_body", body);
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			owner.mContext.startActivity(Intent.createChooser(intent,
					"分享"));// 目标应用选择对话框的标题

		}
	}

}
