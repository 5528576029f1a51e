/*
 * Routes cartoon detail, catalogue, subscription, rating, comment, purchase and reading-history
 * actions to three services that the constructor creates once and every call reuses. fetchData
 * picks the service by action id, reads positional string args and parses some of them to
 * integers. It returns the ActionResult the service produces, or null when the id or a flag value
 * is not handled.
 */
package com.melvenia.android.model.request;

import android.content.Context;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.contract.CartoonService;
import com.melvenia.android.model.contract.HistoryDao;
import com.melvenia.android.model.service.PurchaseService;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.model.service.HistoryModel;

import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

public final class HistoryRequestHandler extends ActionRequester {

    private Context context;

    private CartoonService opusModel = null;

    private PurchaseService subcribeModel = null;

    private HistoryDao historyModel = null;

    public HistoryRequestHandler(ActionCallBack callBack, Context context) {
        super(callBack);
        this.context = context;
        opusModel = new CartoonModelImpl();
        subcribeModel = new PurchaseService();
        historyModel = new HistoryModel(context);
    }

    @Override
    protected final ActionResult fetchData(int actionId, String[] args) {
        ActionResult result = null;

        switch (actionId) {
            // Both ids share one call; args[2] to args[4] are parsed as ints, so each must be a
            // decimal string or parseInt throws.
            case -6291457:
            case -10000:
                result = opusModel.fetchCartoonDetailWithDirc(args[0], args[1],
                        Integer.parseInt(args[2]), Integer.parseInt(args[3]),
                        Integer.parseInt(args[4]), args[5]);
                break;

            case -1048578:
                // 订阅/取消订阅/收藏/取消收藏
                if (args[2].equals("0")) {

                    result = opusModel.removeCollection(args[0], args[1], args[3]);

                } else if (args[2].equals("1")) {
                    result = opusModel.subscribeCartoon(args[0], args[1], args[3]);
                }
                break;

            case -10002:
                String opusType = "1";

                // 提交订单
                result = new PurchaseService().submitOrder(args[0], 507,
                        opusType, Integer.valueOf(args[1]).intValue(), args[2], "-1",
                        args[3]);
                break;

            case -1048577:
                // 取消订阅
                if (args[2].equals("0")) {

                    result = opusModel.cancelCartoonSubscription(args[0], args[1], args[3]);

                } else if (args[2].equals("1")) {// 取消收藏
                    result = opusModel.collectCartoon(args[0], args[1], args[3]);
                }
                break;

            case -1048580:
                // Only args[1] to args[3] are read here and in the next case; neither call
                // receives args[0].
                result = opusModel.rateCartoon(args[1], args[2], args[3]);
                break;

            case -1048579:
                result = opusModel.deleteComment(args[1], args[2], args[3]);
                break;

            case -1179653:
                // 得到作品详情-不含目录数据
                result = opusModel.getCartoonDetailAlt(args[0], args[1], args[2]);
                break;

            case -1179654:
                // 得到作品详情-目录数据-
                result = opusModel.getDirectoryDetail(args[0], args[1], args[2], args[3], args[4]);
                break;

            case -1179656:
                // 获取购买方式
                result = subcribeModel.getOrderType(args[0], args[1], args[2]);
                break;

            case -1179657:
                //阅读记录
                int version = Integer.parseInt(args[0]);
                String optType = args[1];
                // args[0] must parse as an int; the record is wrapped with code 0 whatever the
                // lookup returns.
                HistoryOpusInfoTableDto item = historyModel.getHistoryRecord(version, optType);
                
                result = new ActionResult<>(0, item);
                break;
            case -1179664:
                result = opusModel.getOpusThemeInfo(args[0], args[1]);
                break;
            case -1114113:
                // 漫画目录数据
                result = opusModel.getCartoonCatalogue(args[0], args[1], args[2], args[3], "0",
                        args[4]);
                break;
            // Same call as the previous case, with "0" fixed as the fifth argument between args[3]
            // and args[4].
            case -10001: // 漫画目录数据
                result = opusModel.getCartoonCatalogue(args[0], args[1], args[2], args[3], "0",
                        args[4]);
                break;
            default:
                break;
        }
        return result;

    }

}
