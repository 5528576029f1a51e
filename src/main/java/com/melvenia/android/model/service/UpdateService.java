/*
 * Asks the update DAO for client upgrade information and wraps it with ResponseBeanFactory.
 */
package com.melvenia.android.model.service;

import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.login.CheckApkUpdateInfo;
import com.melvenia.android.model.dao.UpdateDao2;
import com.melvenia.android.model.dao.httpImpl.UpdateDao;
import com.brinevik.framwork.ActionResult;

/**
 * 更新服务类,用于检测客户端升级
 * 
 */
public final class UpdateService implements
		com.melvenia.android.model.contract.UpdateService {

	private UpdateDao2 updateDao = null;

	public UpdateService() {
		this.updateDao = new UpdateDao();
	}

	@Override
	public final ActionResult<CheckApkUpdateInfo> checkApkUpdate() {
		try {
			CheckApkUpdateInfo dto = this.updateDao.getUpdateInfo();
			return ResponseBeanFactory.createResponseBean(dto, dto);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception is printed and turned into null rather than an error result, so callers
		// must check for null.
		return null;
	}

}
