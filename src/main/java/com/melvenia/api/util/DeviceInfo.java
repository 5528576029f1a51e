/*
 * Reads the device id from the application's telephony service once and caches it in a static
 * field for later calls.
 */
package com.melvenia.api.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.melvenia.app.CmdmApplication;
import com.brinevik.framwork.util.AppUtil;

/**
 * 获取手机相关信息。
 */
public final class DeviceInfo {
    private static String deviceId = "";

    /**
     * 获取设备id，获取后缓存
     * 
     * @return 设备id
     */
    public static String getDeviceId2() {
        // The cached id is reused only when AppUtil.isEmpty rejects it. Otherwise the service is
        // asked again, so an empty result is never kept for good.
        if (false == AppUtil.isEmpty(deviceId)) {
            return deviceId;
        }

        final TelephonyManager tm = (TelephonyManager) CmdmApplication
                .getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = tm.getDeviceId();
        return deviceId;
    }

}
