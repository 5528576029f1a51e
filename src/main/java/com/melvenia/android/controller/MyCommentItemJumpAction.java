/*
 * Opens the detail screen for a comment clicked in R.id.comment_listview. The param is a String[]
 * of at least four entries: channel id, opus id, opus name and tibet channel id. Theme comments go
 * to ThemeDetailFragmentActivity with fragment 1. All others go to OpusDetailActivityByOne with
 * fragment 3. All four values are passed on as string extras.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.app.activity.ActionJump;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.tibet.R;

final class MyCommentItemJumpAction extends ActionJump<Object, Object> {

    final MyCommentActivity activity;
    
    public MyCommentItemJumpAction(MyCommentActivity activity) {
        super(R.id.comment_listview);
        this.activity = activity; 
    }

    @Override
    public final void action(Object param) {
        if (param != null) {
            String[] data = (String[]) param;
            String channelId = data[0];
            String opusId = data[1];
            String opusName = data[2];
            String tibetChannelId = data[3];
            Intent intent;
            // 主题类评论跳主题详情，其余跳作品详情
            if (Integer.parseInt(channelId) == ChannelCategory.THEME.getId()) {
                intent = new Intent(activity, ThemeDetailFragmentActivity.class);
                intent.putExtra("fragment", 1);
            } else {
                intent = new Intent(activity, OpusDetailActivityByOne.class);
                intent.putExtra("fragment", 3);
            }
            intent.putExtra("channelId", channelId);
            intent.putExtra("opusId", opusId);
            intent.putExtra("opusName", opusName);
            intent.putExtra("tibetChannelId", tibetChannelId);
            activity.startActivity(intent);
        } else {
            // A null param shows an error toast instead of opening a screen.
            ToastUtils.showShort(activity, "数据出错");
        }
    }

}
