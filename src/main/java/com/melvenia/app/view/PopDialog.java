/*
 * Shows a dialog that lists contacts through ContactAdapter under a title with the contact count.
 * The adapter is given the caller's Handler and this PopDialog itself, and setImageTitle and
 * dismissDialog act on the title view and dialog that showDialog created.
 */
package com.melvenia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvenia.android.model.bean.coloredComic.PeopleSimple;
import com.melvenia.android.view.adapter.ContactAdapter;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public class PopDialog {
	Context context;
	Dialog dialog;
	ArrayList<PeopleSimple> contacts = new ArrayList<PeopleSimple>();
	TextView titleView = null;
	private Handler handler = null;

	public PopDialog(Context context, ArrayList<PeopleSimple> pops,
			Handler handler) {
		this.context = context;
		this.contacts = pops;
		this.handler = handler;
	}

	public void showDialog() {
		/** 自定义主题及布局的对话框 */
		dialog = new Dialog(context, R.style.dialogTancStyle);
		View view = View.inflate(context, R.layout.pop_dialog_layout, null);
		titleView = (TextView) view.findViewById(R.id.pop_title);
		// A null or empty list leaves the layout's own title text unchanged.
		if (contacts != null && contacts.size() > 0) {
			titleView.setText(contacts.size() + "个联系人");
		}
		ListView lv = (ListView) view.findViewById(R.id.lvPop);
		ContactAdapter adapter = new ContactAdapter(context, contacts, handler,
				this);
		lv.setAdapter(adapter);
		dialog.setContentView(view);
		dialog.show();
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void setImageTitle(int size) {
		// Before showDialog has run there is no title view, so the call does nothing.
		if (titleView != null) {
			titleView.setText(size + "个联系人");
		}
	}
}
