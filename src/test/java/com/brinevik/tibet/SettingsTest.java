/*
 * Drives the settings screens end to end. Each test launches SettingActivity, clicks a row, runs
 * the main looper through AppRun.settle or AppRun.until, and follows the activity that the click
 * started. The update check, plugin downloads and feedback all talk to TibetServer. The tests set
 * its latest version and read the feedback it received directly. Tests that set a version reset it
 * in a finally block, so later tests see no newer client. Download tests create the app's card
 * folder before logging in, so the file has a place to go.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melvenia.android.controller.UpdateDialogActivity;
import com.melvenia.android.controller.setting.PluginManagerActivity;
import com.melvenia.android.controller.setting.SettingActivity;
import com.melvenia.android.controller.setting.SettingNotificationActivity;
import com.melvenia.api.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.TibetServer;

/** Settings jobs: notifications, cache, update check, plugin manager. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Clicks the row, lets 300 ms of queued work run so the click's start request is recorded, and
     * returns the activity AppRun builds from that recorded start.
     */
    static Activity open(SettingActivity settings, int row) throws Exception {
        settings.findViewById(row).performClick();
        AppRun.settle(300);
        return AppRun.followNextStart();
    }

    @Test
    public void notificationSwitchIsSavedAndReadBack() throws Exception {
        AppRun.startServer();
        SettingActivity settings = AppRun.launch(SettingActivity.class, null);
        // The opus switch starts checked. One click turns it off, and pressing back must finish
        // the screen.
        Activity notices = open(settings, R.id.rlNotification);
        assertTrue(notices instanceof SettingNotificationActivity);
        CheckBox opus = (CheckBox) notices.findViewById(R.id.cbOpusNotice);
        assertTrue(opus.isChecked());
        opus.performClick();
        AppRun.settle(300);
        notices.findViewById(R.id.backButton).performClick();
        assertTrue(notices.isFinishing());

        // A newly built notification screen must show the saved state. Only the opus switch
        // changed, and the push and receive switches keep their checked default.
        Activity again = open(settings, R.id.rlNotification);
        assertFalse(((CheckBox) again.findViewById(R.id.cbOpusNotice)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cbPushNotice)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cbReceviceNotice)).isChecked());
    }

    @Test
    public void helpShowsTheBundledPage() throws Exception {
        AppRun.startServer();
        Activity help = open(AppRun.launch(SettingActivity.class, null), R.id.rlHelp);
        String url = org.robolectric.Shadows.shadowOf((android.webkit.WebView) help.findViewById(R.id.html_webview))
                .getLastLoadedUrl();
        assertEquals("file:///android_asset/help.html", url);
        String page = new java.util.Scanner(help.getAssets().open(url.substring("file:///android_asset/".length())), "UTF-8")
                .useDelimiter("\\A").next();
        assertTrue(page.contains("<b>Local</b>: the works you have played") && page.contains("color:#FFFFFF"));
    }

    @Test
    public void clearCacheDeletesCachedPictures() throws Exception {
        AppRun.startServer();
        SettingActivity settings = AppRun.launch(SettingActivity.class, null);
        // Writes 300 × 1024 zero bytes into the image cache folder. The screen is launched again
        // afterwards, so its cache figure includes the new file.
        File dir = new File(StoragePaths.visitImageDir);
        dir.mkdirs();
        File picture = new File(dir, "cover.png");
        FileOutputStream out = new FileOutputStream(picture);
        out.write(new byte[300 * 1024]);
        out.close();
        settings = AppRun.launch(SettingActivity.class, null);
        // 307200 bytes show as 300KB, so the size is counted in units of 1024 bytes.
        assertTrue(AppRun.visibleTexts(settings).contains("当前共有缓存300KB"));
        // A left edge above 0 shows that the layout places the cache value away from the row's
        // start.
        assertTrue("the value sits at the row's right, off its label", settings.findViewById(R.id.tvCache).getLeft() > 0);
        settings.findViewById(R.id.rlClear).performClick();
        AppRun.settle(100);
        // Confirms the clear in the latest dialog. The clearing finishes later, so AppRun.until
        // polls for the 0KB text before checking that the file is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // The lambda needs an effectively final variable, and settings was reassigned above.
        SettingActivity shown = settings;
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(shown).contains("当前共有缓存0KB")));
        assertFalse(picture.exists());
    }

    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        AppRun.startServer();
        // AccountTest.logIn returns the settings screen of a logged-in user. A server version of
        // 9.9.9 makes the check find a newer client, and the finally block sets it back to null.
        SettingActivity settings = AccountTest.logIn("13800000001", "123456");
        TibetServer.setLatestVersion("9.9.9");
        try {
            settings.findViewById(R.id.rlUpdate).performClick();
            // The check answers later, so the test waits until an activity start is queued. That
            // start must be UpdateDialogActivity showing the server's version.
            AppRun.until(() -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                    .peekNextStartedActivity() != null);
            Activity dialog = AppRun.followNextStart();
            assertTrue(dialog instanceof UpdateDialogActivity);
            assertTrue(AppRun.visibleTexts(dialog).contains("Version:9.9.9"));
        } finally {
            TibetServer.setLatestVersion(null);
        }
    }

    /** The app's folder on this test's card, as the app made it at its first start (StoragePaths runs once per JVM). */
    static void appFolderOnCard() {
        // mkdirs returns false without error when the folder already exists, so any number of
        // tests may call this.
        new File(android.os.Environment.getExternalStorageDirectory(), "CMTSXZ").mkdirs();
    }

    @Test
    public void updateNowDownloadsTheNewClientAndHandsItToTheInstaller() throws Exception {
        AppRun.startServer();
        appFolderOnCard();
        SettingActivity settings = AccountTest.logIn("13800000001", "123456");
        TibetServer.setLatestVersion("9.9.9");
        try {
            settings.findViewById(R.id.rlUpdate).performClick();
            // The same ShadowApplication records both starts: first the update dialog, then the
            // installer.
            org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
            AppRun.until(() -> app.peekNextStartedActivity() != null);
            Activity dialog = AppRun.followNextStart();
            // Confirming starts the download. When it ends, the next start is an ACTION_VIEW
            // intent with the APK MIME type that points at the written file, and the file must not
            // be empty.
            dialog.findViewById(R.id.btn_sure).performClick();
            assertTrue(AppRun.until(() -> app.peekNextStartedActivity() != null));
            android.content.Intent install = app.getNextStartedActivity();
            assertEquals(android.content.Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            assertEquals("tibet-client.apk", apk.getName());
            assertTrue(apk.length() > 0);
            assertTrue("the dialog closes once the installer starts", dialog.isFinishing());
        } finally {
            TibetServer.setLatestVersion(null);
        }
    }

    @Test
    public void pluginListShowsInstallState() throws Exception {
        AppRun.startServer();
        SettingActivity settings = AccountTest.logIn("13800000001", "123456");
        // Registering this PackageInfo with the shadow PackageManager makes the picture reader
        // plugin count as installed. Its applicationInfo carries the same package name.
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "cn.enterise.cms.reader";
        installed.versionName = "1.0.0";
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(installed);
        Activity plugins = open(settings, R.id.rlPluginManager);
        assertTrue(plugins instanceof PluginManagerActivity);
        // The list fills in later, so the test waits for "Installed". On failure it prints all
        // visible texts.
        assertTrue(AppRun.visibleTexts(plugins).toString(), AppRun.until(() -> AppRun.visibleTexts(plugins).contains("Installed")));
        java.util.List<String> texts = AppRun.visibleTexts(plugins);
        // visibleTexts keeps view order, so each plugin's name is followed by its state and then
        // its button label.
        assertEquals("Installed", texts.get(texts.indexOf("Picture reader") + 1));
        assertEquals("Uninstall", texts.get(texts.indexOf("Picture reader") + 2));
        assertEquals("Not installed", texts.get(texts.indexOf("Video player") + 1));
        assertEquals("Install", texts.get(texts.indexOf("Video player") + 2));

        // Climbs from the name's view through its parents until one holds an Uninstall button.
        // That parent is the plugin's row, which keeps the click on the right plugin.
        android.view.View row = AppRun.findText(plugins.getWindow().getDecorView(), "Picture reader");
        while (AppRun.findText(row, "Uninstall") == null) {
            row = (android.view.View) row.getParent();
        }
        AppRun.findText(row, "Uninstall").performClick();
        // Uninstall starts ACTION_DELETE with a package: URI for the installed plugin.
        android.content.Intent delete = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:cn.enterise.cms.reader", delete.getDataString());
    }

    @Test
    public void installingAPluginDownloadsItsPackageAndHandsItToTheInstaller() throws Exception {
        AppRun.startServer();
        appFolderOnCard();
        SettingActivity settings = AccountTest.logIn("13800000001", "123456");
        Activity plugins = open(settings, R.id.rlPluginManager);
        assertTrue(AppRun.until(() -> AppRun.visibleTexts(plugins).contains("Picture reader")));
        java.util.List<String> texts = AppRun.visibleTexts(plugins);
        // With no package registered, the picture reader row offers Install.
        assertEquals("Install", texts.get(texts.indexOf("Picture reader") + 2));
        android.view.View row = AppRun.findText(plugins.getWindow().getDecorView(), "Picture reader");
        while (AppRun.findText(row, "Install") == null) {
            row = (android.view.View) row.getParent();
        }
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // a folder stands where the package is to be written: the download fails and nothing is installed
        File taken = new File(android.os.Environment.getExternalStorageDirectory(), "CMTSXZ/cn.enterise.cms.reader.apk");
        // Creating a child makes the path a non-empty folder, so writing the package file there
        // cannot succeed.
        new File(taken, "in-the-way").mkdirs();
        AppRun.findText(row, "Install").performClick();
        // The test waits for a dialog that has an OK button and checks that no installer was
        // started.
        assertTrue(AppRun.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok) != null));
        assertNull(app.peekNextStartedActivity());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
        // The child is removed first, because File.delete does not remove a folder that still has
        // entries.
        new File(taken, "in-the-way").delete();
        taken.delete();
        // The second click, with the path free again, downloads the package. The installer intent
        // then names a non-empty file called after the package.
        AppRun.findText(row, "Install").performClick();
        assertTrue(AppRun.until(() -> app.peekNextStartedActivity() != null));
        android.content.Intent install = app.getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("cn.enterise.cms.reader.apk", apk.getName());
        assertTrue(apk.length() > 0);
    }

    /**
     * Opens the user zone, clicks the user info, and follows to the profile screen. It returns
     * once the avatar gallery's adapter has more than one icon, meaning the icon list has loaded.
     */
    static Activity openProfile() throws Exception {
        Activity zone = AppRun.launch(com.melvenia.android.controller.MyZoneActivity.class, null);
        AppRun.settle(500);
        zone.findViewById(R.id.userInfo).performClick();
        AppRun.settle(200);
        Activity profile = AppRun.followNextStart();
        android.widget.Gallery icons = (android.widget.Gallery) profile.findViewById(R.id.galler_img);
        AppRun.until(() -> icons.getAdapter().getCount() > 1);
        return profile;
    }

    @Test
    public void theChosenAvatarIsSavedAndSelectedAgain() throws Exception {
        AppRun.startServer();
        AccountTest.logIn("13800000002", "654321");
        Activity profile = openProfile();
        android.widget.Gallery icons = (android.widget.Gallery) profile.findViewById(R.id.galler_img);
        // The gallery shows four icons. Index 2 is selected and saved, and saving must finish the
        // screen.
        assertEquals(4, icons.getAdapter().getCount());
        icons.setSelection(2);
        AppRun.settle(200);
        profile.findViewById(R.id.saveButton).performClick();
        assertTrue(AppRun.until(profile::isFinishing));

        Activity again = openProfile();
        // A newly opened profile must select the saved icon at the same index 2.
        assertEquals(2, ((android.widget.Gallery) again.findViewById(R.id.galler_img)).getSelectedItemPosition());
    }

    /** Opens the option list under the row and picks the option. */
    static void choose(Activity feedback, int row, int option) {
        feedback.findViewById(row).performClick();
        AppRun.settle(100);
        // The options sit in the latest popup window. The first AdapterView found in its content
        // is the list of choices.
        android.view.View content = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) firstOf(content, android.widget.AdapterView.class);
        // The option index is used as the child view's position, the item position and the id. So
        // the option must already be laid out as a child.
        grid.performItemClick(grid.getChildAt(option), option, option);
        AppRun.settle(100);
    }

    /**
     * Searches depth-first in child order. It returns the view itself when it matches, otherwise
     * the first match in its subtree, or null when there is none.
     */
    static android.view.View firstOf(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = firstOf(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedbackIsSent() throws Exception {
        AppRun.startServer();
        SettingActivity settings = AccountTest.logIn("13800000002", "654321");
        Activity feedback = open(settings, R.id.rlFeedBack);
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("The pictures load slowly.");
        choose(feedback, R.id.rlQuestion, 1);
        choose(feedback, R.id.rlAge, 2);
        choose(feedback, R.id.rlSex, 0);
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppRun.until(feedback::isFinishing));
        // The server records each feedback it receives. Exactly one must arrive, and its feed_des
        // field must hold the typed text.
        assertEquals(1, TibetServer.feedback().size());
        java.util.Map<String, Object> sent = TibetServer.feedback().get(0);
        assertEquals("The pictures load slowly.", sent.get("feed_des"));
    }
}
