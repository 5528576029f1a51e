/*
 * Builds and shows the order confirmation dialog. show picks a layout by resource type, adds one
 * of two bottom button bars, fills in the first order's tip and the HTML package description, and
 * wires the buttons; the back key goes to OrderKeyListener. Confirming submits the first order
 * through DefaultOrderSubmitter, tells the ISubmitCallback, and closes the dialog. Cancel and the
 * jump button are handed to listeners supplied by the caller. The two constructors differ in the
 * jump listener and the mode value they set.
 */
package com.melvenia.business.purchase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.purchase.Order;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.view.AbstractPlaceholder;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.iface.ISubmitCallback;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.List;

/**
 * 订购确认对话框
 */
public final class OrderDialog implements View.OnClickListener {
	private Context context = null;
	private List<Order> orders = null;
	private AlertDialog.Builder builder = null;
	public AlertDialog alertDialog = null;
	private Display display;
	private ISubmitCallback submitCallback = null;
	// 直接确定按钮
	private Button sureButton; // 确定按钮

	private Button cancelButton; // 取消按钮

	private AbstractPlaceholder abstractPlaceholder = null;

	/**
	 * Package-private so OrderKeyListener can route the back key to it; it may be null.
	 */
	View.OnClickListener cancelListener = null;

	/**
	 * Only the six-argument constructor sets this; with the five-argument one, a tap on the jump
	 * button does nothing.
	 */
	private View.OnClickListener JumpListener = null;

	// 构造方法，传入五个参数
	public OrderDialog(OrderInfo orderInfo, Context context,
			List<Order> orders, View.OnClickListener cancelListener,
			ISubmitCallback submitCallback) {
		this.context = context;
		this.cancelListener = cancelListener;
		this.orders = orders;
		this.submitCallback = submitCallback;
		mode = 2;
		this.orderInfo = orderInfo;
	}

	private Dialog dialog = null;

	private int mode = 1;

	/**
	 * @param orderInfo 
	 * @param context
	 * @param orders
	 * @param cancelListener
	 * @param jumpListener ****跳转listener****
	 * @param submitCallback
	 */
	public OrderDialog(OrderInfo orderInfo, Context context,
			List<Order> orders, View.OnClickListener cancelListener,
			ISubmitCallback submitCallback, View.OnClickListener jumpListener) {
		super();
		this.context = context;
		this.cancelListener = cancelListener;
		this.orders = orders;
		mode = 1;
		this.submitCallback = submitCallback;
		this.orderInfo = orderInfo;
		this.JumpListener = jumpListener;
	}

