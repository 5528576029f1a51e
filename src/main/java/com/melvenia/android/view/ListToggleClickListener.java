/*
 * Delete button handler for a BaseFavoriteView. With at least one item selected it asks
 * BaseFavoriteView to show a delete confirmation; otherwise it shows the no-selection toast.
 */
package com.melvenia.android.view;

import android.view.View;

final class ListToggleClickListener implements View.OnClickListener {
    final BaseFavoriteView owner;

    ListToggleClickListener(BaseFavoriteView baseFavoriteView) {
        this.owner = baseFavoriteView;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.getSelectedCount() > 0) {
            BaseFavoriteView.showDeleteConfirm( this.owner);
        } else {
            BaseFavoriteView.showNoSelectionToast(this.owner);
        }
    }
}
