/*
 * Builds Message objects whose payload is a string map. Operator-log messages carry enum codes
 * under fixed keys, and quality messages use the key names from OperatorQualityExcute.
 * CreateQualityMessage also posts the result straight to MessageRoute.
 */
package com.melvenia.message;

import com.melvenia.api.ChannelCategory;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogChannelSecondEnum;
import com.melvenia.log.LogMoveActionEnum;

import java.util.HashMap;

public class MessageFactory {
	
	/**
	 * Same as the full form with the second page set to NONE, which is stored as "-1".
	 */
	public static Message createMessage(ChannelCategory category, MessageAction messageAction, LogChannelEnum channel,LogChannelFirstEnum first, LogMoveActionEnum moveAction, String otherInfo){
		return createMessage(category,messageAction,channel,first,LogChannelSecondEnum.NONE,moveAction,otherInfo);
	}
	
	public static Message createMessage(ChannelCategory category, MessageAction messageAction, LogChannelEnum channel,LogChannelFirstEnum first,LogChannelSecondEnum second , LogMoveActionEnum moveAction,String otherInfo){
		HashMap<String, String> map = new HashMap<String, String>();
		// A missing category is stored as "-1" rather than left out.
		if(category == null){
			map.put("ChannelEnum",  "-1");
		}else{
			map.put("ChannelEnum",  category.getId() + "");
		}
		// Channel, first page and second page must be non-null, since their codes are read
		// directly. For example, STORY, HOME and NONE give "29", "1" and "-1".
		map.put("LogChannelEnum", channel.toInt() + "");
		map.put("LogChannelFirstEnum", first.toInt() + "");
		map.put("LogChannelSecondEnum", second.toInt() + "");
		// The move action is stored as its logged string, such as "search", not as a number.
		map.put("LogMoveActionEnum", moveAction.toString());
		// otherInfo may be null and is stored as null.
		map.put("otherInfo", otherInfo);
		return createMessage(messageAction, map);
	}
	
	
	/**
	 * 创建消息体.
	 * 
	 * @param messageAction
	 * @param messageMap
	 * @return
	 */
	public static Message createMessage(MessageAction messageAction, HashMap<String, String> messageMap) {
		Message message = new Message();
		message.messageAction = messageAction;
		message.messageMap = messageMap;
		return message;
	}
	
	
	/**
	 * Builds and posts in one step, so MessageRoute.init must already have run.
	 */
	public static void CreateQualityMessage(MessageAction action,LogChannelEnum logChannel,String excuteAction,String excuteTime,String otherInfo){

		MessageRoute.handleMessage(createQualityMessage(action, logChannel, excuteAction,excuteTime,otherInfo));
	
	}
	
	public static Message createQualityMessage(MessageAction action, LogChannelEnum logChannel,String excuteAction,String excuteTime,String otherInfo){
		HashMap<String, String> map = new HashMap<String, String>();
		// A null channel becomes "-1". Otherwise toString gives the decimal code, the same value
		// toInt gives for operator logs.
		if(logChannel == null){
			map.put(OperatorQualityExcute.LogChannel,  "-1");
		}else{
			map.put(OperatorQualityExcute.LogChannel,  logChannel.toString());
		}
		map.put(OperatorQualityExcute.ExcuteAction, excuteAction);
		map.put(OperatorQualityExcute.ExcuteTime, excuteTime);
		map.put(OperatorQualityExcute.OtherInfo, otherInfo);
		return createMessage(action, map);
	}
}
