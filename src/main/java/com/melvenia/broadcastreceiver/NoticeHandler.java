/*
 * Turns results fetched by MessageHandlerReceiver into status bar notifications on the handler's
 * thread. Message 1048577 carries subscription notices and yields one notification per list item;
 * 1048578 carries a single notice. A null object or a result code other than 0 produces nothing.
 * Each notification opens InitActivity with extras naming the target page, channel, opus and
 * notice type. The handler writes intent and pendingIntent into the receiver and reads its
 * context, notificationService, notificationType and pollInterval, so onReceive must have set
 * those fields first.
 */
package com.melvenia.broadcastreceiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melvenia.android.controller.InitActivity;
import com.melvenia.android.model.bean.setting.NoticeInfo;
import com.melvenia.android.model.bean.setting.NoticeInfoItem;
import com.melvenia.android.model.bean.setting.SubscriptionNoticeInfo;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

import java.util.Date;

final class NoticeHandler extends Handler {
    final MessageHandlerReceiver receiver;
    
    NoticeHandler(MessageHandlerReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public final void handleMessage(Message msg)
    {
            switch (msg.what) {
            
            case 1048577:	       
                // resultData is declared here and reused by the 1048578 case, which shares the
                // switch's scope.
                ActionResult resultData;
                if(msg.obj == null){
                    
                }else{
                    resultData = (ActionResult)msg.obj;
                    if(resultData.code == 0){
                        
                        //更新最后一次更新订阅信息的时间
                        Date noticeDate = new Date();
                        // The last notice time is recorded as soon as the code is 0, before any
                        // notification is posted and even if the list is empty.
                        receiver.notificationService.setLastNoticeTime(noticeDate);
                        
                        SubscriptionNoticeInfo subscriptionNoticeInfo = (SubscriptionNoticeInfo) resultData.data;
                        for(NoticeInfoItem info : subscriptionNoticeInfo.list){
                            
                            //跳转页面编号由服务器返回info中获得
                            
                            //声明notification对象
                            Notification notification = new Notification();
                            
                            //设置icon
                            notification.icon = R.drawable.icon;
                            
                            //设置标志
                            notification.flags |= Notification.FLAG_AUTO_CANCEL;
                            
                            //获得NotificationManager对象
                            NotificationManager systemService = (NotificationManager) receiver.context.getSystemService(Context.NOTIFICATION_SERVICE);   
                            
                            //消息栏上显示的文本
                            notification.tickerText=info.info;
                                                     
                            receiver.intent = new Intent(receiver.context, InitActivity.class);
                            // NEW_TASK is needed to start an activity from a non-activity context.
                            // CLEAR_TOP removes activities above an existing InitActivity instead
                            // of stacking another.
                            receiver.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            receiver.intent.putExtra("from_notification", true);
                            // The type is read from the receiver at handling time, so it is
                            // whichever type onReceive stored last.
                            receiver.intent.putExtra("type", receiver.notificationType);
                            receiver.intent.putExtra("page", info.enterPage);  
                            receiver.intent.putExtra("channelId", info.channelId);
                            receiver.intent.putExtra("opusId", info.opusId);
                            receiver.intent.putExtra("opusName", info.opusName);

	                        
	                        // Using info.id as the request code keeps a separate PendingIntent per
	                        // notice. FLAG_UPDATE_CURRENT replaces the extras of an earlier one
	                        // with the same id.
	                        receiver.pendingIntent = PendingIntent.getActivity(receiver.context, info.id, receiver.intent, PendingIntent.FLAG_UPDATE_CURRENT);
	                        
	                        notification.setLatestEventInfo(receiver.context,
	                                receiver.context.getString(R.string.notification_order_title),  
	                                info.info, 
	                                receiver.pendingIntent 
	                        );
	                        
	                        // Posting with info.id means a later notice with the same id replaces
	                        // the earlier notification, while different ids stack.
	                        systemService.notify(info.id, notification);
                        }
                    }
                }
                break;
                
            case 1048578:
                if( msg.obj == null ){

                }else{
                    resultData = (ActionResult)msg.obj;
                    if( resultData.code == 0){
                        
                        // The data must be a NoticeInfo for this message code, or the cast throws
                        // ClassCastException.
                        NoticeInfoItem info = ((NoticeInfo) resultData.data).info;
                        
                        //跳转页面编号由服务器返回info中获得
                        Notification notification = new Notification();
                        notification.icon = R.drawable.icon;
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        notification.tickerText=info.info;
                             
                        NotificationManager systemService = (NotificationManager) receiver.context.getSystemService(Context.NOTIFICATION_SERVICE); 
                        
                        receiver.intent = new Intent(receiver.context, InitActivity.class);
                        receiver.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        receiver.intent.putExtra("from_notification", true);
                        receiver.intent.putExtra("type", receiver.notificationType);
                        receiver.intent.putExtra("page", info.enterPage);  
                        receiver.intent.putExtra("channelId", info.channelId);  
                        receiver.intent.putExtra("opusId", info.opusId);  
                        receiver.intent.putExtra("opusName", info.opusName);

                        receiver.pendingIntent = PendingIntent.getActivity(receiver.context, info.id, receiver.intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notification.setLatestEventInfo(receiver.context,
                                receiver.context.getString(R.string.notification_order_title), 
                                info.info, 
                                
                                receiver.pendingIntent 
                        );
                        
                        // The id is the receiver's pollInterval (1000 unless changed), so each new
                        // single notice replaces the previous one, unlike subscription notices
                        // keyed by info.id.
                        systemService.notify(receiver.pollInterval, notification);
                    }
                }
             break;
             
         default:
             break;
         }
     }
}
