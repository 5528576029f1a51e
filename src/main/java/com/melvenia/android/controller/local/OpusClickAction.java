/*
 * Opens a clicked history entry as action 2, by one of three paths. viewMode 1 plays online after
 * a login check. pluginType 99 uses the offline plugin request after a login check. Anything else
 * uses that request without a check, after filling in the next chapter id. When login is missing,
 * the item is kept in selectedOpus (for plugins, only after the user confirms a dialog) and action
 * 10000 is requested, so RefreshCallback can replay action 2. The fragment's loading flag keeps a
 * second click from starting another open.
 */
package com.melvenia.android.controller.local;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.business.download.PluginPlayRequest;
import com.melvenia.business.purchase.ContentPlayController;
import com.melvenia.api.ComicConstants;
import com.melvenia.common.state.NetworkState;
import com.melvenia.api.enums.PromptType;
import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

/**
 * opus点击事件
 */
public final class OpusClickAction extends ActionBase<Object, Object> {
	final LocalFragment fragment;
	
	public OpusClickAction(LocalFragment fragment) {
		super(2);
		this.fragment = fragment;
	}
	
	@Override
	public void action(Object data) {
		if (fragment.loading)
			return;
		
		// Set before any branch runs; the play callbacks, dialog buttons, RefreshCallback or
		// onResume clear it.
		fragment.loading = Boolean.valueOf(true);
		ComicConstants.pendingPath = fragment.tibetMode;
		
		HistoryOpusInfoTableDto item = (HistoryOpusInfoTableDto)data;
		// Branch order matters: an item with viewMode 1 goes online even if its pluginType is 99.
		if (item.viewMode == 1) {
			
			if (NetworkState.isLoggedIn()) {
				ContentPlayController controller = new ContentPlayController(fragment.mContext);
				
				CartoonItem book = new CartoonItem();
				book.channelId = item.channelId;
				book.opusId = item.opusId;
				book.opusName = item.opusName;
				book.opusUrl = item.opusUrl;
				book.opusWapUrl = item.opusWapUrl;
				book.lastContentName = item.lastContentName;
				book.sumCount = 0;
				
				CartoonCatalogueItem cat = new CartoonCatalogueItem();
				cat.contentId = item.contentId;
				cat.contentName = item.contentName;
				cat.nextContentId = item.nextContentId;
				cat.current = item.current;
				cat.quality = item.quality;
				cat.pluginType = item.pluginType;

				controller.play(
						book, 
						cat, 
						com.melvenia.api.enums.NetworkState.ONLINE, 
						null, 
						fragment);
			}
			else {
				AppUtil.disablePermission();
				// Parked in selectedOpus so RefreshCallback replays this click after login;
				// loading stays set until that callback clears it.
				fragment.selectedOpus = item;
				
				fragment.viewAction(10000, ViewActionParam.getInstance(null,false));
			}
		}
		else if (item.pluginType == 99) {
			if (NetworkState.isLoggedIn()) {
				new PluginPlayRequest(
						fragment.mContext,
						NetworkState.hasLoginState(),
						item.channelId,
						item.opusId,
						item.opusName,
						item.opusUrl,
						item.opusWapUrl,
						item.lastContentName,
						0,
						item.contentId,
						item.contentName,
						item.nextContentId,
						item.current,
						item.quality,
						item.pluginType,
						com.melvenia.api.enums.NetworkState.OFFLINE,
						item.indexId,
						item.url,
						fragment,
						fragment);
			}
			else {
				// Without login the user is asked first: confirm parks the item and requests
				// login, and cancel only clears loading.
				PluginConfirmListener confirmListener = new PluginConfirmListener(this, item);
				PluginCancelListener cancelListener = new PluginCancelListener(this);
				
				fragment.confirmDialog = new ConfirmDialog(fragment.mContext, PromptType.NOTIFICATION, fragment.mContext.getString(R.string.txt_online_plugin_notification),
						fragment.mContext.getString(R.string.txt_btn_confirm), confirmListener, fragment.mContext.getString(R.string.txt_btn_cancel), cancelListener);
				fragment.confirmDialog.showDialog();
			}
		}
		else {
			// selectedOpus is the same object as item, so the next id written below is what the
			// request reads from item.nextContentId.
			fragment.selectedOpus = item;

			// 设置下一章节的id
			String nextId = new ChannelDataSource(fragment.mContext).getNextContentId(item.channelId, item.opusId, item.indexId);
			fragment.selectedOpus.nextContentId = nextId;

			new PluginPlayRequest(
					fragment.mContext,
					NetworkState.hasLoginState(),
					item.channelId,
					item.opusId,
					item.opusName,
					item.opusUrl,
					item.opusWapUrl,
					item.lastContentName,
					0,
					item.contentId,
					item.contentName,
					item.nextContentId,
					item.current,
					item.quality,
					item.pluginType,
					com.melvenia.api.enums.NetworkState.OFFLINE,
					item.indexId,
					item.url,
					fragment,
					fragment);
		}
	}

	/**
	 * Results for action 2 are not used.
	 */
	@Override
	public void actionBack(ActionResult<Object> back) {
	}
}
