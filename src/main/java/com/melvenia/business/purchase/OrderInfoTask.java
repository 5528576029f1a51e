/*
 * Queries order information on a background thread and acts on it on the main thread.
 * doInBackground calls PurchaseService.queryOrderInfo and reduces the answer to a code: 1 when the
 * info is usable, 2 when an order list must be offered, and 0 otherwise. For usable info with
 * plugin type 99 it also schedules a CacheWriteRunnable. onPostExecute then delivers the
 * authorization result, opens the order dialog through a new PurchaseFlow, or reports the error,
 * and it notifies the finish listener last in every case. A static flag shared by all instances
 * decides whether the dialog may open.
 */
package com.melvenia.business.purchase;

import android.os.AsyncTask;

import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.bean.purchase.Order;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.business.download.ResultListener;
import com.melvenia.viewer.drm.purchase.PurchaseClient;
import com.melvenia.android.model.service.PurchaseService;
import com.melvenia.common.state.UserInfoHolder;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;

import java.util.ArrayList;

public final class OrderInfoTask extends AsyncTask<Object, Void, Integer> {
	private String channelCode = "";
	private int channelId = 0;
	private String opusId = "";
	private String contentId = "";
	private String tibetChannelId = "";
	/**操作类型*/
	private int operationType = 1;
	/**错误信息*/
	private String errorMessage = "";
	private PurchaseListener callback = null;
	private OrderInfo orderInfo = null;
	/**
	 * Shared by all tasks. disableDialog clears it, but each new task's constructor sets it back
	 * to true, so disableDialog only has an effect after construction and before onPostExecute.
	 */
	private static boolean isShowDialog = true;
	private AuthResult authResult = null;
	/**
	 * Plugin type copied from the queried info; it stays -1 until a non-null OrderInfo arrives,
	 * and 99 triggers the purchase-client confirmation.
	 */
	private int waytocP = -1;
	private ArrayList<Order> orderList;
	private int orderIndex = -1;
	private ResultListener loadingListener = null;
	private LoadingCallback finishListener = null;

	/**
	 * @param operationType
	 *            权限判断 1 ?
	 * @param orderIndex
	 *            订购激活需要使用
	 */
	public OrderInfoTask(String channelCode, int channelId, String opusId,
			String contentId, int operationType, int orderIndex,
			PurchaseListener callback, ResultListener loadingListener,
			LoadingCallback finishListener) {
		isShowDialog = true;
		this.channelCode = channelCode;
		this.channelId = channelId;
		this.opusId = opusId;
		this.contentId = contentId;
		this.operationType = operationType;
		this.orderIndex = orderIndex;
		this.callback = callback;
		this.loadingListener = loadingListener;
		this.finishListener = finishListener;
	}
	/**
	 * 不弹出订购窗口
	 */
	public static void disableDialog() {
		isShowDialog = false;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}


	/**
	 * 查询订购信息，判断是否需要订购
	 * @return 1 鉴权通过,
	 * 0 查询出错,
	 * 2 需要订购点播
	 */
	@Override
	protected final Integer doInBackground(Object... params) {
		ActionResult result = new PurchaseService().queryOrderInfo(
		channelCode, channelId, opusId, contentId,operationType);
		// Stays 0 for a null result, a non-zero code or a null payload; in the last case
		// errorMessage remains empty.
		int retCode = 0;
		if(null != result) {
			if(result.code == 0) {
				orderInfo = (OrderInfo)result.data;
				if(orderInfo != null) {
					waytocP=orderInfo.pluginType;
					
					// Chooses between code 1, with an AuthResult built from this info, and code 2,
					// which keeps the order list for the dialog.
					if(orderInfo.isCanUse())
					{
					  
					  if(waytocP==99){
					  	PurchaseClient cache = new PurchaseClient();
					  	String strCacheKey =  PurchaseClient.buildKey(channelId, opusId, contentId);
					  	// The token becomes CacheWriteRunnable's user argument and the key becomes
					  	// its signature argument, matching that constructor's parameter order.
					  	String token = PurchaseClient.lookupUserToken(UserInfoHolder.getUserInfo().userId);
					  	// Queued on the default pool and not awaited, so the return code does not
					  	// wait on the confirmation.
					  	ThreadPools.executeDefault(new CacheWriteRunnable(this,cache,token,strCacheKey));
					  }
					  
					  retCode = 1;
						authResult = new AuthResult(orderInfo);
					}
					
					else {
						// onPostExecute shows the dialog only when this list is non-null.
						orderList = orderInfo.orderList;
						retCode = 2;
					}
				}
			} else {
			//返回结果的code!=0，记录错误信息
				errorMessage = result.message;
		   }
		}else{
			//查询失败
			errorMessage="\u83b7\u53d6\u4fe1\u606f\u5931\u8d25";
		}
		return retCode;
	}

	/**
	 * 回调
	 */
	@Override
	protected final void onPostExecute(Integer result) {

		// Code 1 passes the AuthResult to the listener only when the listener and the order info
		// are both present.
		if (result == 1) {
			if (null != callback && orderInfo != null) {
				callback.onAuthResult(authResult);
			}
		}
   else if(result == 2) {
		if (orderList != null && isShowDialog) {
			// A fresh flow owns the dialog and its listeners; this task keeps no reference to it.
			PurchaseFlow purflow = new PurchaseFlow();
			if (isShowDialog) {
				purflow.showOrderDialog(
						channelId, opusId,
						contentId, waytocP, operationType,
						orderIndex, orderInfo, callback,
						loadingListener);
			} else {
				// Actually this will never be reached.
				purflow.dismissOrderDialog();
			}
		}
		// Runs for code 2 even when the dialog was suppressed or the list was null.
		if (loadingListener != null) {
			loadingListener.onSuccess();
		}
	} else {
		// Only code 0 reaches this branch, so the listener receives reason 0 together with the
		// stored message.
		if (result == 0 && callback != null) {
			callback.onError(result, errorMessage);
		}
		if (loadingListener != null) {
			loadingListener.onFailure();
		}
	}
		// Runs after every outcome, so the finish listener is always the last one called.
		if (finishListener != null) {
			finishListener.onLoadingDismiss();
		}

	}

}
