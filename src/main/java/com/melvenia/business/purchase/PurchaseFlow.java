/*
 * Drives the order dialog and order submission, and also offers static helpers for statistics
 * names and IDs and for saving viewing history. showOrderDialog stores the listeners, then builds
 * an OrderDialog whose actions hold this flow. The theme channel gets a cancel listener and
 * PaySubmitCallback in mode 2; other channels get a close listener, PayConfirmCallback and
 * ConsumeClickListener in mode 1. submitOrder runs on a worker thread and reports back through
 * this flow's handler, and dismissOrderDialog closes the order dialog and the global progress
 * dialog.
 */
package com.melvenia.business.purchase;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melvenia.api.enums.OperationType;
import com.melvenia.api.enums.ResourceType;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.api.ChannelCategory;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.business.download.ResultListener;
import com.melvenia.common.state.OrderSession;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

public final class PurchaseFlow {
	/**
	 *订购对话框
	 */
	private OrderDialog orderDialog = null;


	/**
	 * Replaced on each showOrderDialog call and passed into the dialog's action objects.
	 */
	PurchaseListener callback = null;

	ResultListener loadingListener = null;

	/**
	 * submitOrder sends its success message and posts its error runnables here, so they run on
	 * this handler's looper instead of the worker thread.
	 */
	Handler handler = new DownloadResultHandler(this);

	/**
	 * 提交订单，成功后通过handler通知
	 */
	static void submitOrder(PurchaseFlow flow, int channelId, String opusId, String contentId, int quality,
			String orderId, int operationType, int pluginType, String tibetChannelId) {
		try {
		
		// Called on a pool thread by OrderRequestRunnable; the extra parameter comes from the last
		// onOrderSubmit.
		ActionResult<BaseBean> result = new OrderRequest().requestOrder(orderId, operationType,
				OrderSession.getExtraParam(), channelId, opusId, contentId, pluginType,tibetChannelId );
			
			if (null!=result) {
				if (result.code==0) {
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putInt("channelId", channelId);
					b.putString("opusId", opusId);
					b.putString("contentId", contentId);
					b.putInt("quality", quality);
					// The bundle key is spelled opertionType, and a reader of this message has to
					// use that exact spelling.
					b.putInt("opertionType", operationType);
					msg.setData(b);
					flow.handler.sendMessage(msg);
				} else {
					//订购失败
					flow.handler.post(new OrderErrorRunnable(flow, result.message, false));
				}
			} else {
				String ordered_fail = CmdmApplication.getInstance().getCurrentActivityContext().
						getString(R.string.ordered_fail);
				// The third argument is true only for a null result and false for a non-zero
				// result code.
				flow.handler.post(new OrderErrorRunnable(flow, ordered_fail, true));
			}
		} catch (Exception e) {
			// Any exception only closes the progress dialog: no listener callback follows, and the
			// order dialog stays open.
			e.printStackTrace();
			ProgressDialogHelp.dismissProgressDialog();
		}
	}

	/**获取统计名称
	 * @param categoryId 分类id
	 * @param type VIEW:播放  DOWNLOAD:下载
	 */
	public static String getStatName(int categoryId, OperationType type) {
		// Stays empty for other categories or for a type other than DOWNLOAD and PLAY; for
		// example, ANIMATION or STORY with PLAY both give videoOnlinePlay, and THEME with PLAY
		// gives an empty string.
		String stateName = "";
		if (categoryId == ChannelCategory.CARTOON.getId()) { //漫画
			if (type == OperationType.DOWNLOAD) {
				stateName = ResourceType.comicDownload.toString();
			} else if (type == OperationType.PLAY) {
				stateName = ResourceType.comicOnlinePlay.toString();;
			}
		} else if (categoryId == ChannelCategory.ANIMATION.getId()
				|| categoryId == ChannelCategory.STORY.getId()) { //动漫,故事
			if (type == OperationType.DOWNLOAD) {
				stateName = ResourceType.videoDownload.toString();
			} else if (type == OperationType.PLAY) {
				stateName = ResourceType.videoOnlinePlay.toString();
			}
		} else if(categoryId == ChannelCategory.THEME.getId()) { //壁纸
			// 只做下载的统计
			if (type == OperationType.DOWNLOAD) {
				stateName = ResourceType.themeDownload.toString();
			}
		} else if(categoryId == ChannelCategory.QBOOK.getId()) { //情趣社
			if (type == OperationType.DOWNLOAD) {
				stateName = ResourceType.qxsDownload.toString();
			} else if (type == OperationType.PLAY) {
				stateName = ResourceType.qxsOnlinePlay.toString();
			}
		}
		return stateName;
	}

