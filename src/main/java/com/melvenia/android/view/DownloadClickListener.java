/*
 * Handles the look-again button on the opus detail view. Each tap disables the button for two
 * seconds. If the opus has a history record in view mode 0 that the history store marks, it starts
 * a plugin play request that resumes from that record. Otherwise it opens the owner's recent
 * catalogue item. The play request gets its neighbouring content ids from the channel data source,
 * and it gets an ignore callback only for users who are not logged in.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.contract.HistoryDao;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.business.download.IgnoreListener;
import com.melvenia.business.download.PluginPlayRequest;

final class DownloadClickListener implements View.OnClickListener {

	/** 外部类 **/
	final OpusDetailView owner;

	/**
	 * 包级访问权限的 构造方法.
	 *
	 * @param opusDetailView
	 * 				漫画详情的View层 
	 */
	DownloadClickListener(OpusDetailView opusDetailView) {
		super();
		this.owner = opusDetailView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		// button在指定时间内不可点击
		owner.lookAgainButton.setEnabled(false);
		// EnableButtonRunnable turns the button back on after 2000 ms. A disabled button fires no
		// clicks, so repeat taps in that window are dropped.
		owner.lookAgainButton.postDelayed(new EnableButtonRunnable(this), 2000);
		HistoryDao dao = new HistoryModel(owner.mContext);
		// 如果该漫画存在过历史记录，直接播放
		if ((owner.historyInfo != null) 
				&& (owner.historyInfo.viewMode == 0)
				&& dao.isHistoryMarked("" + owner.historyInfo.channelId,
						owner.historyInfo.opusId)) {
			// The login state decides two things: the flag passed to the play request, and whether
			// an ignore callback is attached. A logged-in user gets a null listener.
			boolean login = com.melvenia.common.state.NetworkState.hasLoginState();
			IgnoreListener ignoreListener = null;
			if (!login) {
				// 用户未登录时才需要此回调
				ignoreListener = new DownloadCallback(this);
			}
			// This is a reference assignment. Both fields now point to the same list object, so
			// later changes through either field affect both.
			owner.catalogueItems = owner.catalogueItemsCopy;
			ChannelDataSource cds = new ChannelDataSource(owner.mContext);
			// The next content id is looked up on every branch. The previous id is looked up only
			// for the QBOOK channel.
			String nextContentId = cds.getNextContentId(
					owner.historyInfo.channelId, owner.historyInfo.opusId,
					owner.historyInfo.indexId);
			// The comparison is on strings, so owner.channelId must be the decimal text of the
			// QBOOK id to take this branch. A null channelId throws here.
			if (owner.channelId.equals(String
					.valueOf(ChannelCategory.QBOOK.getId()))) {
				String preContentId = cds.getPreviousContentId(
						owner.historyInfo.channelId, owner.historyInfo.opusId,
						owner.historyInfo.indexId);
				// The QBOOK request takes both the previous and the next content ids. Its other
				// arguments match the request below.
				new PluginPlayRequest(owner.mContext, login,
						owner.historyInfo.channelId, owner.historyInfo.opusId,
						owner.historyInfo.opusName,
						owner.opusBaseInfo.opusUrl, owner.opusBaseInfo.opusWapUrl,
						owner.opusBaseInfo.lastContentName,
						owner.opusBaseInfo.sum_count,
						owner.historyInfo.contentId,
						owner.historyInfo.contentName, preContentId,
						nextContentId, owner.historyInfo.current,
						owner.historyInfo.quality, owner.historyInfo.pluginType,
						NetworkState.OFFLINE, owner.historyInfo.indexId, owner.historyInfo.url,
						ignoreListener,owner );
			} else {

				// This request passes only the next content id. Both branches send
				// NetworkState.OFFLINE and the same history fields, and pass the detail view as
				// the last argument.
				new PluginPlayRequest(owner.mContext, login,
						owner.historyInfo.channelId, owner.historyInfo.opusId,
						owner.historyInfo.opusName,
						owner.opusBaseInfo.opusUrl, owner.opusBaseInfo.opusWapUrl,
						owner.opusBaseInfo.lastContentName,
						owner.opusBaseInfo.sum_count,
						owner.historyInfo.contentId,
						owner.historyInfo.contentName, nextContentId,
						owner.historyInfo.current, owner.historyInfo.quality,
						owner.historyInfo.pluginType, NetworkState.OFFLINE,
						owner.historyInfo.indexId, owner.historyInfo.url, ignoreListener,
						owner);
			}
		} else {
			// 否则按最近的目录项处理
			owner.onCatalogueItemClick(owner.recentItem, true, null);
		}
	}

}
