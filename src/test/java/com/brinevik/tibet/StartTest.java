/*
 * Drives the app's first start under Robolectric one hop at a time, checking each new screen by
 * the activity that AppRun.followNextStart returns. The order of steps matters: AppRun.startServer
 * runs before anything launches, the splash is checked before any time passes, and the guide is
 * looked for only after the wait.
 */
package com.brinevik.tibet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.melvenia.android.controller.InitActivity;
import com.melvenia.android.controller.MainActivity;
import com.melvenia.android.controller.setting.NewerGuideActivity;
import com.melvenia.app.CmdmApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher shows the splash, then the first-run guide, which opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsSplashThenGuideThenMainScreen() throws Exception {
        AppRun.startServer();
        assertTrue(RuntimeEnvironment.getApplication() instanceof CmdmApplication);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(InitActivity.class.getName(), launcher.getComponent().getClassName());

        InitActivity splash = AppRun.launch(InitActivity.class, launcher);
        ImageView image = (ImageView) splash.findViewById(R.id.viewfull);
        assertNotNull("the splash image is shown", image.getDrawable());
        // Nothing may be queued to start yet. Checking this before the wait shows that the guide
        // comes from the splash's delay and not from its launch.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        AppRun.waitFor(Duration.ofSeconds(3));
        Activity guide = AppRun.followNextStart();
        assertTrue("first run opens the guide", guide instanceof NewerGuideActivity);
        assertTrue(splash.isFinishing());

        // Back is sent as a down event followed by an up event, the pair a real key press
        // delivers, so the test passes whichever of the two the guide acts on.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.settle(100);
        assertTrue("leaving the guide opens the main screen", AppRun.followNextStart() instanceof MainActivity);
    }
}
