/*
 * Tests the model layer with no screens. The column service and HistoryRequestHandler fetch from
 * the local server, and the handler's answer is caught by the Answer callback. HistoryModel,
 * ChannelDataSource and DownloadTableImpl read back the rows they wrote. CartoonModelImpl's detail
 * cache is read under a key built from the session secret, the tibet channel and the work id.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionResult;
import com.melvenia.android.model.bean.BasePagingTibetColumnBean;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.api.enums.LoginState;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.dao.httpImpl.CartoonDao;
import com.melvenia.android.model.request.HistoryRequestHandler;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.android.model.service.DownloadTableImpl;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.OrderSession;
import com.melvenia.tibet.column.fetch.ColumnServiceImpl;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The data model: the beans read the server's answers through the app's own mapper, the local
 * history and download tables keep what their daos write, and the detail cache is read under the key
 * it is written with.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    /** Keeps the last answer the requester hands to its callback. */
    static final class Answer implements ActionCallBack {
        /**
         * The last result handed back; it stays null until the first response arrives.
         */
        ActionResult result;

        public void viewAction(int actionId, Object object) {
        }

        public void responseAction(int actionId, ActionResult actionResult) {
            // Each response overwrites the previous one, so a test reads its result right after
            // the request that made it.
            result = actionResult;
        }
    }

    @Test
    public void listAndDetailWithCatalogueParseTheServersJson() throws Exception {
        AppRun.startServer();
        ActionResult<BasePagingTibetColumnBean<CartoonItem>> list = new ColumnServiceImpl().loadInitial("TIBET_TK", "", 0);
        assertEquals(0, list.code);
        CartoonItem item = list.data.list.get(0);
        assertEquals(30, item.channelId);
        assertEquals("TIBET_TK", item.tibetChannelId);
        assertTrue(item.opusId.length() > 0 && item.opusName.length() > 0);
        // Work addresses point at the local test server.
        assertTrue(item.opusUrl.startsWith("http://127.0.0.1"));
        assertTrue(item.sumCount > 0 && item.lastContentName.length() > 0);
        assertTrue(item.opusStatus());

        Answer answer = new Answer();
        new HistoryRequestHandler(answer, RuntimeEnvironment.getApplication())
                .runRequest(-10000, new String[] { "30", "1004", "0", "1", "100", "TIBET_TK" });
        CartoonDetailInfoWithDirc detail = (CartoonDetailInfoWithDirc) answer.result.data;
        assertEquals(0, answer.result.code);
        assertEquals("Green Tara Thangka", detail.baseInfo.opusName);
        assertEquals("Dawa Tsering", detail.baseInfo.authorName);
        assertEquals(6, detail.sumLine);
        assertEquals(6, detail.list.size());
        CartoonCatalogueItem second = detail.list.get(1);
        assertEquals("Part 2", second.contentName);
        assertEquals(2, second.indexId);
        // Each part links to its neighbours by content id: part 2's previous is part 1 and its
        // next is part 3.
        assertEquals(detail.list.get(0).contentId, second.preContentId);
        assertEquals(detail.list.get(2).contentId, second.nextContentId);
        // The qualities come back comma-joined in one string.
        assertEquals("0,1", second.getQualityList());
        assertFalse(detail.classesName.isEmpty());
    }

    @Test
    public void historyRowKeepsWhatIsSavedAndMovesOnWithTheReader() {
        Context context = RuntimeEnvironment.getApplication();
        HistoryModel history = new HistoryModel(context);
        HistoryOpusInfoTableDto read = new HistoryOpusInfoTableDto();
        read.channelId = 31;
        read.tibetChannelId = "TIBET_SM";
        read.opusId = "1010";
        read.opusName = "Jokhang at dawn";
        read.contentId = "60001";
        read.contentName = "Part 1";
        read.viewMode = 0;
        read.indexId = 1;
        read.current = "3";
        read.total = "12";
        assertTrue(history.insertHistory(read));

        // The row is looked up by numeric channel and work id.
        HistoryOpusInfoTableDto stored = history.getHistoryRecord(31, "1010");
        assertEquals("Jokhang at dawn", stored.opusName);
        assertEquals("60001", stored.contentId);
        assertEquals(1, stored.indexId);
        assertEquals("3", stored.current);

        // The same work is saved again at a later part: the row is updated in place, as the shelf
        // of one row below shows.
        read.contentId = "60002";
        read.contentName = "Part 2";
        read.indexId = 2;
        assertTrue(history.insertHistory(read));
        stored = history.getHistoryRecord(31, "1010");
        assertEquals("60002", stored.contentId);
        assertEquals(2, stored.indexId);

        // The shelf is listed by the tibet channel id and holds the latest part read.
        ArrayList<HistoryOpusInfoTableDto> shelf = history.getHistoryList("TIBET_SM").data.list;
        assertEquals(1, shelf.size());
        assertEquals("Part 2", shelf.get(0).contentName);
    }

    @Test
    public void downloadRowsKeepWhatTheDownloaderWrites() {
        Context context = RuntimeEnvironment.getApplication();
        ChannelDataSource contents = new ChannelDataSource(context);
        contents.buildDownloadUrl(32, "1001", "Namtso", "Pema", 3, "A lake", "http://127.0.0.1/pic/blue.png");
        // The work row written just above is found by channel and work id, and its auto id comes
        // back as a string.
        String opusAutoId = contents.getDownloadPath(32, "1001");
        assertTrue(opusAutoId.length() > 0);
        // The content row is filed under the work's auto id, and its returned auto id keys the
        // download queue below.
        String contentAutoId = contents.buildDownloadQuery(32, opusAutoId, "1001", "70001", "Part 1", "", 1, 1, 32);
        assertTrue(contents.isDownloadDone(32, "1001", "70001"));

        DownloadTableImpl table = new DownloadTableImpl(context);
        table.insertDownload(contentAutoId, "", "/sdcard/tibet/content/");
        // The progress and status written here are what the row read back must carry.
        table.updateProgress(contentAutoId, 40, 2);
        DownloadingListTableDto row = null;
        // Scans every queued download; a matching auto id picks out the row.
        for (DownloadingListTableDto d : table.getAllDownloads()) {
            if (contentAutoId.equals(d.contentAutoId)) {
                row = d;
            }
        }
        assertNotNull("the queued content is listed as unfinished", row);
        assertEquals("70001", row.contentId);
        assertEquals(40, row.progress);
        assertEquals(2, row.status);
        // The work's content list has the single part written above.
        assertEquals(1, contents.queryDownloadList(32, "1001").data.size());
    }

    @Test
    public void detailCacheIsReadUnderTheKeyItIsWrittenWith() throws Exception {
        AppRun.startServer();
        NetworkState.setLoginState(LoginState.Login);
        // The finally block puts the login state back to None, because the static state would
        // otherwise reach later tests.
        try {
            Answer answer = new Answer();
            HistoryRequestHandler handler = new HistoryRequestHandler(answer, RuntimeEnvironment.getApplication());
            handler.runRequest(-10000, new String[] { "30", "1005", "0", "1", "100", "TIBET_TK" });
            // The cache key is the session secret, then "_getBaseInfoWidthDirc_", the tibet
            // channel and the work id.
            String key = OrderSession.getSessionSecret() + "_getBaseInfoWidthDirc_TIBET_TK_1005";
            CartoonDetailInfoWithDirc cached = new CartoonModelImpl().getCartoonDetailWithDirc(key);
            assertNotNull("the detail is cached under the logged-in key", cached);
            int favors = cached.baseInfo.favorNum;
            int chapters = cached.list.size();
            assertFalse(cached.baseInfo.isFavor());

            // a favourite counts into the cached detail
            handler.runRequest(-1048577, new String[] { "30", "1005", "1", "TIBET_TK" });
            assertEquals(0, answer.result.code);
            cached = new CartoonModelImpl().getCartoonDetailWithDirc(key);
            assertEquals(favors + 1, cached.baseInfo.favorNum);

            // a subscription counts into the cached detail too
            int subscribers = cached.baseInfo.subscribeNum;
            handler.runRequest(-1048578, new String[] { "30", "1005", "1", "TIBET_TK" });
            assertEquals(0, answer.result.code);
            cached = new CartoonModelImpl().getCartoonDetailWithDirc(key);
            assertEquals(subscribers + 1, cached.baseInfo.subscribeNum);
            assertTrue(cached.baseInfo.isSubscribe());

            // the server's per-user flags merge into the same entry: a subscription ended elsewhere
            new CartoonDao().deleteSubscribe(30, "1005");
            handler.runRequest(-1179653, new String[] { "30", "1005", "TIBET_TK" });
            assertEquals(0, answer.result.code);
            cached = new CartoonModelImpl().getCartoonDetailWithDirc(key);
            assertFalse(cached.baseInfo.isSubscribe());
            assertTrue(cached.baseInfo.isFavor());
            // Merging the flags keeps the cached favourite and the catalogue, as the unchanged
            // chapter count shows.
            assertEquals(chapters, cached.list.size());
        } finally {
            NetworkState.setLoginState(LoginState.None);
        }
    }
}
