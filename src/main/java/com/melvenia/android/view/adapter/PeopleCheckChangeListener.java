/*
 * Mirrors one captured row's checkbox toggle into PeopleAdapter.checkedStates, swaps the checkbox
 * background to match, and posts what=1000 to the adapter's handler. The position must be within
 * the list seeded by the adapter constructor.
 */
package com.melvenia.android.view.adapter;

import android.widget.CompoundButton;

import com.brinevik.tibet.R;

/**
 * 勾选框状态监听器
 */
final class PeopleCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final PeopleAdapter adapter;

    final int position;

    PeopleCheckChangeListener(final PeopleAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        
        // 更新勾选状态
        if (isChecked) {

            buttonView.setBackgroundResource(R.drawable.check_box_sel);
            adapter.checkedStates.set(position, true);
        } else {
            buttonView.setBackgroundResource(R.drawable.check_box);
            adapter.checkedStates.set(position, false);
        }
        adapter.handler.sendEmptyMessage(1000);
    }

}
