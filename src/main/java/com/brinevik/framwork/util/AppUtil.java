/*
 * Holds app-wide UI state in static fields: the current activity, cached display metrics with the
 * screen size copied out of them, a layout switch and a purchase flag. initMetrics or
 * updateDisplayInfo fills the metrics, and getDisplayMetrics fills them on first use, from the
 * current activity or else from the application. The remaining methods are independent helpers for
 * versions, traffic counters, the auto-login SMS and cache cleanup, several falling back to
 * CmdmApplication's instance when no context is given.
 */
package com.brinevik.framwork.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.melvenia.api.StoragePaths;
import com.melvenia.api.util.PackageUtils;
import com.melvenia.app.CmdmApplication;

import java.io.File;

/**
 * 应用工具类：屏幕信息、当前activity、版本等
 */
public final class AppUtil {

    /**
     * Both stay 0 until setMetrics runs, and are overwritten each time it does.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Null until the first setMetrics call; getDisplayMetrics fills it then.
     */
    private static DisplayMetrics displayMetrics = null;
    private static Activity currentActivity = null;
    private static boolean enabled = false;
    private static boolean flagged = false;

    private AppUtil() {
    }

    /**
     * Reads the display size of the activity's window into screenWidth/screenHeight; that activity
     * becomes the current one.
     */
    public static void initMetrics(Activity activity) {
        currentActivity = activity;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setMetrics(metrics);
    }

    private static void setMetrics(DisplayMetrics metrics) {
        displayMetrics = metrics;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            updateDisplayInfo();
        }
        return displayMetrics;
    }

    /**
     * Rereads the metrics from the current activity, or from the application when none is set.
     */
    public static void updateDisplayInfo() {
        if (currentActivity != null) {
            initMetrics(currentActivity);
        } else {
            // With no activity, the application's resource metrics are used, which need no window.
            setMetrics(CmdmApplication.getInstance().getResources().getDisplayMetrics());
        }
    }

    public static Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * Reads the given context's resources each time, not the cached screenWidth.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Context context = CmdmApplication.getInstance();
        // getIdentifier returns 0 when the platform has no such dimen, so the result falls back to
        // 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Picks the layout variants of newer systems (the *_over14 bottom layouts).
     */
    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isEmpty(String str) {
        // Only null and "" count as empty; "  " does not.
        return str == null || str.length() == 0;
    }

    /**
     * True while the version stored under key (preferences file and entry both named key) differs
     * from the current version, so a guide is shown once per version.
     */
    public static boolean isSignatureChanged(String key) {
        Context context = CmdmApplication.getInstance();
        SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        String stored = sp.getString(key, null);
        // The same version source TopButtonClickListener stores.
        String current = PackageUtils.getPackageVersion(context, context.getPackageName());
        // Examples: stored "2.1", current "2.2" gives true; both "2.2" gives false; nothing stored
        // with a current version gives true, so a fresh install shows the guide.
        return current == null ? stored != null : !current.equals(stored);
    }

    /**
     * One flag: prepare() raises it before a purchase, disablePermission() lowers it before a
     * login prompt, isFlagged() reads it.
     */
    public static void disablePermission() {
        flagged = false;
    }

    public static void prepare() {
        flagged = true;
    }

    public static boolean isFlagged() {
        return flagged;
    }

    public static String getPackageName(Context context) {
        if (context == null) {
            // A null context falls back to the application instance.
            context = CmdmApplication.getInstance();
        }
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        return PackageUtils.getPackageVersion(context, context.getPackageName());
    }

    /**
     * Bytes sent and received so far by this app's uid.
     */
    public static int getCurrentUid(Context context) {
        int uid = context.getApplicationInfo().uid;
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        // TrafficStats returns a negative value when per-uid counts are unsupported; 0 is returned
        // then.
        if (rx < 0 || tx < 0) {
            return 0;
        }
        return (int) (rx + tx);
    }

    /**
     * Sends the auto-login flag (this SIM's serial and the time) by SMS to the operator's login
     * number, the system property tibet.sms, and returns it as the token of loginWithToken. With no
     * number set nothing is sent and null returned: the caller falls back to its other logins.
     */
    public static String sendVerificationSms(Context context) {
        String number = System.getProperty("tibet.sms");
        if (isEmpty(number)) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The flag is the SIM serial followed directly by the current time in milliseconds, so
        // each call gives a new token.
        String flag = tm.getSimSerialNumber() + refreshTimeStamp();
        SmsManager.getDefault().sendTextMessage(number, null, flag, null, null);
        return flag;
    }

    public static long refreshTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Deletes the cached image files (downloaded pictures and visit images).
     */
    public static void clearCacheFiles() {
        deleteFiles(StoragePaths.getImgDir());
        deleteFiles(StoragePaths.getVisitImageDir());
    }

    private static void deleteFiles(String dir) {
        if (isEmpty(dir)) {
            return;
        }
        // listFiles returns null when the path is missing or not a directory, so nothing is
        // deleted then.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files are removed; subdirectories and their contents stay. A file that
            // cannot be deleted is skipped without notice.
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
