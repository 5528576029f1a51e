/*
 * Handles cartoon info, comment, rating, detail, purchase, order-type and reading-history actions
 * by id. Each call builds a new download DAO and a new cartoon service before the switch, whether
 * or not the chosen action uses them. Each case checks its params; when the check passes, the case
 * stores a result and breaks. When the check fails, control falls into the next case and runs that
 * case's check, so the result can come from a later action. Unknown ids return null.
 */
package com.melvenia.android.model.request;

import android.content.Context;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.contract.CartoonService;
import com.melvenia.android.model.contract.DownloadDao;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.android.model.service.PurchaseService;
import com.melvenia.app.CmdmApplication;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

public final class OpusRequestHandler extends ActionRequester {

    private Context context;

    public OpusRequestHandler(Context context, ActionCallBack callBack) {
        super(callBack);
        this.context = context;
    }

    @Override
    protected final ActionResult fetchData(int actionId, String[] params) {
        ActionResult result = null;

        DownloadDao downloadDao = new ChannelDataSource(
                context);
        CartoonService cartoonService = new CartoonModelImpl();
        // 参数校验不通过时会继续执行后面的分支
        switch (actionId) {
            // 章节目录
            case -10000:
                // Example: id -10000 with params {null, "2", "a", "b"} fails this check and the
                // next four. It then passes the purchase check, which only tests params != null,
                // so submitOrder runs with a null first argument.
                if (params != null && params[0] != null && params[1] != null) {
                    // 本地下载列表查询
                    result = downloadDao.queryDownloadList(
                            Integer.valueOf(params[0]), params[1]);
                    break;
                }
            // 章节目录
            case 1376257:
                if (params != null && params[0] != null && params[1] != null) {
                    result = cartoonService.getCartoonInfo(params[0], params[1]);
                    break;
                }
            // 删除评论
            case 1441793:
                if (params != null && params[0] != null && params[1] != null) {
                    result = cartoonService.deleteComment(params[0], params[1],
                            params[2]);
                    break;
                }
            // 评价
            case 1507329:
                if (params != null && params[0] != null && params[1] != null) {
                    result = cartoonService.rateCartoon(params[0], params[1],
                            params[2]);
                    break;
                }
            // 得到作品详情-不含目录数据
            case 1638408:
                if (params != null && params[0] != null && params[1] != null) {
                    result = cartoonService.getCartoonDetailAlt(params[0], params[1],
                            params[2]);
                    break;
                }
            // 购买漫画
            case 2097160:
                if (params != null) {
                    // The fixed inputs 507, "1" and "-1" match the purchase call in
                    // HistoryRequestHandler; params needs four entries.
                    result = new PurchaseService().submitOrder(
                            params[0], 507, "1",
                            Integer.valueOf(params[1]).intValue(),
                            params[2], "-1", params[3]);
                    break;
                }
            // 获取购买方式
            case 3145737:
                if (params != null) {
                    result = new PurchaseService().getOrderType(params[0],
                            params[1],
                            params[2]);
                    break;
                }
            // 阅读记录更新
            case 4194306:
                if (params != null) {
                    int id = Integer.parseInt(params[0]);
                    String cartoonName = params[1];
                    // Uses the application instance from CmdmApplication rather than the stored
                    // context; params[0] must parse as an int.
                    HistoryOpusInfoTableDto dto = new HistoryModel(
                            CmdmApplication.getInstance())
                            .getHistoryRecord(id, cartoonName);
                    result = new ActionResult<>(0, dto);
                    break;
                }
            // Reached by unknown ids and, when params is null, by every case above through
            // fall-through, which leaves result null.
            default:
                break;
        }

        return result;
    }

}
