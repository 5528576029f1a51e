/*
 * 在 UI 线程接收 BottomItemsRunnable 发来的消息，更新底部推荐条：what 为 0 时收起推荐条；what 为 1 时记下这条推荐的链接信息，并按类型显示图片或文字。
 */
package com.melvenia.android.controller.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brinevik.tibet.R;

final class TabMessageHandler extends Handler {
	final AbsTabActivity activity;

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// 同时置位 bottomHidden，使之后的点击和轮播都按已关闭处理。
		case 0:// 关闭
			activity.bottomHidden = true;
			activity.bottomLayout.setVisibility(View.GONE);
			break;
		case 1:
			Bundle data = msg.getData();
			// 先把 id、标题、链接类型和地址写回 Activity，点击推荐条时按最后显示的这一条跳转。
			activity.activeId = data.getString("id");
			activity.activeTitle = data.getString("title");
			String content = data.getString("content");
			activity.linkType = data.getInt("linkType");
			activity.wapUrl = data.getString("wapUrl");
			int type = data.getInt("type");
			String picUrl = data.getString("picUrl");
			// type 为 0 时按图片显示并隐藏文字，其他值都按文字显示并隐藏图片。
			if (type == 0) {// 图片消息
				// 默认图只加载一次，缓存在 Activity 中，之后的图片消息都复用它。
				if (activity.defaultDrawable == null) {
					activity.defaultDrawable = activity.context
							.getResources().getDrawable(
									R.drawable.img_bg_48080);
				}
				activity.infoImage.setDefaultDrawable(activity.defaultDrawable);
				activity.imageLoader.display(picUrl, activity.infoImage,
						activity.defaultDrawable);
				activity.infoImage.setVisibility(View.VISIBLE);
				activity.infoText.setVisibility(View.GONE);
			} else {// 文字消息
				activity.infoText.setText(content);
				activity.infoText.setVisibility(View.VISIBLE);
				activity.infoImage.setVisibility(View.GONE);
			}
			break;
		// 其他 what 值一律忽略。
		default:
			break;
		}
	}

	TabMessageHandler(AbsTabActivity activity) {
		this.activity = activity;
	}
}
