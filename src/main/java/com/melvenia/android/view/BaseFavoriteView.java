/*
 * Abstract favorites list screen over items of type T. It binds the widgets of the shared layout,
 * hands button, list and reload clicks to helper listener classes, and reacts to action results by
 * switching between the progress, reload and content panels. Deleting goes through a confirm
 * dialog held in a static field. A result for the delete button id removes the selected items only
 * when its code is 0, then refreshes the select-all state and the selected-count label. Subclasses
 * supply the data-specific steps through the abstract methods: error handling, edit toggling,
 * counting and deleting selections, and refreshing the list.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.app.view.OrdinaryListview;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.melvenia.api.enums.PromptType;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public abstract class BaseFavoriteView<T> extends BaseView {

	/**
	 * Shared by every instance of every subclass; showDeleteConfirm dismisses whatever dialog is
	 * stored here before replacing it, so a new confirmation never stacks on an earlier one from
	 * this class.
	 */
	static ConfirmDialog confirmDialog;
	public RelativeLayout layoutBottom;
	public Button btnAll;
	public OrdinaryListview listView;
	/**
	 * Null until assigned; response checks adapter for null before notifying it.
	 */
	public ArrayList<T> items = null;
	public BaseListViewAdapter<T> adapter = null;
	public boolean editMode = false;
	private TextView selectedCountView;
	public Button btnDelete;
	public ImageView imgAllCheck;
	public RelativeLayout progressLayout;
	protected RelativeLayout reloadLayout;
	protected ImageView imgReload;
	protected LinearLayout layoutLoadFail;
	public TextView contentView;

	// 确认取消收藏选中的作品
	static void showDeleteConfirm(BaseFavoriteView view) {
		// A fresh listener bound to the given view becomes the confirm button's action, and the
		// cancel button gets a null listener.
		DeleteClickListener2 listener = new DeleteClickListener2(view);
		if (confirmDialog != null) {
			// Dismissing first keeps the static field from dropping a reference to a dialog that
			// is still on screen.
			confirmDialog.dismissDialog();
		}
		confirmDialog = new ConfirmDialog(view.mContext, PromptType.CONFIRM, "取消收藏选中的作品?",
				view.getResources().getString(R.string.txt_btn_confirm), listener,
				view.getResources().getString(R.string.txt_btn_cancel), null);
		confirmDialog.showDialog();
	}

	static void showNoSelectionToast(BaseFavoriteView view) {
		// Short toast asking the user to select at least one favorite.
		ToastUtils.showShort(view.mContext, "请至少选择一条收藏");
	}

	public BaseFavoriteView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mycartoonfavorite;
	}

	@Override
	protected void findViews() {
		// The bottom bar starts hidden each time the layout is bound.
		layoutBottom = (RelativeLayout) findViewById(R.id.layout_bottom);
		layoutBottom.setVisibility(View.GONE);
		btnAll = (Button) findViewById(R.id.btn_all);
		btnDelete = (Button) findViewById(R.id.btn_del);
		imgAllCheck = (ImageView) findViewById(R.id.is_all_check);
		selectedCountView=(TextView) findViewById(R.id.txt_content);
		contentView=(TextView) findViewById(R.id.txt_content);
		listView = (OrdinaryListview) findViewById(R.id.list_view);
		progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
		reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
		imgReload = (ImageView) findViewById(R.id.img_reload);
		layoutLoadFail = (LinearLayout) findViewById(R.id.layout_load_fail);
	}

	@Override
	protected void setListensers() {
		btnAll.setOnClickListener(new ActionPairClickListener(this));

		btnDelete.setOnClickListener(new ListToggleClickListener(this));
		listView.setOnItemClickListener(new ItemListClickListener(this));
		imgReload.setOnClickListener(new ResetViewClickListener(this));
	}

	@Override
	public void response(int actionId, ActionResult result) {
		switch (actionId) {

		// For -10004 the reload panel is swapped for the progress panel, but only if the reload
		// panel is currently visible; otherwise nothing changes.
		case -10004:
			if (reloadLayout.getVisibility() == View.VISIBLE) {
				progressLayout.setVisibility(View.VISIBLE);
				reloadLayout.setVisibility(View.GONE);
			}
			break;
		case -10000:
			// For -10000 the whole result goes to the subclass's handleError.
			handleError(result);
			break;

		case 100:
			// For 100, progress is shown and the reload and load-failure panels are hidden, each
			// only if it was found.
			if (progressLayout != null) {
				progressLayout.setVisibility(View.VISIBLE);
			}

			if (reloadLayout != null) {
				reloadLayout.setVisibility(View.GONE);
			}

			if (layoutLoadFail != null) {
				layoutLoadFail.setVisibility(View.GONE);
			}
			break;
		// Removes selected items locally only when the server confirmed the delete, and refreshes
		// the counts before any result message.
		case R.id.btn_del:
			if (result != null && result.code == 0) {
				deleteSelected();
			}
			refreshCheckAll();
			updateSelectedCount();
			// Toast choice: code 0 shows the message if non-empty, else 删除成功. A non-zero code with
			// data shows the message only if non-empty. A null result shows 删除失败. A non-zero code
			// with null data shows nothing.
			if (result != null && result.code == 0) {
				if (result.message != null && !result.message.equals("")) {
					ToastUtils.showShort(mContext,result.message);
				} else {
					ToastUtils.showShort(mContext,"删除成功");
				}
			} else if (result != null && result.data != null) {
				if (result.message != null && !result.message.equals("")) {
					ToastUtils.showShort(mContext,result.message);
				}
			} else if (result == null) {
				ToastUtils.showShort(mContext,"删除失败");
			}
			break;
		case R.id.list_view:
			// List results first redraw the adapter's rows, then let the subclass refresh and
			// update the count label.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			refreshList();
			updateSelectedCount();
			break;

		}
	}

	protected final void updateSelectedCount() {
		// A count of 3 shows 已选择3条收藏. Zero or a negative count hides the label.
		int i = getSelectedCount();
		if (i > 0) {
			selectedCountView.setVisibility(View.VISIBLE);
			selectedCountView.setText("已选择" + i + "条收藏");
		} else {
			selectedCountView.setVisibility(View.GONE);
		}
	}
	public abstract void handleError(ActionResult result);
	public abstract void refreshCheckAll();
	public abstract void toggleEdit();
	public abstract void refreshList();
	protected abstract int getSelectedCount();
	protected abstract void deleteSelected();

}
