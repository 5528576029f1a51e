/*
 * Checks on a worker thread whether the user has ordered an item's content. It asks
 * PurchaseService about the item's channel, opus and content ids, and posts exactly one Message to
 * the activity's uiHandler. What 1 means ordered and what 2 means not ordered; both carry the dto
 * as obj. What 3 means the query failed, and the service message is under "msg" in the data
 * bundle. PlayDownloadAction starts this task on the default pool only for logged-in users.
 */
package com.melvenia.android.controller.local;

import android.os.Bundle;
import android.os.Message;

import com.melvenia.android.model.bean.purchase.ContentOrderBean;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.service.PurchaseService;
import com.brinevik.framwork.ActionResult;

final class OrderCheckTask
  implements Runnable
{
  OrderCheckTask(  PlayDownloadAction playdownloadaction,   HistoryOpusInfoTableDto historyopusinfotabledto)
  {
    playAction = playdownloadaction;
    dto = historyopusinfotabledto;
  }
  
   final PlayDownloadAction playAction;
   final HistoryOpusInfoTableDto dto;
  
  @Override
  public void run()
  {
    PurchaseService purchaseservice = new PurchaseService();
    ActionResult actionresult = purchaseservice.getContentOrder(dto.channelId, dto.opusId, dto.contentId);
    Message msg = new Message();
    if (actionresult.isSuccess())
    {
      // On success, data must be a ContentOrderBean, and its info decides between what 1 and what
      // 2.
      if (((ContentOrderBean)actionresult.data).info.getIsOrder())
      {
        msg.obj = dto;
        msg.what = 1;
      }else {
          //未订购
          msg.obj = dto;
          msg.what = 2;
      }
    } else
    {
      msg.what = 3;
      Bundle bundle;
      (bundle = new Bundle()).putString("msg", actionresult.message);
      msg.setData(bundle);
    }
    playAction.activity.uiHandler.sendMessage(msg);
  }
}
