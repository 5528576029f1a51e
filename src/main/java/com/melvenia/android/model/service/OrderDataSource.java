/*
 * Sends user feedback to the server through FeedSubmitDao and turns the reply into an ActionResult
 * for the caller.
 */
package com.melvenia.android.model.service;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.contract.LegacyRequestService;
import com.melvenia.android.model.dao.FeedbackDao;
import com.melvenia.android.model.dao.httpImpl.FeedSubmitDao;
import com.brinevik.framwork.ActionResult;

public final class OrderDataSource implements LegacyRequestService {

    private FeedbackDao feedSubmitDao = null;

    public OrderDataSource() {
        // Created once per instance and reused for every submission.
        feedSubmitDao = new FeedSubmitDao();
    }

    /**
     * 提交反馈信息
     * @param feedcontent     反馈内容
     * @param feedlinkman     反馈联系人
     * @param feeduseremail   反馈用户邮箱
     * @param feedusertel     反馈用户电话
     * @param accountType     提交反馈账户类型
     */
    @Override
    public final ActionResult<BaseBean> submitFeedback(final String feedcontent, final String feedlinkman, 
    		final String feeduseremail, final String feedusertel,final String accountType) {
        ActionResult<BaseBean> response;
        // Any exception yields code 1 with a "network busy, please try again later" message and
        // null data, so callers get a result object instead of the exception.
        try {

            BaseBean response0 = feedSubmitDao.feedSubmit(feedcontent, feedlinkman, feeduseremail, feedusertel,accountType);

            response = ResponseBeanFactory.createResponseBean(response0);

        } catch (Exception e) {
            e.printStackTrace();
            response = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
        }
        return response;
    }

}
