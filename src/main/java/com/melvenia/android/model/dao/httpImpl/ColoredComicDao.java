/*
 * Fetches colored-comic data from the server over HTTP and maps each JSON reply onto a bean with
 * the inherited Jackson mapper. Each method stores its request URL in the inherited url field,
 * initialises the inherited client, sets the default headers, optionally sets form params, then
 * sends a GET or POST and parses the reply text. The three paged list queries share loadList,
 * while the preview and send calls are POSTs whose bodies come from TibetUrls param builders.
 * IOException from the request or from parsing reaches the caller.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.BasePagingIndexBean;
import com.melvenia.android.model.bean.coloredComic.ColoredComicBaseItem;
import com.melvenia.android.model.bean.coloredComic.ColoredComicCategoryClass;
import com.melvenia.android.model.bean.coloredComic.ColoredComicDetailInfo;
import com.melvenia.android.model.bean.coloredComic.ColoredComicIndex;
import com.melvenia.android.model.bean.coloredComic.ColoredComicPreview;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.ColoredComicDao2;

import java.io.IOException;

import org.codehaus.jackson.type.TypeReference;

public class ColoredComicDao extends BaseDao
implements com.melvenia.android.model.dao.ColoredComicDao2
{

    public ColoredComicDao()
    {
    }

    public ColoredComicIndex getIndex(int category, int type)
        throws IOException
    {
        // The client is initialised before headers are set, the order every method here keeps, and
        // the reply string is parsed straight into ColoredComicIndex.
        url = TibetUrls.queryCaimanHomeUrl(category, type);
        initHttpClientUtil();
        setHeaderMap();
        String rsp = httpClientUtil.get(url);
        (new StringBuilder("getColoredComicIndex:")).append(rsp).toString();
        return (ColoredComicIndex)mapper.readValue(rsp, ColoredComicIndex.class);
    }

    /**
     * The more, newest and rank lists differ only in the URL they build. Each hands that URL to
     * loadList, so all three parse to a BasePagingBean of ColoredComicBaseItem.
     */
    public BasePagingBean<ColoredComicBaseItem> getIndexMoreList(int moreType, int typeId)
        throws IOException
    {
        url = TibetUrls.queryCaimanHomeMoreUrl(moreType, typeId);
        return loadList(url);
    }

    public BasePagingBean<ColoredComicBaseItem> getNewOpusList(int page, int pageSize)
        throws IOException
    {
        url = TibetUrls.queryCaimanNewestUrl(page, pageSize);
        return loadList(url);
    }

    public BasePagingBean<ColoredComicBaseItem> getRankList(int page, int pageSize)
        throws IOException
    {
        url = TibetUrls.queryCaimanRankUrl(page, pageSize);
        return loadList(url);
    }

    public ColoredComicCategoryClass getClassList()
        throws IOException
    {
        url = TibetUrls.queryCaimanLayeredClassListUrl();
        initHttpClientUtil();
        setHeaderMap();
        String rsp = httpClientUtil.get(url);
        (new StringBuilder("getClassList:")).append(rsp).toString();
        return (ColoredComicCategoryClass)mapper.readValue(rsp, ColoredComicCategoryClass.class);
    }

    public BasePagingIndexBean<ColoredComicBaseItem> getClassOpusList(int classifyId, int curPage, int pageSize, String flag)
        throws IOException
    {
        // The URL is built from curPage, pageSize and flag, and the reply parses to the index
        // variant of the paging bean rather than BasePagingBean.
        url = TibetUrls.queryCaimanClassOpusListUrl(curPage, pageSize, flag);
        String index_url = url;
        initHttpClientUtil();
        setHeaderMap();
        String rsp = httpClientUtil.get(index_url);
        (new StringBuilder("getIndexList:")).append(rsp).toString();
        return (BasePagingIndexBean)mapper.readValue(rsp, new TypeReference<BasePagingIndexBean<ColoredComicBaseItem>>() {
        }
);
    }

    @Override
    public ColoredComicDetailInfo getBaseInfo(String opusId)
        throws IOException
    {
        url = TibetUrls.tibetQueryCaimanDetailUrl(opusId);
        initHttpClientUtil();
        setHeaderMap();
        String rsp = httpClientUtil.get(url);
        (new StringBuilder("getIndex:")).append(rsp).toString();
        return (ColoredComicDetailInfo)mapper.readValue(rsp, ColoredComicDetailInfo.class);
    }

    @Override
    public ColoredComicPreview getColoredComicPreview(String url_id, String userInput)
        throws IOException
    {
        url = TibetUrls.tibetQueryCaimanPreviewUrl;
        initHttpClientUtil();
        setHeaderMap();
        // The preview is a POST. The url id and user input go in as form params, set after the
        // client is initialised and before post sends them.
        httpClientUtil.setParams(TibetUrls.userInputParams(url_id, userInput));
        String rsp = httpClientUtil.post(url);
        (new StringBuilder("getColoredComicPreview:")).append(rsp).toString();
        return (ColoredComicPreview)mapper.readValue(rsp, ColoredComicPreview.class);
    }

    @Override
    public BaseBean sendColoredComic(String phoneNumber, String url_id, String userInput)
        throws IOException
    {
        url = TibetUrls.tibetSendCaimanUrl;
        (new StringBuilder("phoneNums:")).append(phoneNumber).toString();
        initHttpClientUtil();
        setHeaderMap();
        // Phone number, url id and user input are sent together as form params, and the reply is
        // parsed as a BaseBean.
        httpClientUtil.setParams(TibetUrls.phoneOpusUserInputParams(phoneNumber, url_id, userInput));
        String rsp = httpClientUtil.post(url);
        (new StringBuilder("sendColoredComic:")).append(rsp).toString();
        return (BaseBean)mapper.readValue(rsp, BaseBean.class);
    }

    /**
     * Shared by the three paged list methods, it sends a GET with the default headers. The reply
     * is parsed through an anonymous TypeReference subclass, which keeps the ColoredComicBaseItem
     * element type that a plain class literal would lose to erasure.
     */
    private BasePagingBean<ColoredComicBaseItem> loadList(String url)
        throws IOException
    {
        initHttpClientUtil();
        setHeaderMap();
        String rsp = httpClientUtil.get(url);
        (new StringBuilder("getList:")).append(rsp).toString();
        return (BasePagingBean)mapper.readValue(rsp, new TypeReference<BasePagingBean<ColoredComicBaseItem>>() {
        }
);
    }
}
