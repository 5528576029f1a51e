/*
 * Drives the app through Robolectric against the TibetServer test server to check that content
 * plays only once ordered, that orders the server refuses change nothing, and that queued
 * downloads, their pause and resume, and their removal from the local tab leave the right database
 * rows and files. Each test starts the server, logs in, and reaches screens through openWork or
 * AppRun.launch, then clicks views as a user would. Results are read from three places: the next
 * activity or service the shadow application records, the latest dialog or toast, and the
 * downloadlist table through row. Ordering is granted only by TibetServer.markOrdered, so every
 * content a test plays or downloads is marked first.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvenia.android.controller.MainActivity;
import com.melvenia.android.controller.MyConsumeActivity;
import com.melvenia.android.controller.OpusDetailActivityByOne;
import com.melvenia.android.controller.local.LocalActivity;
import com.melvenia.android.model.cache.command.FlytoneDbHelper;
import com.melvenia.android.model.service.LoginModel;
import com.melvenia.api.ComicConstants;
import com.melvenia.api.StoragePaths;
import com.melvenia.api.enums.LoginState;
import com.melvenia.common.state.NetworkState;
import com.melvenia.service.download.DownloadManager;
import com.melvenia.service.download.DownloadService;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TibetServer;

/** Play behind the purchase check, orders, downloads and the local tab. */
@RunWith(RobolectricTestRunner.class)
public class PlayAndDownloadTest {

