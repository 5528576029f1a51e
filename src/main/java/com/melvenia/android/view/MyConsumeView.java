/*
 * Shows the user's purchase orders and packages in two list views and reacts to action results
 * through response(). -10000 fills both lists from a PersonOrder. -10002 and -10003 report order
 * and cancel results and, on success, re-request -10000 to reload. -10004 opens a progress dialog,
 * and -10005 closes it and may open a confirm dialog for a spending item. The static orderId and
 * orderType, along with the dialog field, are shared with the listener classes that confirm or
 * cancel that dialog.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.api.enums.PromptType;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.android.model.bean.purchase.OrderType;
import com.melvenia.android.model.bean.purchase.OrderTypeItem;
import com.melvenia.android.model.bean.purchase.PersonOrder;
import com.melvenia.android.model.bean.purchase.PersonOrderInfo;
import com.melvenia.android.view.adapter.PurchaseOrderAdapter;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.app.view.ConfirmDialog;
import com.lansaNia.qbook.view.ListViewInScrollView;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class MyConsumeView extends BaseView {
    private Button backButton;
    private TextView titleText;
    RelativeLayout progressLayout;
    RelativeLayout reloadLayout;
    private ImageView reloadImage;
    private ListViewInScrollView orderList;
    private ListViewInScrollView packageList;
    private PurchaseOrderAdapter orderAdapter;
    private PurchaseOrderAdapter packageAdapter;
    private TextView infoTitleText;
    private TextView infoText;
    /**
     * Both lists start empty and are replaced by the lists from each successful load.
     */
    private ArrayList<PersonOrderInfo> orderInfos = new ArrayList<PersonOrderInfo>();
    private ArrayList<PersonOrderInfo> packageInfos = new ArrayList<PersonOrderInfo>();
    private TextView hongbaoText;
    /**
     * Static, so these values are shared by all instances. SpendingConfirmListener reads both at
     * the moment the spending dialog is confirmed.
     */
    public static int orderType;
    public static String orderId;
    /**
     * Package-private so the spending listeners can dismiss the dialog they belong to.
     */
    ConfirmDialog confirmDialog;

    public MyConsumeView(Context context) {
        super(context);
    }

    @Override
    protected final void findViews() {
        this.backButton = (Button) findViewById(R.id.backButton);
        this.hongbaoText = (TextView) findViewById(R.id.hongbao_info);
        this.titleText = (TextView) findViewById(R.id.detailTitle);
        this.titleText.setText(this.mContext.getResources().getString(R.string.txt_mypay_title));
        this.orderList = (ListViewInScrollView) findViewById(R.id.package_list_1);
        this.packageList = (ListViewInScrollView) findViewById(R.id.package_list_2);
        this.infoTitleText = (TextView) findViewById(R.id.package_info);
        this.infoText = (TextView) findViewById(R.id.package_info_title);
        this.progressLayout = (RelativeLayout) findViewById(R.id.rlProgressWait);
        this.reloadLayout = (RelativeLayout) findViewById(R.id.reload_layout);
        this.reloadImage = (ImageView) findViewById(R.id.img_reload);
    }

    @Override
    protected final void setListensers() {
        this.backButton.setOnClickListener(new ConsumeBackClickListener(this));
        this.reloadImage.setOnClickListener(new ConsumeReloadClickListener(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.my_consume;
    }

	@Override
	public final void response(int action, ActionResult result) {
		switch (action) {
			// Order data: a non-empty hongbaoInfo text is shown, and both lists get fresh adapters
			// that carry the callback. The info texts and both state layouts are hidden and init
			// is marked done. On failure or null data only the reload layout is shown.
			case -10000:
				if (result.code == 0 && result.data != null) {
					PersonOrder personOrder = (PersonOrder)result.data;
					// A null or empty hongbaoInfo leaves the text's visibility unchanged.
					if (personOrder.hongbaoInfo != null && !"".equals(personOrder.hongbaoInfo)) {
						hongbaoText.setText(personOrder.hongbaoInfo);
						hongbaoText.setVisibility(View.VISIBLE);
					}
                    this.orderInfos = personOrder.list;
                    this.orderAdapter = new PurchaseOrderAdapter(this.mContext, this.orderInfos, this.iCallBack);
                    this.orderList.setAdapter(this.orderAdapter);
                    this.packageInfos = personOrder.packageList;
                    this.packageAdapter = new PurchaseOrderAdapter(this.mContext, this.packageInfos, this.iCallBack);
                    this.packageList.setAdapter(this.packageAdapter);
                    this.infoText.setVisibility(8);
                    this.infoTitleText.setVisibility(8);
                    this.progressLayout.setVisibility(8);
                    this.reloadLayout.setVisibility(8);
                    this.setIsInitEnd(true);
                } else {
                    this.progressLayout.setVisibility(8);
                    this.reloadLayout.setVisibility(0);
                }
                break;
            // Order result: success re-requests -10000 so both lists reload and toasts the server
            // message. Failure toasts the message or a default text. The progress dialog is closed
            // in every outcome.
            case -10002:
                if (result.code == 0) {
                	this.iCallBack.viewAction(-10000, null);
                    ToastUtils.showShort(this.mContext, result.message);
                } else if (result.message == null || result.message.equals("")) {
                    ToastUtils.showShort(this.mContext, "订购失败");
                } else {
                    ToastUtils.showShort(this.mContext, result.message);
                }
                ProgressDialogHelp.dismissProgressDialog();
                break;
            // Handled the same way as -10002, with its own default failure text.
            case -10003:
                if (result.code == 0) {
                	this.iCallBack.viewAction(-10000, null);
                    ToastUtils.showShort(this.mContext, result.message);
                } else if (result.message == null || result.message.equals("")) {
                    ToastUtils.showShort(this.mContext, "退订失败");
                } else {
                    ToastUtils.showShort(this.mContext, result.message);
                }
                ProgressDialogHelp.dismissProgressDialog();
                break;
            // Only opens the progress dialog; the -10002, -10003 and -10005 branches close it.
            case -10004:
                ProgressDialogHelp.showProgressDialog(this.mContext);
                break;
            // The progress dialog is closed first in every outcome. On success with a non-null
            // OrderType and item, a notification-style dialog shows the item's spending tip.
            // Confirm sends the order through SpendingConfirmListener and cancel just dismisses.
            // Null data or a null item shows nothing.
            case -10005:
                ProgressDialogHelp.dismissProgressDialog();
                if (result.code == 0) {
                    OrderType spendingInfo = (OrderType)result.data;
                    if (spendingInfo != null) {
                        OrderTypeItem spendingItem = spendingInfo.orderTypeItem;
                        if (spendingItem != null) {
                            View.OnClickListener confirmClickListener = new SpendingConfirmListener(this, spendingItem);
                            View.OnClickListener cancelClickListener = new SpendingCancelListener(this);
                            // Stored in the field so both listeners can dismiss it. A later -10005
                            // result replaces the reference.
                            this.confirmDialog = new ConfirmDialog(this.mContext, PromptType.NOTIFICATION, spendingItem.spendingTip, this.mContext.getResources().getString(R.string.txt_btn_confirm), confirmClickListener, this.mContext.getResources().getString(R.string.txt_btn_cancel), cancelClickListener);
                            this.confirmDialog.showDialog();
                        }
                    }
                } else if (result.message == null || result.message.equals("")) {
                    ToastUtils.showShort(this.mContext, "获取信息失败");
                } else {
                    ToastUtils.showShort(this.mContext, result.message);
                }
                break;
			default:
				break;
		}
	}
}
