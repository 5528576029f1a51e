/*
 * Drives the app's own requesters and PurchaseService against the local TibetServer and reads each
 * reply from one shared Answer callback. Every test starts the server first, because the URL
 * builders must point at its loopback address before any request is sent. Each test reads
 * answer.result right after runRequest returns, so it relies on the requester calling back before
 * it returns. Login goes through the same LoginRequest path as the app. The favourite and billing
 * tests log in before making their own requests.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionResult;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.BasePagingTibetColumnBean;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.cartoon.FavorCartoonItem;
import com.melvenia.android.model.bean.login.LoginInfo;
import com.melvenia.android.model.bean.purchase.ContentOrderBean;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.model.request.HistoryRequestHandler;
import com.melvenia.android.model.request.ListRequest;
import com.melvenia.android.model.request.LoginRequest;
import com.melvenia.android.model.request.OpusRequestHandler;
import com.melvenia.android.model.service.PurchaseService;
import com.melvenia.api.TibetUrls;
import com.melvenia.common.state.UserInfoHolder;
import com.brinevik.framwork.util.NetworkUtil;
import com.melvenia.tibet.column.handler.ColumnHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.TibetServer;

/**
 * The server stand-in: the app's own requesters, services and daos reach the stand-in on
 * this machine and get what the program expects; billing stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {

    /** Keeps the last answer the requester hands to its callback. */
    static final class Answer implements ActionCallBack {
        /**
         * Holds only the latest reply. Every runRequest overwrites it, so a test must read what it
         * needs before sending the next request.
         */
        ActionResult result;

        /**
         * View actions are ignored; the tests check only the responses.
         */
        public void viewAction(int actionId, Object object) {
        }

        public void responseAction(int actionId, ActionResult actionResult) {
            result = actionResult;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final Answer answer = new Answer();

    /** As LoginController does: take the current network type, then send the login request. */
    private ActionResult login(String phone, String password) {
        NetworkUtil.getCurrentNetworkType();
        new LoginRequest(context, answer).runRequest(R.id.btn_login, new String[] { phone, password });
        // Returns whatever the callback left. If LoginRequest did not answer before returning,
        // this would be the previous request's result.
        return answer.result;
    }

    @Test
    public void columnListAndDetailComeFromTheStandInOnThisMachine() throws Exception {
        AppRun.startServer();
        // The list URL must be built on the server's base, and that base must be the loopback
        // host. This shows requests never leave this machine.
        assertTrue(TibetUrls.tibetQueryOpusListUrl("TIBET_FG", "", 0).startsWith(TibetServer.baseUrl()));
        assertTrue(TibetServer.baseUrl().startsWith("http://127.0.0.1:"));

        // The column code, an empty argument and page "0" go as strings. The server answers with
        // three items.
        new ColumnHandler(answer, context).runRequest(49, new String[] { "TIBET_FG", "", "0" });
        BasePagingTibetColumnBean<CartoonItem> column = (BasePagingTibetColumnBean<CartoonItem>) answer.result.data;
        assertEquals(0, answer.result.code);
        assertEquals(3, column.list.size());
        CartoonItem first = column.list.get(0);

        // The detail request is built from the first item's own fields, so its title and chapter
        // count must match the list entry's opusName and sumCount.
        new HistoryRequestHandler(answer, context).runRequest(-10000,
                new String[] { String.valueOf(first.channelId), first.opusId, "0", "1", "100", first.tibetChannelId });
        CartoonDetailInfoWithDirc detail = (CartoonDetailInfoWithDirc) answer.result.data;
        assertEquals(0, answer.result.code);
        assertEquals(first.opusName, detail.baseInfo.opusName);
        assertEquals(first.sumCount, detail.list.size());
    }

    @Test
    public void loginRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
        AppRun.startServer();
        // A wrong password gives a non-zero code and the server's message, passed through
        // unchanged.
        ActionResult wrong = login("13800000002", "123456");
        assertNotEquals(0, wrong.code);
        assertEquals("Wrong phone number or password.", wrong.message);

        ActionResult right = login("13800000002", "654321");
        assertEquals(0, right.code);
        assertEquals("Dolma", ((LoginInfo) right.data).user_info.nick_name);
        // A successful login also stores the user in the global UserInfoHolder, not only in the
        // returned LoginInfo.
        assertEquals("Dolma", UserInfoHolder.getUserInfo().nick_name);
    }

    @Test
    public void aFavouriteShowsInTheLaterFavouriteList() throws Exception {
        AppRun.startServer();
        assertEquals(0, login("13800000001", "123456").code);
        HistoryRequestHandler detail = new HistoryRequestHandler(answer, context);
        // The same request is sent twice, with "0" and then "1" in the third place. The list is
        // fetched after each, and the work shows up only after the second.
        detail.runRequest(-1048577, new String[] { "30", "1007", "0", "TIBET_TK" });
        new ListRequest(answer).runRequest(-10000, new String[] { "TIBET_TK" });
        assertFalse(favours().contains("1007"));

        detail.runRequest(-1048577, new String[] { "30", "1007", "1", "TIBET_TK" });
        assertEquals(0, answer.result.code);
        new ListRequest(answer).runRequest(-10000, new String[] { "TIBET_TK" });
        assertTrue(favours().contains("1007"));
    }

    private String favours() {
        // Joins the opus ids, each followed by a space, so the test can look for one id in the
        // text.
        StringBuilder ids = new StringBuilder();
        for (FavorCartoonItem item : ((BasePagingBean<FavorCartoonItem>) answer.result.data).list) {
            ids.append(item.opusId).append(' ');
        }
        return ids.toString();
    }

    @Test
    public void anOrderStaysUnpaidUntilTheTestMarksItOrdered() throws Exception {
        AppRun.startServer();
        assertEquals(0, login("13800000001", "123456").code);
        new HistoryRequestHandler(answer, context).runRequest(-10000,
                new String[] { "35", "1020", "0", "1", "100", "TIBET_SJ" });
        // Takes the second chapter (index 1) as the content to buy. The order queries below all
        // use its contentId.
        String content = ((CartoonDetailInfoWithDirc) answer.result.data).list.get(1).contentId;
        PurchaseService purchase = new PurchaseService();
        // Before any purchase, the order info is not usable but still lists at least one order to
        // choose from.
        OrderInfo info = purchase.queryOrderInfo("1", 35, "1020", content, 1).data;
        assertFalse(info.isCanUse());
        assertFalse(info.orderList.isEmpty());

        // The purchase attempt must fail with a non-zero code, since the server keeps orders
        // unpaid. Both order queries must still report the content as not ordered.
        new OpusRequestHandler(context, answer).runRequest(2097160, new String[] { "P001", "35", "1020", "1" });
        assertNotEquals("the order is not paid", 0, answer.result.code);
        assertFalse(purchase.queryOrderInfo("1", 35, "1020", content, 1).data.isCanUse());
        assertFalse(((ContentOrderBean) purchase.getContentOrder(35, "1020", content).data).info.getIsOrder());

        // Once the server marks the content as ordered, both queries report it usable and ordered.
        // So PurchaseService asks the server each time and does not reuse its earlier answer.
        TibetServer.markOrdered(content);
        assertTrue(purchase.queryOrderInfo("1", 35, "1020", content, 1).data.isCanUse());
        assertTrue(((ContentOrderBean) purchase.getContentOrder(35, "1020", content).data).info.getIsOrder());
    }
}
