/*
 * Reports a tap on the four-entry menu of JifenDetailView2 by sending the row position, boxed as
 * an Integer, to the owner's callback.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.brinevik.tibet.R;

final class JifenDetailItemClickListener implements AdapterView.OnItemClickListener {
    final JifenDetailView2 owner;

    JifenDetailItemClickListener(JifenDetailView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        owner.iCallBack.viewAction(R.id.jifenmanbi_list, Integer.valueOf(position));
    }
}
