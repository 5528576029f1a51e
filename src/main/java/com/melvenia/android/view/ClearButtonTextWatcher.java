/*
 * Shows the owning SendComicView's delete-contact image while the watched text is non-empty and
 * hides it when the text is empty. onTextChanged stores the latest text. afterTextChanged, which
 * the framework calls after it, reads that stored value to pick the visibility, so clearing the
 * field to length 0 hides the image.
 */
package com.melvenia.android.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonTextWatcher implements TextWatcher {
		final SendComicView owner;
		CharSequence text;
		
		ClearButtonTextWatcher(SendComicView sendcomicView) {
			owner = sendcomicView;
			text = null;
		}

		@Override
		public final void onTextChanged(CharSequence s, int start,
				int before, int count) {
			text = s;
		}

		@Override
		public final void afterTextChanged(Editable s) {
			if (text != null && text.length() > 0) {
				owner.deleteContactImage.setVisibility(View.VISIBLE);
			} else {
				owner.deleteContactImage.setVisibility(View.GONE);
			}
		}

		@Override
		public final void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
			
		}
	}
