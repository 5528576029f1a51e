/*
 * Flower counterpart of EggClickListener: it uses the same 30-second click counter on the owner,
 * then disables flowerButton and sends action -1048579 with "1" followed by the channel, opus and
 * tibet channel ids. Flower and egg presses add to one shared count.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.Toast;

final class FlowerClickListener implements View.OnClickListener {
    final ThemeDetailView owner;

    FlowerClickListener(ThemeDetailView view) {
	owner = view;
    }

    @Override
    final public void onClick(View v) {
	long currentTime = System.currentTimeMillis();
	// 两次点击时间相隔30s内，算做连点
	if ((currentTime - owner.lastClickTime) < 1000 * 30) {
	    owner.clickCount++;
	} else {
	    owner.clickCount = 1;
	}

	boolean flag = true;
	// Example: the very first click sees lastClickTime 0, so the count starts at 1. Nine more
	// presses, each within 30 s of the last, bring it to 10, and that tenth press is refused with
	// a toast.
	if (owner.clickCount >= 10) {
	    Toast.makeText(owner.mContext, "休息一下吧", Toast.LENGTH_SHORT).show();
	    flag = false;
	}
	if (flag) {
	    // 每次点击需要记录下时间
	    owner.lastClickTime = currentTime;
	}

	if (flag) {
	    Toast.makeText(owner.mContext, "提交鲜花中...", Toast.LENGTH_SHORT)
		    .show();
	    owner.flowerButton.setEnabled(false);
	    owner.iCallBack.viewAction(-1048579,
		    new String[] { "1", owner.channelId, owner.opusId,
			    owner.tibetChannelId });
	}
    }
}
