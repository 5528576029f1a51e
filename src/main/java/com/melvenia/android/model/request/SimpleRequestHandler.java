/*
 * Dispatches theme detail, comment and rating actions to a ThemeService created for each call, and
 * returns null for any other id.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.contract.ThemeService;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 简单的ACTION分派执行类
 */
public final class SimpleRequestHandler extends ActionRequester {
    public SimpleRequestHandler(ActionCallBack callback) {
        super(callback);
    }

    @Override
    protected final ActionResult fetchData(int actionId, String[] params) {
        ActionResult bean = null;
        // Fully qualified because the imported ThemeService is the contract type with the same
        // simple name; this line picks the class in the service package.
        ThemeService service = new com.melvenia.android.model.service.ThemeService();
        switch (actionId) {
            // 主题详情
            case -10000:
                bean = service.getThemeInfo(params[0], params[1], params[2]);
                break;
            // 添加评论
            case -1048579:
                // These two actions read params[1] to params[3] and skip params[0].
                bean = service.commentTheme(params[1], params[2], params[3]);
                break;
            // 主题评价
            case -1048580:
                bean = service.rateTheme(params[1], params[2], params[3]);
                break;

            default:
                return null;
        }

        return bean;
    }
}
