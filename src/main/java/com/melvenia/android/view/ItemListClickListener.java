/*
 * Passes the tapped row of a BaseFavoriteView list to its callback by indexing owner.items with
 * the adapter position, so the rows must match items one to one.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.brinevik.tibet.R;

final class ItemListClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BaseFavoriteView owner;

    ItemListClickListener(BaseFavoriteView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        this.owner.iCallBack.viewAction(R.id.list_view, this.owner.items.get(position));
    }
}