	/**获取统计id
	 * @param categoryId 分类Id
	 * @param type VIEW:播放  DOWNLOAD:下载
	 */
	public static int getStatId(int categoryId, OperationType type) {
		// Uses the same branches as getStatName and returns 0 when none match; for example,
		// CARTOON gives 502 for DOWNLOAD and 501 for PLAY, while THEME gives a value only for
		// DOWNLOAD.
		int statId = 0;
		if (categoryId == ChannelCategory.CARTOON.getId()) { //漫画
			if (type == OperationType.DOWNLOAD) {
				statId = 502;
			} else if (type == OperationType.PLAY) {
				statId = 501;
			}
		} else if (categoryId == ChannelCategory.ANIMATION.getId()
				|| categoryId == ChannelCategory.STORY.getId()) { //动漫,故事
			if (type == OperationType.DOWNLOAD) {
				statId = 504;
			} else if (type == OperationType.PLAY) {
				statId = 503;
			}
		} else if(categoryId == ChannelCategory.THEME.getId()) { //壁纸
			// 只做下载的统计
			if (type == OperationType.DOWNLOAD) {
				statId = 505;
			}
		} else if(categoryId == ChannelCategory.QBOOK.getId()) { //情趣社
			if (type == OperationType.DOWNLOAD) {
				statId = 510;
			} else if (type == OperationType.PLAY) {
				statId = 509;
			}
		}
		return statId;
	}

	/**
	 *显示订购对话框
	 */
	public final void showOrderDialog(int channelID,String opusId,String contentId,int wayTOP,
			int opertionType,int index,OrderInfo orderInfo,PurchaseListener order,ResultListener load)
	{
     // Stored before the null check, so they are replaced even when no dialog is shown.
     callback = order;
     loadingListener = load;

		//生成订购框
		if (orderInfo != null) {

			 if(channelID == ChannelCategory.THEME.getId()){
				 // Both actions get the listener stored above, so cancel and submit report to the
				 // same listener.
				 orderDialog = new OrderDialog(orderInfo, CmdmApplication.getInstance().
							getCurrentActivityContext(), orderInfo.orderList, new CancelDialogListener(this, callback),
							new PaySubmitCallback(this, channelID, opusId, contentId, opertionType, index, wayTOP,orderInfo, callback));
				 orderDialog.show(2);
			}
			else{
				orderDialog = new OrderDialog(orderInfo,
						CmdmApplication.getInstance()
								.getCurrentActivityContext(),
								orderInfo.orderList, new CloseDialogListener(this, callback),
						new PayConfirmCallback(this, channelID, opusId, contentId, opertionType, index, wayTOP,orderInfo,
                callback),
                new ConsumeClickListener(this, callback));
                orderDialog.show(1);

			}
		} else {
			// Without order info only an empty short toast appears, and orderDialog keeps its
			// previous value.
			Toast.makeText(
					CmdmApplication.getInstance().getCurrentActivityContext(),
					"", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 *取消对话框
	 */
	public final void dismissOrderDialog()
	{
		// Null until showOrderDialog builds a dialog, so an earlier call only closes the progress
		// dialog.
		if(null !=orderDialog)
		{
			orderDialog.dismiss();
		}
		ProgressDialogHelp.dismissProgressDialog();
	}


    /**
     * 记录历史
     */
    public static void recordHistory(String tibetChannelId, int channelId, String opusId, String opusName, String opusUrl,
                                     String opusWapUrl, String lastContentName, String contentId, String contentName, String nextContentId,
                                     int viewMode, int pluginType, int quality, int indexId, int lastIndex) {
        // Copies every argument into a new history row and queues HistorySaveTask on the default
        // pool; the method returns before the save finishes.
        HistoryOpusInfoTableDto history = new HistoryOpusInfoTableDto();
        history.tibetChannelId = tibetChannelId;
        history.channelId = channelId;
        history.opusId = opusId;
        history.opusName = opusName;
        history.opusUrl = opusUrl;
        history.opusWapUrl = opusWapUrl;
        history.lastContentName = lastContentName;
        history.contentId = contentId;
        history.contentName = contentName;
        history.nextContentId = nextContentId;
        history.viewMode = viewMode;
        history.pluginType = pluginType;
        String logMessage = "hot.pluginType:" + history.pluginType;
        history.quality=quality;
        history.indexId=indexId;
        history.lastIndex=lastIndex;
      ThreadPools.executeDefault(new HistorySaveTask(history));
    }

    public static void saveHistory(HistoryOpusInfoTableDto history) {
      // The same asynchronous save, for a row the caller has already filled.
      ThreadPools.executeDefault(new HistorySaveTask(history));
    }

}
