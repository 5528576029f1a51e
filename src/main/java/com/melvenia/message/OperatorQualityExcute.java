/*
 * Formats a quality message into a pipe-separated line. The line holds the time, login flag, user
 * id, channel, action, elapsed time and other info. The line goes to OperationLogBuffer tagged as
 * node 1 (QUALITY_INDICATORS). The map keys are the constants shared with
 * MessageFactory.createQualityMessage.
 */
package com.melvenia.message;

import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.UserInfoHolder;
import com.melvenia.api.enums.LoginState;
import com.melvenia.android.model.bean.login.UserInfo;
import com.melvenia.business.recommend.LogEntry;
import com.melvenia.business.recommend.OperationLogBuffer;
import com.melvenia.log.LogNodeEnum;
import com.brinevik.framwork.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Stack;

public class OperatorQualityExcute implements IMessageExcute {

	/**
	 * Key names written by createQualityMessage and read back in excute.
	 */
	public static final String LogChannel = "logChannel";
	public static final String ExcuteTime = "excuteTime";
	public static final String ExcuteAction = "excuteAction";
	public static final String OtherInfo = "otherInfo";
	
	StringBuffer buffer = null ;
	private final String loggedInFlag = "1";
	private final String loggedOutFlag = "0";
	private final Stack<String> history = new Stack<String>();
	
	@Override
	public void excute(Message msg) {
		String channel = msg.messageMap.get(LogChannel);
		String excuteAction = msg.messageMap.get(ExcuteAction);
		String excuteTime = msg.messageMap.get(ExcuteTime);
		String otherInfo = msg.messageMap.get(OtherInfo);
		// A new buffer for each call, so earlier lines never leak into this one.
		buffer = new StringBuffer();
		// The timestamp comes from AppUtil.refreshTimeStamp, not the message, so it records
		// handling time rather than creation time.
		long tempTime = AppUtil.refreshTimeStamp();
		Date date = new Date(tempTime);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		// 格式: 时间|登录标志|用户ID|频道|动作|耗时|其他信息
		buffer.append(dateFormat.format(date)).append("|");
		// Any login state other than Login is logged as "0".
		if(NetworkState.getLoginState()==LoginState.Login)
			buffer.append(loggedInFlag).append("|");
		else
			buffer.append(loggedOutFlag).append("|");
		UserInfo userInfo = UserInfoHolder.getUserInfo();
		// With no user info the id slot is left empty.
		buffer.append(userInfo != null ? userInfo.userId : "").append("|");
		
		// Null values leave their slot empty, but every separator is still written, so the line
		// always has seven fields. For example, channel "29", action "searchcost", time "120" and
		// no other info end the line with "|29|searchcost|120|".
		if(channel!= null)
			buffer.append(channel);
		
		buffer.append("|");
		if(excuteAction!= null)
			buffer.append(excuteAction);
		
		buffer.append("|");
		if(excuteTime!= null)
			buffer.append(excuteTime);
		
		buffer.append("|");
		if(otherInfo!= null)
			buffer.append(otherInfo);
		
		String log = buffer.toString();  
		// Each line is also pushed onto this executor's own history stack in handling order.
		history.add(log);
		
		// Tags the entry with node code 1, QUALITY_INDICATORS.
		LogEntry entry  = new LogEntry(log,LogNodeEnum.QUALITY_INDICATORS.toInt());
		OperationLogBuffer.add(AppUtil.getCurrentActivity(), entry );
		
	}

}
