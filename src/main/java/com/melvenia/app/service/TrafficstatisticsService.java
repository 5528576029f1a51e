/*
 * Started service that increments tickCount every three seconds through a Handler until it is
 * destroyed, and stores the result of AppUtil.getCurrentUid when it is created.
 */
package com.melvenia.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.brinevik.framwork.util.AppUtil;

public class TrafficstatisticsService extends Service{
    private int initialTraffic;
    int tickCount = 0;

    // 任务执行方法
    Runnable trafficTask = new Runnable() {
        @Override
        public void run() {
            // 每隔三秒，计数一次
            tickCount++;
            // Re-posting itself keeps the ticks going; removeCallbacks in onDestroy ends the
            // chain.
            handler.postDelayed(trafficTask, 3000);
        }
    };
    Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        initialTraffic = AppUtil.getCurrentUid(this);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(trafficTask);
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        handler.postDelayed(trafficTask, 0);
        super.onStart(intent, startId);
    }
}
