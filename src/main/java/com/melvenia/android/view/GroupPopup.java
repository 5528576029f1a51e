/*
 * Popup window listing QuickGroupInfo groups. The constructor inflates the list layout, attaches a
 * QuickGroupAdapter and GroupItemClick, and sets up a focusable, outside-touchable window. Picking
 * an item hands it to the callback. Touching the content or pressing back closes the window, and
 * each dismissal reaches callBackDismiss through onDismiss. Nothing in this class shows the
 * window.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melvenia.android.model.bean.QuickGroupInfo;
import com.melvenia.android.view.adapter.QuickGroupAdapter;
import com.melvenia.app.iface.IPopupDataCallBack;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class GroupPopup implements PopupWindow.OnDismissListener {
	PopupWindow popupWindow;
	Context context;
	IPopupDataCallBack callBack;
	ArrayList<QuickGroupInfo> groups;

	public GroupPopup(Context context,ArrayList<QuickGroupInfo> groups, IPopupDataCallBack callBack) {
		this.context=context;
		this.groups=groups;
		this.callBack=callBack;
		
		LayoutInflater localLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = localLayoutInflater.inflate(R.layout.detail_directory_popup_layout, null);
		ListView groupListView=(ListView) contentView.findViewById(R.id.groupListView);
				
		groupListView.setAdapter(new QuickGroupAdapter(context,groups));
		
		groupListView.setOnItemClickListener(new GroupItemClick(this));
		
		// Measuring with 0, 0 (unspecified) gives the list's natural height for the initial window
		// size. The width is fixed at 300 pixels, and the height is then switched to wrap content.
		groupListView.measure(0, 0);
		popupWindow = new PopupWindow(contentView,300, groupListView.getMeasuredHeight());
				
		popupWindow.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.setTouchable(true);
		// Focusable lets the content view receive key events, including the back key that
		// PopupKeyDismiss handles.
		popupWindow.setFocusable(true);
		
		popupWindow.getContentView().setOnTouchListener(new PopupTouchDismiss(this));
		popupWindow.getContentView().setOnKeyListener(new PopupKeyDismiss(this));
		popupWindow.setOnDismissListener(this);
	}

	@Override
	public final void onDismiss() {
		callBack.callBackDismiss();
	}
}
