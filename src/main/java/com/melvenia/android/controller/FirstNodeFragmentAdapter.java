/*
 * A ChannelTabView that passes all constructor arguments through unchanged and changes only the
 * poster-toggle setting.
 */
package com.melvenia.android.controller;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.android.view.ChannelTabView;

import java.util.ArrayList;

/**   
 * 
 * @类描述：多个Fragment适配器 	   	      
 */
public final class FirstNodeFragmentAdapter extends ChannelTabView {

	public FirstNodeFragmentAdapter(Context mContext, FragmentManager fm,
			ArrayList<FirstNodeDto> channelList, Boolean isPoster) {
			super(mContext, fm, channelList, isPoster);
	}

	@Override
	protected final Boolean isPosterToggleEnabled() {
		
		// Returns false regardless of the isPoster value given to the constructor.
		return false;
	}
}
