/*
 * Exercises QBookReadActivity on books the tests write themselves. writeBook packs a chapter text
 * and a PNG into a .qbk file, and open hands it to PluginType7Launcher from a plain host activity,
 * then builds the reader from the intent the launcher started. setUp resets shared state before
 * each test: it starts the server, marks storage as mounted, clears the login and puts a fresh
 * QBookDataProvider in ServiceHolder.service. Some tests swap that provider for a Host subclass
 * that records which chapter the reader asks for. Other tests open an online book through
 * QbookDetailActivity and the server. Checks read visible texts, preferences, toasts and started
 * activities after AppRun.settle has let the reader's work finish.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinevik.framwork.ActionResult;
import com.lansaNia.qbook.bean.ChapterInfo;
import com.lansaNia.qbook.config.StoragePaths;
import com.lansaNia.qbook.listener.BookService;
import com.lansaNia.qbook.listener.ServiceHolder;
import com.lansaNia.qbook.read.ImageShowActivity;
import com.lansaNia.qbook.read.QBookReadActivity;
import com.melvenia.android.controller.qbook.QbookDetailActivity;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.cache.command.QbookDirDao;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.api.enums.LoginState;
import com.melvenia.business.download.QBookDataProvider;
import com.melvenia.business.download.launcher.PluginType7Launcher;
import com.melvenia.common.state.NetworkState;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The book reader: a packed book opened from a local file or from the program's play path. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Opus id shared by every local book; the unpack folder and the history lookup in these tests
     * are both keyed by it.
     */
    private static final String OPUS = "9001";

    /**
     * host is cleared so host() builds a new activity for each test. ServiceHolder.service is
     * static, so without the reset a Host from the previous test would still answer.
     */
    @Before
    public void setUp() throws IOException {
        host = null;
        AppRun.startServer();
        // Makes the reader's external-storage checks see mounted storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NetworkState.setLoginState(LoginState.None);
        ServiceHolder.service = new QBookDataProvider();
    }

    /**
     * Opens a book written with layout version 3, where the other tests use 1. The chapter text,
     * the closing line and the chapter title must be visible, the inline image must have a
     * drawable, and the update banner must show.
     */
    @Test
    public void localBookShowsItsTextAndInlineImageAndTheNewLayoutBanner() throws Exception {
        QBookReadActivity reader = open(writeBook("v3", "Chapter one text", 3)).get();

        List<String> texts = AppRun.visibleTexts(reader);
        assertTrue(texts.toString(), texts.contains("Chapter one text"));
        assertTrue(texts.toString(), texts.contains("The end of v3."));
        assertTrue(texts.toString(), texts.contains("Chapter v3"));
        // firstShown walks only visible views, so an image row that is hidden would not count.
        ImageView image = firstShown(reader.findViewById(R.id.listview), R.id.customerImage);
        assertNotNull("the inline image of the packed book is shown", image);
        assertNotNull(image.getDrawable());
        assertEquals("a chapter of a newer layout shows the update banner", View.VISIBLE,
                reader.findViewById(R.id.update).getVisibility());
    }

    /**
     * Saves a two-chapter directory linking c1 and c2 for OPUS, then opens c1 and picks row 1 in
     * the catalogue drawer. The Host records the requested id and starts the reader on c2's file
     * through the launcher. That intent is fed back to the same reader through newIntent, which
     * must then show only chapter two.
     */
    @Test
    public void catalogueDrawerOpensTheNextChapter() throws Exception {
        File c1 = writeBook("c1", "Chapter one text", 1);
        final File c2 = writeBook("c2", "Chapter two text", 1);
        ArrayList<ChapterInfo> dir = new ArrayList<ChapterInfo>();
        dir.add(chapter("c1", "", "c2"));
        dir.add(chapter("c2", "c1", ""));
        new QbookDirDao(RuntimeEnvironment.getApplication(), OPUS).saveDirList(dir);
        final List<String> asked = new ArrayList<String>();
        // The reader asks the service to change chapters; this Host answers as the playing screen
        // would, starting the reader on c2 through the launcher.
        ServiceHolder.service = new Host() {
            @Override
            public void saveProgress(String opusId, String opusName, String contentId, boolean a, boolean b, boolean c) {
                asked.add(contentId);
                AuthResult auth = new AuthResult();
                auth.url = c2.getPath();
                new PluginType7Launcher().startPlugin(host(), false,
                        com.melvenia.api.enums.NetworkState.OFFLINE, 7, opusId, opusName, contentId, "Chapter " + contentId,
                        "", 1, "", "", "", 2, auth);
            }
        };
        ActivityController<QBookReadActivity> controller = open(c1);
        QBookReadActivity reader = controller.get();

        reader.findViewById(R.id.btn_dir).performClick();
        AppRun.settle(500);
        ListView dirList = (ListView) reader.findViewById(R.id.dir_listview);
        assertEquals(View.VISIBLE, dirList.getVisibility());
        // Row 1 of the directory list is c2, in the order saved above; position and id are both 1.
        dirList.performItemClick(dirList.getAdapter().getView(1, null, dirList), 1, 1);
        AppRun.settle(200);
        assertEquals("[c2]", asked.toString());

        // The launcher started the activity from host, so the intent is read from host's shadow
        // rather than the reader's.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(QBookReadActivity.class.getName(), next.getComponent().getClassName());
        // newIntent delivers the intent to the existing reader instead of building a second one,
        // so the assertions below read the same reader's views.
        controller.newIntent(next);
        AppRun.settle(800);
        List<String> texts = AppRun.visibleTexts(reader);
        assertTrue(texts.toString(), texts.contains("Chapter two text"));
        assertFalse(texts.toString(), texts.contains("Chapter one text"));
    }

    /**
     * Clears the size and theme preferences so the reader starts from its defaults, then opens the
     * settings popup. One size-up step must store 22 and show 22 sp text. Grid position 0 must
     * store theme 1, and the night toggle must store 7 and then 6.
     */
    @Test
    public void settingsPopupChangesFontSizeAndThemeAndNightModeTogglesBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Mode 0 is Context.MODE_PRIVATE. Clearing restores the default size, which the expected
        // 22 after one step assumes.
        app.getSharedPreferences("read_txt_size", 0).edit().clear().commit();
        app.getSharedPreferences("qbook_theme_key", 0).edit().clear().commit();
        QBookReadActivity reader = open(writeBook("c1", "Chapter one text", 1)).get();

        reader.findViewById(R.id.img_setting).performClick();
        AppRun.settle(100);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the settings popup shows", popup);
        View panel = popup.getContentView();
        panel.findViewById(R.id.btn_size_add).performClick();
        AppRun.settle(300);
        assertEquals(22L, app.getSharedPreferences("read_txt_size", 0).getLong("read_txt_size", 0));
        TextView line = AppRun.findText(reader.findViewById(R.id.listview), "Chapter one text");
        // getTextSize is in pixels, so it must equal 22 sp times scaledDensity; for example, a
        // density of 1.5 gives 33 px. The 0.5 tolerance absorbs rounding.
        assertEquals(22f * app.getResources().getDisplayMetrics().scaledDensity, line.getTextSize(), 0.5f);
        assertEquals("22", ((Button) reader.findViewById(R.id.text_size)).getText().toString());

        GridView themes = (GridView) panel.findViewById(R.id.gridview);
        // Picking grid position 0 must store theme 1 and colour the text with the matching theme
        // colour.
        themes.performItemClick(themes.getAdapter().getView(0, null, themes), 0, 0);
        AppRun.settle(300);
        assertEquals(1, app.getSharedPreferences("qbook_theme_key", 0).getInt("qbook_theme_key", 0));
        line = AppRun.findText(reader.findViewById(R.id.listview), "Chapter one text");
        assertEquals(app.getResources().getColor(R.color.qbook_theme_txt_qingxin), line.getCurrentTextColor());

        reader.findViewById(R.id.img_night).performClick();
        AppRun.settle(200);
        // Night mode stores theme 7 and relabels the button with the day-mode string. A second tap
        // stores 6, not the 1 chosen before night mode.
        assertEquals("night", 7, app.getSharedPreferences("qbook_theme_key", 0).getInt("qbook_theme_key", 0));
        assertEquals(reader.getString(R.string.qbook_setting_sun_mode),
                ((TextView) reader.findViewById(R.id.img_night)).getText().toString());
        reader.findViewById(R.id.img_night).performClick();
        AppRun.settle(200);
        assertEquals("day", 6, app.getSharedPreferences("qbook_theme_key", 0).getInt("qbook_theme_key", 0));
    }

    /**
     * With the login flag set, a bookmark on opus 1016, content 50067 reaches the server, and the
     * reader toasts the server's reply text, ok.
     */
    @Test
    public void bookmarkWhenLoggedInIsSavedOnTheServer() throws Exception {
        NetworkState.setLoginState(LoginState.Login);
        QBookReadActivity reader = open(writeBook("50067", "Chapter one text", 1), "1016", "50067").get();

        reader.findViewById(R.id.btn_bookmark).performClick();
        AppRun.settle(1500);
        assertEquals("the server's answer is shown", "ok", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opening unpacks chapter c1 into a folder under StoragePaths.rootPath. Pressing back must
     * finish the reader, write a history row for type 7 and OPUS, and delete that folder.
     */
    @Test
    public void leavingSavesTheReadingProgressAndWipesTheCache() throws Exception {
        File book = writeBook("c1", "Chapter one text", 1);
        QBookReadActivity reader = open(book).get();
        File cache = new File(StoragePaths.rootPath, OPUS + "/c1");
        assertTrue("the chapter is unpacked into the cache", cache.isDirectory());

        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.settle(200);
        assertTrue(reader.isFinishing());
        // The row is looked up by type 7, the type the launcher was given in open.
        HistoryOpusInfoTableDto row = new HistoryModel(RuntimeEnvironment.getApplication()).getHistoryRecord(7, OPUS);
        assertNotNull("leaving writes a history row", row);
        assertEquals("c1", row.contentId);
        assertEquals("100.0&0&0", row.current);
        // The row keeps the local file path, which is the url the launcher was handed in
        // AuthResult.
        assertEquals(book.getPath(), row.url);
        assertFalse("leaving wipes the unpacked chapters", cache.exists());
    }

    /**
     * A path that was never written makes the load fail; the reader toasts qbook_load_fail and
     * finishes on its own.
     */
    @Test
    public void missingLocalBookShowsLoadFailureAndCloses() throws Exception {
        QBookReadActivity reader = open(new File(RuntimeEnvironment.getApplication().getFilesDir(), "none.qbk")).get();

        assertEquals(reader.getString(R.string.qbook_load_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(reader.isFinishing());
    }

    /**
     * Marks content 50067 ordered on the server and opens chapter 1 from the book screen. The
     * reader's intent must carry viewMode 1, and the inline image must come from the online book.
     */
    @Test
    public void playingAnOrderedChapterFromTheBookScreenOpensTheOnlineBook() throws Exception {
        stubs.server.TibetServer.markOrdered("50067");
        Activity reader = readFromBookScreen();
        assertEquals(1, reader.getIntent().getIntExtra("viewMode", -1));
        assertNotNull("the inline image is read from the online book", firstShown(reader.findViewById(R.id.listview),
                R.id.customerImage).getDrawable());
    }

    /**
     * Finds the first visible inline image, clicks its list row and builds ImageShowActivity from
     * the started intent. The full-size image must be the 16-pixel-wide PNG that writeBook packed,
     * and a tap on it closes the viewer.
     */
    @Test
    public void tappingAnInlineImageOpensItFullSize() throws Exception {
        QBookReadActivity reader = open(writeBook("c1", "Chapter one text", 1)).get();
        ListView list = (ListView) reader.findViewById(R.id.listview);
        ImageView inline = firstShown(list, R.id.customerImage);
        int row = list.getPositionForView(inline);

        // getChildAt indexes only the visible children, so the adapter position is shifted by
        // getFirstVisiblePosition; for example, row 3 with position 1 first on screen is child 2.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        AppRun.settle(200);
        Intent show = shadowOf(reader).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), show.getComponent().getClassName());
        ImageShowActivity viewer = Robolectric.buildActivity(ImageShowActivity.class, show).setup().get();
        AppRun.settle(500);
        ImageView big = (ImageView) viewer.findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertNotNull("the big image is shown", big.getDrawable());
        assertEquals(16, big.getDrawable().getIntrinsicWidth());

        big.performClick();
        assertTrue("a tap closes the viewer", viewer.isFinishing());
    }

    /**
     * Takes ClockTickThread snapshots before and after opening, so the reader's own thread is
     * isolated even if earlier tests left others alive. A battery level of 55 must then show
     * battery_60 and the current hh:mm. Destroying the reader must leave no battery receiver and
     * let the thread end.
     */
    @Test
    public void batteryAndClockStripFollowTheDeviceAndStopWithTheScreen() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.util.Set<Thread> before = clockThreads();
        ActivityController<QBookReadActivity> controller = open(writeBook("c1", "Chapter one text", 1));
        QBookReadActivity reader = controller.get();
        java.util.Set<Thread> clock = clockThreads();
        clock.removeAll(before);
        assertEquals("the reader runs one clock thread", 1, clock.size());

        // Sent sticky, so the reader gets the level whether its receiver registered before or
        // after the send.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 55));
        AppRun.settle(1100);
        ImageView battery = (ImageView) reader.findViewById(R.id.battery);
        assertEquals(R.drawable.battery_60, shadowOf(battery.getDrawable()).getCreatedFromResId());
        assertEquals(android.text.format.DateFormat.format("hh:mm", System.currentTimeMillis()).toString(),
                ((TextView) reader.findViewById(R.id.time)).getText().toString());

        controller.pause().stop().destroy();
        int receivers = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size();
        assertEquals("the battery receiver is unregistered", 0, receivers);
        // join waits up to 1.5 s for the thread to end before isAlive is checked.
        Thread thread = clock.iterator().next();
        thread.join(1500);
        assertFalse("the clock thread ends", thread.isAlive());
    }

    /**
     * Clears the QBOOK_ACTIVITY preferences so the open counts as first use. The guide popup must
     * appear on window focus, and its top button must dismiss it. A second reader's open must not
     * create a new popup, which is checked by the latest popup still being the same object.
     */
    @Test
    public void firstUseGuideShowsOnceOnTheFirstOpen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("QBOOK_ACTIVITY", 0).edit().clear().commit();
        QBookReadActivity reader = open(writeBook("c1", "Chapter one text", 1)).get();
        // The guide waits for window focus, so focus is given here by hand.
        reader.onWindowFocusChanged(true);
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the guide shows on the first open", guide);
        assertTrue(guide.isShowing());
        assertNotNull(guide.getContentView().findViewById(R.id.ivHistoryImage));

        guide.getContentView().findViewById(R.id.btn_main_top).performClick();
        assertFalse(guide.isShowing());
        open(writeBook("c2", "Chapter two text", 1)).get().onWindowFocusChanged(true);
        assertTrue("no guide again", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == guide);
    }

    /**
     * Puts c1 and c2 in the directory and uses a Host that only records requested ids. On c2,
     * volume-up asks for c1, and paging down past the end toasts qbook_no_next_offline. On c1,
     * volume-up toasts qbook_no_pre, and paging down past the end asks for c2.
     */
    @Test
    public void volumeKeysTurnChaptersAndTellTheEnds() throws Exception {
        writeBook("c1", "Chapter one text", 1);
        ArrayList<ChapterInfo> dir = new ArrayList<ChapterInfo>();
        dir.add(chapter("c1", "", "c2"));
        dir.add(chapter("c2", "c1", ""));
        new QbookDirDao(RuntimeEnvironment.getApplication(), OPUS).saveDirList(dir);
        final List<String> asked = new ArrayList<String>();
        ServiceHolder.service = new Host() {
            @Override
            public void saveProgress(String opusId, String opusName, String contentId, boolean a, boolean b, boolean c) {
                asked.add(contentId);
            }
        };
        // The reader opens on c2, whose directory row has an empty next id.
        QBookReadActivity reader = open(writeBook("c2", "Chapter two text", 1)).get();

        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        AppRun.settle(100);
        assertEquals("volume-up at the top opens the previous chapter", "[c1]", asked.toString());
        pageDown(reader);
        assertEquals(reader.getString(R.string.qbook_no_next_offline), ShadowToast.getTextOfLatestToast());

        reader = open(writeBook("c1", "Chapter one text", 1)).get();
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        AppRun.settle(100);
        assertEquals(reader.getString(R.string.qbook_no_pre), ShadowToast.getTextOfLatestToast());
        pageDown(reader);
        assertEquals("volume-down at the bottom opens the next chapter", "[c1, c2]", asked.toString());
    }

    /**
     * Logs in through AccountTest, marks only 50067 ordered and opens chapter 1 from the book
     * screen. Choosing Chapter 2 in the drawer must bring up the order dialog priced at 2 coins
     * and start no reader.
     */
    @Test
    public void nextChapterFromTheBookScreenAsksForAnOrderWhenItIsNotOrdered() throws Exception {
        AccountTest.logIn("13800000001", "123456");
        stubs.server.TibetServer.markOrdered("50067");
        Activity reader = readFromBookScreen();

        reader.findViewById(R.id.btn_dir).performClick();
        final ListView dirList = (ListView) reader.findViewById(R.id.dir_listview);
        // until repeats the check until it holds and returns whether it did; the list fills only
        // after the reader has loaded the directory.
        assertTrue(AppRun.until(() -> dirList.getAdapter() != null && dirList.getAdapter().getCount() > 1));
        assertEquals("Chapter 2", ((ChapterInfo) dirList.getAdapter().getItem(1)).getContentName());
        dirList.performItemClick(dirList.getAdapter().getView(1, null, dirList), 1, 1);
        assertTrue("the next, unordered chapter asks for an order", AppRun.until(() -> {
            android.app.Dialog order = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return order.isShowing() && AccountTest.texts(order.getWindow().getDecorView()).contains("2 coins: Single content");
        }));
        // null means the started-activity queue is empty, so the order dialog was the only outcome
        // of the click.
        assertNull("it opens no reader", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * While logged out, a bookmark on the online book must not produce the ok toast; it starts
     * LoginActivity instead. After the account is typed in there, the bookmark completes with ok.
     */
    @Test
    public void bookmarkWhenLoggedOutGoesThroughTheLoginScreenAndIsSavedAfter() throws Exception {
        NetworkState.setLoginState(LoginState.None);
        stubs.server.TibetServer.markOrdered("50067");
        Activity reader = readFromBookScreen();

        reader.findViewById(R.id.btn_bookmark).performClick();
        AppRun.settle(200);
        assertFalse("ok".equals(ShadowToast.getTextOfLatestToast()));
        Activity login = AppRun.followNextStart();
        assertTrue("the bookmark asks for a login", login instanceof com.melvenia.android.controller.LoginActivity);
        AccountTest.typeAndLogin(login, "13800000001", "123456");
        assertTrue(AppRun.until(() -> "ok".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Data calls go to the program's own provider; chapter changes are the host screen's part. */
    private abstract static class Host implements BookService {
        /**
         * Each Host holds its own provider. Forwarding keeps the reader's data path the same as
         * with the provider set in setUp, so only saveProgress, left abstract, differs per test.
         */
        final QBookDataProvider data = new QBookDataProvider();

        /**
         * Auto-buy requests are ignored, so the reader never turns it on in these tests.
         */
        public void setAutoBuy(boolean option) {
        }

        public ArrayList<ChapterInfo> filterChapters(String opusId, ArrayList<ChapterInfo> source) {
            return data.filterChapters(opusId, source);
        }

        public ActionResult<BaseBean> requestBookInfo(String a, String b, String c, String d) {
            return data.requestBookInfo(a, b, c, d);
        }

        public boolean saveBookInfo(int a, String b, String c, String d, String e, int f, int g, String h, String i) {
            return data.saveBookInfo(a, b, c, d, e, f, g, h, i);
        }
    }

    /**
     * Built lazily by host() and cleared in setUp. open reads the reader's starting intent from
     * this activity's shadow.
     */
    private static android.app.Activity host;

    /** The screen that plays the content (a plain activity stands for it). */
    private static android.app.Activity host() {
        if (host == null) {
            host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        }
        return host;
    }

    /** Opens chapter 1 of the book on the book screen, as a person taps it there; returns the reader. */
    private static Activity readFromBookScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QbookDetailActivity.class);
        intent.putExtra("channelId", "7");
        intent.putExtra("opusId", "1016");
        intent.putExtra("opusName", "Pilgrim Notes from Lhasa");
        intent.putExtra("tibetChannelId", "TIBET_XL");
        QbookDetailActivity detail = AppRun.launch(QbookDetailActivity.class, intent);
        final AdapterView<?> chapters = (AdapterView<?>) detail.findViewById(R.id.directory_gridview);
        assertTrue(AppRun.until(() -> chapters.getCount() > 0));
        // The grid lists chapters in reverse, so the last position holds Chapter 1, as the
        // assertion below checks.
        int first = chapters.getCount() - 1;
        assertEquals("Chapter 1", ((CartoonCatalogueItem) chapters.getAdapter().getItem(first)).contentName);
        chapters.performItemClick(chapters.getAdapter().getView(first, null, chapters), first, first);
        // peekNextStartedActivity leaves the intent queued for followNextStart to consume.
        assertTrue(AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        final Activity reader = AppRun.followNextStart();
        assertTrue("the type-7 launcher opens the reader", reader instanceof QBookReadActivity);
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(reader).contains("Chapter 1 of Pilgrim Notes from Lhasa")));
        return reader;
    }

    /** Volume-down until the list rests at its bottom, then once more. */
    private static void pageDown(Activity reader) {
        for (int i = 0; i < 2; i++) {
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            AppRun.waitFor(java.time.Duration.ofMillis(500));
        }
    }

    /**
     * Collects live threads across the JVM whose class simple name is ClockTickThread. The HashSet
     * lets the caller subtract an earlier snapshot.
     */
    private static java.util.Set<Thread> clockThreads() {
        java.util.Set<Thread> found = new java.util.HashSet<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getSimpleName().equals("ClockTickThread") && t.isAlive()) {
                found.add(t);
            }
        }
        return found;
    }

    /**
     * Builds a directory entry named "Chapter " + id with the given neighbour ids and a word count
     * of 1. The tests give c1 an empty previous id and c2 an empty next id, and expect those ends
     * to report that there is no chapter.
     */
    private static ChapterInfo chapter(String id, String previous, String next) {
        ChapterInfo c = new ChapterInfo();
        c.setContentId(id);
        c.setContentName("Chapter " + id);
        c.setPreviousContentId(previous);
        c.setNextContentId(next);
        c.setWordCount(1);
        return c;
    }

    /**
     * Uses OPUS as the opus and the file name without .qbk as the content id, so a book written as
     * c1 opens as content c1.
     */
    private static ActivityController<QBookReadActivity> open(File book) {
        return open(book, OPUS, book.getName().replace(".qbk", ""));
    }

    /** Opens the reader on a local book with the extras the type-7 launcher puts in. */
    private static ActivityController<QBookReadActivity> open(File book, String opusId, String contentId) {
        AuthResult auth = new AuthResult();
        auth.url = book.getPath();
        // Calls the launcher offline with type 7 and the book's path as the AuthResult url; the
        // launcher starts the reader from host.
        new PluginType7Launcher().startPlugin(host(), false,
                com.melvenia.api.enums.NetworkState.OFFLINE, 7, opusId, "Book " + opusId, contentId,
                "Chapter " + contentId, "", 1, "", "", "", 2, auth);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<QBookReadActivity> controller = Robolectric.buildActivity(QBookReadActivity.class, intent)
                .setup();
        // 800 ms lets the reader unpack and lay out the chapter before callers read its views.
        AppRun.settle(800);
        return controller;
    }

    /**
     * Depth-first search for the first visible ImageView with this id. A hidden view cuts off its
     * whole subtree, and null means none was found.
     */
    private static ImageView firstShown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id && root instanceof ImageView) {
            return (ImageView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = firstShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A packed book (§5.3 of the notes): the chapter text as entry 0, then a PNG the text shows inline. */
    private static File writeBook(String contentId, String line, int layoutVersion) throws IOException {
        // The text starts with a ver tag holding the layout version, then the line, an image tag
        // naming p1.png at 16 by 16, and a closing line that tests look for.
        String text = "<ver>x:" + layoutVersion + "</ver>\n" + line + "\n"
                + "<image>img_small_url:p1.png*img_big_url:p1.png*img_animation:1*width:16*height:16*pos:center</image>\n"
                + "The end of " + contentId + ".\n";
        String[] names = { "c.txt", "p1.png" };
        byte[][] files = { text.getBytes("UTF-8"), png() };
        // Header size is 5 bytes of QBOOK, two 4-byte fields and an 8-byte total. Each entry then
        // adds 4 bytes of name length, the name and two 8-byte longs. For c.txt and p1.png that is
        // 21 + 25 + 26 = 72, the offset where the first file starts.
        int head = 5 + 4 + 4 + 8;
        for (String n : names) {
            head += 4 + n.length() + 16;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write("QBOOK".getBytes("UTF-8"));
        // The entry count is written as one low byte followed by zeros, and each name length is
        // written the same way below, so both must stay under 256.
        out.write(new byte[] { 0, 0, 0, 0, (byte) names.length, 0, 0, 0 });
        // The total is the header plus both files; writeLong is big-endian, unlike the byte-first
        // counts.
        out.writeLong(head + files[0].length + files[1].length);
        long offset = head;
        for (int i = 0; i < names.length; i++) {
            out.write(new byte[] { (byte) names[i].length(), 0, 0, 0 });
            out.write(names[i].getBytes("UTF-8"));
            // Each entry records where its bytes start and how many there are. Offsets accumulate
            // in names order, so the files must follow the header in that same order.
            out.writeLong(offset);
            out.writeLong(files[i].length);
            offset += files[i].length;
        }
        out.write(files[0]);
        out.write(files[1]);
        // Named after the content id with .qbk in the app's files dir, which open(File) turns back
        // into the content id.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), contentId + ".qbk");
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(bytes.toByteArray());
        fos.close();
        return file;
    }

    private static byte[] png() {
        // A 16 by 16 bitmap filled with one colour. It is PNG-encoded, and the quality of 100 is
        // ignored because PNG is lossless. Its width is what the image viewer test checks.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
