/*
 * Adapts the qbook BookService interface to the app's catalogue repository: saving, info requests
 * and chapter lists are each passed to one NovelService call, while progress and auto-buy settings
 * are accepted and dropped.
 */
package com.melvenia.business.download;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.contract.NovelService;
import com.melvenia.android.model.service.CatalogueRepository;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.ComicConstants;
import com.melvenia.common.state.NetworkState;
import com.brinevik.framwork.ActionResult;
import com.lansaNia.qbook.listener.BookService;
import com.lansaNia.qbook.bean.ChapterInfo;

import java.util.ArrayList;

/**
 * qbook业务保存实现类
 */
public final class QBookDataProvider implements BookService
{

    private NovelService novelService;

    public QBookDataProvider()
    {
        novelService = new CatalogueRepository();
    }

    @Override
    public boolean saveBookInfo(int channelId, String opusId, String opusName, String opusPic, String opusWapPic,
            int chargeType, int quality, String contentId, String contentName)
    {
        // Returns whatever checkPurchase reports for the given book and chapter.
        return novelService.checkPurchase(channelId, opusId, opusName, opusPic, opusWapPic, chargeType, quality,
                contentId, contentName);
    }

    @Override
    public ActionResult<BaseBean> requestBookInfo(String channelId, String opusId, String contentId, String contentName)
    {

        // The channel id stays a string here, and ComicConstants.pendingPath is added.
        return novelService.updateCatalogueInfo(channelId, opusId, contentId, contentName,
                ComicConstants.pendingPath);
    }

    @Override
    public ArrayList<ChapterInfo> filterChapters(String contentId, ArrayList<ChapterInfo> converted)
    {
        // When logged out, the simpler chapter query is used; when logged in, the paged list query
        // gets the converted chapters and fixed string arguments. Both pass the QBOOK channel id
        // as a string.
        if (NetworkState.isLoggedOut())
        {
            return novelService.getNovelChapters(String.valueOf(ChannelCategory.QBOOK.getId()), contentId);
        }
        else
        {
            return novelService.getNovelChapterList(String.valueOf(ChannelCategory.QBOOK.getId()), contentId, "1",
                    "10000", "0", converted, ComicConstants.pendingPath);
        }
    }

    /**
     * No-op: progress is not stored by this provider.
     */
    @Override
    public void saveProgress(String opusId, String chapterId, String startPoint, boolean isAutoBuy,
            boolean isDownload, boolean isHorizontal)
    {
    }

    @Override
    public void setAutoBuy(boolean isAutoBuy)
    {
    }
}
