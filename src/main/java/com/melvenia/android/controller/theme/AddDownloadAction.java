/*
 * Adds the current opus to the download queue. action gets the DownloadManager if the fragment has
 * none, fills one DownloadItem from the fragment's ids and the activity's detailInfo.baseInfo, and
 * hands a one-item list to addDownloads. It then reports success to the fragment's view, and
 * AuthSuccessToastRunnable triggers this id.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.android.model.bean.download.DownloadItem;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.service.download.DownloadManager;
import com.brinevik.framwork.ActionResult;

import java.util.ArrayList;

final class AddDownloadAction extends ActionBase<Object, Object> {
	final ThemeDetailFragment fragment;

	public AddDownloadAction(ThemeDetailFragment fragment) {
		super(1114114);
		this.fragment = fragment;
	}

	@Override
	public final void action(final Object arg) {
		try {
			if (fragment.downloadModel == null)
				fragment.downloadModel = DownloadManager.getInstance(fragment.mContext);

			DownloadItem item = new DownloadItem();
			// channelId must be a decimal string. For example "12" becomes 12, while null or "abc"
			// throws, so control lands in the catch and a toast is shown instead of queuing
			// anything.
			item.channelId = Integer
					.valueOf(fragment.channelId);

			item.opusId = fragment.opusId;
			item.opusName = fragment.activity.detailInfo.baseInfo.opusName;
			item.authorName = fragment.activity.detailInfo.baseInfo.authorName;
			item.star = 5;
			item.opusDesc = fragment.activity.detailInfo.baseInfo.opusDesc;
			item.opusUrl = fragment.activity.detailInfo.baseInfo.opusUrl;
			item.contentId = "0";
			item.contentName = "";
			item.quality = 1;
			item.indexId = 0;
			item.pluginType = 1;

			ArrayList<DownloadItem> al = new ArrayList<DownloadItem>();
			al.add(item);

			fragment.downloadModel.addDownloads(al);

			// actionBack is called directly with code 0 and no data, so the view hears of success
			// only when addDownloads returned without throwing.
			actionBack(new ActionResult<Object>(0, null));
		} catch (Exception e) {
			ToastUtils.showShort(fragment.mContext, "添加下载的过程中遇到了一个未知问题，添加失败");
		}
	}

	@Override
	public final void actionBack(final ActionResult<Object> arg) {
		fragment.baseView.response(getActionId(), arg);
	}
}