    @Test
    public void playShowsTheOrderDialogAndOnlyAnOrderedContentStartsThePlugin() throws Exception {
        AppRun.startServer();
        login();
        installPlugin("cn.enterise.cms.reader", "1.0.0");
        OpusDetailActivityByOne detail = openWork("32", "1001", "Namtso Lake at Dawn", "TIBET_FG");
        GridView grid = (GridView) detail.findViewById(R.id.directory_gridview);
        // Grid position 0 holds the work's last part, so this grid counts down from "Part 3".
        assertEquals("Part 3", AppRun.visibleTexts(grid.getAdapter().getView(0, null, grid)).get(0));

        click(grid, 0);
        Dialog order = ShadowDialog.getLatestDialog();
        assertTrue("unpaid content shows the order dialog", order.isShowing());
        assertTrue(AppRun.visibleTexts(order.getWindow().getDecorView()).contains("2 coins: Single content"));
        order.findViewById(R.id.btn_sure).performClick();
        AppRun.settle(1500);
        // Confirming the order reaches the server, which refuses it, so the toast is the only
        // outcome and the dialog closes.
        assertEquals("the stand-in refuses payment", "Payment is not available.", ShadowToast.getTextOfLatestToast());
        assertFalse(order.isShowing());
        // getNextStartedActivity takes the next recorded start off the queue, so null here means
        // the refused order launched nothing.
        assertNull("an order that was not paid starts nothing",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Only the server's order state has changed. The same grid position now skips the order
        // dialog and goes straight to the plugin.
        TibetServer.markOrdered("50003");
        click(grid, 0);
        Intent plugin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.enterise.cms.cmv.CMVActivity", plugin.getComponent().getClassName());
        assertEquals("50003", plugin.getStringExtra("contentId"));
        // The online URL is the server base plus "content/" plus the content id, for example
        // baseUrl + "content/50003".
        assertEquals(TibetServer.baseUrl() + "content/50003", plugin.getStringExtra("url"));
        assertTrue(plugin.getBooleanExtra("isOnline", false));
    }

    @Test
    public void aWorkOfTheLiveChannelPlaysInTheVideoPlayer() throws Exception {
        AppRun.startServer();
        login();
        installPlugin("com.dalretra.android.tplayer.dmcj.tsxz", "1.0");
        // The content is ordered before the work opens, so the first click already plays.
        TibetServer.markOrdered("50079");
        OpusDetailActivityByOne detail = openWork("35", "1018", "Shoton Festival Live", "TIBET_SJ");
        GridView grid = (GridView) detail.findViewById(R.id.directory_gridview);
        assertEquals("Episode 4", AppRun.visibleTexts(grid.getAdapter().getView(0, null, grid)).get(0));
        click(grid, 0);
        Intent plugin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the live channel's content opens a plugin", plugin);
        assertEquals("com.dalretra.android.tplayer.dmcj.tsxz.CallPlayer", plugin.getComponent().getClassName());
        assertEquals("50079", plugin.getStringExtra("contentId"));
    }

    @Test
    public void theWholeWorkOrderShowsItsFeeTipAndARefusedOrderUnlocksNothing() throws Exception {
        AppRun.startServer();
        login();
        installPlugin("cn.enterise.cms.reader", "1.0.0");
        OpusDetailActivityByOne detail = openWork("32", "1001", "Namtso Lake at Dawn", "TIBET_FG");
        View order = detail.findViewById(R.id.btnOrderPerOpus);
        assertTrue(order.isShown());

        // Cancel at the fee tip: nothing is sent and the button can be pressed again.
        order.performClick();
        AppRun.settle(1500);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.visibleTexts(tip.getWindow().getDecorView()).contains("This costs 10 coins."));
        tip.findViewById(R.id.confirm_dialog_cancel).performClick();
        AppRun.settle(500);
        assertFalse(tip.isShowing());
        // Cancelling sends nothing, so the order button stays enabled for the second attempt
        // below.
        assertTrue(order.isEnabled());

        order.performClick();
        AppRun.settle(1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        AppRun.settle(1500);
        assertEquals("Payment is not available.", ShadowToast.getTextOfLatestToast());
        // After the refusal the button still shows the unordered label from
        // R.string.order_per_opus.
        assertEquals(detail.getString(R.string.order_per_opus), ((TextView) order).getText().toString());

        // A part of the work still asks for an order and starts nothing.
        GridView grid = (GridView) detail.findViewById(R.id.directory_gridview);
        // With the list counting down from Part 3 at position 0, position 2 is Part 1.
        click(grid, 2); // Part 1
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppRun.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("2 coins: Single content"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aPackageOrderedFromMyConsumptionIsRefusedAndStaysUnordered() throws Exception {
        AppRun.startServer();
        login();
        MyConsumeActivity consume = AppRun.launch(MyConsumeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyConsumeActivity.class));
        AppRun.settle(1500);
        ListView packages = (ListView) consume.findViewById(R.id.package_list_2);
        View monthly = packages.getAdapter().getView(1, null, packages);
        assertTrue(AppRun.visibleTexts(monthly).contains("Monthly package"));
        monthly.findViewById(R.id.order).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.confirm_dialog_ok).performClick();
        AppRun.settle(1500);
        assertFalse(sure.isShowing());
        assertEquals("Payment is not available.", ShadowToast.getTextOfLatestToast());
        // The row view is built again from the adapter so that the check reads the current data
        // rather than the view clicked above.
        assertTrue(AppRun.visibleTexts(packages.getAdapter().getView(1, null, packages)).contains("Not ordered"));
    }

    @Test
    public void twoQueuedEpisodesPausedAndResumedBothComplete() throws Exception {
        AppRun.startServer();
        login();
        // The download service must exist before btn_sure queues anything, because waitQueued
        // polls DownloadService.isQueued.
        startDownloadService();
        TibetServer.markOrdered("50004");
        TibetServer.markOrdered("50005");
        OpusDetailActivityByOne detail = openWork("32", "1002", "Yamdrok Turquoise Water", "TIBET_FG");
        GridView grid = (GridView) detail.findViewById(R.id.directory_gridview);
        // btn_switch puts the grid into picking mode, in which the two clicks below only select
        // parts and btn_sure queues them.
        detail.findViewById(R.id.btn_switch).performClick();
        click(grid, 2); // Part 2
        click(grid, 3); // Part 1
        detail.findViewById(R.id.btn_sure).performClick();
        // Download ids join channel, work and content with underscores. Channel 32, work 1002 and
        // content 50005 give "32_1002_50005".
        waitQueued("32_1002_50005");
        waitQueued("32_1002_50004");
        // The second waits behind the first; pausing it holds it back.
        DownloadManager.getInstance(detail).pauseDownload("32_1002_50004");
        AppRun.settle(3000);
        // The first download reaches status 5 while the paused one reads 3 and has written no
        // file.
        assertEquals(5, row("32_1002_50005").status);
        assertEquals(3, row("32_1002_50004").status);
        assertFalse(new File(row("32_1002_50004").savePath).isFile());

        DownloadManager.getInstance(detail).resumeDownload("32_1002_50004"); // waiting again
        AppRun.settle(3000);
        for (String id : new String[] { "32_1002_50005", "32_1002_50004" }) {
            Row row = row(id);
            assertEquals(id, 5, row.status);
            File file = new File(row.savePath);
            assertTrue(file.getPath(), file.getPath().startsWith(StoragePaths.getContentDir()));
            // content_length in the row must equal the bytes on disk, so a truncated file fails
            // here even with status 5.
            assertEquals(row.length, file.length());
            assertTrue(file.length() > 0);
        }
    }

    @Test
    public void theResumePromptAtStartResumesAPausedDownload() throws Exception {
        AppRun.startServer();
        login();
        startDownloadService();
        TibetServer.markOrdered("50006");
        TibetServer.markOrdered("50007");
        OpusDetailActivityByOne detail = openWork("32", "1002", "Yamdrok Turquoise Water", "TIBET_FG");
        GridView grid = (GridView) detail.findViewById(R.id.directory_gridview);
        detail.findViewById(R.id.btn_switch).performClick();
        click(grid, 0); // Part 4
        click(grid, 1); // Part 3, waits behind Part 4 and is paused there
        detail.findViewById(R.id.btn_sure).performClick();
        waitQueued("32_1002_50007");
        waitQueued("32_1002_50006");
        DownloadManager.getInstance(detail).pauseDownload("32_1002_50006");
        AppRun.settle(1500);
        assertEquals(3, row("32_1002_50006").status);
        // The last exit saw a download under way.
        RuntimeEnvironment.getApplication().getSharedPreferences("is_have_downloading", 0).edit()
                .putBoolean("is_have_downloading", true).commit();
        // The static flag and the preference are both set before MainActivity launches, because
        // the prompt is checked right after its start.
        ComicConstants.downloadEnabled = true;

        MainActivity main = AppRun.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRun.settle(1500);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(AppRun.visibleTexts(prompt.getWindow().getDecorView()).contains(main.getString(R.string.dialog_confirm_enter_have_down)));
        prompt.findViewById(R.id.confirm_dialog_ok).performClick();
        AppRun.settle(3000);
        assertFalse(prompt.isShowing());
        assertEquals(5, row("32_1002_50006").status);
    }

    @Test
    public void aDownloadDeletedFromItsWorksScreenInTheLocalTabLosesItsRowAndFile() throws Exception {
        AppRun.startServer();
        login();
        startDownloadService();
        TibetServer.markOrdered("50008");
        TibetServer.markOrdered("50009");
        OpusDetailActivityByOne detail = openWork("32", "1003", "Mount Kailash North Face", "TIBET_FG");
        GridView grid = (GridView) detail.findViewById(R.id.directory_gridview);
        detail.findViewById(R.id.btn_switch).performClick();
        click(grid, 3); // Part 2
        click(grid, 4); // Part 1
        detail.findViewById(R.id.btn_sure).performClick();
        waitQueued("32_1003_50008");
        // Polling waits until Part 2's row reports status 5, so the file checked next is complete.
        assertTrue(AppRun.until(() -> row("32_1003_50008").status == 5));
        File file = new File(row("32_1003_50008").savePath);
        assertTrue(file.isFile());

        LocalActivity local = AppRun.launch(LocalActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocalActivity.class));
        AppRun.settle(1500);
        View name = AppRun.findText(local.getWindow().getDecorView(), "Mount Kailash North Face");
        Rect seen = new Rect();
        // A visible rect as tall as the view means the work's name is not clipped by its cell.
        assertTrue("the name shows whole in its cell", name.getGlobalVisibleRect(seen) && seen.height() == name.getHeight());
        local.getWindow().getDecorView().findViewById(R.id.rlHistoryRecordOne).performClick();
        AppRun.settle(1500);
        // The click on the history cell starts another activity. followNextStart hands back that
        // activity so the test can drive it.
        Activity downloads = AppRun.followNextStart();
        AppRun.settle(1500);
        GridView list = (GridView) downloads.findViewById(R.id.directory_gridview);
        assertTrue(AppRun.visibleTexts(list).containsAll(Arrays.asList("Part 2", "Part 1")));
        assertTrue(((TextView) downloads.findViewById(R.id.tvOpusType)).getText().toString().startsWith("Category："));

        // Edit, tick Part 1, Delete, confirm.
        downloads.findViewById(R.id.btn_download_edit).performClick();
        // The grid lists Part 2 then Part 1, so child 1 is Part 1, content 50008.
        list.getChildAt(1).performClick();
        downloads.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        AppRun.settle(1500);
        List<String> left = AppRun.visibleTexts(list);
        assertTrue(left.contains("Part 2") && !left.contains("Part 1"));
        assertNull(row("32_1003_50008"));
        assertFalse(file.exists());
        // Part 1 was queued with Part 2 and must keep its row after Part 2 is deleted.
        assertNotNull(row("32_1003_50009"));
    }

