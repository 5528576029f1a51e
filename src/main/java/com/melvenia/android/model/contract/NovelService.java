/*
 * Contract for novel catalogue and chapter data: updating catalogue info, saving catalogue items,
 * fetching chapter lists and checking a purchase. Both chapter methods return a plain ArrayList
 * rather than an ActionResult.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.brinevik.framwork.ActionResult;
import com.lansaNia.qbook.bean.ChapterInfo;

import java.util.ArrayList;

public interface NovelService {

    ActionResult<BaseBean> updateCatalogueInfo(String channelId, String page_id, String info_id, String update_time, String system_code);
    
    ActionResult<CartoonCatalogueItem> saveCatalogueItem(String userId, String catalogueId,ArrayList<CartoonCatalogueItem> catalogueList);
    
    
    ArrayList<ChapterInfo> getNovelChapters(String setId, String setCode);
    
    /**
     * Also takes an existing chapter list, slist, alongside paging values passed as strings.
     */
    ArrayList<ChapterInfo> getNovelChapterList(String channelId, String pageId, String pageCode,
			String pageNo, String pageSize, ArrayList<ChapterInfo> slist, String pageType);
    

	boolean checkPurchase(int Id,String name,String userName,String bookId,String chapterId,
			int proId,int memberId,String PayNums,String  themeVesion);


}
