/*
 * Starts authorization before a download. action builds a CartoonItem from the fragment's ids and
 * baseInfo and passes it to ContentPlayController.downloadOpus together with the fragment, which
 * implements OrderCallback. The fragment's onAuthorized then leads on to AddDownloadAction.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.view.ThemeIntroduceView;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.business.purchase.ContentPlayController;
import com.brinevik.framwork.ActionResult;

final class AuthorizeAction extends ActionBase<Object, Object> {
	final ThemeDetailFragment fragment;
	
	public AuthorizeAction(ThemeDetailFragment fragment) {
		super(1114116);
		this.fragment = fragment;
	}

	@Override
    public final void action(final Object arg) {
		ContentPlayController contentPlayController = new ContentPlayController(fragment.mContext);
		CartoonItem item = new CartoonItem();
		item.channelId = Integer.valueOf(fragment.channelId);
		item.opusId = fragment.opusId;
		item.opusName = fragment.activity.detailInfo.baseInfo.opusName;
		item.opusUrl = fragment.activity.detailInfo.baseInfo.opusUrl;

		contentPlayController.downloadOpus(item, fragment);
		
		// The cast relies on the view that ThemeDetailFragment.getBaseView builds. When that view
		// reports it needs login, its flag is cleared before DownloadRequestAction's id is
		// triggered.
		ThemeIntroduceView tiv = (ThemeIntroduceView) fragment.baseView;
		if (tiv.isNeedLogin()) {
			tiv.clearNeedLogin();
			fragment.viewAction(17825812, null);
		}
	}

	@Override
    public final void actionBack(final ActionResult<Object> arg) {

	}
}
