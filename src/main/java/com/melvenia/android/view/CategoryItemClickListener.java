/*
 * Handles a tap on a category grid cell. It closes the popup, shows the chosen category in the
 * target text view, and then notifies the refresh listener when one is set.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
		final CategoryPopupMenu owner;
		CategoryItemClickListener(CategoryPopupMenu tagPopupMenu) {
			super();
			owner = tagPopupMenu;
		}

		@Override
		public final void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			this.owner.dismiss();

			if (owner.categories != null && owner.categories.length > 0) {
				// The full row is kept as the view's tag and only column 1 is shown as text. The
				// position indexes the same array the grid adapter was built from.
				owner.categoryView.setTag(owner.categories[position]);
				owner.categoryView.setText(owner.categories[position][1]);
				
			}
			if (owner.refreshListener != null) {
				owner.refreshListener.reflesh();
			}
		}
	}