    @Test
    public void aDownloadedPartOpensFromItsLocalFile() throws Exception {
        AppRun.startServer();
        login();
        startDownloadService();
        installPlugin("cn.enterise.cms.reader", "1.0.0");
        TibetServer.markOrdered("50009");
        OpusDetailActivityByOne detail = openWork("32", "1003", "Mount Kailash North Face", "TIBET_FG");
        GridView grid = (GridView) detail.findViewById(R.id.directory_gridview);
        detail.findViewById(R.id.btn_switch).performClick();
        click(grid, 3); // Part 2
        detail.findViewById(R.id.btn_sure).performClick();
        waitQueued("32_1003_50009");
        AppRun.settle(2500);
        Row done = row("32_1003_50009");
        assertEquals(5, done.status);

        // The work is opened again so the grid is built after the download has finished.
        detail = openWork("32", "1003", "Mount Kailash North Face", "TIBET_FG");
        grid = (GridView) detail.findViewById(R.id.directory_gridview);
        click(grid, 3); // Part 2
        Intent plugin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.enterise.cms.cmv.CMVActivity", plugin.getComponent().getClassName());
        assertEquals("50009", plugin.getStringExtra("contentId"));
        assertFalse(plugin.getBooleanExtra("isOnline", true));
        // For an offline play the url extra is the row's save_path itself, not a server address.
        assertEquals(done.savePath, plugin.getStringExtra("url"));
        assertTrue(new File(plugin.getStringExtra("url")).isFile());
    }

