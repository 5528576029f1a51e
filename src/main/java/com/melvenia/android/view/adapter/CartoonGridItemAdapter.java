/*
 * Concrete grid adapter whose cover clicks report the clicked CartoonItem's fields to the
 * callback.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;

import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.brinevik.framwork.ActionCallBack;

import java.util.ArrayList;

/**
 * 动漫频道列表适配器
 */
public final class CartoonGridItemAdapter extends CartoonGridAdapter {

	public CartoonGridItemAdapter(Context context,
			ArrayList<CartoonItem> list, ActionCallBack actionHandler) {
		super(context, list, actionHandler);
	}

	@Override
	protected final void dispatchAction(int actionType, ActionCallBack actionHandler, int index) {
		if (arrays != null && arrays.size() > 0) {
			// index is the flat list index built in the base class. Six fields go out as strings,
			// and channelId becomes text by concatenation with an empty string.
			CartoonItem item = arrays.get(index);
			actionHandler.viewAction(
					actionType,
					new String[] { "" + item.channelId, item.opusId,
							item.opusName, item.opusUrl, item.opusDes,
							item.tibetChannelId });
		}
	}
	
	
}
