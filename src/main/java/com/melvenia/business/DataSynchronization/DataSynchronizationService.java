/*
 * Uploads locally queued commands to the server from a background Android service. onCreate starts
 * a HandlerThread that runs PeriodicSyncTask every 30 seconds, and registers SyncCommandReceiver
 * to run batch or single-command tasks on demand. All of these tasks share this service's
 * commandQueue, commandStore and context fields. They send commands through executeCommand, which
 * picks a GET, a POST or a local SQL run from each command's request type. onDestroy stops the
 * timer, the thread and the receiver.
 */
package com.melvenia.business.DataSynchronization;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.melvenia.api.TibetUrls;
import com.melvenia.common.state.ActionNames;
import com.melvenia.android.model.bean.table.CommandInfoTableDto;
import com.melvenia.android.model.contract.CommandService;
import com.melvenia.android.model.contract.PreferenceStore;
import com.melvenia.android.model.service.CommandQueueDb;
import com.melvenia.android.model.service.CommandStoreDb;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DataSynchronizationService extends Service {

	/**
	 * Set to true in onDestroy and never set back to false within this class.
	 */
	public static boolean destroyed = false;
	
	PreferenceStore commandStore = null;
	
	private HandlerThread handlerThread = null;
	
	private static Handler sharedHandler = null;
	
	Handler syncHandler;
	
	CommandService commandQueue = null;
	
	Context context;
	
	private SyncCommandReceiver syncReceiver = null;
	
	Runnable syncTask = new PeriodicSyncTask(this);
	
	public DataSynchronizationService() {
		super();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		handlerThread = new HandlerThread("DataSynchronizationService");
		handlerThread.start();
		
		syncHandler = new Handler(handlerThread.getLooper());
		// This is the first periodic run. After it, PeriodicSyncTask re-posts itself every 30
		// seconds for as long as syncHandler is non-null.
		syncHandler.postDelayed(syncTask, 30000);
		syncReceiver = new SyncCommandReceiver(this);
		
		// 注册同步命令监听
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From API 33 the exported flag is required. Not exporting the receiver limits it to
			// broadcasts from this app.
			this.registerReceiver(syncReceiver, new IntentFilter("DataSynchronizationService"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(syncReceiver, new IntentFilter("DataSynchronizationService"));
		}
		
		// A static copy of the handler that outlives any instance reference; onDestroy clears it
		// along with syncHandler.
		sharedHandler = syncHandler;
		
		commandQueue = new CommandQueueDb(DataSynchronizationService.this.getApplicationContext());
		commandStore = new CommandStoreDb(getApplicationContext());
		context = getApplicationContext();
	}

	@Override
	public void onDestroy() {

		// The pending run is removed and syncHandler is nulled before the thread quits. A
		// PeriodicSyncTask that is already running then sees null and does not reschedule.
		syncHandler.removeCallbacks(syncTask);
		syncHandler = null;
		handlerThread.quit();
		handlerThread = null;
		
		sharedHandler = null;
		destroyed = true;
		
		if (syncReceiver != null) {
			this.unregisterReceiver(syncReceiver);
			syncReceiver = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Returns true only when the chosen request reports success; any request type other than 0, 1
	 * or -1 yields false. For type 0 the "##"-separated params are appended to the action's URL:
	 * params "a=1##b=2" give base + "&a=1&b=2".
	 */
	boolean executeCommand(CommandInfoTableDto command) {
		
		// 命令执行的结果
		boolean result = false;
		
		if (command.getRequestType() == 0) {
			
			StringBuilder sb = new StringBuilder();
			sb.append(TibetUrls.buildTibetUrl(ActionNames.getName(command.getAction())));
			
			String[] attrs = command.getParams().split("##");
			for (String param : attrs) {
				sb.append("&" + param);
			}
			String url = sb.toString();
			result = commandStore.getAction(url);
		}
		else if (command.getRequestType() == 1) {
			
			// Actions 8 and 9 are the log-upload actions queued by OperationLogBuffer. Their
			// params are the "@@"-joined log text, which is sent as the raw body.
			if (command.getAction() == 8
					|| command.getAction() == 9) {
				result = commandStore.postBody(TibetUrls.buildTibetUrl(ActionNames.getName(command.getAction())), 
						command.getParams());
			}
			else { // 发生的POST命令，但是其参数以全名值对的方式保存在字符串当中，所以要重新解析出来。
				result = commandStore.postParams(TibetUrls.buildTibetUrl(ActionNames.getName(command.getAction())), parseParams(command.getParams()));
			}			
		}
		else if (command.getRequestType() == -1) {
			// For type -1 the params hold a SQL statement that runs locally instead of going to
			// the server.
			result = commandStore.runSql(command.getParams());
		}
		
		
		return result;
	}
	
	/**
	 * Turns "k=v" entries separated by "##" into name/value pairs. An entry must split into
	 * exactly two parts on "=", so "a=1##b##c=x=y" yields only a=1.
	 */
	private static ArrayList<NameValuePair> parseParams(String p) {
		ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
		String[] params = (p).split("##");
		if (params != null && params.length > 0) {
			for (String param : params) {
				String[] p2 = param.split("=");
				if (p2 != null && p2.length == 2) {
					postParams.add(new BasicNameValuePair(param.split("=")[0], param.split("=")[1]));
				}
			}
		}
		return postParams;
	}
}
