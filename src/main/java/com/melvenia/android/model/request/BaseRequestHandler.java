/*
 * Dispatches one request action to an order data source and returns its result, with the callback
 * handed to the requester base class in the constructor.
 */
package com.melvenia.android.model.request;

import android.content.Context;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.contract.LegacyRequestService;
import com.melvenia.android.model.service.OrderDataSource;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

public final class BaseRequestHandler extends ActionRequester {
    
    private LegacyRequestService orderModel;

    private Context context;

    public BaseRequestHandler(ActionCallBack callback, Context context) {
        super(callback);
        this.context = context;
        orderModel = new OrderDataSource();
    }

    @Override
    protected final ActionResult fetchData(int actionId, String[] args) {
        ActionResult<BaseBean> result = null;

        switch (actionId) {
            // 投诉
            case 1:
                result = orderModel.submitFeedback(args[0], args[1],
                        args[2], args[3], args[4]);
                break;
            default:
                break;

        }
        return result;

    }
}
