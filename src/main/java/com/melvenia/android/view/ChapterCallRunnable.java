/*
 * A deferred task that, when run, saves a cartoon's base info through the model, along with a
 * chapter index given as text and an extra string.
 */
package com.melvenia.android.view;

import com.melvenia.android.model.bean.cartoon.CartoonBaseInfo;
import com.melvenia.android.model.service.CartoonModelImpl;

final class ChapterCallRunnable implements Runnable{
	
	/** 外部类 **/
	final OpusDetailView owner;
	final CartoonModelImpl loader ;
	final CartoonBaseInfo info;
	final String indexText ;
	final String extraData;

	/**
	 * The values are stored as given. indexText is parsed only in run, so a null or non-numeric
	 * index throws NumberFormatException there, not here.
	 */
	ChapterCallRunnable(OpusDetailView opusDetailView, CartoonModelImpl model, CartoonBaseInfo baseInfo, String indexText, String extraData) {
		this.owner = opusDetailView;
		loader = model;
		info = baseInfo;
		this.indexText = indexText ;
		this.extraData = extraData;
	}

	public final void run(){
		loader.saveCartoonInfo(info, Integer.valueOf(indexText), extraData);
	}

}
