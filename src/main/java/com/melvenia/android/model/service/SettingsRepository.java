/*
 * Reads and updates message settings, and fetches push connection parameters, through a settings
 * data source, wrapping each result in an ActionResult. The two reads return null on any
 * exception, but the update returns a code-1 busy message instead, so its callers always receive a
 * response object.
 */
package com.melvenia.android.model.service;

import android.content.Context;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.setting.MessageSettingList;
import com.melvenia.android.model.bean.setting.PushConnectParam;
import com.melvenia.android.model.contract.PushParamService;
import com.melvenia.android.model.dao.MessageSettingDao;
import com.melvenia.android.model.dao.httpImpl.SettingsDao;
import com.brinevik.framwork.ActionResult;

/**
 * 消息设置与推送连接参数
 */
public final class SettingsRepository implements PushParamService {

    private MessageSettingDao settingsDataSource = null;
    private Context context;

	public SettingsRepository(Context context){
		super();
		this.context = context;
		this.settingsDataSource = new SettingsDao();
	}

	/**
     * 获取消息配置列表
     */
    public ActionResult<MessageSettingList> getMessageSettings() {
        ActionResult<MessageSettingList> response = null;
        MessageSettingList result = null;
        try {
            result = this.settingsDataSource.getMessageSettingList();
            
            response = ResponseBeanFactory.createResponseBean(result, result);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            
            response = null;
        }
        
        return response;
    }
    
    /**
     * 修改消息配置信息
     */
    public ActionResult<BaseBean> updateMessageSetting(String settings) {
        ActionResult<BaseBean> response = null;
        BaseBean result = null;
        try {
            // The settings text is passed to the data source unchanged; its format is not checked
            // here.
            result = this.settingsDataSource.updateMessageSetting(settings);
            
            response = ResponseBeanFactory.createResponseBean(result, result);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            
            response = new ActionResult<BaseBean>(1,"网络忙，请稍后重试",null);
        }
        
        return response;
    }
    
    @Override
    public ActionResult<PushConnectParam> getPushConnectParam(String deviceToken) {
    	
        ActionResult<PushConnectParam> response = null;
        PushConnectParam result = null;
        try {
            // The device token is passed on unchanged; a failure returns null rather than the busy
            // message that updateMessageSetting uses.
            result = this.settingsDataSource.getConnectParam(deviceToken);
        
            response = ResponseBeanFactory.createResponseBean(result, result);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            
            response = null;
        }
        
        return response;
    }
}
