/*
 * Handles a tap on a bookmark in R.id.expandListView. In edit mode it only flips the mark's
 * checked state. Otherwise, for content whose contentStatus() is true, it starts online playback
 * through ContentPlayController. The bookmark's fields are copied into a CartoonItem and a
 * CartoonCatalogueItem. The fragment is passed as the result listener. In every case it finally
 * asks the fragment's view to refresh under its own id.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.space.MyMarkItem;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.business.purchase.ContentPlayController;
import com.melvenia.api.ComicConstants;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

final class MyMarkItemAction extends ActionBase {

    final MyMarkFragment owner;

    @Override
    public final void action(Object state) {
        // state must be a non-null MyMarkItem.
        MyMarkItem item = (MyMarkItem) state;

        if (owner.editMode) {
            if (item.isChecked) {
                item.isChecked = false;
            } else {
                item.isChecked = true;
            }
        } else {
            if (item.contentStatus()) {
                // refreshPending is set before the lock check, so the list reloads on resume even
                // if this tap starts nothing.
                owner.refreshPending = true;
                ProgressDialogHelp.showProgressDialog(owner.mContext);
                // While a playback is pending, a second tap shows the progress dialog but starts
                // nothing, until onSuccess, onFailure or onResume clears the lock.
                if (!owner.actionLocked) {
                    owner.actionLocked = true;

                    // Stores the channel in a static on ComicConstants before play is called.
                    ComicConstants.pendingPath = owner.tibetChannelId;
                    ContentPlayController controller = new ContentPlayController(
                            owner.mContext);

                    CartoonItem cartoonItem = new CartoonItem();
                    cartoonItem.channelId = item.channelId;
                    cartoonItem.opusId = item.opusId;
                    cartoonItem.opusName = item.opusName;
                    cartoonItem.opusUrl = item.opusUrl;
                    cartoonItem.opusWapUrl = item.opusWapUrl;
                    cartoonItem.lastContentName = item.lastContentName;
                    // The bookmark's lastIndex becomes sumCount, and its markValue becomes the
                    // catalogue's current value as a string. For example, 12 becomes "12".
                    cartoonItem.sumCount = item.lastIndex;
                    cartoonItem.tibetChannelId = owner.tibetChannelId;

                    CartoonCatalogueItem catalogueItem = new CartoonCatalogueItem();
                    catalogueItem.contentId = item.contentId;
                    catalogueItem.contentName = item.contentName;
                    catalogueItem.current = String.valueOf(item.markValue);
                    catalogueItem.quality = item.quality;

                    controller.play(cartoonItem, catalogueItem, NetworkState.ONLINE, null, owner);
                }
            } else {
                // If contentStatus() is false, a toast is shown and no playback is attempted.
                ToastUtils.showShort(owner.mContext, "该作品已下架");
            }
        }
        // Runs on every path with a null result, so the view redraws checkboxes or the list state.
        owner.baseView.response(getActionId(), null);
    }

    public MyMarkItemAction(MyMarkFragment owner) {
        super(R.id.expandListView);
        this.owner = owner;
    }

    @Override
    public final void actionBack(ActionResult result) {
        owner.baseView.response(getActionId(), result);
    }

}