    @Test
    public void aReadWorkAppearsInTheLocalHistoryAndItsRemovalTakesItOut() throws Exception {
        AppRun.startServer();
        login();
        installPlugin("cn.enterise.cms.reader", "1.0.0");
        TibetServer.markOrdered("50010");
        OpusDetailActivityByOne detail = openWork("32", "1003", "Mount Kailash North Face", "TIBET_FG");
        GridView grid = (GridView) detail.findViewById(R.id.directory_gridview);
        click(grid, 2); // Part 3
        // The started plugin is taken off the queue here, so it cannot be mistaken for a later
        // start.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppRun.settle(500);

        LocalActivity local = AppRun.launch(LocalActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocalActivity.class));
        AppRun.settle(1500);
        assertTrue(AppRun.visibleTexts(local).contains("Mount Kailash North Face"));

        // Long press on the work, "delete record" from its context menu, then confirm.
        View cell = local.getWindow().getDecorView().findViewById(R.id.rlHistoryRecordOne);
        assertTrue(cell.performLongClick());
        AppRun.settle(300);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The menu item is found by its text rather than a fixed index, so the test does not
        // depend on where the item sits in the menu.
        int delete = AppRun.visibleTexts(items).indexOf(local.getString(R.string.cartoon_menu_detele_record));
        items.performItemClick(items.getAdapter().getView(delete, null, items), delete, delete);
        AppRun.settle(300);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's second visible text names the work that is about to be removed.
        assertTrue(AppRun.visibleTexts(confirm.getWindow().getDecorView()).get(1).contains("Mount Kailash North Face"));
        confirm.findViewById(R.id.confirm_dialog_ok).performClick();
        AppRun.settle(1500);
        assertFalse(AppRun.visibleTexts(local).contains("Mount Kailash North Face"));
        // The database is queried directly because the screen alone cannot show that the row
        // itself was deleted.
        Cursor c = FlytoneDbHelper.getInstance(local).getReadableDatabase().rawQuery(
                "select count(*) from local_history_info where opus_id = '1003'", null);
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
    }

    @Test
    public void aThemeDownloadsOnlyOnceOrderedThenInstallsOpensAndUninstalls() throws Exception {
        AppRun.startServer();
        login();
        startDownloadService();
        android.app.Activity theme = MyZoneTest.openTheme("1034", "Thangka Theme Red");
        theme.findViewById(R.id.download_view).performClick();
        AppRun.settle(1500);
        Dialog order = ShadowDialog.getLatestDialog();
        assertTrue("an unpaid theme shows the order dialog", order.isShowing());
        order.findViewById(R.id.btn_cancel).performClick();
        // Cancelling the order dialog must not create a download row.
        assertNull(row("6_1034_0"));

        TibetServer.markOrdered("50148"); // the theme's one content
        theme.findViewById(R.id.download_view).performClick();
        // The button's text turning to txt_install is the sign that the download finished.
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(theme).contains(theme.getString(R.string.txt_install))));
        Row done = row("6_1034_0");
        assertEquals(5, done.status);
        // A theme downloads as an .apk file, the only form the install intent below is given.
        assertTrue(done.savePath, done.savePath.endsWith(".apk") && new File(done.savePath).isFile());
        AppRun.settle(300); // the completion that follows the status change
        theme.findViewById(R.id.btn_install_use).performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Install hands the file to the system installer as a VIEW intent with the package-archive
        // MIME type and the file's path as data.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(done.savePath, install.getData().getPath());

        // The system installer installs the package the file holds.
        PackageInfo apk = new PackageInfo();
        apk.packageName = "com.tibet.theme.t1034";
        apk.applicationInfo = new android.content.pm.ApplicationInfo();
        apk.applicationInfo.packageName = apk.packageName;
        // The shadow package manager is told which package the archive holds, then installs it
        // with a launcher activity, so the app's lookups see the theme as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(done.savePath, apk);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(apk);
        android.content.ComponentName main = new android.content.ComponentName(apk.packageName, apk.packageName + ".Main");
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);

        // The theme screen is opened again so it reads the install state afresh, and the button
        // must become txt_use.
        android.app.Activity installed = MyZoneTest.openTheme("1034", "Thangka Theme Red");
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(installed).contains(installed.getString(R.string.txt_use))));
        installed.findViewById(R.id.btn_install_use).performClick();
        Intent use = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Use launches the launcher activity registered above, main, with CATEGORY_LAUNCHER.
        assertEquals("Use opens the installed theme", main, use.getComponent());
        assertTrue(use.hasCategory(Intent.CATEGORY_LAUNCHER));

        LocalActivity local = AppRun.launch(LocalActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocalActivity.class));
        ((android.support.v4.view.ViewPager) local.findViewById(R.id.pager)).setCurrentItem(6);
        AppRun.settle(500);
        // The theme page's grid belongs to the fragment at index 6, and it is reached by reading
        // AbsTabActivity's private fragments list through reflection.
        java.lang.reflect.Field tabs = com.melvenia.android.controller.base.AbsTabActivity.class.getDeclaredField("fragments");
        tabs.setAccessible(true);
        GridView grid = (GridView) ((android.support.v4.app.Fragment) ((List<?>) tabs.get(local)).get(6)).getView()
                .findViewById(R.id.history_gridview);
        // The theme's name "Thangka Theme Red" shows cut down to "Thangka..." in the grid.
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(grid).contains("Thangka...")));
        assertTrue(grid.getChildAt(0).performLongClick());
        AppRun.settle(300);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> options = AppRun.visibleTexts(items);
        assertFalse("an installed theme offers no install", options.contains(local.getString(R.string.theme_menu_install)));
        int uninstall = options.indexOf(local.getString(R.string.theme_menu_uninstall));
        items.performItemClick(items.getAdapter().getView(uninstall, null, items), uninstall, uninstall);
        AppRun.settle(300);
        // Uninstall only asks the system to remove the package, through ACTION_DELETE with
        // "package:" plus the package name. The shadow leaves the package installed, so the same
        // grid cell is still there for the delete below.
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.tibet.theme.t1034", delete.getDataString());

        // Delete from the same menu takes the row and the .apk.
        assertTrue(grid.getChildAt(0).performLongClick());
        AppRun.settle(300);
        items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int del = AppRun.visibleTexts(items).indexOf(local.getString(R.string.theme_menu_detele));
        items.performItemClick(items.getAdapter().getView(del, null, items), del, del);
        AppRun.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // Delete removes both the download row and the .apk, and local_theme_empty then shows,
        // with a background, once no themes remain.
        assertTrue(AppRun.until(() -> row("6_1034_0") == null));
        assertFalse(new File(done.savePath).exists());
        View empty = ((View) grid.getParent()).findViewById(R.id.local_theme_empty);
        assertTrue("No themes covers the old grid", AppRun.until(empty::isShown) && empty.getBackground() != null);
    }

    // ---- helpers ----

    private static void login() {
        // The app logs in through its own model, and the global login state is then set as well,
        // so checks that read NetworkState treat the user as logged in.
        new LoginModel(RuntimeEnvironment.getApplication()).login("13800000001", "123456");
        NetworkState.setLoginState(LoginState.Login);
    }

    /** The plugin app is on the device, at the version the server lists. */
    private static void installPlugin(String packageName, String version) {
        // Only the package name and version are set, which is all the app's plugin check needs
        // here.
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = packageName;
        plugin.versionName = version;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
    }

    /**
     * Opens a work's screen with the four extras it reads: channel id, work id, name and channel
     * code such as "TIBET_FG". The screen is then given time to load its part grid from the
     * server.
     */
    private static OpusDetailActivityByOne openWork(String channelId, String opusId, String opusName, String tibet) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpusDetailActivityByOne.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("opusId", opusId);
        intent.putExtra("opusName", opusName);
        intent.putExtra("tibetChannelId", tibet);
        OpusDetailActivityByOne detail = AppRun.launch(OpusDetailActivityByOne.class, intent);
        AppRun.settle(1500);
        return detail;
    }

    private static void click(GridView grid, int position) {
        // The item view comes fresh from the adapter rather than from the grid's children, and the
        // position doubles as the item id. The wait afterwards lets the click's network work and
        // any dialog or start happen before the caller checks.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppRun.settle(1500);
    }

    /** Creates the download service the application asked the system to start. */
    private static void startDownloadService() {
        // Drains every service start the application has recorded so far and creates a
        // DownloadService for each matching intent, with start id 1. Other intents are dropped,
        // and a start requested after this call is not seen.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (DownloadService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    private static void waitQueued(String id) throws InterruptedException {
        // Polls every 20 ms for up to 5 seconds. The final assert runs once more after the loop,
        // so a download queued at the last moment still passes.
        long end = System.currentTimeMillis() + 5000;
        while (!DownloadService.isQueued(id) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(id + " queued", DownloadService.isQueued(id));
    }

    /**
     * Holds the three downloadlist columns the tests check for one download id.
     */
    static final class Row {
        int status;
        long length;
        String savePath;
    }

    private static Row row(String contentAutoId) {
        // Reads the download row whose content_autoid equals the given id, such as
        // "32_1002_50004". It returns null when there is none, which tests use to prove a delete.
        // Only the first row is read, and the cursor is always closed.
        SQLiteDatabase db = FlytoneDbHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("select status, content_length, save_path from downloadlist where content_autoid = ?",
                new String[] { contentAutoId });
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            Row row = new Row();
            row.status = c.getInt(0);
            row.length = c.getLong(1);
            row.savePath = c.getString(2);
            return row;
        } finally {
            c.close();
        }
    }
}
