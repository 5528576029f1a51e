/*
 * Exercises the shared request path through the feedback screen's submit. The tests check three
 * outcomes: a server answer by its code, an unreachable server, and the login gate. Further tests
 * check what BaseDao.getHeaderMap sends for each login state and network, and that a quality
 * message ends up in CommandQueueDb. NetworkState's login state and UserInfoHolder's user info are
 * static, so each test sets the ones it needs before acting. The user_time string is encoded with
 * StringEncoder as time##secret##key, and OrderSession.syncServerTime must be called after setting
 * it for the token to use server time.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melvenia.android.controller.LoginActivity;
import com.melvenia.android.controller.setting.FeedbackActivity;
import com.melvenia.android.model.bean.login.UserInfo;
import com.melvenia.android.model.bean.table.CommandInfoTableDto;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.service.CommandQueueDb;
import com.melvenia.api.AppVersion;
import com.melvenia.api.enums.LoginState;
import com.melvenia.business.recommend.OperationLogBuffer;
import com.melvenia.common.state.NetworkState;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.QualityAction;
import com.melvenia.message.MessageAction;
import com.melvenia.message.MessageFactory;
import com.melvenia.common.state.OrderSession;
import com.melvenia.common.state.UserInfoHolder;
import com.brinevik.framwork.StringEncoder;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.framwork.util.NetworkUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TibetServer;

/**
 * The shared request pipeline every screen job goes through (view → Action → RequestTask →
 * ActionRequester.fetchData → dao → ActionResult → view.response), the login gate in front of
 * actions, the headers and signed token every dao sends, and the log route (MessageRoute).
 */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {

    /** Opens the feedback screen and sends a text as a person does (the pickers set the tags). */
    private static FeedbackActivity sendFeedback(String text) {
        // Returns the screen after the click without waiting, so callers wait for the toast
        // themselves.
        FeedbackActivity screen = AppRun.launch(FeedbackActivity.class, new Intent());
        AppUtil.setCurrentActivity(screen);
        ((TextView) screen.findViewById(R.id.tvAge)).setTag(new String[] {"2", "18-25"});
        ((TextView) screen.findViewById(R.id.tvSex)).setTag(new String[] {"1", "m"});
        ((TextView) screen.findViewById(R.id.tvQuestion)).setTag(new String[] {"3", "q"});
        ((EditText) screen.findViewById(R.id.edit_content)).setText(text);
        // Toasts are reset before the click, so toastShown is true only for a toast that this send
        // shows.
        ShadowToast.reset();
        screen.findViewById(R.id.btnSubmit).performClick();
        return screen;
    }

    /**
     * Polls about every 50 ms until the condition holds, for at most 10 seconds of wall-clock
     * time. It returns false instead of throwing, so callers wrap it in assertTrue. The condition
     * is checked before each settle and once more at the deadline.
     */
    private static boolean waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            AppRun.settle(50);
        }
        return true;
    }

    /**
     * Holds only after sendFeedback's ShadowToast.reset, since any toast left from before would
     * satisfy it at once.
     */
    private static Callable<Boolean> toastShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        };
    }

    private static byte[] hex(String text) {
        // Two hex characters make one byte, and an odd last character is ignored. For example,
        // "0aff" gives {10, -1}, because 255 cast to byte is -1.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * The server's list of received feedback only grows, so tests compare its size before and
     * after instead of expecting a fixed number.
     */
    private static int feedbackCount() {
        return TibetServer.feedback().size();
    }

    /**
     * Code 0 shows the thank-you toast, finishes the screen and stores the text as feed_des. An
     * error code shows the server's own message, keeps the screen open and stores nothing.
     */
    @Test
    public void serverAnswerReachesTheViewResponseByItsCode() throws Exception {
        AppRun.startServer();
        NetworkState.setLoginState(LoginState.Login);
        int before = feedbackCount();

        FeedbackActivity screen = sendFeedback("pictures load slowly");
        assertTrue(waitUntil(toastShown()));
        assertEquals("code 0 is success", "Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(before + 1, feedbackCount());
        // get(before) is the entry this send added, because the list held before entries until
        // now.
        assertEquals("pictures load slowly", TibetServer.feedback().get(before).get("feed_des"));

        // The stand-in refuses a blank description with an error code and message.
        screen = sendFeedback("   ");
        assertTrue(waitUntil(toastShown()));
        assertEquals("Please describe the problem.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(before + 1, feedbackCount());
    }

    @Test
    public void unreachableServerReachesTheViewResponseAsFailure() throws Exception {
        AppRun.startServer();
        NetworkState.setLoginState(LoginState.Login);
        // The greedy regex keeps the digits between the last colon and the following slash, so the
        // server can be started again on the same port.
        int port = Integer.parseInt(TibetServer.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        // With the server stopped, the request fails at the connection and never gets a server
        // code.
        TibetServer.stop();
        try {
            FeedbackActivity screen = sendFeedback("server down");
            assertTrue(waitUntil(toastShown()));
            assertEquals("网络忙，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
            assertEquals("server down", ((EditText) screen.findViewById(R.id.edit_content)).getText().toString());
        } finally {
            TibetServer.start(port);
        }
    }

    /**
     * Both None and Anonymous must lead to the login screen instead of a request. Anonymous counts
     * as not logged in here.
     */
    @Test
    public void gatedActionRunsTheLoginFlowUnlessLoggedIn() throws Exception {
        AppRun.startServer();
        for (LoginState state : new LoginState[] {LoginState.None, LoginState.Anonymous}) {
            NetworkState.setLoginState(state);
            int before = feedbackCount();
            // Activities started earlier are cleared, so the next started intent is the one this
            // send caused.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            FeedbackActivity screen = sendFeedback("needs an account");
            AppRun.settle(500);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(state + ": the login flow starts", next);
            assertEquals(state + ": login screen", LoginActivity.class.getName(), next.getComponent().getClassName());
            // An unchanged count shows that the gate stopped the request before it left the
            // device.
            assertEquals(state + ": nothing sent", before, feedbackCount());
            assertFalse(screen.isFinishing());
        }
    }

    /**
     * Sets the device id and an active mobile network whose extra info is "cmnet", then logs in
     * with a server time 100 s ahead. The test then decrypts the msg header the way the server
     * checks it.
     */
    @Test
    public void everyRequestCarriesTheHeadersAndSignedTokenTheServerChecks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("860000000000042");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(mobile).setExtraInfo("cmnet");
        shadowOf(cm).setActiveNetworkInfo(mobile);
        // The network type is read here after the shadow is set up, and again after each change to
        // its extra info, before the headers are built.
        NetworkUtil.getCurrentNetworkType();

        // The login answer's user_time: server time (100 s ahead here), session secret, session key.
        long offset = 100000L;
        UserInfo info = new UserInfo();
        // The middle field is the session secret and the last is the session key, which the msg
        // header is checked against below.
        info.setUser_time(new StringEncoder().encode((System.currentTimeMillis() + offset) + "##secret77##key42"));
        UserInfoHolder.setUserInfo(info);
        // Must come after setUserInfo, because it takes the server time from that user_time.
        OrderSession.syncServerTime();
        NetworkState.setLoginState(LoginState.Login);

        long now = System.currentTimeMillis();
        HashMap<String, String> headers = new BaseDao().getHeaderMap();
        assertEquals("false", headers.get("isAnonymous"));
        assertEquals(AppVersion.version, headers.get("version"));
        assertEquals("0000", headers.get("channel"));
        assertEquals("android", headers.get("platform"));
        assertEquals("860000000000042", headers.get("hid"));
        assertEquals("cmnet", headers.get("loginType"));

        // msg = key_index_keyChar##HEX(AES(md5(key)[0..16], time + random digits + secret (20) + secret length))
        String[] parts = headers.get("msg").split("##");
        String[] prefix = parts[0].split("_");
        assertEquals("key42", prefix[0]);
        // The middle part of the prefix is an index into the key, and the last part is the
        // character at that index. For example, 1 gives "e".
        assertEquals(String.valueOf("key42".charAt(Integer.parseInt(prefix[1]))), prefix[2]);
        // The digest is written as 32 upper-case hex digits. Its first 16 characters, taken as
        // UTF-8 bytes, form the 128-bit AES key.
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest("key42".getBytes("UTF-8"))));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5.substring(0, 16).getBytes("UTF-8"), "AES"));
        String plain = new String(aes.doFinal(hex(parts[1])), "UTF-8");
        // 13 digits of millisecond time, then 12 more digits, then "secret77", then its length of
        // 8 written as "08".
        assertTrue(plain, plain.matches("\\d{13}\\d{12}secret7708"));
        long time = Long.parseLong(plain.substring(0, 13));
        // The time must be near now plus the 100 s offset, which shows the token uses the synced
        // server time and not device time.
        assertTrue("server time", Math.abs(time - (now + offset)) < 5000);

        // getHeaderMap reads the login state on every call. Anonymous sends isAnonymous "true",
        // and None sends neither isAnonymous nor a token.
        NetworkState.setLoginState(LoginState.Anonymous);
        assertEquals("true", new BaseDao().getHeaderMap().get("isAnonymous"));
        NetworkState.setLoginState(LoginState.None);
        headers = new BaseDao().getHeaderMap();
        assertFalse(headers.containsKey("isAnonymous"));
        assertEquals("no token while logged out", "", headers.get("msg"));

        // With the "cmwap" extra info, no loginType header is sent at all.
        shadowOf(mobile).setExtraInfo("cmwap");
        NetworkUtil.getCurrentNetworkType();
        assertNull("no loginType on cmwap", new BaseDao().getHeaderMap().get("loginType"));
    }

    /**
     * Creates the quality message a search reports and expects it in the command queue as action
     * 9. Its last "@@" line must carry the time, 1, the user field, a free field, the action, the
     * cost and the keyword, in that order.
     */
    @Test
    public void qualityLogIsHandedOnByMessageRouteToItsQueue() throws Exception {
        UserInfo info = new UserInfo();
        info.setUser_time(new StringEncoder().encode(System.currentTimeMillis() + "##u1234##k1"));
        UserInfoHolder.setUserInfo(info);
        NetworkState.setLoginState(LoginState.Login);
        final Context app = RuntimeEnvironment.getApplication();

        // What a search reports once its answer is back (SearchByKeyAction.actionBack): its cost in ms.
        MessageFactory.CreateQualityMessage(MessageAction.Quality, LogChannelEnum.SEARCH,
                QualityAction.SEARCHCOST.toString(), "350", "lotus");

        final List<CommandInfoTableDto> rows = new ArrayList<CommandInfoTableDto>();
        assertTrue("the quality line reaches the command queue", waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Lines are buffered before they are queued, so every poll flushes first and then
                // reads the queue again.
                OperationLogBuffer.flushAll(app);
                rows.clear();
                for (CommandInfoTableDto row : new CommandQueueDb(app).listCommands()) {
                    // Only commands that contain this test's keyword count, since the queue may
                    // also hold commands from other jobs.
                    if (row.getParams().contains("lotus")) {
                        rows.add(row);
                    }
                }
                return !rows.isEmpty();
            }
        }));
        assertEquals("quality log submit", 9, rows.get(0).getAction());
        // A batch joins the lines buffered so far (other jobs' too) with "@@".
        String[] lines = rows.get(0).getParams().split("@@");
        // The newest buffered line is last, so it is this message even when other lines share the
        // batch.
        String line = lines[lines.length - 1];
        // u1234 is the middle field of user_time, so the line takes its third column from the
        // logged-in user's info.
        assertTrue(line, line.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\|1\\|u1234\\|[^|]*\\|"
                + QualityAction.SEARCHCOST + "\\|350\\|lotus"));
    }
}
