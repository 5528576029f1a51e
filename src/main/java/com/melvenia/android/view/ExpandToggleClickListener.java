/*
 * Toggles the opus description between a three-line preview and an expanded view. It switches the
 * toggle's label and left icon to match. The owner's isLoaded flag records which state is
 * currently shown, and each tap flips it.
 */
package com.melvenia.android.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.brinevik.tibet.R;

final class ExpandToggleClickListener implements View.OnClickListener {

	/** 外部类 **/
	final OpusDetailView owner;
	
	ExpandToggleClickListener(OpusDetailView opusDetailView) {
		this.owner = opusDetailView;
	}

	public final void onClick(View v) {
		if (owner.opusAllText.getVisibility() != View.GONE) {			// “展开”/“收起”按钮隐藏时不处理
			if (owner.isLoaded) {
				owner.isLoaded = false;
				owner.opusDescText.setMaxLines(3);
				owner.opusAllText.setText("展开");
				Drawable d = (owner.mContext.getResources()
						.getDrawable(R.drawable.opus_expand));
				// setCompoundDrawables uses the drawable's existing bounds. Setting them to the
				// minimum size first gives the icon a visible size beside the text.
				d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
				owner.opusAllText.setCompoundDrawables(d, null, null, null);
			} else {
				owner.isLoaded = true;
				// The expanded state is capped at 100 lines rather than unlimited, so a longer
				// description is still cut off.
				owner.opusDescText.setMaxLines(100);
				owner.opusAllText.setText("收起");
				Drawable d = (owner.mContext.getResources()
						.getDrawable(R.drawable.opus_contract));
				d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
				owner.opusAllText.setCompoundDrawables(d, null, null, null);
			}
		}
		
	}

}
