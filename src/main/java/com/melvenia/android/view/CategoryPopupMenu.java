/*
 * Builds a drop-down popup holding a grid of categories for a text view, and shows it anchored
 * under a given view. The constructor inflates the layout, sizes the window and wires three
 * listeners that share this object's package-private fields. The touch and back-key listeners
 * dismiss the window and set popupWindow to null. The item listener writes the selection into
 * categoryView and then calls refreshListener. Once popupWindow is null, show and dismiss do
 * nothing, so showing the menu again takes a new instance.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvenia.android.view.adapter.PopupGridAdapter;
import com.melvenia.app.iface.IRefleshCategoryView;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

public final class CategoryPopupMenu {
	private Context context;
	private Drawable backgroundDrawable = null;
	
	/**
	 * Each row is one category. Column 1 is its display label, and the whole row becomes
	 * categoryView's tag when it is picked.
	 */
	String[][] categories;
	
	/**
	 * The constructor sets this to null, and the item listener skips the refresh call while it
	 * stays null.
	 */
	IRefleshCategoryView refreshListener;
	
	TextView categoryView;
	PopupWindow popupWindow;

	public CategoryPopupMenu(Context context, String[][] categories, TextView categoryView) {
		this.context = context;
		backgroundDrawable = context.getResources().getDrawable(R.drawable.drop_down_box_center);
		this.categories = categories;
		this.refreshListener = null;
		this.categoryView = categoryView;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.custom_popup, null);
		
		v.setBackgroundDrawable(backgroundDrawable);
		// Falls back to 250 pixels when display metrics are unavailable; otherwise the width is
		// half the screen, e.g. a 1080-pixel-wide screen gives 540.
		int width = 250;
		if (AppUtil.getDisplayMetrics() != null) {
			width = AppUtil.getDisplayMetrics().widthPixels / 2;
		}
		popupWindow = new PopupWindow(v, width, FrameLayout.LayoutParams.WRAP_CONTENT); 
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();

		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);

		// A touch reaching the content view dismisses the window and nulls popupWindow.
		popupWindow.getContentView().setOnTouchListener(new PopupTouchListener(this));

		LinearLayout layout = (LinearLayout) v.findViewById(R.id.customCategory);
		// A back key press on this layout dismisses the window and clears its reference; that
		// listener consumes every key event.
		layout.setOnKeyListener(new PopupKeyListener(this));

		GridView gridView = (GridView) layout.findViewById(R.id.popup_gridview);
		PopupGridAdapter adapter = new PopupGridAdapter(this.context, this.categories); 
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	/**
	 * Does nothing when the anchor is null, or after a touch or back key has cleared popupWindow.
	 */
	public final void show(View tempView) {
		if (popupWindow != null && tempView != null) {
			popupWindow.showAsDropDown(tempView);
		}
	}

	public final void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}
