/*
 * Runs the reader's UI updates on the handler's thread, driven by message codes. It is the target
 * of the clock thread's once-a-second ticks and of the content, chapter-name and menu updates.
 */
package com.lansaNia.qbook.read;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.reader.ToastUtil;

final class ReaderHandler extends Handler {
	final QBookReadActivity activity;

	ReaderHandler(QBookReadActivity readActivity) {
		this.activity = readActivity;
	}

	@Override
	public final void handleMessage(Message message) {

		super.handleMessage(message);

		switch (message.what) {
		// Message codes: 0 load, 1 no next, 2 no previous, 3 jump to last read, 4 chapter name, 5
		// clock tick, 6 update menu. Message 3 refreshes the progress and hides the bars.
		case 0: // 加载内容
			activity.loadContent();
			break;
		case 1: {
			activity.getString(R.string.qbook_no_next);
			// The end-of-book text depends on isViewMode, so the message for online reading
			// differs from the one for offline reading.
			String string = activity.isViewMode ? activity.getString(R.string.qbook_no_next) :
					activity.getString(R.string.qbook_no_next_offline);
			ToastUtil.show2(activity.appContext, string);
			break;
		}
		case 2: {

			String string = activity.getString(R.string.qbook_no_pre);
			ToastUtil.show2(activity.appContext, string);
			break;
		}
		case 3:
			activity.refreshProgressAndHideTitle();
			break;
		case 4:
			// A null obj is ignored; a non-null obj must be a String chapter name.
			if (message.obj != null) {
				String chapterName = (String) message.obj;
				activity.showChapterMessage(chapterName);
			}
			break;
		case 5:
			if (activity.timeText != null) {
				// With "hh" the hour is on a 12-hour clock, so 14:05 is shown as 02:05.
				CharSequence cs = DateFormat.format("hh:mm",
						System.currentTimeMillis());
				activity.timeText.setText(cs);
			}
			break;
		case 6:// 更新菜单
			// obj must be a non-null Boolean: true shows the update menu and false hides it.
			boolean isUpdate = ((Boolean) message.obj).booleanValue();
			if (!isUpdate) {
				activity.updateLayout.setVisibility(View.GONE);
			} else {
				activity.updateLayout.setVisibility(View.VISIBLE);
			}
			
			break;
		default:
			break;

		}
	}
}
