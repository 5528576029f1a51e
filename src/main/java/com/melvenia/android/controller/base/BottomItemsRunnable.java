/*
 * 在后台线程中逐条轮播底部推荐条：每条打包成 what 为 1 的消息，经 messageHandler 送到 UI 线程，每条之间间隔 10 秒。轮播结束或推荐条被关闭后，再发一条 what
 * 为 0 的消息把推荐条收起。
 */
package com.melvenia.android.controller.base;

import android.os.Bundle;
import android.os.Message;

import com.melvenia.android.model.bean.local.LocalBottomItem;

import java.util.ArrayList;

final class BottomItemsRunnable implements Runnable {
	final AbsTabActivity activity;
	final ArrayList items;

	public final void run() {

		int size = items.size();
		// 每轮开始前检查 bottomHidden。例如有 3 条推荐时，依次在约 0、10、20 秒发出，约 30 秒时发出关闭消息；中途被关闭则在当前这次休眠结束时退出。
		for (int i = 0; !activity.bottomHidden && i < size; i++) {
			LocalBottomItem item = (LocalBottomItem) items.get(i);
			Message message = new Message();
			Bundle data = new Bundle();
			data.putString("id", item.activeId);
			data.putString("title", item.title);
			data.putString("content", item.content);
			data.putInt("type", item.activeType);
			data.putString("picUrl", item.picUrl);
			data.putInt("linkType", item.linkType);
			data.putString("wapUrl", item.wapUrl);
			message.setData(data);
			message.what = 1;
			activity.messageHandler.sendMessage(message);
			try {
				// 被中断时只打印堆栈，循环继续，下一条照常发送。
				Thread.sleep(10000L);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}

		// 不论是正常播完还是被关闭而提前退出，都会发出这条关闭消息。
		Message msg = new Message();
		msg.what = 0;
		activity.messageHandler.sendMessage(msg);
		return;
	}

	BottomItemsRunnable(AbsTabActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
}
