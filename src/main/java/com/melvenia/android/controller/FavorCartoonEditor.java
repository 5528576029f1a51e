/*
 * List fragment for favourite cartoons. It wires a FavorCartoonView as its view and a ListRequest
 * as its request logic, and tracks an edit flag that is mirrored into the view. It also turns the
 * checked items into the two comma-joined id strings used for a delete request.
 */
package com.melvenia.android.controller;

import android.content.Context;

import com.melvenia.android.model.bean.cartoon.FavorCartoonItem;
import com.melvenia.android.model.request.ListRequest;
import com.melvenia.android.view.FavorCartoonView;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;

import java.util.ArrayList;

/**
 * 漫画-收藏
 * 
 */
public final class FavorCartoonEditor extends AbstractListFragment<FavorCartoonItem> {
	
	/**
	 * Assigned only in getBaseView; setEditMode and isEditEnable dereference it, so getBaseView
	 * must have run before either is called.
	 */
	private FavorCartoonView favorView;
	
	/** 是否允许编辑 */
	private boolean editMode = false;

	/**
	 * 构造函数
	 */
	public FavorCartoonEditor(final Boolean isShowBackTop, final Context fa, final String fragTag) {
		super(isShowBackTop, fa, fragTag);
	}

	@Override
	protected BaseView getBaseView() {
		favorView = new FavorCartoonView(this.mContext);
		return favorView.setCallBack(this);
	}

	@Override
	protected ActionRequester getLogicBase() {
		return new ListRequest(this);
	}

	@Override
	public boolean getEditMode() {
		return editMode;
	}

	@Override
	public void setEditMode(final boolean mode) {
		this.editMode = mode;
		this.favorView.setEditMode(mode);
		
	}

	/**
	 * @return 当前有数据，才允许编辑和删除
	 */
	@Override
	public boolean isEditEnable() {
		return favorView.hasData;
	}
	
	/**
	 * Worked example: items A (favorId 11, tibetChannelId 1, channelId 2, opusId 3) checked, B
	 * unchecked, C (13, 4, 5, 6) checked gives { "11,13", "1#2#3,4#5#6" }.
	 */
	@Override
	public String[] buildParams(final ArrayList<FavorCartoonItem> datas) {
		final StringBuffer sb = new StringBuffer();
		final StringBuffer sb2 = new StringBuffer();
		// 过滤未选中的数据
		final ArrayList<FavorCartoonItem> tempList = new ArrayList<FavorCartoonItem>();
		
		// The first pass keeps only non-null checked items, so positions in the second loop count
		// checked items alone.
		for (int i = 0; i <= datas.size() - 1; i++) {
			FavorCartoonItem data = datas.get(i);
			if (data != null && data.isChecked) {
				tempList.add(data);
			}
		}
		for (int i = 0; i <= tempList.size() - 1; i++) {
			FavorCartoonItem data = tempList.get(i);
			if (data != null && data.isChecked) {
				// Every item except the last gets a trailing comma, so the joined strings neither
				// start nor end with a separator.
				if (i < tempList.size() - 1) {
					sb.append(data.favorId).append(",");
					sb2.append(data.tibetChannelId).append("#").
					append(data.channelId).append("#").
					append(data.opusId).append(",");
					
				} else {
					sb.append(data.favorId);
					sb2.append(data.tibetChannelId).append("#").
					append(data.channelId).append("#").
					append(data.opusId);
				}
			}
		}
		final String ids = sb.toString();
		final String tibetContentIds = sb2.toString();
		// With no item checked, ids is empty and null is returned in place of an array.
		if (ids != null && !ids.equals("")) {
			return new String[] { ids, tibetContentIds };
		}
		return null;
	}
}
