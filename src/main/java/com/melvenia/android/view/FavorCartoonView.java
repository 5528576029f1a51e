/*
 * Shows the user's favourite cartoons in a list and drives its edit mode, where rows can be
 * checked for deletion. handleError turns a successful paging result into the item list and
 * adapter, or shows the reload layout when the load fails. setEditMode sets the view's own
 * editMode2 flag and calls refreshCheckAll to reset every row's check state. toggleEdit flips the
 * inherited editMode to check or uncheck all rows at once, and refreshList works that flag out
 * again after single rows change. All of these share items and adapter, and each of them accepts a
 * null items list.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.cartoon.FavorCartoonItem;
import com.melvenia.android.view.adapter.FavoriteCartoonAdapter;
import com.brinevik.framwork.ActionResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FavorCartoonView extends BaseFavoriteView<FavorCartoonItem> {

    /** 是否属于编辑 模式. */
    private boolean editMode2 = false;

    /** 是否有数据. */
    public boolean hasData = false;

    /**
     * Instantiates a new favor cartoon view.
     * 
     * @param context
     *            the context
     */
    public FavorCartoonView(Context context) {
        super(context);

    }

    @Override
    public void handleError(ActionResult result) {

        // Only code 0 with non-null data counts as success. The data is cast to BasePagingBean, so
        // it must be that type.
        if (result.code == 0 && result.data != null) {
            // items is replaced, not appended to, so a later result drops the rows and check state
            // of the earlier one.
            items = ((BasePagingBean) result.data).list;
            reloadLayout.setVisibility(View.GONE);
            
            if (items != null && items.size() > 0) {
                layoutLoadFail.setVisibility(View.GONE);

                adapter = new FavoriteCartoonAdapter(mContext, items);
                if (null != adapter) {
                    listView.setAdapter(adapter);
                }
                // 数据不为空
				hasData = true;
            } else {
                // 数据为空
                layoutLoadFail.setVisibility(View.VISIBLE);
            }

            // Init is marked complete on both the empty and the non-empty success paths. It stays
            // unset after a failed load.
            setIsInitEnd(true);
            progressLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.GONE);
        } else {
        	progressLayout.setVisibility(View.GONE);
            reloadLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every row to unchecked, and makes rows checkable only while editMode2 is on. The
     * inherited editMode is cleared in edit mode because no row is checked after the reset. For
     * example, entering edit mode with three rows leaves all three checkable and unchecked, the
     * bottom layout visible and the select-all image hidden.
     */
    @Override
    public void refreshCheckAll() {
        /*
         * 当前是否是编辑模式。
         */
        if (editMode2 == true) {
            editMode = false;
            imgAllCheck.setVisibility(View.GONE);

            layoutBottom.setVisibility(View.VISIBLE);
            if (null != items) {
                Iterator<FavorCartoonItem> cIterator = items.iterator();
                while (cIterator.hasNext()) {
                    FavorCartoonItem cartoonItem = cIterator.next();
                    if (cartoonItem != null) {
                        cartoonItem.isCanCheck = true;
                        cartoonItem.isChecked = false;
                    }
                }
            }
            if (adapter != null) {
                adapter.setIsEditMode(editMode2);
                adapter.notifyDataSetChanged();
            }

        } else {

            if (null != items) {
                Iterator<FavorCartoonItem> cIterator = items.iterator();
                while (cIterator.hasNext()) {
                    FavorCartoonItem cartoonItem = cIterator.next();
                    if (cartoonItem != null) {
                        cartoonItem.isCanCheck = false;
                        cartoonItem.isChecked = false;
                    }
                }
            }
            layoutBottom.setVisibility(View.GONE);

            if (null != items) {
                Iterator<FavorCartoonItem> cIterator = items.iterator();
                while (cIterator.hasNext()) {
                    FavorCartoonItem cartoonItem = cIterator.next();
                    if (cartoonItem != null) {
                        cartoonItem.isCanCheck = false;
                    }
                }
            }
            if (adapter != null) {
                adapter.setIsEditMode(editMode2);
                adapter.notifyDataSetChanged();
            }

        }
        // A non-null but empty list, such as one left after every row was deleted, brings back the
        // empty layout and clears hasData. A null list leaves both as they are.
        if (null != items && items.size() == 0) {
            layoutLoadFail.setVisibility(View.VISIBLE);
			hasData = false;
        }
    }

    /**
     * Uses the inherited editMode as a select-all switch: turning it on checks every row, and
     * turning it off unchecks every row. Rows stay checkable either way. Neither editMode2 nor the
     * adapter's edit mode is changed here.
     */
    @Override
    public void toggleEdit() {
        if (editMode) {
            imgAllCheck.setVisibility(View.GONE);
            editMode = false;
        } else {
            imgAllCheck.setVisibility(View.VISIBLE);
            editMode = true;
        }
        if (null != items) {
            Iterator<FavorCartoonItem> cIterator = items.iterator();
            while (cIterator.hasNext()) {
                FavorCartoonItem cartoonItem = cIterator.next();
                if (cartoonItem != null) {
                    if (editMode) {
                        cartoonItem.isCanCheck = true;
                        cartoonItem.isChecked = true;
                    } else {
                        cartoonItem.isCanCheck = true;
                        cartoonItem.isChecked = false;
                    }
                }
            }
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gathers the checked rows first, then removes them with one removeAll after the loop. This
     * way the list is never changed while its iterator is walking it, which would make the
     * iterator fail.
     */
    @Override
    protected void deleteSelected() {
        Collection<CartoonItem> deleteList = new ArrayList<CartoonItem>();
        if (null != items) {
            Iterator<FavorCartoonItem> cIterator = items.iterator();
            while (cIterator.hasNext()) {
                CartoonItem cartoonItem = cIterator.next();
                if (cartoonItem != null && cartoonItem.isChecked) {
                    deleteList.add(cartoonItem);
                }
            }
            items.removeAll(deleteList);
        }
    }

    /**
     * Counts the non-null rows whose isChecked is set. A null items list gives 0.
     */
    @Override
    protected int getSelectedCount() {
        int count = 0;
        if (null != items) {
            Iterator<FavorCartoonItem> cIterator = items.iterator();
            while (cIterator.hasNext()) {
                FavorCartoonItem cartoonItem = cIterator.next();
                if (cartoonItem != null && cartoonItem.isChecked) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * While editMode2 is on, works out the inherited editMode as "every row checked". The loop
     * shows the select-all image for each checked row and returns at the first unchecked row after
     * hiding the image. So [checked, unchecked] ends with editMode false and the image hidden, and
     * an empty list changes nothing.
     */
    @Override
    public void refreshList() {

        /*
         * 当前是否是编辑模式。
         */
        if (editMode2 == true && null != items) {
            Iterator<FavorCartoonItem> cIterator = items.iterator();
            while (cIterator.hasNext()) {
                FavorCartoonItem cartoonItem = cIterator.next();

                if (cartoonItem != null && !cartoonItem.isChecked) {
                    editMode = false;
                    imgAllCheck.setVisibility(View.GONE);
                    return;
                } else {
                    imgAllCheck.setVisibility(View.VISIBLE);
                    editMode = true;
                }

            }
        }

    }

    /**
     * 设置是否属于编辑模式
     * 
     * @param mode
     *            是否是编辑状态
     * 
     */
    public void setEditMode(boolean mode) {
        // The order matters: refreshCheckAll resets every row's check state before
        // updateSelectedCount runs, so the count is taken only after the reset.
        editMode2 = mode;
        refreshCheckAll();
        updateSelectedCount();
    }

}
