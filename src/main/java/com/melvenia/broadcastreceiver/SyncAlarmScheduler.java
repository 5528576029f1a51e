/*
 * Schedules and cancels a repeating wakeup alarm that broadcasts to DataSynchronizationReceiver.
 * start fires first after initialDelayMs (60 s) and then every intervalMs (30 s). The scheduled
 * flag makes repeated start or stop calls do nothing. release also cancels the PendingIntent and
 * clears it, so the next start builds a new one.
 */
package com.melvenia.broadcastreceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.melvenia.app.CmdmApplication;

import java.util.Calendar;

public final class SyncAlarmScheduler {
    private static AlarmManager alarmManager = null;
    private static PendingIntent syncIntent = null;
    private static boolean scheduled = false;
    private static int initialDelayMs = 60 * 1000;
    private static int intervalMs = 30 * 1000;

    private static void ensureAlarm(){
        // Either reference missing rebuilds both; after release, syncIntent is null, which leads
        // here.
        if ( alarmManager == null || syncIntent == null){
            Intent intent = new Intent(CmdmApplication.getInstance().getApplicationContext(), DataSynchronizationReceiver.class);
            syncIntent = PendingIntent.getBroadcast( CmdmApplication.getInstance().getApplicationContext(), 0, intent, 0);
            alarmManager = (AlarmManager)( CmdmApplication.getInstance().getApplicationContext().getSystemService("alarm"));
        }
    }

    public static void start(){
        if(!scheduled){
            ensureAlarm();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add( Calendar.MILLISECOND, initialDelayMs);
            // RTC_WAKEUP uses wall-clock time and wakes the device, so the broadcast is delivered
            // even while it sleeps.
            alarmManager.setRepeating( AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), intervalMs, syncIntent );
            scheduled = true;
        }
    }

    public static void stop(){
        if(scheduled){
            ensureAlarm();
            alarmManager.cancel(syncIntent);
            scheduled = false;
        }
    }

    public static void release(){
        if(scheduled){
            ensureAlarm();
            alarmManager.cancel(syncIntent);
            scheduled = false;
        }
        if(syncIntent != null){
            syncIntent.cancel();
            syncIntent = null;
        }
    }
}
