/*
 * Robolectric runs this plugin while it sets up each test's application state, so every test sees
 * external storage as mounted and able to report free space.
 */
package com.brinevik.tibet;

import android.os.Environment;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The host's part: the device has its SD card mounted, with free space, as the app expects (Robolectric's default is none). */
public final class MountedStorage implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The figures are registerStats(path, blockCount, freeBlocks, availableBlocks): 100000
        // blocks in all, with 50000 of them free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }
}
