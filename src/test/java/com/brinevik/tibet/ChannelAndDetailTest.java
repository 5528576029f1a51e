/*
 * Drives the app's screens under Robolectric against the local server that AppRun.startServer
 * brings up, so every test starts the server before launching anything. A test launches a screen,
 * clicks a view, lets settle() move the app's clock on, then uses AppRun.followNextStart to bring
 * up whatever activity the click asked for, and checks the texts that are visible. The tests share
 * the helpers at the end: launchMain, openDetail, count and the names/collectNames walkers. The
 * login state in NetworkState is static, so tests that post or favourite set it before they open
 * the screen that reads it.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melvenia.android.controller.CommentActivity;
import com.melvenia.android.controller.LoginActivity;
import com.melvenia.android.controller.MainActivity;
import com.melvenia.android.controller.OpusDetailActivityByOne;
import com.melvenia.android.controller.SearchActivity;
import com.melvenia.android.controller.coloredcomic.ColoredComicDetailActivity;
import com.melvenia.android.controller.theme.ThemeDetailFragmentActivity;
import com.melvenia.common.state.NetworkState;
import com.melvenia.api.enums.LoginState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's channel tabs, search, the work detail and comments. */
@RunWith(RobolectricTestRunner.class)
public class ChannelAndDetailTest {

