/*
 * Drives the account flows through real activities under Robolectric against the local
 * TibetServer. The flows are login through the settings gate, password recovery by SMS code,
 * password change, profile editing, silent login at start and login by SMS flag. Static helpers
 * open the login screen from settings, type and submit credentials, find rows of my zone's list
 * and read codes from the last SMS the server sent. NetworkState's login state is shared across
 * tests, so each test sets it to None before acting. AppRun.until then waits for a finished
 * activity, a new toast or a state change to know that an action completed.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melvenia.android.controller.ChangePasswordActivity;
import com.melvenia.android.controller.LoginActivity;
import com.melvenia.android.controller.LoginController;
import com.melvenia.android.controller.MyZoneActivity;
import com.melvenia.android.controller.PersonalSettingsActivity;
import com.melvenia.android.controller.setting.SettingActivity;
import com.melvenia.api.enums.LoginState;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.UserInfoHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TibetServer;

/** Account jobs: login (gate, SMS code / get password), change password, my zone profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The settings screen's "Log in" row: the gated action (id 19) that opens the login screen. */
    static Activity openLoginFromSettings(SettingActivity settings) throws Exception {
        // While logged out, the canceled_layout row is the gate; clicking it makes the app ask the
        // system for the login activity.
        settings.findViewById(R.id.canceled_layout).performClick();
        // Polls until the app has recorded an activity start, up to AppRun.until's limit, rather
        // than sleeping a fixed time.
        AppRun.until(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // followNextStart removes that recorded start and launches it, so a later peek no longer
        // sees it.
        Activity login = AppRun.followNextStart();
        assertTrue("the gate opens the login screen", login instanceof LoginActivity);
        return login;
    }

    /**
     * Types the phone number and password into the login screen and submits them.
     */
    static void typeAndLogin(Activity login, String phone, String password) {
        // The toast count is taken before the click, so the wait below notices a toast shown by
        // this attempt, not an earlier one.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) login.findViewById(R.id.edt_Phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_Pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The wait ends on either outcome: a successful login finishes the activity, and a refused
        // one shows a toast. If neither happens within 10 s the helper returns without failing,
        // and the caller's assertions catch it.
        AppRun.until(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
    }

    /** Logs in through settings as a person would; leaves the settings screen open. */
    static SettingActivity logIn(String phone, String password) throws Exception {
        // Forcing None first makes the settings row show the login gate, whatever an earlier test
        // left behind.
        NetworkState.setLoginState(LoginState.None);
        SettingActivity settings = AppRun.launch(SettingActivity.class, null);
        typeAndLogin(openLoginFromSettings(settings), phone, password);
        // Fails right here if the credentials were refused.
        assertEquals(LoginState.Login, NetworkState.getLoginState());
        return settings;
    }

    /** The row of my zone's list that shows this name. */
    static int rowNamed(ListView list, String name) {
        // Each row is built fresh from the adapter with no convert view, so the names are the ones
        // the adapter would show.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            // The row is put into a throwaway FrameLayout only to give it a parent; it is never
            // measured or shown.
            android.widget.FrameLayout holder = new android.widget.FrameLayout(list.getContext());
            holder.addView(row);
            // Matches the whole text of some TextView in the row, not a substring; the first
            // matching row wins.
            if (texts(row).contains(name)) {
                return i;
            }
        }
        // A missing row fails the test with the name in the message.
        throw new AssertionError("no my-zone row " + name);
    }

    /**
     * Collects the texts of every TextView under view, depth first. Unlike AppRun.visibleTexts, it
     * includes hidden views and empty texts.
     */
    static List<String> texts(android.view.View view) {
        List<String> out = new java.util.ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static Activity openZoneRow(Activity zone, String name) throws Exception {
        ListView list = (ListView) zone.findViewById(R.id.myzone_list);
        int row = rowNamed(list, name);
        // performItemClick gets a null view and the row index as both the position and the id.
        list.performItemClick(null, row, row);
        // The click asks for the next screen; after a short settle, followNextStart launches it,
        // or returns null if none was asked for.
        AppRun.settle(200);
        return AppRun.followNextStart();
    }

    static String smsCode(String phone, String prefix) {
        // The prefix is used as a regex fragment, and the code is the run of non-space characters
        // after it and one space. For example, "code is abc123 ..." gives "abc123".
        Matcher m = Pattern.compile(prefix + " (\\S+)").matcher(TibetServer.lastSms(phone));
        // Fails the test when the last SMS to the phone holds no such text.
        assertTrue(m.find());
        return m.group(1);
    }

    /**
     * A wrong password must leave the user logged out on the same login screen, with the refusal
     * toast. The right password must then log in, finish the screen and let the gated settings
     * action switch its row to Log out.
     */
    @Test
    public void wrongPasswordRefusedRightOneLogsInAndResumes() throws Exception {
        AppRun.startServer();
        NetworkState.setLoginState(LoginState.None);
        SettingActivity settings = AppRun.launch(SettingActivity.class, null);
        // A logged-out settings screen offers Log in before the gate is used.
        assertTrue(AppRun.visibleTexts(settings).contains("Log in"));
        Activity login = openLoginFromSettings(settings);

        typeAndLogin(login, "13800000001", "000000");
        assertEquals(LoginState.None, NetworkState.getLoginState());
        assertEquals("Wrong phone number or password.", ShadowToast.getTextOfLatestToast());
        assertFalse("the login screen stays for another try", login.isFinishing());

        // The retry uses the same activity, which shows that the login screen accepts a second
        // attempt without being reopened.
        typeAndLogin(login, "13800000001", "123456");
        assertEquals(LoginState.Login, NetworkState.getLoginState());
        assertTrue(login.isFinishing());
        // the gated action (19) ran on: it refreshed the row to "Log out"
        assertTrue(AppRun.visibleTexts(settings).contains("Log out"));
    }

    /**
     * Follows password recovery end to end. A wrong SMS code keeps the verify view, and the code
     * from the server's SMS returns to the login view. The password the server texted logs in. My
     * zone's Change password refuses a wrong old password and accepts the right one, and after
     * logging out only the new password works.
     */
    @Test
    public void smsCodeGetsPasswordThenChangedPasswordLogsIn() throws Exception {
        AppRun.startServer();
        String phone = "13800000077";
        NetworkState.setLoginState(LoginState.None);
        SettingActivity settings = AppRun.launch(SettingActivity.class, null);
        Activity login = openLoginFromSettings(settings);

        ((EditText) login.findViewById(R.id.edt_Phone)).setText(phone);
        // The verify view appears inside the same login activity, which is why the test waits for
        // verifition_code to appear rather than for a new activity.
        login.findViewById(R.id.getpwd_textview).performClick();
        AppRun.until(() -> login.findViewById(R.id.verifition_code) != null);
        EditText codeInput = (EditText) login.findViewById(R.id.verifition_code);
        assertNotNull("the verify view is shown", codeInput);
        assertTrue(AppRun.visibleTexts(login).contains(login.getString(R.string.txt_verify_message, phone)));
        // A made-up code goes first; the wait ends on the refusal toast, and the verify view must
        // still be there.
        codeInput.setText("000000x");
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btnConfirm).performClick();
        AppRun.until(() -> ShadowToast.shownToastCount() > toasts);
        assertNotNull("a wrong code keeps the verify view", login.findViewById(R.id.verifition_code));
        // The right code is read from the server's record of the last SMS to this phone.
        codeInput.setText(smsCode(phone, "code is"));
        login.findViewById(R.id.btnConfirm).performClick();
        AppRun.until(() -> login.findViewById(R.id.edt_Pwd) != null);
        assertNotNull("back at the login view", login.findViewById(R.id.edt_Pwd));
        // After verification the server's last SMS holds the password, so the same helper reads it
        // using another prefix.
        String sent = smsCode(phone, "password is");

        typeAndLogin(login, phone, sent);
        assertEquals(LoginState.Login, NetworkState.getLoginState());

        Activity zone = AppRun.launch(MyZoneActivity.class, null);
        AppRun.settle(500);
        // openZoneRow finds the row by its visible title, so a renamed row fails here.
        Activity change = openZoneRow(zone, "Change password");
        assertTrue(change instanceof ChangePasswordActivity);
        ((EditText) change.findViewById(R.id.etPassword1)).setText("badold");
        ((EditText) change.findViewById(R.id.etPassword2)).setText("newpass1");
        ((EditText) change.findViewById(R.id.etPassword3)).setText("newpass1");
        int before = ShadowToast.shownToastCount();
        change.findViewById(R.id.saveButton).performClick();
        AppRun.until(() -> ShadowToast.shownToastCount() > before);
        // A refused change keeps the screen open; the toast wait above marks the refusal.
        assertFalse("a wrong old password is refused", change.isFinishing());
        ((EditText) change.findViewById(R.id.etPassword1)).setText(sent);
        // Only the old password is corrected before saving again; the two new-password fields
        // still hold newpass1.
        change.findViewById(R.id.saveButton).performClick();
        AppRun.until(change::isFinishing);
        assertTrue(change.isFinishing());

        // While logged in, the same canceled_layout row logs out instead of opening the login
        // screen.
        settings.findViewById(R.id.canceled_layout).performClick(); // log out
        AppRun.settle(200);
        assertEquals(LoginState.None, NetworkState.getLoginState());
        Activity again = openLoginFromSettings(settings);
        // The recovered password no longer works after the change, and the new one does.
        typeAndLogin(again, phone, sent);
        assertEquals(LoginState.None, NetworkState.getLoginState());
        typeAndLogin(again, phone, "newpass1");
        assertEquals(LoginState.Login, NetworkState.getLoginState());
    }

    /**
     * Saves a name, a signature and a gender from the profile screen reached through my zone's
     * user info. It then opens a fresh my zone and checks that the saved name and signature are
     * shown.
     */
    @Test
    public void savedProfileShowsInMyZone() throws Exception {
        AppRun.startServer();
        logIn("13800000001", "123456");
        Activity zone = AppRun.launch(MyZoneActivity.class, null);
        AppRun.settle(500);
        zone.findViewById(R.id.userInfo).performClick();
        AppRun.settle(200);
        Activity profile = AppRun.followNextStart();
        assertTrue(profile instanceof PersonalSettingsActivity);
        AppRun.settle(500);
        ((EditText) profile.findViewById(R.id.edt_name)).setText("Norbu");
        ((EditText) profile.findViewById(R.id.edt_signature)).setText("Om mani padme hum");
        profile.findViewById(R.id.radio_woman).performClick();
        // Saving finishes the profile screen, and waiting for that makes sure the save completes
        // before my zone is relaunched.
        profile.findViewById(R.id.saveButton).performClick();
        AppRun.until(profile::isFinishing);
        assertTrue(profile.isFinishing());

        // A new MyZoneActivity is launched, so the texts come from a fresh load, not from the
        // screen opened before editing.
        zone = AppRun.launch(MyZoneActivity.class, null);
        AppRun.settle(500);
        List<String> texts = AppRun.visibleTexts(zone);
        // The text list is the failure message, so a mismatch shows what my zone displayed.
        assertTrue(texts.toString(), texts.contains("Norbu"));
        assertTrue(texts.contains("Om mani padme hum"));
    }

    /**
     * Sets the SIM serial that the shadow TelephonyManager reports, so a test can change the SIM
     * between starts.
     */
    static void setSim(String serial) {
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE)).setSimSerialNumber(serial);
    }

    /**
     * Launches InitActivity with a plain ACTION_MAIN intent, as an app start would.
     */
    static void start() {
        AppRun.launch(com.melvenia.android.controller.InitActivity.class,
                new android.content.Intent(android.content.Intent.ACTION_MAIN));
    }

    /**
     * Logs in once with one SIM serial, then restarts the app twice. With the same serial, the
     * saved account logs in and no activity is started. With a new serial nobody logs in, and the
     * saved password preference reads empty.
     */
    @Test
    public void startLogsInSilentlyWithTheSavedAccountUntilTheSimChanges() throws Exception {
        AppRun.startServer();
        setSim("89860000000000000001");
        logIn("13800000001", "123456");
        // Clears the starts recorded during logIn, so the later peek sees only starts made by the
        // restart.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // the next start, same SIM: the saved account logs in silently
        NetworkState.setLoginState(LoginState.None);
        start();
        // until returns the condition's final value, so this assertion fails the test once the 10
        // s limit passes.
        assertTrue(AppRun.until(() -> NetworkState.getLoginState() == LoginState.Login));
        assertEquals("no login screen", null, org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // a start with another SIM: the saved account is wiped, nobody is logged in
        NetworkState.setLoginState(LoginState.None);
        setSim("89860000000000000002");
        start();
        // A fixed settle is used instead of until, because the expected outcome is that the state
        // stays None.
        AppRun.settle(1000);
        assertEquals(LoginState.None, NetworkState.getLoginState());
        // Reads the same preference file and key that AccountStore.clear empties.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("automatic_password_key", 0)
                .getString("automatic_password_name", ""));
    }

    /**
     * With a SIM inserted and no saved account, the login gate sends an SMS to the number in the
     * tibet.sms property instead of opening the login screen. Once the server binds that SMS's
     * text to a phone, the app logs in with that phone number as the nick name.
     */
    @Test
    public void loginGateWithASimAndNoSavedAccountLogsInByTheSmsFlag() throws Exception {
        AppRun.startServer();
        // The property is set before the gate runs and cleared in finally, so later tests do not
        // send this SMS.
        System.setProperty("tibet.sms", "10658000");
        try {
            setSim("89860000000000000003");
            NetworkState.setLoginState(LoginState.None);
            SettingActivity settings = AppRun.launch(SettingActivity.class, null);
            settings.findViewById(R.id.canceled_layout).performClick();
            // ShadowSmsManager records the last text sent, which is how the test sees the SMS
            // without a network.
            ShadowSmsManager sms = org.robolectric.Shadows.shadowOf(SmsManager.getDefault());
            assertTrue(AppRun.until(() -> sms.getLastSentTextMessageParams() != null));
            // The destination must be the tibet.sms value. The text is then handed to the server
            // as the flag to bind, so the test needs no knowledge of its format.
            assertEquals("10658000", sms.getLastSentTextMessageParams().getDestinationAddress());

            // the operator's gateway gets the SMS from this phone; the app's retries then log it in
            TibetServer.bindOnlyFlag(sms.getLastSentTextMessageParams().getText(), "13800000003");
            assertTrue(AppRun.until(() -> NetworkState.getLoginState() == LoginState.Login));
            assertEquals("13800000003", UserInfoHolder.getUserInfo().nick_name);
            assertNull("no login screen", org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .peekNextStartedActivity());
        } finally {
            System.clearProperty("tibet.sms");
            // LoginController is reached through getInstance, so its pending state is cleared here
            // to keep it from carrying into later tests.
            LoginController.getInstance().clearPending(); // the flag stays bound: the next start drops it
        }
    }
}
