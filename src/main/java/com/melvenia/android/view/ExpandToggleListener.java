/*
 * Switches a LocalDownloadView text between a three-line preview and a 100-line full view on each
 * click, changing the toggle's label and left-hand icon to match.
 */
package com.melvenia.android.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.brinevik.tibet.R;

final class ExpandToggleListener implements View.OnClickListener {
    final LocalDownloadView owner;

    ExpandToggleListener(LocalDownloadView localDownloadView) {
        this.owner = localDownloadView;
    }

    @Override
    public final void onClick(View view) {
        // 8 is View.GONE, so a click on a hidden toggle changes nothing.
        if (this.owner.opusAllText.getVisibility() == 8) {
            return;
        }
        // isLoading holds the expanded state here: true means expanded, so this branch collapses
        // back to three lines and shows the 展开 (expand) label with the opus_expand icon.
        if (this.owner.isLoading) {
            this.owner.isLoading = false;
            this.owner.opusText.setMaxLines(3);
            this.owner.opusAllText.setText("展开");
            Drawable downExpand = this.owner.mContext.getResources().getDrawable(R.drawable.opus_expand);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is
            // first given its minimum size.
            downExpand.setBounds(0, 0, downExpand.getMinimumWidth(), downExpand.getMinimumHeight());
            this.owner.opusAllText.setCompoundDrawables(downExpand, null, null, null);
            return;
        }
        // Expanding allows up to 100 lines and shows the 收起 (collapse) label with the
        // opus_contract icon.
        this.owner.isLoading = true;
        this.owner.opusText.setMaxLines(100);
        this.owner.opusAllText.setText("收起");
        Drawable downExpand = this.owner.mContext.getResources().getDrawable(R.drawable.opus_contract);
        downExpand.setBounds(0, 0, downExpand.getMinimumWidth(), downExpand.getMinimumHeight());
        this.owner.opusAllText.setCompoundDrawables(downExpand, null, null, null);
    }
}
