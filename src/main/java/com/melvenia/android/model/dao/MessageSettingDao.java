/*
 * Declares calls that read the message settings list, update it with a flag string, and fetch push
 * connection parameters for an encoding string.
 */
package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.setting.MessageSettingList;
import com.melvenia.android.model.bean.setting.PushConnectParam;

import java.io.IOException;

public interface MessageSettingDao {

    public MessageSettingList getMessageSettingList() throws IOException;

    public BaseBean updateMessageSetting(String flag) throws IOException;

    public PushConnectParam getConnectParam(String strEncoding)throws IOException;
}
