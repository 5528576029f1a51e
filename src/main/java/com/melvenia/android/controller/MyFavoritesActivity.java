/*
 * Favorites tab screen built on AbsTabActivity. getFragements builds seven FavorCartoonEditor
 * pages, one per TibetCategory key, and getFirstNodeList builds seven labels in the same order.
 * This is one tab more than the bookmark screen, the extra one being TIBET_ZT with the theme
 * label. Fragments and labels are matched by index, so both lists must change together.
 */
package com.melvenia.android.controller;

import android.content.Context;

import com.melvenia.android.controller.base.AbsTabActivity;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogPage;
import com.melvenia.tibet.code.TibetCategory;
import com.brinevik.tibet.R;

import java.util.ArrayList;

@LogPage(Channel = LogChannelEnum.MY_SITE,FirstPage=LogChannelFirstEnum.FAVORITES)
public class MyFavoritesActivity extends AbsTabActivity {

	@Override
	protected final ArrayList<AbsFragementBase> getFragements(Context mContext) {
		// Only the first fragment is created with true; the other six get false.
		ArrayList<AbsFragementBase> tabList = new ArrayList<AbsFragementBase>();
		tabList.add(new FavorCartoonEditor(true, mContext,TibetCategory.TIBET_FG
				.toString()));
		tabList.add(new FavorCartoonEditor(false, mContext,TibetCategory.TIBET_TK
				.toString()));
		tabList.add(new FavorCartoonEditor(false, mContext,TibetCategory.TIBET_SM
				.toString()));
		tabList.add(new FavorCartoonEditor(false, mContext,TibetCategory.TIBET_XL
				.toString()));
		tabList.add(new FavorCartoonEditor(false, mContext,TibetCategory.TIBET_SJ
				.toString()));
		tabList.add(new FavorCartoonEditor(false, mContext,TibetCategory.TIBET_MS
				.toString()));
		tabList.add(new FavorCartoonEditor(false, mContext,TibetCategory.TIBET_ZT
				.toString()));
		return tabList;
	}

	@Override
	protected final ArrayList<FirstNodeDto> getFirstNodeList() {
		// Ids 80001–80007 with positions "1" to "7"; for example, index 6 pairs id 80007 and the
		// theme label with the TIBET_ZT fragment.
		ArrayList<FirstNodeDto> tabNameList = new ArrayList<FirstNodeDto>();
		tabNameList.add(new FirstNodeDto(80001,"1",this
				.getString(R.string.txt_main_bottom_tab_scene)));
		tabNameList.add(new FirstNodeDto(80002,"2",this
				.getString(R.string.txt_main_bottom_tab_thangka)));
		tabNameList.add(new FirstNodeDto(80003,"3",this
				.getString(R.string.txt_main_bottom_tab_temple)));
		tabNameList.add(new FirstNodeDto(80004,"4",this
				.getString(R.string.txt_main_bottom_tab_path)));
		tabNameList.add(new FirstNodeDto(80005,"5",this
				.getString(R.string.txt_main_bottom_tab_live)));
		tabNameList.add(new FirstNodeDto(80006,"6",this
				.getString(R.string.txt_main_bottom_tab_folk)));
		tabNameList.add(new FirstNodeDto(80007,"7",this
				.getString(R.string.txt_main_bottom_tab_theme)));
		return tabNameList;
	}


	/**
	 * Left empty; this screen needs nothing beyond its fragments and labels.
	 */
	@Override
	protected final void initData() {

	}

	@Override
	protected final String getTitleText() {
		return this.getResources().getString(R.string.txt_mycollection_title);
	}
}
