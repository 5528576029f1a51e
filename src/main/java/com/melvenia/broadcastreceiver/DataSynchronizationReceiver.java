/*
 * Replays queued commands against the server whenever its broadcast arrives, such as the repeating
 * alarm set by SyncAlarmScheduler. Each onReceive builds a command queue and a request sender from
 * the context, then submits a task to the single low-priority thread in ThreadPools, so runs
 * execute one after another. The task lists every stored command and sends it in the form its
 * request type selects. It deletes the command on success and calls isCommandEnabled with its
 * autoid on failure.
 */
package com.melvenia.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvenia.android.model.bean.table.CommandInfoTableDto;
import com.melvenia.android.model.contract.CommandService;
import com.melvenia.android.model.contract.PreferenceStore;
import com.melvenia.android.model.service.CommandQueueDb;
import com.melvenia.android.model.service.CommandStoreDb;
import com.melvenia.api.TibetUrls;
import com.melvenia.common.state.ActionNames;
import com.melvenia.thread.ThreadPools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DataSynchronizationReceiver extends BroadcastReceiver{
	/**
	 * These fields are replaced on each onReceive, and a queued task reads whatever they hold when
	 * it runs.
	 */
	CommandService commandStore = null;
	PreferenceStore requestSender = null;

	@Override
	public void onReceive(Context context, Intent intent) {
				
		//初始化帮助对象
		commandStore = new CommandQueueDb(context);
		requestSender = new CommandStoreDb(context);
						
		//同步线程
		ThreadPools.executeLowPriority(new Runnable() {
			
			@Override
			public void run() {
				
				List<CommandInfoTableDto> commandItems = commandStore.listCommands();
				
				for( CommandInfoTableDto item : commandItems){			
					boolean success = false;
					//操作远程server，执行同步操作
					if( item.getRequestType() == 0 ){
						StringBuilder url = new StringBuilder();
						// Type 0 appends each "##"-separated parameter with "&": for example,
						// "a=1##b=2" becomes the action URL plus "&a=1&b=2".
						url.append( TibetUrls.buildTibetUrl(ActionNames.getName( item.getAction() )) );
						
						String [] todo = item.getParams().split("##") ;
						
						for ( String param : todo){
							url.append("&" + param);
						}							
						success = requestSender.getAction(url.toString());
					}else if( item.getRequestType() == 1){
						// Actions 8 and 9 send the stored string unchanged as the body; other
						// actions send it as name/value pairs.
						if( item.getAction() == 8||item.getAction() ==9){
							String url = TibetUrls.buildTibetUrl(ActionNames.getName(item.getAction()));
							success = requestSender.postBody( url, item.getParams());
						}else{
							String url = TibetUrls.buildTibetUrl(ActionNames.getName(item.getAction()));
							success = requestSender.postParams( url, splitParams( item.getParams() ));
						}
					}else if( item.getRequestType() == -1){
						// Type -1 passes the stored parameter string straight to runSql.
						success = requestSender.runSql(item.getParams());
					}
					
					// A request type other than 0, 1 or -1 leaves success false, so the command
					// takes the failure path.
					if(success){
						//同步成功，删除命令表中的该条数据
						int delAutoid = item.getAutoid();
						commandStore.deleteCommand(delAutoid);
					} else {
						//同步不成功，更新命令表中的该条数据
						int commandAutoid = item.getAutoid();
						int update_same = 0;
						commandStore.isCommandEnabled(commandAutoid, update_same);
					}
				}				
			}
		});
	}

	/**
	 * 分割同步参数
	 * @param param
	 * @return 存储 NameValuePair 的 ArrayList
	 */
	static ArrayList<NameValuePair> splitParams(final String param) {
		// Splits "name=value" entries on "##" and keeps only entries with exactly one "=". For
		// example, "a=1##b##c=d=e" yields just the pair (a, 1).
		ArrayList<NameValuePair> urlParams = new ArrayList<NameValuePair>();
		String[] paramArray = param.split("##");
		if (paramArray != null && paramArray.length > 0){
			for (String param1 : paramArray) {
				String[] itemjustty = param1.split("=");
				if (itemjustty != null && itemjustty.length == 2) {
					urlParams.add(new BasicNameValuePair(param1.split("=")[0],
							param1.split("=")[1]));
				}
			}
		}
		return urlParams;

	}
}
