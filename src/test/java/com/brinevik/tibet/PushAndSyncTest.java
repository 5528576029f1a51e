/*
 * Drives the app's background work end to end under Robolectric. Each test starts the local server
 * through AppRun, brings up the services the app itself asked the system to start, and then lets
 * time pass or fires their alarms so push, poll and sync run as they would on a device. Results
 * are read back from the shadowed NotificationManager, the CommandQueueDb table and the requests
 * TibetServer records in its replays list. startRequested must run after the code that requests
 * the service, because it drains the started-service queue, and fireAlarmOf needs that service's
 * alarm to be scheduled already. Server replays are counted against a value taken before the
 * action, never as absolute numbers.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.melvenia.android.controller.MainActivity;
import com.melvenia.android.controller.setting.SettingActivity;
import com.melvenia.android.controller.setting.SettingHelpActivity;
import com.melvenia.android.model.bean.table.CommandInfoTableDto;
import com.melvenia.android.model.service.CommandQueueDb;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.business.DataSynchronization.DataSynchronizationService;
import com.melvenia.api.enums.LoginState;
import com.melvenia.broadcastreceiver.DataSynchronizationReceiver;
import com.melvenia.common.state.NetworkState;
import com.melvenia.android.controller.setting.SettingNotificationActivity;
import com.melvenia.api.enums.EntryPoint;
import com.melvenia.service.push.PollService;
import com.melvenia.service.push.PushService;

import java.util.ArrayList;
import java.util.Calendar;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import stubs.server.TibetServer;

/**
 * Push over MQTT, the poll service, the command queue replayed to the server and the operation log that
 * goes out through it. The services run as the system runs them: the ones the app asked for are created and
 * started, and its alarms fire when the test lets their time pass.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndSyncTest {

    /**
     * Launches MainActivity before starting PushService so the notification targets the running
     * main screen. It then publishes two JSON payloads on manshang/cartoon through a separate Paho
     * client. Each must become a notification: the detail payload's saved intent carries page,
     * channelId and opusId, and the wap payload with a null wap_url falls back to opening
     * MainActivity.
     */
    @Test
    public void messagePublishedOnSubscribedTopicBecomesNotificationOpeningItsScreen() throws Exception {
        AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        AppRun.launch(MainActivity.class, new Intent(app, MainActivity.class));
        // Relies on the launch above having requested PushService; without that request the
        // assertNotNull inside startRequested fails.
        ServiceController<PushService> push = startRequested(PushService.class);
        try {
            // the service fetched query_push_config and is subscribed at the broker the stand-in names
            AppRun.settle(1500);
            publish("manshang/cartoon", "{\"enter_page\":" + EntryPoint.intoDetail.getValue()
                    + ",\"title\":\"New cartoon\",\"info\":\"Part 4 is out\",\"chann_id\":32,\"opus_id\":\"1001\","
                    + "\"opus_name\":\"Namtso Lake at Dawn\"}");
            // awaitNotification retries 100 times with 50 ms settles, so the message has about
            // five seconds to pass through the broker and be posted.
            Notification shown = awaitNotification("New cartoon");
            assertEquals("Part 4 is out", shadowOf(shown).getContentText());
            // The content intent is a PendingIntent; its shadow keeps the Intent it was built
            // from, which is what the opened screen would receive.
            Intent open = shadowOf(shown.contentIntent).getSavedIntent();
            // the main screen is up, so a detail push opens it on the work
            assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
            assertTrue(open.getBooleanExtra("from_notification", false));
            assertEquals(EntryPoint.intoDetail.getValue(), open.getIntExtra("page", -1));
            assertEquals(32, open.getIntExtra("channelId", 0));
            assertEquals("1001", open.getStringExtra("opusId"));
            // a wap push without its link still shows, opening the app
            publish("manshang/cartoon", "{\"enter_page\":" + EntryPoint.intoWap.getValue()
                    + ",\"title\":\"Wap without link\",\"info\":\"x\",\"wap_url\":null}");
            Intent wap = shadowOf(awaitNotification("Wap without link").contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), wap.getComponent().getClassName());
        } finally {
            // Destroying in finally stops the service even when an assertion above fails, so it is
            // not left running into later tests.
            push.destroy();
        }
    }

    /**
     * Shifts the default time zone so local time reads about noon, starts PollService and fires
     * its exe_poll_action alarm by hand. It expects exactly the two server items as notifications.
     * After the notice checkbox is toggled off, a second poll must post none; the checkbox is then
     * toggled back so the setting does not carry into other tests.
     */
    @Test
    public void pollShowsOneNotificationPerServerItemAndNoneWhenTheNoticeIsOff() throws Exception {
        AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        TimeZone zone = TimeZone.getDefault();
        // the service polls only from 09:00 to 21:59: put the device where it is noon now
        int hour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour)));
        // TimeZone.setDefault is JVM-wide, so the saved zone is restored in finally even if an
        // assertion fails.
        try {
            AppRun.launch(MainActivity.class, new Intent(app, MainActivity.class));
            ServiceController<PollService> poll = startRequested(PollService.class);
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears notifications left over from launch so the count below sees only this poll's.
            nm.cancelAll();

            fireAlarmOf(poll, "exe_poll_action");
            List<String> titles = new ArrayList<String>();
            // Waits at most 100 × 50 ms and leaves as soon as two notifications are posted.
            for (int i = 0; i < 100 && shadowOf(nm).getAllNotifications().size() < 2; i++) {
                AppRun.settle(50);
            }
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                titles.add(String.valueOf(shadowOf(n).getContentTitle()));
            }
            assertEquals(2, titles.size());
            assertTrue(titles.contains("Welcome"));
            assertTrue(titles.contains("New in Scenery"));

            // the person turns the new-product notices off in the notification settings
            SettingNotificationActivity settings = AppRun.launch(SettingNotificationActivity.class,
                    new Intent(app, SettingNotificationActivity.class));
            ((CheckBox) settings.findViewById(R.id.cbPushNotice)).performClick();
            // Cleared again so the zero count below reflects only the second poll.
            nm.cancelAll();
            fireAlarmOf(poll, "exe_poll_action");
            // With nothing expected to appear there is no condition to wait on, so a fixed 1.5 s
            // gives the poll time to post if it were going to.
            AppRun.settle(1500);
            assertEquals(0, shadowOf(nm).getAllNotifications().size());
            ((CheckBox) settings.findViewById(R.id.cbPushNotice)).performClick();
            poll.destroy();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Saves a history entry through HistoryModel, which queues an action-11 row. It then lets 31
     * seconds pass for DataSynchronizationService. The test passes when the server holds one more
     * update_recent_record carrying the entry's opus, content and mark value, and no action-11 row
     * remains.
     */
    @Test
    public void queuedCommandIsReplayedToTheServerAndLeavesTheQueue() throws Exception {
        AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        logIn();
        ServiceController<DataSynchronizationService> sync = startRequested(DataSynchronizationService.class);
        // a reading record the model queues for the server, as the catalogue queues it (opus, content, page)
        new HistoryModel(app).saveHistoryEntry("1001", "50001", "2", "0", true, 1);
        // Exactly one is required, so the queue must hold no action-11 row from elsewhere when the
        // test begins.
        assertEquals(1, queued(11));
        // Taken before the wait so the check below counts only the replay this test causes.
        int before = replayed("update_recent_record").size();

        AppRun.waitFor(Duration.ofSeconds(31));
        // Keeps settling until both the queued row is gone and a new replay has arrived, giving up
        // after about five seconds.
        for (int i = 0; i < 100 && (queued(11) > 0 || replayed("update_recent_record").size() == before); i++) {
            AppRun.settle(50);
        }
        List<Map<String, Object>> sent = replayed("update_recent_record");
        assertEquals(before + 1, sent.size());
        // Always reads the newest matching replay, which is the one this test produced.
        assertEquals("1001", sent.get(sent.size() - 1).get("opus_id"));
        assertEquals("50001", sent.get(sent.size() - 1).get("content_id"));
        assertEquals("2", sent.get(sent.size() - 1).get("mark_value"));
        assertEquals(0, queued(11));
        sync.destroy();
    }

    /**
     * Clicks the Help row of the settings screen until the logged moves fill one queued action-8
     * batch, then sends the DataSynchronizationReceiver broadcast. The server must then receive
     * one all_maintain_log_submit. Its body must hold 20 entries joined by @@, and the first entry
     * must be a view.
     */
    @Test
    public void clickOnALoggedActionEndsAsALogSubmitTheServerReceives() throws Exception {
        AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        logIn();
        SettingActivity settings = AppRun.launch(SettingActivity.class, new Intent(app, SettingActivity.class));
        // batches that earlier tests' logged moves left queued (the database lives on in the JVM) are not this test's
        for (CommandInfoTableDto row : new CommandQueueDb(app).listCommands()) {
            // Removing every old action-8 row lets queued(8) == 0 mean that this test has produced
            // no batch yet.
            if (row.getAction() == 8) {
                new CommandQueueDb(app).deleteCommand(row.getAutoid());
            }
        }
        int before = replayed("all_maintain_log_submit").size();
        // every 20 logged moves make one queued batch
        for (int i = 0; i < 20 && queued(8) == 0; i++) {
            settings.findViewById(R.id.rlHelp).performClick();
            AppRun.settle(60);
        }
        // getNextStartedActivity returns the oldest queued start, so only the first click's
        // SettingHelpActivity is checked.
        assertEquals(SettingHelpActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, queued(8));

        // the broadcast the sync alarm (set at login) sends when it is due
        app.sendBroadcast(new Intent(app, DataSynchronizationReceiver.class));
        for (int i = 0; i < 100 && (queued(8) > 0 || replayed("all_maintain_log_submit").size() == before); i++) {
            AppRun.settle(50);
        }
        List<Map<String, Object>> sent = replayed("all_maintain_log_submit");
        assertEquals(before + 1, sent.size());
        String body = (String) sent.get(sent.size() - 1).get("body");
        // Splitting on @@ gives one piece per logged move, so 20 pieces match one full batch.
        assertEquals(20, body.split("@@").length);
        // The body is passed as the failure message so a mismatch shows the whole log text.
        assertTrue(body, body.split("@@")[0].contains("|view|"));
        assertEquals(0, queued(8));
    }

    /** The session these jobs need: a logged-in user (the login itself is another job's). */
    private static void logIn() {
        // Sets only the shared login flag; no request is made here.
        NetworkState.setLoginState(LoginState.Login);
    }

    /** Rows of the command queue with this action. */
    private static int queued(int action) {
        // Counts by scanning every row; a queue without this action gives 0.
        int n = 0;
        for (CommandInfoTableDto row : new CommandQueueDb(RuntimeEnvironment.getApplication()).listCommands()) {
            if (row.getAction() == action) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the recorded server requests whose action field equals the name, in recorded order.
     * Each map holds the request's parameters by name, such as opus_id or body.
     */
    private static List<Map<String, Object>> replayed(String action) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Locks the shared list during the scan, because requests can be recorded on other threads
        // while it runs and iterating unlocked could throw ConcurrentModificationException.
        synchronized (TibetServer.replays()) {
            for (Map<String, Object> r : TibetServer.replays()) {
                if (action.equals(r.get("action"))) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    /** Creates and starts the service the app asked the system to start last. */
    private static <T extends Service> ServiceController<T> startRequested(Class<T> type) {
        Intent requested = null;
        Intent started;
        // Drains the whole started-service queue and keeps the last intent for this class. Earlier
        // requests for it, and requests for other services, are discarded from the queue.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(type.getName())) {
                requested = started;
            }
        }
        assertNotNull(type.getSimpleName() + " was started", requested);
        // Delivers the intent with flags 0 and start id 1; fireAlarmOf later reuses the same
        // controller with start id 2.
        return Robolectric.buildService(type, requested).create().startCommand(0, 1);
    }

    /** Delivers the service's own alarm with the given action to it, as the alarm manager does when it is due. */
    private static void fireAlarmOf(ServiceController<? extends Service> service, String action) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        Intent due = null;
        // Scans every scheduled alarm; if several carry the action, the last one found wins.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            PendingIntent operation = alarm.operation;
            // Alarms without a PendingIntent have no saved intent to compare, so they are skipped.
            if (operation != null && action.equals(shadowOf(operation).getSavedIntent().getAction())) {
                due = shadowOf(operation).getSavedIntent();
            }
        }
        assertNotNull("alarm " + action + " is set", due);
        // The alarm's intent goes straight to the existing service as a new start command, so the
        // same instance that scheduled it handles it.
        service.withIntent(due).startCommand(0, 2);
    }

    /**
     * Publishes one message as a separate client on the local broker at port 1883. The generated
     * client id avoids clashing with the app's own connection, and null persistence keeps nothing
     * on disk. The client disconnects and closes right after.
     */
    private static void publish(String topic, String json) throws Exception {
        MqttClient publisher = new MqttClient("tcp://127.0.0.1:1883", MqttClient.generateClientId(), null);
        publisher.connect();
        publisher.publish(topic, new MqttMessage(json.getBytes("UTF-8")));
        publisher.disconnect();
        publisher.close();
    }

    /**
     * Looks for a posted notification with this exact title, retrying 100 times with 50 ms
     * settles. If none shows, it fails the test with an AssertionError naming the title.
     */
    private static Notification awaitNotification(String title) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100; i++) {
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                // String.valueOf turns a null title into "null", so the comparison never throws.
                if (title.equals(String.valueOf(shadowOf(n).getContentTitle()))) {
                    return n;
                }
            }
            AppRun.settle(50);
        }
        throw new AssertionError("no notification " + title);
    }
}