	OrderInfo orderInfo;
	TextView orderInfoText;
	private TextView packageDescText;
	ImageView titleImage;
	OrderSubmitCallback submitter;
	/**
	 * Must run before dismiss can act or onClick can be reached, since it creates the dialog and
	 * looks up every view. Any exception thrown while building is caught and dropped, so a failure
	 * leaves no dialog and reports nothing.
	 */
	public final void show(int resourceType) {
		try {
			// A null context returns before any dialog is created.
			if (context == null) {
				return;
			}
			dialog = new Dialog(context, R.style.dialogTancStyle);
			LinearLayout mainLinearLayout = null;

			// Resource type 2 uses the theme layout, and every other value uses the combo layout.
			// Both are inflated with the current activity context rather than the stored one.
			if (resourceType == 2) {
				mainLinearLayout = (LinearLayout) LinearLayout.inflate(
						CmdmApplication.getInstance()
								.getCurrentActivityContext(),
						R.layout.detail_pay_theme, null);
			} else {
				mainLinearLayout = (LinearLayout) LinearLayout.inflate(
						CmdmApplication.getInstance()
								.getCurrentActivityContext(),
						R.layout.detail_pay_combo, null);
			}

			// Both bottom bars are inflated, but only the one matching AppUtil.isEnabled is added
			// to linearOrderButton and stretched to full width.
			View centerlayout_14over = View.inflate(context,
					R.layout.dialog_bottom_layout_over14, null);
			View centerlayout = View.inflate(context, R.layout.dialog_bottom_layout, null);
			LinearLayout LinearMainLayout = (LinearLayout) mainLinearLayout.findViewById(R.id.linearOrderButton);
			if (AppUtil.isEnabled()) {
				LinearMainLayout.addView(centerlayout_14over);
				centerlayout_14over.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			} else {
				LinearMainLayout.addView(centerlayout);
				centerlayout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			// 订购信息
			orderInfoText = (TextView) mainLinearLayout
					.findViewById(R.id.txtOrderInfo);
			// Only the first order's submitTip is shown. A null list leaves the layout's text
			// unchanged, while an empty list throws and ends show through the catch below.
			if (orders != null && orders.get(0) != null) {
				orderInfoText.setText(orders.get(0).submitTip);
			}
			// 跳转
			jumpButton = (Button) mainLinearLayout.findViewById(R.id.btnJumpMyOrderActivity);
			//此按钮可能为空
			if(jumpButton != null){
				jumpButton.setOnClickListener(this);
			}
			packageDescText = (TextView) mainLinearLayout
					.findViewById(R.id.textViewThreePig);
			//此tv会出现空指针
			if (orderInfo != null && packageDescText != null) {
				// packageDesc is parsed as HTML, so its markup shows as styled text.
				packageDescText.setText(Html.fromHtml(orderInfo.packageDesc));
			}
			
			LinearLayout linearTips = (LinearLayout)mainLinearLayout.findViewById(R.id.linearTips);
			// The jump button and the tips are hidden only when orderInfo exists and says not to
			// show the package description; a null orderInfo shows both.
			if (orderInfo != null && !orderInfo.isShowPackageDesc()) {
				if(jumpButton != null){
					jumpButton.setVisibility(View.GONE);
				}
				if(linearTips != null){
					linearTips.setVisibility(View.GONE);
				}
			} else {
				if(jumpButton != null){
					jumpButton.setVisibility(View.VISIBLE);
				}
				if(linearTips != null){
					linearTips.setVisibility(View.VISIBLE);
				}
			}

			// 界面Title
			titleImage = (ImageView) mainLinearLayout
					.findViewById(R.id.title);
			// 确定
			sureButton = (Button) mainLinearLayout.findViewById(R.id.btn_sure);
			// 取消
			cancelButton = (Button) mainLinearLayout
					.findViewById(R.id.btn_cancel);

			sureButton.setOnClickListener(this);
			// The cancel button gets cancelListener directly rather than this object, so taps on
			// it go straight to that listener without passing through onClick.
			cancelButton.setOnClickListener(cancelListener);

			dialog.setContentView(mainLinearLayout);
			dialog.setOnKeyListener(new OrderKeyListener(this));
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

		} catch (Exception e) {
		}
	}

	/**
	 * 隐藏页面
	 */
	public final void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private Button jumpButton;

	/**
	 * 处理监听
	 */

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			// A new DefaultOrderSubmitter is made on each confirm and kept in submitter.
			submitter = new DefaultOrderSubmitter();
			CmdmApplication.getInstance().getCurrentActivityContext();
			// Confirm reads orders.get(0) without checks, so the list must hold a first order. An
			// isCombo of 1 maps to true, and any other value maps to false.
			submitter.onOrderSubmit(orders.get(0).id,
					orders.get(0).productType,
					orders.get(0).isCombo == 1? true : false);
			// submit(true) is called right after the order is handed off and before the dialog
			// closes.
			submitCallback.submit(true);
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			break;
		case R.id.btn_cancel:
			if(cancelListener != null){
			cancelListener.onClick(v);
			}
			break;
		case R.id.btnJumpMyOrderActivity:
			if (JumpListener != null) {
				JumpListener.onClick(v);
			}
			break;
		}
	}
	
}
