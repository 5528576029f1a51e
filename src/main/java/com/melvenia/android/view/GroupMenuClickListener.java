/*
 * Opens a group menu: each click rebuilds the page's quickGroups list with eight fixed labels
 * indexed 0 to 7. It then shows a GroupPopup built from that list, sized to a sixth of the screen
 * width and dropped below the clicked view.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.QuickGroupInfo;
import com.brinevik.framwork.util.AppUtil;

import java.util.ArrayList;

final class GroupMenuClickListener implements View.OnClickListener {
    final SearchPageView searchPageView;

    GroupMenuClickListener(SearchPageView searchPageView) {
        this.searchPageView = searchPageView;
    }

    @Override
    public final void onClick(View v) {
        // A new list on every click means repeated clicks never pile up duplicate entries; the
        // page's previous list is simply replaced.
        searchPageView.quickGroups = new ArrayList<QuickGroupInfo>();

        for (int i = 0; i < 8; i++) {

            // Each index from 0 to 7 has its own case, so no entry keeps this empty default.
            String string = "";
            switch (i) {
            case 0:
                string = "\u5168\u90e8";
                break;
            case 1:
                string = "\u98ce\u5149";
                break;
            case 2:
                string = "\u5510\u5361";
                break;
            case 3:
                string = "\u5b97\u6559";
                break;
            case 4:
                string = "\u7ebf\u8def";
                break;
            case 5:
                string = "\u5b9e\u666f";
                break;
            case 6:
                string = "\u4eba\u6587";
                break;
            case 7:
                string = "\u4e3b\u9898";
                break;

            default:
                break;
            }
            QuickGroupInfo channelGroupBean = new QuickGroupInfo();
            channelGroupBean.index = i;
            channelGroupBean.pageInfo = string;
            searchPageView.quickGroups.add(channelGroupBean);
        }

        GroupPopup groupPopup = new GroupPopup(searchPageView.mContext,
                searchPageView.quickGroups, searchPageView);
        // Example: on a 1080-pixel-wide screen the popup is 1080 / 6 = 180 pixels wide.
        groupPopup.popupWindow.setWidth(AppUtil.getScreenWidth(searchPageView.mContext) / 6);
        if (groupPopup.popupWindow != null && v != null) {
            groupPopup.popupWindow.showAsDropDown(v);
        }
    }
}
