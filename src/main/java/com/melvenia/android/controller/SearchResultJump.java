/*
 * Opens the detail screen for a tapped search result. The result's channel picks the target
 * activity, and its opus id, name, channel id and tibet channel id are copied into the intent as
 * extras.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.android.model.bean.search.SearchResult;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.brinevik.tibet.R;

final class SearchResultJump extends ActionJump {
   final SearchActivity searchActivity;

   public SearchResultJump(SearchActivity searchActivity) {
      super(R.id.search_listview);
      this.searchActivity = searchActivity;
   }

   @Override
   @LogMoveAction(
      Channel = LogChannelEnum.SEARCH,
      moveAction = LogMoveActionEnum.JUMPTOPAGE
   )
   public final void action(Object data) {
      // A null tap payload opens nothing.
      if(data != null) {
         SearchResult searchResult = (SearchResult)data;
         String opusId = searchResult.opus_id;
         String opusName = searchResult.opus_name;
         int channelId = searchResult.chann_id;
         String tibetChannelId = searchResult.tibetChannelid;
         Intent intent;
         // Only channel id 6 opens ThemeDetailFragmentActivity, and every other value opens
         // OpusDetailActivityByOne. Unlike ListItemClickHandler, there is no separate branch for
         // QBOOK.
         if(channelId == 6) {
            intent = new Intent(this.searchActivity, ThemeDetailFragmentActivity.class);
         } else {
            intent = new Intent(this.searchActivity, OpusDetailActivityByOne.class);
         }

         // The int channel id is stored as its decimal String, the same extra form that
         // ListItemClickHandler uses.
         intent.putExtra("channelId", String.valueOf(channelId));
         intent.putExtra("opusId", opusId);
         intent.putExtra("opusName", opusName);
         intent.putExtra("tibetChannelId", tibetChannelId);
         this.searchActivity.startActivity(intent);
      }

   }
}
