/*
 * Handles a tap on a list row in AbstractListFragment. A checkable row only flips its checked
 * flag, while any other row opens a detail screen chosen by channel if the opus is still
 * available. Both branches end with actionBack, which tells the fragment's base view to refresh
 * under the list view id.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.android.controller.qbook.QbookDetailActivity;
import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

final class ListItemClickHandler implements Action {
   final AbstractListFragment host;
   private int listViewId;

   public ListItemClickHandler(AbstractListFragment host) {
      this.host = host;
      this.listViewId = R.id.list_view;
   }

   @Override
   public final int getActionId() {
      return this.listViewId;
   }

   @Override
   public final void action(Object data) {
      CartoonItem item = (CartoonItem)data;
      if(item.isCanCheck) {
         if(item.isChecked) {
            item.isChecked = false;
         } else {
            item.isChecked = true;
         }
      } else {
         // An unavailable opus gets only a short toast, and the early return also skips the
         // actionBack call at the end.
         if(!item.opusStatus()) {
            ToastUtils.showShort(this.host.mContext, "该作品已下架！");
            return;
         }

         Intent intent;
         // The THEME and QBOOK channels each have their own detail screen; every other channel
         // opens OpusDetailActivityByOne.
         if(item.channelId == ChannelCategory.THEME.getId()) {
            intent = new Intent(this.host.mContext, ThemeDetailFragmentActivity.class);
         } else if(item.channelId == ChannelCategory.QBOOK.getId()) {
            intent = new Intent(this.host.mContext, QbookDetailActivity.class);
         } else {
            intent = new Intent(this.host.mContext, OpusDetailActivityByOne.class);
         }

         // channelId travels as a String extra, so an int channel id of 3 becomes "3".
         // tibetChannelId is filled from the fragment's title.
         intent.putExtra("channelId", String.valueOf(item.channelId));
         intent.putExtra("opusId", item.opusId);
         intent.putExtra("opusName", item.opusName);
         intent.putExtra("tibetChannelId", this.host.title);
         this.host.mContext.startActivity(intent);
      }

      this.actionBack((ActionResult)null);
   }

   @Override
   public final void actionBack(ActionResult result) {
      this.host.baseView.response(this.listViewId, result);
   }
}
