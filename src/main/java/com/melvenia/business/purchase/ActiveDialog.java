/*
 * Shows a popup for an activity record, built from the ActiveInfo passed in, whose content text
 * and button layout come from that info. Clicks on the detail text and on the OK, cancel and close
 * buttons all arrive at onClick. OK disables itself and hands a mark-read request for the activity
 * id to ActiveSubmitTask on a background thread. The result comes back through the handler field
 * to ActiveHandler, which either dismisses the dialog or re-enables OK. show must run first, since
 * it creates the dialog and the buttons that later calls touch.
 */
package com.melvenia.business.purchase;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.android.model.bean.purchase.ActiveInfo;
import com.melvenia.app.iface.IActiveCallback;
import com.melvenia.thread.ThreadPools;
import com.brinevik.tibet.R;

public final class ActiveDialog implements View.OnClickListener {
	Context context = null;
	private Display display;
	private IActiveCallback callback = null;
	View.OnClickListener closeListener = null; // 关闭按钮的监听器
	ActiveInfo info = null;
	private Dialog dialog = null;
	private TextView infoText;
	private TextView detailText;
	private Button closeButton;
	Button okButton;
	private Button cancelButton;

	/**
	 * Created along with the object, so the handler is bound to the looper of the thread that
	 * constructs the dialog; ActiveSubmitTask posts its result here to get back onto that thread.
	 */
	Handler handler = new ActiveHandler(this);

	// 构造方法，传入三个参数
	public ActiveDialog(Context context, ActiveInfo info,
			IActiveCallback callback) {
		this.context = context;
		this.info = info;
		this.callback = callback;
		// closeListener starts out null, and while it stays null the close button, the cancel
		// button and the back key just dismiss the dialog.
		closeListener = null;
	}

	public final void show() {
		dialog = new Dialog(context, R.style.dialogTancStyle);

		LinearLayout mainLinearLayout = (LinearLayout) LinearLayout.inflate(
				context, R.layout.active_alert, null);
		infoText = (TextView) mainLinearLayout
				.findViewById(R.id.txtActiveInfo);
		infoText.setText(info.content);

		detailText = (TextView) mainLinearLayout.findViewById(R.id.tvDetail);
		detailText.setOnClickListener(this);

		LinearLayout llOkAndCancel = (LinearLayout) mainLinearLayout.findViewById(R.id.llOkAndCancelButton);
		LinearLayout llCloseButton = (LinearLayout) mainLinearLayout.findViewById(R.id.llCloseButton);
		// A buttonFlag of 1 shows the OK/cancel pair and hides the single close button; any other
		// value shows only the close button.
		if(info.buttonFlag == 1){
			llOkAndCancel.setVisibility(View.VISIBLE);
			llCloseButton.setVisibility(View.GONE);
		}else{
			llOkAndCancel.setVisibility(View.GONE);
			llCloseButton.setVisibility(View.VISIBLE);
		}

		okButton = (Button) mainLinearLayout.findViewById(R.id.buttonOk);
		okButton.setOnClickListener(this);

		cancelButton = (Button) mainLinearLayout.findViewById(R.id.buttonCancel);
		cancelButton.setOnClickListener(this);

		closeButton = (Button) mainLinearLayout.findViewById(R.id.buttonClose);
		closeButton.setOnClickListener(this);

		dialog.setContentView(mainLinearLayout);
		dialog.setOnKeyListener(new ActiveKeyListener(this));

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.x = 0;
		display = dialog.getWindow().getWindowManager().getDefaultDisplay();
		// Short displays, 320 px high or less, get a vertical offset of -50 instead of -100.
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

	/**
	 * 处理监听
	 */
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDetail:
			// The detail text does nothing without a callback; with one, the info is submitted and
			// the dialog closes.
			if(callback!=null){
				callback.submitActive(info);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
			break;
		case R.id.buttonCancel:
			// There is no break here, so after the toast execution falls into the close case, and
			// cancel also runs closeListener or dismisses the dialog.
			ToastUtils.showLong(context, "已取消，可到活动专题重新领取");
		case R.id.buttonClose:
			if(closeListener != null){
				closeListener.onClick(v);
			}else{
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
			break;
		case R.id.buttonOk:
			// OK stays disabled until ActiveHandler gets the result, so repeated taps cannot start
			// more submit tasks; a failed result enables it again.
			okButton.setEnabled(false);
			ThreadPools.executeDefault(new ActiveSubmitTask(this));
			break;
		default:
			break;
		}
	}
}
