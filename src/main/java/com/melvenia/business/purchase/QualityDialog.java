/*
 * Shows a list of qualities built from a comma-separated code string, each labelled through
 * QualityLabels. A pick from the list is handled by QualityItemClickListener, which reads
 * selectionMade and autoSelectCheck. The cancel button, and the back key through
 * QualityKeyListener, go to cancelListener when it is set and otherwise dismiss the dialog. show
 * must run first, since it creates the dialog and binds every view.
 */
package com.melvenia.business.purchase;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvenia.android.model.bean.purchase.QualityInfo;
import com.melvenia.android.view.adapter.QualityAdapter;
import com.melvenia.api.QualityLabels;
import com.melvenia.app.iface.IQualityCallback;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/*
 * 用户画质/质量选择对话框
 */
public final class QualityDialog implements View.OnClickListener {
	private Context context = null;
	private Display display;
	IQualityCallback callback = null;
	View.OnClickListener cancelListener = null;
	private String qualityCodes = "";
	/**
	 * Package-private so QualityItemClickListener can look up the clicked row by position; it is
	 * rebuilt on each bindViews.
	 */
	ArrayList<QualityInfo> qualities = null;
	private Dialog dialog = null;
	private ListView qualityList;
	private Button cancelButton;
	CheckBox autoSelectCheck;
	
	/**
	 * Reset on each show so that at most one pick is accepted per showing;
	 * QualityItemClickListener sets it.
	 */
	boolean selectionMade = false;
	
	public QualityDialog(Context context, String qualityCodes, IQualityCallback callback, View.OnClickListener cancelListener) {
		this.context = context;
		this.qualityCodes = qualityCodes;
		this.callback = callback;
		this.cancelListener = cancelListener;
	}

	public final void show() {
		selectionMade = false;
		dialog = new Dialog(context, R.style.dialogTancStyle);
		LinearLayout mainLinearLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.quality_alert, null);
		bindViews(mainLinearLayout);
		dialog.setContentView(mainLinearLayout);
		dialog.setOnKeyListener(new QualityKeyListener(this));
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.x = 0;
		display = dialog.getWindow().getWindowManager().getDefaultDisplay();
		if (display.getHeight() <= 320) {
			lp.y = -50;
		} else {
			lp.y = -100;
		}
		dialog.getWindow().setAttributes(lp);
		dialog.show();
	}

	/**
	 * 隐藏页面
	 */
	public final void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/*
	 * 绑定视图
	 */
	private void bindViews(LinearLayout mainLinearLayout) {
		//取消按钮
		cancelButton = (Button) mainLinearLayout
				.findViewById(R.id.buttonOrderCancel);
		cancelButton.setOnClickListener(this);
		autoSelectCheck = (CheckBox)mainLinearLayout.findViewById(R.id.checkBox);
		qualityList = (ListView) mainLinearLayout.findViewById(R.id.list);
		qualities = new ArrayList<QualityInfo>();
		// Each comma-separated entry must be a plain integer. "1,3" gives two items with qualities
		// 1 and 3, while "1, 3" throws NumberFormatException on " 3".
		String[] cs = qualityCodes.split(",");
		for(int i=0;i<cs.length;i++){
			QualityInfo qi = new QualityInfo();
			qi.quality = Integer.parseInt(cs[i]);
			qi.qualityName = QualityLabels.getLabel(qi.quality);
			qualities.add(qi);
		}
		QualityAdapter adapter = new QualityAdapter(context, qualities);
		qualityList.setAdapter(adapter);
		// qualities stays in code-string order, and the click listener indexes it by the clicked
		// position.
		qualityList.setOnItemClickListener(new QualityItemClickListener(this));
	}

	/**
	 * 处理监听
	 */
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonOrderCancel:
			// 有取消监听时交给它处理，否则直接关闭
			if (cancelListener != null) {
				cancelListener.onClick(v);
			} else {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
			break;
		default:
			break;
		}
	}
}
