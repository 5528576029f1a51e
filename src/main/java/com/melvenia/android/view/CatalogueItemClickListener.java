/*
 * Handles taps on catalogue rows of the detail view. Outside editing mode the tapped item goes to
 * onCatalogueItemClick. In editing mode, items not yet downloaded toggle their check mark.
 * Downloaded items are routed by order status to open the item, prompt about the online plugin,
 * query the order, ask for login or toggle the download.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.api.enums.PromptType;
import com.melvenia.common.state.NetworkState;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class CatalogueItemClickListener implements
		AdapterView.OnItemClickListener {
	final OpusDetailView owner;

	CatalogueItemClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Nothing happens until the adapter exists; position indexes catalogueItems directly, so
		// the adapter is assumed to show that list in the same order.
		if (this.owner.directoryAdapter != null) {
			this.owner.currentItem = (CartoonCatalogueItem) this.owner.catalogueItems
					.get(position);
			ImageView localImageView = (ImageView) view
					.findViewById(R.id.is_check);
			if (this.owner.directoryAdapter.editing) {
				// No download record, or one not downloaded, means a plain check toggle; an
				// unchecked item with isCanDownload false stays unchecked and a toast is shown.
				if ((this.owner.currentItem.orderAndDownloaded == null)
						|| (!this.owner.currentItem.orderAndDownloaded
								.isDownload())) {
					if (!this.owner.currentItem.isChecked) {
						if (this.owner.currentItem.isCanDownload) {
							localImageView.setVisibility(View.VISIBLE);
							this.owner.currentItem.isChecked = true;
						} else {
							ToastUtils.showShort(this.owner.mContext, "\u8bf7\u52ff\u91cd\u590d\u6dfb\u52a0");
						}
					} else {
						localImageView.setVisibility(View.GONE);
						this.owner.currentItem.isChecked = false;
					}
					this.owner.viewCallBack("item");
				} else if (this.owner.currentItem.orderAndDownloaded
						.status == 5) {
					// Status 5 with plugin type 99: signed-out users get a confirm dialog wired to
					// ConfirmOnlinePluginListener and CancelPluginDialogClickListener, while
					// signed-in users start an order query.
					if (this.owner.currentItem.pluginType != 99) {
						OpusDetailView.openDownloadedItemFor(this.owner,
								this.owner.currentItem);
					} else if (!NetworkState.isLoggedIn()) {
						this.owner.pluginDialog = new ConfirmDialog(
								this.owner.mContext,
								PromptType.NOTIFICATION,
								this.owner.mContext
										.getString(R.string.txt_online_plugin_notification),
								this.owner.mContext
										.getString(R.string.txt_btn_confirm),
								new ConfirmOnlinePluginListener(this),
								this.owner.mContext
										.getString(R.string.txt_btn_cancel),
								new CancelPluginDialogClickListener(this));
						this.owner.pluginDialog.showDialog();
					} else {
						OpusDetailView.queryOrderStatus(this.owner);
					}
				} else if ((this.owner.currentItem.orderAndDownloaded
						.status != 2)
						&& (this.owner.currentItem.orderAndDownloaded
								.status != 1)) {
					// Any status other than 1, 2 or 5 toggles the download only when logged in;
					// otherwise activity state 1 is stored and action 10000 is sent.
					if (NetworkState.isLoggedIn()) {
						OpusDetailView.toggleDownloadFor(this.owner,
								this.owner.currentItem);
					} else {
						this.owner.activity.state = 1;
						this.owner.iCallBack.viewAction(10000, ViewActionParam
								.getInstance(null, false));
					}
				} else {
					// Statuses 1 and 2 toggle the download with no login check.
					OpusDetailView.toggleDownloadFor(this.owner,
							this.owner.currentItem);
				}
			} else {
				this.owner.onCatalogueItemClick(this.owner.currentItem, false,
						localImageView);
			}
		}
	}
}
