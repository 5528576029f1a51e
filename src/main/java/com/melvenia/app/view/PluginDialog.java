/*
 * Builds and shows a modal detail dialog for one plugin, with its vendor, version, update time and
 * description and a confirm and a cancel button. The constructor only stores the values and sizes
 * the dialog from the screen metrics. showDialog inflates and fills the layout and shows it, and
 * it builds a fresh Dialog each time it is called. Confirming dismisses the dialog and then passes
 * the plugin id and version to the IPluginDialog listener, while cancelling only dismisses.
 */
package com.melvenia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.app.iface.IPluginDialog;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

public class PluginDialog {
	private Context context;
	private Dialog dialog;

	IPluginDialog listener = null;
	private String pluginName = "";
	private String vendor = "";
	String version = "";
	private String updateTime = "";
	private String description = "";
	String pluginId = "";
	private Drawable icon = null;
	private String positiveButtonTitle = "";
	private String negativeButtonTitle = "";

	private int dialogWidth = 0;
	private int dialogHeight = 0;
	private DisplayMetrics displayMetrics = null;
	private boolean installed;

	public PluginDialog(Context context, String pluginName, String vendor,
			String version, String updateTime, String description,
			String pluginId, Drawable icon, boolean installed,
			IPluginDialog listener) {
		this.context = context;
		this.listener = listener;
		this.pluginName = pluginName;
		this.vendor = vendor;
		this.version = version;
		this.updateTime = updateTime;
		this.description = description;
		this.pluginId = pluginId;
		this.icon = icon;
		this.installed = installed;

		displayMetrics = AppUtil.getDisplayMetrics();
		// Five sixths of the screen width, e.g. 1080 px gives 900; showDialog makes each button a
		// third of that, 300 px.
		dialogWidth = displayMetrics.widthPixels * 5 / 6;
		dialogHeight = dialogWidth * 71 / 480;

	}

	public void showDialog() {
		/** 自定义主题及布局的对话框 */
		dialog = new Dialog(context, R.style.dialogTancStyle);
		View view = LinearLayout.inflate(context, R.layout.install_detail, null);
		//根据版本加载布局
		View over = View.inflate(context, R.layout.dialog_bottom_layout_over14, null);
		// Both bottom bars are inflated, but only the one chosen by AppUtil.isEnabled() is added
		// to the absoluteLayout3 container.
		View dwon = View.inflate(context, R.layout.dialog_bottom_layout, null);
		LinearLayout ab = (LinearLayout) view.findViewById(R.id.absoluteLayout3);
		if(AppUtil.isEnabled()){
			ab.addView(over);
			over.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}else{
			ab.addView(dwon);
			dwon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		Button btnTest = (Button) view.findViewById(R.id.btn_sure);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

		TextView pluginDetailUpdateTime = (TextView) view
				.findViewById(R.id.pluginDetailUpdateTime);
		TextView pluginDetailVersion = (TextView) view
				.findViewById(R.id.pluginDetailVersion);
		TextView pluginDetailVendor = (TextView) view
				.findViewById(R.id.pluginDetailVendor);
		TextView pluginDetailDesContext = (TextView) view
				.findViewById(R.id.pluginDetailDesContext);

		pluginDetailUpdateTime.setText(updateTime);
		pluginDetailVersion.setText(version);
		pluginDetailVendor.setText(vendor);
		pluginDetailDesContext.setText(description);

		btnTest.setWidth(dialogWidth / 3);
		btn_cancel.setWidth(dialogWidth / 3);

		// true shows the setup label and false the uninstall label, yet the click handler passes
		// the same id and version either way, so the listener is not told which label was shown.
		if (installed) {
			btnTest.setText(context.getString(R.string.dialog_plugin_setup));
		} else {
			btnTest.setText(context.getString(R.string.dialog_plugin_uninstall));
		}

		btnTest.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 关闭
				dissmissDialog();
				listener.OnClickListener(pluginId, version);
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 取消
				dissmissDialog();
			}
		});

		dialog.setContentView(view);

		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// Shifts the dialog up from its default spot: 50 px on screens at most 320 px tall, 100 px
		// on taller ones.
		params.x = 0;
		if (displayMetrics.heightPixels <= 320) {
			params.y = -50;
		} else {
			params.y = -100;
		}
		dialog.getWindow().setAttributes(params);

		dialog.show();
	}

	public void dissmissDialog() {
		// Clearing the field makes a repeated call do nothing.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/** 设置positiveButton的标题 */
	public void setPositiveButtonTitle(String positiveButtonTitle) {
		this.positiveButtonTitle = positiveButtonTitle;
	}

	/** 设置negativeButton的标题 */
	public void setNegativeButtonTitle(String negativeButtonTitle) {
		this.negativeButtonTitle = negativeButtonTitle;
	}

}
