/*
 * Caches display metrics and screen size in static fields shared across the app. initMetrics
 * creates the DisplayMetrics object once, from the activity it is given. updateScreenSize
 * refreshes the metrics, width and height through the activity stored by setActivity. It therefore
 * needs both setActivity and initMetrics to have run first.
 */
package com.lansaNia.qbook.reader;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenInfo {
    
    private static Activity activity = null;
    public static DisplayMetrics metrics = null;// 屏幕分辨率参数对象
    public static int densityDpi = 0;
    public static int screenWidth = 0;// 屏幕宽度
    public static int screenHeight = 0;// 屏幕高度
    public static Display display = null;// 显示器对象
    
    public static void setActivity(Activity activity) {
        ScreenInfo.activity = activity;
    }
    
    /**
     * Later calls do nothing, even with another activity, and the activity passed here is not
     * stored.
     */
    public static void initMetrics(Activity activity) {
        if (metrics == null) {
            synchronized (ScreenInfo.class) {
                if (metrics == null) {
                    metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    ScreenInfo.densityDpi = metrics.densityDpi;
                }
            }
        }
    }
    
    public static void updateScreenSize() {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ScreenInfo.densityDpi = metrics.densityDpi;
        // 获得默认的显示对象
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        ScreenInfo.screenWidth = display.getWidth();
        ScreenInfo.screenHeight = display.getHeight();
    }
    
}
