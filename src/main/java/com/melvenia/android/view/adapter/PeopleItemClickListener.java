/*
 * Toggles checkedStates for the captured row position when the row is clicked, swaps that holder's
 * checkbox background, and posts what=1000 to the adapter's handler. Only the background changes,
 * not the CheckBox checked state, so PeopleCheckChangeListener is not triggered by this.
 */
package com.melvenia.android.view.adapter;

import android.view.View;

import com.brinevik.tibet.R;

/**
 * 单击某行的点击监听器，切换勾选状态
 */
final class PeopleItemClickListener implements View.OnClickListener {

    final PeopleAdapter adapter;

    final int position;

    final PeopleViewHolder holder;

    PeopleItemClickListener(final PeopleAdapter adapter, final int position, final PeopleViewHolder holder) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {

        if (adapter.checkedStates.get(position)) {
            adapter.checkedStates.set(position, false);
           
            holder.checkBox.setBackgroundResource(R.drawable.check_box);
        } else {
            adapter.checkedStates.set(position, true);
          
            holder.checkBox.setBackgroundResource(R.drawable.check_box_sel);
        }
        adapter.handler.sendEmptyMessage(1000);
    }

}
