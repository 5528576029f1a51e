package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BaseBean;

import java.io.IOException;

/**
 * 意见反馈
 */
public interface FeedbackDao {

    /**
     * 意见反馈提交
     * @param feedMethod
     * @param device
     * @param contactWay
     * @param qq
     * @param content
     * @return
     * @throws IOException 
     */
    public BaseBean feedSubmit(String feedMethod, String device, String contactWay, String qq, String content)throws IOException;
}
