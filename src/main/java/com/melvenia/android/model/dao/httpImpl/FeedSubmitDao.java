/*
 * Submits user feedback as a form POST and returns the server's reply parsed as a BaseBean.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.FeedbackDao;

import java.io.IOException;

public class FeedSubmitDao extends BaseDao
    implements com.melvenia.android.model.dao.FeedbackDao
{

    public FeedSubmitDao()
    {
    }

    @Override
    public BaseBean feedSubmit(String feedbackType, String feedbackCon, String moblieNum, String phoneModel, String softVersion)
        throws IOException
    {
        url = TibetUrls.feedbackSubmitUrl;
        initHttpClientUtil();
        setHeaderMap();
        // Type, content, mobile number, phone model and software version are all sent as form
        // params, set after the client is initialised and before post. IOException from the
        // request or from parsing reaches the caller.
        httpClientUtil.setParams(TibetUrls.feedbackParams(feedbackType, feedbackCon, moblieNum, phoneModel, softVersion));
        String rsp = httpClientUtil.post(url);
        (new StringBuilder("feedSubmit:")).append(rsp).toString();
        return (BaseBean)mapper.readValue(rsp, BaseBean.class);
    }
}
