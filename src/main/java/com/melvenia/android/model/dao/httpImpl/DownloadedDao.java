/*
 * Lists and deletes a user's downloaded works and contents on the server through a DownloadHelper
 * built from an Android Context, not through the BaseDao client. List queries GET a TibetUrls URL
 * and parse the reply into paging beans with the class's own Jackson mapper. Deletes POST form
 * params and return true only when the JSON reply carries code 0.
 */
package com.melvenia.android.model.dao.httpImpl;

import android.content.Context;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.download.DownloadedContentInfo;
import com.melvenia.android.model.bean.download.DownloadedOpusInfoDto;
import com.melvenia.android.model.dao.DaoMarker;
import com.brinevik.framwork.util.DownloadHelper;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadedDao implements DaoMarker
{

    public DownloadedDao(Context context)
    {
        tag = getClass().getSimpleName();
        listUrl = "";
        downloadHelper = null;
        mapper = null;
        downloadHelper = new DownloadHelper(context);
        this.context = context;
        // The mapper is set not to fail on unknown properties, so reply fields that the beans lack
        // are ignored instead of raising an exception.
        mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public BasePagingBean<DownloadedOpusInfoDto> getDownloadedOpusListByChannelId(String hid, int type, int cur_page, int page_size)
        throws IOException
    {
        listUrl = TibetUrls.queryDownloadedUrl(hid, type, cur_page, page_size);
        String rsp = downloadHelper.get(listUrl);
        // The anonymous TypeReference keeps DownloadedOpusInfoDto as the element type through
        // Jackson deserialisation.
        return (BasePagingBean)mapper.readValue(rsp, new TypeReference<BasePagingBean<DownloadedOpusInfoDto>>() {
        }
);
    }

    public BasePagingBean<DownloadedContentInfo> getDownloadedListByOpusId(String hid, int type, String opusId, int cur_page, int page_size)
        throws IOException
    {
        listUrl = TibetUrls.queryDownloadDetailUrl(hid, type, opusId, cur_page, page_size);
        String rsp = downloadHelper.get(listUrl);
        return (BasePagingBean)mapper.readValue(rsp, new TypeReference<BasePagingBean<DownloadedContentInfo>>() {
        }
);
    }

    public boolean deleteDownloadedByContentId(String hid, int channelType, String opusId, String coontentId)
        throws JSONException
    {
        boolean flag = false;
        // The four ids are passed as form params, set on the helper before post sends them.
        downloadHelper.setParams(TibetUrls.hidChannOpusContentParams(hid, channelType, opusId, coontentId));
        String responseStr = downloadHelper.post(TibetUrls.downloadedContentDeleteActionUrl);
        // A null or empty reply or any non-zero code yields false, and a non-JSON reply or a
        // missing code throws JSONException.
        if (responseStr != null && responseStr.length() != 0)
        {
            JSONObject json = new JSONObject(responseStr.trim());
            int code = json.getInt("code");
            if (code == 0)
            {
                flag = true;
            }
        }
        return flag;
    }

    public boolean deleteDownloadedByOpusId(String hid, int type, String opusId)
        throws JSONException
    {
        boolean flag = false;
        // Deletes a whole work keyed by hid, type and opus id, with the same code-0 success rule
        // as the content delete.
        downloadHelper.setParams(TibetUrls.hidTypeOpusParams(hid, type, opusId));
        String responseStr = downloadHelper.post(TibetUrls.deleteDownloadedOpusActionUrl);
        if (responseStr != null && responseStr.length() != 0)
        {
            JSONObject json = new JSONObject(responseStr.trim());
            int code = json.getInt("code");
            if (code == 0)
            {
                flag = true;
            }
        }
        return flag;
    }

    private String tag;
    /**
     * The last list URL built, overwritten by each list query.
     */
    private String listUrl;
    private DownloadHelper downloadHelper;
    private ObjectMapper mapper;
    private Context context;
}
