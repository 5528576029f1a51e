/*
 * Reads single values from the SharedPreferences file named by name, in private mode. A missing
 * key gives null, 0, false or the given default. A key stored with another type throws
 * ClassCastException.
 */
package com.brinevik.framwork.util;

import android.content.Context;

/**
 * SharedPreferences读取工具：第二个参数为文件名，第三个为键名
 */
public final class PrefsUtil {

    private PrefsUtil() {
    }

    public static String getStringPref(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }

    public static long getLongPref(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static boolean getBooleanPref(Context context, String name, String key) {
        return getBooleanPrefOr(context, name, key, false);
    }

    public static boolean getBooleanPrefDefaultTrue(Context context, String name, String key) {
        // A missing key reads as true here.
        return getBooleanPrefOr(context, name, key, true);
    }

    public static boolean getBooleanPrefOr(Context context, String name, String key, boolean defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