    @Test
    public void mainScreenShowsSceneAndSwitchesToThangka() throws Exception {
        AppRun.startServer();
        MainActivity main = launchMain();
        // launchMain has already clicked the scene tab, so the scene channel's newest work is on
        // screen here.
        assertTrue(AppRun.visibleTexts(main).contains("Mount Kailash North Face"));

        ((RadioButton) main.findViewById(R.id.radio_thangka)).performClick();
        settle(500);
        List<String> texts = AppRun.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("Medicine Buddha Thangka"));
        // The scene work has gone, so the thangka tab replaces the visible column rather than
        // adding to it.
        assertFalse(texts.contains("Mount Kailash North Face"));
        // Only one channel radio button can be checked, so scene loses its check when thangka
        // gains it.
        assertTrue(((RadioButton) main.findViewById(R.id.radio_thangka)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.radio_scene)).isChecked());
    }

    @Test
    public void channelSortsByClicksAndBackAndOpensAWork() throws Exception {
        AppRun.startServer();
        MainActivity main = launchMain();
        // The channel's columns live in a child activity hosted by the LocalActivityManager, so
        // its decor view is searched rather than main's.
        View scene = main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
        ((RadioButton) scene.findViewById(R.id.rbOrderByClick)).performClick();
        settle(500);
        ListView byClick = (ListView) scene.findViewById(R.id.listviewByClick);
        assertEquals(View.VISIBLE, byClick.getVisibility());
        List<String> names = names(byClick);
        // The expected order is the server's ranking by clicks; names() reads the rows that are
        // laid out, in order, from the list's own views.
        assertEquals("[Mount Kailash North Face, Yamdrok Turquoise Water, Namtso Lake at Dawn]", names.toString());

        ((RadioButton) scene.findViewById(R.id.rbOrderByTime)).performClick();
        settle(300);
        assertEquals(View.VISIBLE, scene.findViewById(R.id.listviewByTime).getVisibility());
        // The by-time and by-click lists take turns: showing one sets the other to GONE.
        assertEquals(View.GONE, byClick.getVisibility());
        ((RadioButton) scene.findViewById(R.id.rbOrderByClick)).performClick();
        settle(300);
        assertEquals(View.VISIBLE, byClick.getVisibility());
        // Coming back to the click order gives the same three names in the same order.
        assertEquals("[Mount Kailash North Face, Yamdrok Turquoise Water, Namtso Lake at Dawn]", names(byClick).toString());
        ((RadioButton) scene.findViewById(R.id.rbOrderByTime)).performClick();
        settle(300);

        // findText finds the name label; the click goes to the view two levels above it, the row,
        // and not to the label.
        TextView first = AppRun.findText(scene.findViewById(R.id.listviewByTime), "Mount Kailash North Face");
        ((View) first.getParent().getParent()).performClick();
        settle(200);
        // The click only asks for a start; followNextStart launches the activity that was asked
        // for so it can be inspected.
        Activity detail = AppRun.followNextStart();
        assertTrue(String.valueOf(detail), detail instanceof OpusDetailActivityByOne);
        // The detail loads its data after it starts, so the clock moves on again before its texts
        // are read.
        settle(1000);
        assertTrue(AppRun.visibleTexts(detail).toString(), AppRun.visibleTexts(detail).contains("Mount Kailash North Face"));
    }

    /** Lets the app's threads answer and the screen lay out (a frame passes on the app's clock). */
    static void settle(long millis) {
        // The app's clock moves on first so posted work and layout run, then a further 100 ms wait
        // lets the background threads answer.
        AppRun.settle(millis);
        AppRun.waitFor(Duration.ofMillis(100));
    }

    @Test
    public void scrollingToTheEndOfAColumnLoadsTheNextPage() throws Exception {
        AppRun.startServer();
        MainActivity main = launchMain();
        ((RadioButton) main.findViewById(R.id.radio_temple)).performClick();
        settle(500);
        // The temple tab's columns are in the hosted child activity, found the same way as the
        // scene tab's.
        View temple = main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
        ListView byTime = (ListView) temple.findViewById(R.id.listviewByTime);
        // The first page has 15 rows. This names() overload builds each row from the adapter, so
        // it counts rows that are off screen too.
        assertEquals(15, names(byTime.getAdapter(), byTime).size());

        // Selecting the last row puts the list at its end. The shadow then hands back the listener
        // the app registered, and calling it with SCROLL_STATE_IDLE stands in for a scroll coming
        // to rest.
        byTime.setSelection(byTime.getCount() - 1);
        settle(100);
        shadowOf(byTime).getOnScrollListener().onScrollStateChanged(byTime, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle(500);
        List<String> all = names(byTime.getAdapter(), byTime);
        // One more row: the second page adds a single work after the first 15, at index 15.
        assertEquals(all.toString(), 16, all.size());
        assertEquals("Changzhu Temple", all.get(15));
    }

    @Test
    public void searchShowsHotKeysFindsAWordAndOpensTheResult() throws Exception {
        AppRun.startServer();
        MainActivity main = launchMain();
        main.findViewById(R.id.search).performClick();
        settle(200);
        Activity search = AppRun.followNextStart();
        assertTrue(String.valueOf(search), search instanceof SearchActivity);
        settle(500);
        List<String> texts = AppRun.visibleTexts(search);
        // Counts how many of the sample hot keys are on screen; one is enough, so the test does
        // not rely on which keys the server picks.
        int keys = 0;
        for (String key : new String[] { "Namtso", "Kailash", "Lhasa", "Everest", "Jokhang", "Tara", "Song" }) {
            keys += texts.contains(key) ? 1 : 0;
        }
        assertTrue(texts.toString(), keys > 0);

        ((EditText) search.findViewById(R.id.et_searchWord)).setText("kailash");
        search.findViewById(R.id.btn_search).performClick();
        settle(800);
        ListView results = (ListView) search.findViewById(R.id.search_listview);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(AppRun.visibleTexts(search).toString(), AppRun.visibleTexts(search).contains("Mount Kailash North Face"));

        // Clicks the first result with its own row view, position 0 and the adapter's id for that
        // position.
        results.performItemClick(results.getChildAt(0), 0, results.getAdapter().getItemId(0));
        settle(200);
        Activity detail = AppRun.followNextStart();
        assertTrue(String.valueOf(detail), detail instanceof OpusDetailActivityByOne);
        // The result's work id reaches the detail screen as the "opusId" string extra.
        assertEquals("1003", detail.getIntent().getStringExtra("opusId"));
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        AppRun.startServer();
        // The search screen is launched directly, with no main screen in front of it.
        SearchActivity search = AppRun.launch(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        settle(500);
        ((EditText) search.findViewById(R.id.et_searchWord)).setText("   ");
        search.findViewById(R.id.btn_search).performClick();
        settle(300);
        // The refusal is shown as a toast whose text must match exactly.
        assertEquals("\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.search_listview).getVisibility());
        // Both the result list and the progress panel stay GONE after a refusal.
        assertEquals(View.GONE, search.findViewById(R.id.rlProgressWait).getVisibility());
    }

    @Test
    public void detailCountsAFavouriteAndAPostedCommentIsListed() throws Exception {
        AppRun.startServer();
        // Logged in, so the favourite below is counted at once instead of sending the user to the
        // login screen.
        NetworkState.setLoginState(LoginState.Login);
        OpusDetailActivityByOne detail = openDetail("32", "1002", "Yamdrok Turquoise Water", "TIBET_FG");
        List<String> texts = AppRun.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("Yamdrok Turquoise Water"));
        assertTrue(texts.toString(), texts.contains("Part 1"));
        TextView favourite = (TextView) detail.findViewById(R.id.favorite_view);
        // The count is read from the label's brackets before the tap, so the check holds for any
        // starting number.
        int before = count(favourite);
        favourite.performClick();
        settle(800);
        assertEquals(before + 1, count(favourite));

        detail.findViewById(R.id.comment_view).performClick();
        settle(200);
        Activity comments = AppRun.followNextStart();
        assertTrue(String.valueOf(comments), comments instanceof CommentActivity);
        settle(500);
        ((EditText) comments.findViewById(R.id.comment_text)).setText("Such a blue lake");
        comments.findViewById(R.id.send_comment).performClick();
        settle(800);
        // The posted comment appears on the comments screen as soon as it is sent.
        assertTrue(AppRun.visibleTexts(comments).contains("Such a blue lake"));

        // Back, then a fresh comments screen: it loads its list from the server, so finding the
        // comment there shows that the server keeps it.
        comments.findViewById(R.id.backButton).performClick();
        settle(200);
        detail.findViewById(R.id.comment_view).performClick();
        settle(200);
        Activity again = AppRun.followNextStart();
        settle(500);
        assertTrue("the server lists the posted comment", AppRun.visibleTexts(again).contains("Such a blue lake"));
    }

    @Test
    public void aFavouriteThroughTheLoginScreenKeepsTheServersCountsAndIsUndone() throws Exception {
        AppRun.startServer();
        // Logged out: tapping favourite starts the login screen instead of counting.
        NetworkState.setLoginState(LoginState.None);
        OpusDetailActivityByOne detail = openDetail("30", "1004", "Green Tara Thangka", "TIBET_TK");
        TextView favourite = (TextView) detail.findViewById(R.id.favorite_view);
        favourite.performClick();
        settle(200);
        Activity login = AppRun.followNextStart();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // Logs in through the login screen with AccountTest's helper; the detail then refreshes
        // from the server.
        AccountTest.typeAndLogin(login, "13800000001", "123456");
        settle(800);
        // After login the counts come from the server for this account. The second tap below takes
        // favourites from 4 to 3, which shows that the first tap's favourite was counted once
        // login finished.
        assertEquals(4, count(favourite));
        assertEquals(0, count((TextView) detail.findViewById(R.id.rss_view)));
        assertEquals("0", ((Button) detail.findViewById(R.id.egg_button)).getText().toString());
        assertEquals("3", ((Button) detail.findViewById(R.id.flower_button)).getText().toString());

        favourite.performClick();
        settle(800);
        assertEquals("the second tap takes the favourite back", 3, count(favourite));
    }

    @Test
    public void aLongWorksCatalogueJumpsToAGroupOfAHundred() throws Exception {
        AppRun.startServer();
        NetworkState.setLoginState(LoginState.Login);
        // This work's catalogue runs to 250 parts, so the detail splits it into groups of 100.
        OpusDetailActivityByOne detail = openDetail("33", "1060", "Kora around Kailash Day by Day", "TIBET_XL");
        TextView group = (TextView) detail.findViewById(R.id.txt_group_content);
        GridView catalogue = (GridView) detail.findViewById(R.id.directory_gridview);
        // The group label names the first group, and the grid holds exactly its 100 parts.
        assertEquals("\u7b2c1\u96c6~\u7b2c100\u96c6", group.getText().toString());
        assertEquals(100, catalogue.getAdapter().getCount());

        detail.findViewById(R.id.group_content).performClick();
        settle(200);
        // The group picker opens as a popup window; the application shadow gives the latest one,
        // and the list is looked up in its content view.
        ListView groups = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.groupListView);
        // Three groups: parts 1 to 100, 101 to 200 and 201 to 250.
        assertEquals(3, groups.getAdapter().getCount());
        // Picks position 2, the third group, with no row view and id 2.
        groups.performItemClick(null, 2, 2);
        settle(800);
        assertEquals("\u7b2c201\u96c6~\u7b2c250\u96c6", group.getText().toString());
        // The last group is short: 250 minus 200 leaves 50 parts in the grid.
        assertEquals(50, catalogue.getAdapter().getCount());
        List<String> texts = AppRun.visibleTexts(detail);
        assertTrue(texts.toString(), texts.contains("Part 201") && texts.contains("Part 250"));
        // Part 200 belongs to the second group, so it is not shown.
        assertFalse(texts.contains("Part 200"));
    }

    @Test
    public void subscribeEggAndFlowerCountOnceEach() throws Exception {
        AppRun.startServer();
        NetworkState.setLoginState(LoginState.Login);
        OpusDetailActivityByOne detail = openDetail("32", "1001", "Namtso Lake at Dawn", "TIBET_FG");
        TextView rss = (TextView) detail.findViewById(R.id.rss_view);
        int subscribers = count(rss);
        rss.performClick();
        settle(800);
        // Subscribing counts once, raising the bracketed number by exactly one.
        assertEquals(subscribers + 1, count(rss));

        Button egg = (Button) detail.findViewById(R.id.egg_button);
        Button flower = (Button) detail.findViewById(R.id.flower_button);
        // The egg and flower buttons show their bare count as their text, with no brackets.
        int eggs = Integer.parseInt(egg.getText().toString());
        egg.performClick();
        settle(800);
        assertEquals(eggs + 1, Integer.parseInt(egg.getText().toString()));
        // A second egg from the same user is refused by the server: a toast says so, the count
        // stays at one more than before, and the button stays enabled.
        egg.performClick();
        settle(800);
        assertEquals("the server refuses a second egg", "You have already done that.", ShadowToast.getTextOfLatestToast());
        assertEquals(eggs + 1, Integer.parseInt(egg.getText().toString()));
        assertTrue(egg.isEnabled());
        int flowers = Integer.parseInt(flower.getText().toString());
        flower.performClick();
        settle(800);
        assertEquals(flowers + 1, Integer.parseInt(flower.getText().toString()));
    }

    @Test
    public void relatedThemeAndColourLinksOpenTheirScreens() throws Exception {
        AppRun.startServer();
        NetworkState.setLoginState(LoginState.Login);
        OpusDetailActivityByOne detail = openDetail("30", "1006", "Wheel of Life Thangka", "TIBET_TK");
        List<String> links = AppRun.visibleTexts(detail);
        // The detail offers links to a related theme and a related colour comic.
        assertTrue(links.toString(), links.contains("Theme") && links.contains("Colour comic"));
        detail.findViewById(R.id.theme).performClick();
        settle(200);
        Activity themeDetail = AppRun.followNextStart();
        assertTrue(String.valueOf(themeDetail), themeDetail instanceof ThemeDetailFragmentActivity);
        settle(800);
        // The theme link opens the theme detail, which loads its own work from the server.
        assertTrue(AppRun.visibleTexts(themeDetail).toString(), AppRun.visibleTexts(themeDetail).contains("Thangka Theme Blue"));

        detail.findViewById(R.id.mms).performClick();
        settle(200);
        Activity colour = AppRun.followNextStart();
        assertTrue(String.valueOf(colour), colour instanceof ColoredComicDetailActivity);
        // The colour comic link passes work 1030 to the colour comic screen as its "opusId" extra.
        assertEquals("1030", colour.getIntent().getStringExtra("opusId"));
        settle(800);
        assertTrue(AppRun.visibleTexts(colour).toString(), AppRun.visibleTexts(colour).toString().contains("Potala Postcard"));
    }

    @Test
    public void everyChannelTabShowsItsColumns() throws Exception {
        AppRun.startServer();
        MainActivity main = launchMain();
        // Tabs and newest names are paired by index, so both arrays must keep the same order and
        // length.
        int[] tabs = { R.id.radio_thangka, R.id.radio_temple, R.id.radio_path, R.id.radio_live, R.id.radio_folk,
                R.id.radio_mms, R.id.radio_theme, R.id.radio_music };
        // The newest work of each tab's first column (coloured cards show only their pictures: the name is found hidden).
        String[] newest = { "Medicine Buddha Thangka", "Tashilhunpo Monastery", "Tales of the Barkhor",
                "Prayer Flags in the Wind", "Nomad Tent Life", "Golden Buddha Card", "Thangka Theme Blue", "Himalaya Echo" };
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).performClick();
            settle(500);
            View tab = main.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView();
            // findText searches the whole tab, including hidden views, so a card that shows only
            // its picture still holds its name.
            assertNotNull(newest[i], AppRun.findText(tab, newest[i]));
            // loading_fail staying GONE shows that the tab's first load succeeded.
            assertEquals(newest[i], View.GONE, tab.findViewById(R.id.loading_fail).getVisibility());
        }
    }

    @Test
    public void aThemesCommentsAreListedAndPostedApartFromTheTopicsOfTheSameId() throws Exception {
        AppRun.startServer();
        NetworkState.setLoginState(LoginState.Login);
        // The theme detail is launched directly with the same four extras a work detail takes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailFragmentActivity.class);
        intent.putExtra("channelId", "6");
        intent.putExtra("opusId", "1035");
        intent.putExtra("opusName", "Thangka Theme Gold");
        intent.putExtra("tibetChannelId", "TIBET_ZT");
        Activity theme = AppRun.launch(ThemeDetailFragmentActivity.class, intent);
        settle(800);
        theme.findViewById(R.id.comment_view).performClick();
        settle(200);
        Activity comments = AppRun.followNextStart();
        assertTrue(String.valueOf(comments), comments instanceof CommentActivity);
        settle(500);
        ((EditText) comments.findViewById(R.id.comment_text)).setText("Golden and calm");
        comments.findViewById(R.id.send_comment).performClick();
        settle(800);
        List<String> shown = AppRun.visibleTexts(comments);
        assertTrue(shown.toString(), shown.contains("Golden and calm"));
        // Posting the first comment replaces the empty note with the list.
        assertFalse("the first comment replaces the empty note", shown.contains("No comments yet"));
        comments.findViewById(R.id.backButton).performClick();
        settle(200);
        theme.findViewById(R.id.comment_view).performClick();
        settle(200);
        Activity again = AppRun.followNextStart();
        settle(500);
        // A fresh comments screen loads from the server, so finding the comment here shows that
        // the server stores it against the theme.
        assertTrue("the server lists the theme's comment", AppRun.visibleTexts(again).contains("Golden and calm"));

        // A topic's comments are asked for by its feature id: the work's comment of the same id is not among them.
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        // A topic's comment screen is opened with the isTopic flag and capitalised
        // "OpusId"/"OpusName" extras, unlike the lower-case detail extras.
        topic.putExtra("isTopic", true);
        topic.putExtra("OpusId", "1035");
        topic.putExtra("OpusName", "Thangka topic");
        Activity topicComments = AppRun.launch(CommentActivity.class, topic);
        settle(500);
        List<String> texts = AppRun.visibleTexts(topicComments);
        // Same id 1035, but the topic shows the empty note, so the theme's comment is filed apart
        // from it.
        assertTrue(texts.toString(), texts.contains("No comments yet"));
        assertFalse(texts.contains("Golden and calm"));
        ((EditText) topicComments.findViewById(R.id.comment_text)).setText("A topic of gold");
        topicComments.findViewById(R.id.send_comment).performClick();
        settle(800);
        // Launching again with the same intent reloads the topic's comments from the server.
        Activity topicAgain = AppRun.launch(CommentActivity.class, topic);
        settle(500);
        assertTrue("the server lists the topic's comment", AppRun.visibleTexts(topicAgain).contains("A topic of gold"));
    }

    /** The number in a label such as "收藏(3)". */
    static int count(TextView view) {
        String text = view.getText().toString();
        // Takes the text between the first '(' and the first ')': "(3)" gives "3" and then 3. A
        // label with no brackets makes substring throw, and non-digits between them make parseInt
        // throw.
        return Integer.parseInt(text.substring(text.indexOf('(') + 1, text.indexOf(')')));
    }

    static OpusDetailActivityByOne openDetail(String channelId, String opusId, String name, String tibetChannelId) {
        // Builds the four extras the detail reads (channel, work id, name and tibet channel id),
        // launches it and settles long enough for its first load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpusDetailActivityByOne.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("opusId", opusId);
        intent.putExtra("opusName", name);
        intent.putExtra("tibetChannelId", tibetChannelId);
        OpusDetailActivityByOne detail = AppRun.launch(OpusDetailActivityByOne.class, intent);
        settle(800);
        return detail;
    }

    /** The names of every row of the list's adapter (laid out one by one). */
    static List<String> names(ListAdapter adapter, ListView list) {
        List<String> names = new ArrayList<String>();
        // Skips header positions at the start and footer positions at the end. getView is given no
        // view to reuse, so each row is built fresh for its position.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            collectNames(adapter.getView(i, null, list), names);
        }
        return names;
    }

    static MainActivity launchMain() {
        MainActivity main = AppRun.launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The main screen loads its first tab on start, so the clock moves on before the tab is
        // clicked.
        settle(800);
        // The first run opens on the scene tab; once history is stored (an earlier test's detail) it opens on
        // my space: the person then picks the scene tab.
        ((RadioButton) main.findViewById(R.id.radio_scene)).performClick();
        settle(500);
        return main;
    }

    /**
     * Walks only the views that are laid out under root, so rows the list has not built are not
     * counted.
     */
    static List<String> names(View root) {
        List<String> names = new ArrayList<String>();
        collectNames(root, names);
        return names;
    }

    private static void collectNames(View view, List<String> names) {
        // Anything that is not VISIBLE is skipped along with its children, so a GONE list
        // contributes no names.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A row may carry a work's name under any of three ids, and each visible one adds a name
        // in the order the tree is walked.
        if (view instanceof TextView && (view.getId() == R.id.tvOpusName
                || view.getId() == R.id.tvOpusName1 || view.getId() == R.id.tvOpusName2)) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
