/*
 * Handles taps on the zone section rows. For types 1 to 4, a count of zero or less shows a toast
 * instead of opening the section; every other tap is passed to iCallBack with the row's type.
 */
package com.melvenia.android.view;

import android.view.View;
import android.widget.AdapterView;

import com.melvenia.android.model.bean.space.MyZoneItem;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.tibet.R;

/**
 * 我的空间每一栏目的单击事件监听器类。
 */
final class MyZoneItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    /** The owner. */
    private final MyZoneView owner;

    /**
     * Instantiates a new my zone item click listener.
     *
     * @param owner the owner
     */
    MyZoneItemClickListener(final MyZoneView owner) {
        this.owner = owner;
    }

    public void onItemClick(final AdapterView<?> view, final View widget, final int pos,
            final long index) {
    	// Reads owner.zoneItems, which MyZoneView replaces together with the adapter on each list
    	// response, so pos indexes the list currently shown.
    	MyZoneItem item = owner.zoneItems.get(pos);
    	boolean isNoPrse = false;
    	if (null != item) {
    		switch (item.type) {
	    		case 1: // 个数为判断条件
	    		case 2:
	    		case 3:
	    		case 4:
	    			// A null or empty num lets the tap through. Otherwise num must be an integer
	    			// string, since parseInt throws NumberFormatException on anything else.
	    			// Example: type 2 with num "0" shows the bookmark toast, while num "3", or any
	    			// type 5 row, opens the section.
	    			if (null != item.num && !"".equals(item.num) && Integer.parseInt(item.num) <= 0) {
	    				isNoPrse = true;
	    			}
	    			break;
    			default:
    				break;
    		}
    	}
    	if (isNoPrse) {
    		switch (item.type) {
	    		case 1: // 我的收藏
	    			ToastUtils.showShort(owner.mContext, "对不起，您还未收藏任何作品哦！");
    				break;
    			case 2: // 我的书签
    				ToastUtils.showShort(owner.mContext, "对不起，您还未添加任何书签哦！");
    				break;
    			case 3: // 我的评论
    				ToastUtils.showShort(owner.mContext, "对不起，您还未评论任何作品哦！");
    				break;
    			case 4: // 我的订阅
    				ToastUtils.showShort(owner.mContext, "对不起，您还未订阅任何作品哦！");
    				break;
    			default:
    				break;
    		}
    	} else {
    		owner.iCallBack.viewAction(R.id.myzone_list, item.type);
    	}
    }
}
