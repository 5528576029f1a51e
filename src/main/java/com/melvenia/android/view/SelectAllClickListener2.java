/*
 * Toggles select-all on the bookmark screen: flips allChecked and the check image together, sets
 * every non-null bookmark's checked flag to the new value, redraws the list and updates the
 * selected-count text.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.space.MyMarkItem;
import com.melvenia.android.model.bean.space.MyMarkOpusItem;

final class SelectAllClickListener2 implements View.OnClickListener {
    final MyBookmarkView owner;

    SelectAllClickListener2(MyBookmarkView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.allChecked) {
            this.owner.checkAllImage.setVisibility(8);
            this.owner.allChecked = false;
        } else {
            this.owner.checkAllImage.setVisibility(0);
            this.owner.allChecked = true;
        }
        // Flags are forced to the new state rather than toggled, so mixed rows all end up equal.
        // For example, with 2 of 5 checked and allChecked false, one tap checks all 5.
        if (this.owner.opusItems != null) {
            for (MyMarkOpusItem opusItem : this.owner.opusItems) {
                if (opusItem == null) {
                    continue;
                }
                for (MyMarkItem markItem : opusItem.list) {
                    if (markItem == null) {
                        continue;
                    }
                    if (this.owner.allChecked) {
                        markItem.isChecked = true;
                    } else {
                        markItem.isChecked = false;
                    }
                }
            }
        }
        if (this.owner.adapter != null) {
            this.owner.adapter.notifyDataSetChanged();
        }
        this.owner.updateSelectedCount();
    }
}
