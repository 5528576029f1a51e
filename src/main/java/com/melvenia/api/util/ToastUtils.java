/*
 * Shows short, long or repeated toasts and records the most recently created one in a shared
 * static field. Each call replaces that field without cancelling the earlier toast.
 */
package com.melvenia.api.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 土司提示的工具类
 */
public final class ToastUtils {

    /**
     * 当前显示的提示框
     */
    private static Toast currentToast;

    /**
     * 显示短的信息
     * 
     * @param context
     *            上下文
     * @param msg
     *            消息
     */
    public static void showShort(final Context context, final String msg) {
        // makeText builds a fresh toast on every call, so rapid calls queue several toasts.
        currentToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    /**
     * Same as showShort.
     */
    public static void showToast(final Context context, final String msg) {
        showShort(context, msg);
    }

    /**
     * 显示长的信息
     * 
     * @param context
     *            上下文
     * @param msg
     *            消息
     */
    public static void showLong(final Context context, final String msg) {
        currentToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        currentToast.show();
    }

    /**
     * 在子线程中循环显示提示
     * 
     * @param context
     *            上下文
     * @param msg
     *            显示信息
     */
    public static void showRepeated(final Context context, final String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        currentToast = toast;
        toast.setDuration(Toast.LENGTH_SHORT);
        // The repeater thread does the showing and sleeping, so this method returns at once.
        new ToastRepeater(toast).start();
    }

}
