/*
 * Shows purchased packages as list rows with name, count, remaining episodes, a subscribe or
 * unsubscribe button and a collapsible description. Tapping a row goes through
 * OrderItemClickListener and OrderRefreshHandler to toggle the order's flag and redraw. Tapping
 * the button goes through OrderButtonListener and a confirm dialog to actionListener. Several
 * fields are shared with those helper classes in the package.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.purchase.PersonOrderInfo;
import com.melvenia.app.view.ConfirmDialog;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class PurchaseOrderAdapter extends BaseAdapter {
    /**
     * Overwritten on each bind, so it holds the order of the row bound last, not the one tapped.
     */
    public PersonOrderInfo selectedOrder = null;
    ArrayList<PersonOrderInfo> orders;
    Context context;
    ConfirmDialog confirmDialog;
    /**
     * Points at the description view of the row bound last; OrderRefreshHandler changes it
     * directly.
     */
    TextView descView;
    ScaleAnimation showAnimation = null;
    ScaleAnimation hideAnimation = null;
    /**
     * Created with the adapter, so it posts to the looper of the constructing thread.
     */
    Handler refreshHandler = new OrderRefreshHandler(this);
    /**
     * Receives the subscribe (-10002) and unsubscribe (-10003) actions from the confirm listeners.
     */
    ActionCallBack actionListener;
    private TextView packageNameView;
    private TextView packageCountView;
    private TextView statusView;
    private Button orderButton;
    private ImageView arrowView;

    public PurchaseOrderAdapter(Context context, ArrayList<PersonOrderInfo> orders, ActionCallBack actionListener) {
        this.context = context;
        this.orders = orders;
        this.actionListener = actionListener;
    }

    @Override
    public final int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public final Object getItem(int position) {
        // No null check here, unlike getCount.
        return orders.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_consume_list_item, null);
        }
        // Read before the null check on the order below.
        boolean blnSubscribe = orders.get(position).isSubscribe();
        RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rlConsume);
        // The position tag lets OrderItemClickListener find this row's order.
        relativeLayout.setTag(position);
        packageNameView = (TextView) convertView.findViewById(R.id.package_name);
        packageCountView = (TextView) convertView.findViewById(R.id.package_count);
        statusView = (TextView) convertView.findViewById(R.id.status);
        orderButton = (Button) convertView.findViewById(R.id.order);
        descView = (TextView) convertView.findViewById(R.id.tvProductDesc);
        arrowView = (ImageView) convertView.findViewById(R.id.imgArrow);

        selectedOrder = orders.get(position);
        // A null order or a false flag keeps the description hidden.
        if (selectedOrder != null && selectedOrder.flag) {
            descView.setVisibility(TextView.VISIBLE);
        } else {
            descView.setVisibility(TextView.GONE);
        }
        if (selectedOrder != null) {
            descView.setText(selectedOrder.productDesc);
            packageNameView.setText(selectedOrder.name);
            packageCountView.setText(selectedOrder.showText);
            // A positive expensedNum shows the remaining count: 3 gives ",剩余3集". Zero or less
            // hides the line.
            int surplus = selectedOrder.expensedNum;
            if (surplus > 0) {
                statusView.setText(",剩余" + surplus + "集");
                statusView.setVisibility(TextView.VISIBLE);
            } else {
                statusView.setVisibility(TextView.GONE);
            }
            orderButton.setText(selectedOrder.buttonText);
            // Subscribed orders get the red button style; others get blue.
            if (blnSubscribe) {
				orderButton.setBackgroundResource(R.drawable.red_btn_selector);
            } else {
                orderButton.setBackgroundResource(R.drawable.blue_btn_selector);
            }

            // Passed unchanged to actionListener by whichever confirm listener runs.
            String[] params = new String[]{selectedOrder.productId, String.valueOf(selectedOrder.productType), "0"};
            // New listeners are attached on each bind so a recycled row never keeps another
            // order's params.
            orderButton.setOnClickListener(new OrderButtonListener(this, blnSubscribe, params));

            relativeLayout.setOnClickListener(new OrderItemClickListener(this));
        }
        return convertView;
    }
}
