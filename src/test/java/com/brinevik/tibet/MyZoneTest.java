/*
 * Drives the my-zone screens end to end by clicks, list item clicks and confirm dialogs. Every
 * test first calls AppRun.startServer, and most then log in through AccountTest, because the
 * screens load from the server and need an account. Shared helpers open a theme detail, switch a
 * tab page, delete a list row and read a my-zone count. Each count is checked with zoneCount
 * before and after a change. zoneCount launches a new MyZoneActivity each time, so it shows the
 * server's current figures. Waits go through AppRun.until and AppRun.settle.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melvenia.android.controller.MyZoneActivity;
import com.melvenia.android.controller.base.AbsTabActivity;
import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.android.model.service.CartoonModelImpl;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My zone jobs: favourites and bookmarks (list, delete), theme favour and comment. */
@RunWith(RobolectricTestRunner.class)
public class MyZoneTest {

    /**
     * Builds the same intent extras for every theme, so only opusId and opusName vary between
     * tests. Other test classes can reuse it because it is package-private and static.
     */
    static Activity openTheme(String opusId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailFragmentActivity.class);
        intent.putExtra("channelId", "6");
        intent.putExtra("opusId", opusId);
        intent.putExtra("opusName", name);
        intent.putExtra("tibetChannelId", "TIBET_ZT");
        Activity theme = AppRun.launch(ThemeDetailFragmentActivity.class, intent);
        AppRun.until(() -> theme.findViewById(R.id.comment_view) != null); // the detail has come (the title shows at once)
        return theme;
    }

    /** The tab page's root view, after a person picked the tab. */
    static View showTab(Activity tabs, int index, int listId) throws Exception {
        // viewPager and fragments are private fields of AbsTabActivity, so reflection is the only
        // way to pick a tab here. Renaming either field breaks every caller at run time, not at
        // compile time.
        Field pager = AbsTabActivity.class.getDeclaredField("viewPager");
        pager.setAccessible(true);
        ((ViewPager) pager.get(tabs)).setCurrentItem(index);
        // The fragments list is indexed like the pager, so index selects both the page and the
        // fragment whose view is returned.
        Field fragments = AbsTabActivity.class.getDeclaredField("fragments");
        fragments.setAccessible(true);
        // The root is taken right after setCurrentItem, so that fragment's view must already exist
        // at this point.
        View root = ((Fragment) ((List<?>) fragments.get(tabs)).get(index)).getView();
        // Waits until the list has an adapter with at least one row, so the caller can read or
        // delete rows at once. If the page loads empty, this waits until AppRun.until gives up.
        AppRun.until(() -> ((ListView) root.findViewById(listId)).getAdapter() != null
                && ((ListView) root.findViewById(listId)).getAdapter().getCount() > 0);
        return root;
    }

    /** Edit, tick the row, Delete, confirm. */
    static void deleteRow(Activity tabs, View root, int listId, int row) {
        // editButton is on the tab activity itself, while the list and btn_del are on the page's
        // root view.
        tabs.findViewById(R.id.editButton).performClick();
        AppRun.settle(100);
        ListView list = (ListView) root.findViewById(listId);
        // Header views come before the data rows in a ListView. For example, with one header, row
        // 0 is position 1. The same value is used as the child index, which assumes the list is
        // not scrolled.
        int first = list.getHeaderViewsCount() + row;
        list.performItemClick(list.getChildAt(first), first, 0);
        AppRun.settle(100);
        // The toast count is taken before Delete, so the wait below ends only on the toast that
        // deletion shows and not on an earlier one.
        int toasts = ShadowToast.shownToastCount();
        root.findViewById(R.id.btn_del).performClick();
        AppRun.settle(100);
        // Delete asks for confirmation, and nothing is removed until the dialog's OK is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // Waiting for the new toast means the server has answered, so callers can check the list
        // right away.
        AppRun.until(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** The count my zone shows beside the row, e.g. "(1)". */
    static String zoneCount(String row) {
        Activity zone = AppRun.launch(MyZoneActivity.class, null);
        // The "My favourites" label is taken as the sign that the zone list has loaded. The wait
        // holds for any row name passed in.
        AppRun.until(() -> AppRun.visibleTexts(zone).contains("My favourites"));
        ListView list = (ListView) zone.findViewById(R.id.myzone_list);
        // The row's view is built from the adapter rather than taken from the list's children, so
        // rows below the visible area can be read too.
        View view = list.getAdapter().getView(AccountTest.rowNamed(list, row), null, list);
        List<String> texts = AccountTest.texts(view);
        // The count is the text straight after the row label. For example, texts ["My favourites",
        // "(1)"] give "(1)". If the label is missing, indexOf returns -1 and get(0) returns the
        // first text instead.
        return texts.get(texts.indexOf(row) + 1);
    }

    /**
     * The theme starts with 7 favourites on the server and goes to 8 after one click. Deleting it
     * from the favourites tab takes the zone count back from (1) to (0).
     */
    @Test
    public void favouriteAThemeThenDeleteItInMyFavourites() throws Exception {
        AppRun.startServer();
        AccountTest.logIn("13800000002", "654321");
        Activity theme = openTheme("1035", "Thangka Theme Gold");
        assertTrue(AppRun.visibleTexts(theme).contains("收藏(7)"));
        theme.findViewById(R.id.favorite_view).performClick();
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(theme).contains("收藏(8)")));
        assertEquals("(1)", zoneCount("My favourites"));

        // A new zone activity is launched, because the one zoneCount opened is not kept.
        Activity zone = AppRun.launch(MyZoneActivity.class, null);
        AppRun.settle(300);
        Activity favourites = AccountTest.openZoneRow(zone, "My favourites");
        // Tab 6 of the favourites screen is the one that lists themes, in R.id.list_view.
        View themes = showTab(favourites, 6, R.id.list_view);
        assertTrue(AccountTest.texts(themes).contains("Thangka Theme Gold"));
        deleteRow(favourites, themes, R.id.list_view, 0);
        assertFalse(AccountTest.texts(themes).contains("Thangka Theme Gold"));
        assertEquals("(0)", zoneCount("My favourites"));
    }

    /**
     * The bookmark is made through CartoonModelImpl directly, not by a screen, so the test needs
     * only code 0 from orderCartoon before checking that my zone lists it.
     */
    @Test
    public void bookmarkListedThenDeleted() throws Exception {
        AppRun.startServer();
        AccountTest.logIn("13800000002", "654321");
        // the reader plugin saves a bookmark through the app's model
        assertEquals(0, new CartoonModelImpl(RuntimeEnvironment.getApplication())
                .orderCartoon("30", "1009", "50038", "3", 1, "").code);
        assertEquals("(1)", zoneCount("My bookmarks"));
        Activity zone = AppRun.launch(MyZoneActivity.class, null);
        AppRun.settle(300);
        Activity marks = AccountTest.openZoneRow(zone, "My bookmarks");
        // The bookmarks page at tab 1 uses an expandable list, so rows are numbered with the group
        // rows counted in.
        View thangka = showTab(marks, 1, R.id.expandListView);
        assertTrue(AccountTest.texts(thangka).contains("Karma Gadri Landscape"));
        deleteRow(marks, thangka, R.id.expandListView, 1); // group 0, its first bookmark
        assertFalse(AccountTest.texts(thangka).contains("Karma Gadri Landscape"));
        assertEquals("(0)", zoneCount("My bookmarks"));
    }

    /**
     * The row value is passed as both position and id. AppRun.followNextStart returns the activity
     * the click asked to start.
     */
    static Activity openRow(Activity screen, int listId, int row) throws Exception {
        ListView list = (ListView) screen.findViewById(listId);
        list.performItemClick(list.getChildAt(row), row, row);
        AppRun.settle(100);
        return AppRun.followNextStart();
    }

    /**
     * Reads both balances first, so the test holds for any starting figures. For example, with
     * 1234 points the hint shows 1~12, 13 coins is refused, and 2 coins turn into coins + 2 and
     * points − 200.
     */
    @Test
    public void exchangePointsChangesBalanceAndRecords() throws Exception {
        AppRun.startServer();
        AccountTest.logIn("13800000001", "123456");
        // The parentheses are stripped from the zone count. For example, "(1234)" becomes 1234.
        int points = Integer.parseInt(zoneCount("My points").replaceAll("[()]", ""));
        // The coins count is parsed as a float, and the expected texts below concatenate it. For
        // example, 5.0 gives "5.0", and after the exchange "(7.0)".
        float coins = Float.parseFloat(zoneCount("My coins").replaceAll("[()]", ""));
        Activity zone = AppRun.launch(MyZoneActivity.class, null);
        AppRun.settle(300);
        Activity coinsScreen = AccountTest.openZoneRow(zone, "My coins");
        assertTrue(AppRun.visibleTexts(coinsScreen).contains("我的漫币：" + coins));

        // On the coins screen, row 0 opens the exchange, row 1 opens the points info and row 2
        // opens the records.
        Activity exchange = openRow(coinsScreen, R.id.jifenmanbi_list, 0);
        AppRun.until(() -> AppRun.visibleTexts(exchange).contains("My points: " + points));
        // The upper bound is whole coins only, by integer division at 100 points a coin. For
        // example, 250 points give 2.
        assertEquals("Coins to exchange (1~" + points / 100 + ")",
                ((EditText) exchange.findViewById(R.id.edJifen)).getHint().toString());
        ((EditText) exchange.findViewById(R.id.edJifen)).setText(String.valueOf(points / 100 + 1));
        // points / 100 + 1 is one coin more than the points can buy, so a refusal toast must be
        // the latest toast right after the click.
        exchange.findViewById(R.id.btn_exchange).performClick();
        assertEquals("more coins than the points buy is refused", "输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.edJifen)).setText("2");
        exchange.findViewById(R.id.btn_exchange).performClick();
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(exchange).contains("My coins: " + (coins + 2))));
        // The new points balance is checked only after btnExchangeAgain is clicked, not straight
        // after the exchange.
        exchange.findViewById(R.id.btnExchangeAgain).performClick();
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(exchange).contains("My points: " + (points - 200))));

        Activity recharges = openRow(coinsScreen, R.id.jifenmanbi_list, 2);
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(recharges).contains("points exchange")));
        // The zone counts must agree with the exchange screen, which shows that the change reached
        // the server.
        assertEquals("(" + (points - 200) + ")", zoneCount("My points"));
        assertEquals("(" + (coins + 2) + ")", zoneCount("My coins"));
    }

    /**
     * Confirming an order ends with a toast saying payment is unavailable, and the package stays
     * listed as not ordered.
     */
    @Test
    public void orderingAPackageGoesToBillingWhichStaysUnpaid() throws Exception {
        AppRun.startServer();
        AccountTest.logIn("13800000002", "654321");
        Activity zone = AppRun.launch(MyZoneActivity.class, null);
        AppRun.settle(300);
        Activity consume = AccountTest.openZoneRow(zone, "My consumption");
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(consume).contains("Monthly package")));
        int toasts = ShadowToast.shownToastCount();
        // The Order control is found by its text anywhere in the window, not by an id.
        AppRun.findText(consume.getWindow().getDecorView(), "Order").performClick();
        AppRun.settle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        AppRun.until(() -> ShadowToast.shownToastCount() > toasts);
        // The latest toast is read only after the count has grown, so it is the answer to this
        // order.
        assertEquals("Payment is not available.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.visibleTexts(consume).contains("Not ordered"));
    }

    /**
     * Sends a comment from a theme, then finds it under My comments. Clicking that comment must
     * open the theme detail again.
     */
    @Test
    public void commentOnAThemeShowsInMyComments() throws Exception {
        AppRun.startServer();
        AccountTest.logIn("13800000002", "654321");
        Activity theme = openTheme("1036", "Thangka Theme Blue");
        theme.findViewById(R.id.comment_view).performClick();
        AppRun.settle(200);
        // The comment screen is started by the click, so it is picked up with followNextStart
        // rather than launched.
        Activity comment = AppRun.followNextStart();
        assertTrue(comment instanceof com.melvenia.android.controller.CommentActivity);
        // The theme starts with no comments, which is why the count in my zone is then expected to
        // be (1).
        AppRun.until(() -> AppRun.visibleTexts(comment).contains("No comments yet"));
        ((EditText) comment.findViewById(R.id.comment_text)).setText("Lovely blue");
        int toasts = ShadowToast.shownToastCount();
        comment.findViewById(R.id.send_comment).performClick();
        AppRun.until(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(AppRun.visibleTexts(comment).contains("Lovely blue"));
        assertEquals("(1)", zoneCount("My comments"));

        Activity zone = AppRun.launch(MyZoneActivity.class, null);
        AppRun.settle(300);
        Activity mine = AccountTest.openZoneRow(zone, "My comments");
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(mine).contains("Lovely blue")));
        assertTrue(AppRun.visibleTexts(mine).contains("Thangka Theme Blue"));
        ListView comments = (ListView) mine.findViewById(R.id.comment_listview);
        // The first comment row comes after any header views, and the same number is used as the
        // child index, position and id.
        int first = comments.getHeaderViewsCount();
        comments.performItemClick(comments.getChildAt(first), first, first);
        AppRun.settle(100);
        Activity opened = AppRun.followNextStart();
        assertTrue("a comment opens its theme", opened instanceof ThemeDetailFragmentActivity);
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(opened).contains("Thangka Theme Blue")));
    }

    /**
     * Starts logged out, so receiving the envelope must first go through the login screen and then
     * complete on the same envelope activity. A second launch with the same intent must show it as
     * already received, with its button disabled.
     */
    @Test
    public void redEnvelopeLogsInThenReceivesOnce() throws Exception {
        AppRun.startServer();
        // Login state is set directly to None, so the test does not depend on what an earlier test
        // left behind.
        com.melvenia.common.state.NetworkState.setLoginState(com.melvenia.api.enums.LoginState.None);
        com.melvenia.android.controller.MainActivity main = AppRun.launch(com.melvenia.android.controller.MainActivity.class, null);
        main.findViewById(R.id.radio_local).performClick();
        AppRun.settle(500);
        // The Local tab is a child activity inside MainActivity's LocalActivityManager, so its
        // views are looked up there.
        Activity local = main.getLocalActivityManager().getCurrentActivity();
        assertTrue("the Local tab's bar shows the activity", AppRun.until(() -> AppRun.visibleTexts(local)
                .contains("A red envelope of 50 points is waiting for you.")));
        assertFalse("empty shelves show no update badge", local.findViewById(R.id.ivUpdateStatus).isShown());
        // performLongClick returns true only when the long click is handled, so each empty shelf
        // cell must take it.
        for (int cell : new int[] { R.id.rlHistoryRecordOne, R.id.rlHistoryRecordTwo, R.id.rlHistoryRecordThree }) {
            assertTrue("a blank shelf cell takes a long press", local.findViewById(cell).performLongClick());
        }
        local.findViewById(R.id.bottom).performClick();
        // The start happens after the click is handled, so the test waits until an intent is
        // queued before following it.
        AppRun.until(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity envelope = AppRun.followNextStart();
        assertTrue(envelope instanceof com.melvenia.android.controller.topic.TopicRedEnvelopeActivity);
        AppRun.until(() -> AppRun.visibleTexts(envelope).contains("领取红包"));
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) envelope.findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL().data.contains("Each account receives it once."));
        envelope.findViewById(R.id.btn_active).performClick();
        AppRun.settle(300);
        Activity login = AppRun.followNextStart();
        assertTrue("receiving asks for login", login instanceof com.melvenia.android.controller.LoginActivity);
        // The envelope activity checked next is the one opened before login, so logging in must
        // bring the received state back to that screen.
        AccountTest.typeAndLogin(login, "13800000002", "654321");
        assertTrue("after login the envelope is received",
                AppRun.until(() -> AppRun.visibleTexts(envelope).contains("已领取红包")));
        // The test expects the account to hold exactly the envelope's 50 points after receiving
        // it.
        assertEquals("50 points for the envelope", "(50)", zoneCount("My points"));

        // Reusing the envelope's intent opens the same envelope again.
        Activity again = AppRun.launch(com.melvenia.android.controller.topic.TopicRedEnvelopeActivity.class, envelope.getIntent());
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(again).contains("已领取红包")));
        assertFalse("an envelope is received once", again.findViewById(R.id.btn_active).isEnabled());
    }

    /**
     * Row 1 of the points screen opens an info page. Its web view must be loaded with data that
     * starts with the server's remark text.
     */
    @Test
    public void pointsInfoShowsTheServersRemark() throws Exception {
        AppRun.startServer();
        AccountTest.logIn("13800000002", "654321");
        Activity zone = AppRun.launch(MyZoneActivity.class, null);
        AppRun.settle(300);
        Activity points = AccountTest.openZoneRow(zone, "My points");
        Activity info = openRow(points, R.id.jifenmanbi_list, 1);
        android.webkit.WebView web = (android.webkit.WebView) info.findViewById(R.id.webview);
        // The info arrives asynchronously, so the test waits until loadDataWithBaseURL has been
        // called at least once.
        assertTrue(AppRun.until(() -> org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("Points come from"));
    }
}
