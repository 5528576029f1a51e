/*
 * Fetches subscription and system notices from a settings data source, and remembers in shared
 * preferences the calendar day a notice prompt was last shown. setLastNoticeTime stores that day
 * as yyyy-MM-dd text and isNoticeEnabled compares it with today, so both methods must use the same
 * pattern and preference names.
 */
package com.melvenia.android.model.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.setting.NoticeInfo;
import com.melvenia.android.model.bean.setting.SubscriptionNoticeInfo;
import com.melvenia.android.model.contract.NoticeService;
import com.melvenia.android.model.dao.NoticeDao;
import com.melvenia.android.model.dao.httpImpl.ServiceSettingsDao;
import com.melvenia.app.CmdmApplication;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class NoticeRepository implements NoticeService{
	
	private NoticeDao serviceSettingsDataSource = null;
	/**
	 * This is null when the no-argument constructor is used; isNoticeEnabled then reads
	 * preferences through the application instance.
	 */
	private Context context;
	
	public NoticeRepository(){
		super();
		this.serviceSettingsDataSource = new ServiceSettingsDao();
	}

	public NoticeRepository(Context context){
		super();
		this.context = context;
		this.serviceSettingsDataSource = new ServiceSettingsDao();
	}
	
	/**
	 * 获取连载更新开关消息状态
	 */
	@Override
	public ActionResult<SubscriptionNoticeInfo> getSubscriptionNotice(String channelId) {
        ActionResult<SubscriptionNoticeInfo> response = null;
        SubscriptionNoticeInfo result = null;
        try {
            result = serviceSettingsDataSource.getSubscriptionNoticeInfo(channelId);
        
            response = ResponseBeanFactory.createResponseBean(result, result);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            
            // Fetch failures here and in getNotice return null rather than an error result.
            response = null;
        }
        
		return response;
	}

	/**
	 * 获取系统通知消息
	 */
	@Override
	public ActionResult<NoticeInfo> getNotice(String channelId,String markTime) {
        ActionResult<NoticeInfo> response = null;
        NoticeInfo result = null;
        try {
            result = this.serviceSettingsDataSource.getSystemNoticeInfo(channelId,markTime);
        
            response = ResponseBeanFactory.createResponseBean(result, result);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            
            response = null;
        }
        
		return response;
	}

	/**
	 * 判断上次消息提示时间是否为今天
	 */
	@Override
	public boolean isNoticeEnabled(){
		boolean result=false;
		try{
			// Passes the same preference file and key names that setLastNoticeTime writes.
			String date=PrefsUtil.getStringPref(context != null ? context : CmdmApplication.getInstance(), "last_message_time", "time");
			if(date==null||date.equals("")) //未保存过上次消息提示时间
				return false;
			
			Date current_date = new Date();  
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String today=sdf.format(current_date);
			
			// The comparison is by day in the default time zone: a time saved earlier today gives
			// true and one saved yesterday gives false; any exception also gives false.
			if(today.equals(date))
				result=true;
			else
				result=false;		
		}catch(Exception e){
			result=false;
		}
		return result;
	}

	@Override
	public void setLastNoticeTime(Date time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date=sdf.format(time);
		// Always writes through the application instance, even when a context was passed in; mode
		// 0 is the private mode, and commit writes at once with its boolean result ignored.
		SharedPreferences localSharedPreferences = CmdmApplication.getInstance().getSharedPreferences("last_message_time", 0);
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		localEditor.putString("time", date);
		localEditor.commit();
	}
}
