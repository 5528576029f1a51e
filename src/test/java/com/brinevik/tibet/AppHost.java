/*
 * Walks the app from its launcher start to the main screen, showing at most six screens, printing
 * each screen's visible texts and saving a picture of it. Each step lets the app's clock run, then
 * follows whatever activity the app asked to start. A screen that starts nothing and stays open
 * gets a back press. On the main screen the walk taps the scene radio, waits for the server's
 * works and shows the screen once more before stopping.
 */
package com.brinevik.tibet;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.melvenia.android.controller.InitActivity;
import com.melvenia.android.controller.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the program under Robolectric, its host here, from its launcher
 * activity to its main screen, printing what each screen shows and saving a PNG of it under target/.
 * Not part of the test suite (its name matches no test pattern); run it with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {
    @Test
    public void run() throws Exception {
        AppRun.startServer();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = AppRun.launch(InitActivity.class, launcher);
        int shown = 0;
        // The loop stops at null, when a screen ends without starting another, or after six
        // pictures, so a cycle of screens cannot run forever.
        while (screen != null && shown < 6) {
            show(screen, ++shown);
            if (screen instanceof MainActivity) {
                // The person picks the scene channel, whose works come from the server.
                screen.findViewById(R.id.radio_scene).performClick();
                AppRun.waitFor(Duration.ofSeconds(5));
                show(screen, ++shown);
                break;
            }
            // Four seconds of app time lets Handler-delayed starts fire before the next start is
            // followed.
            AppRun.waitFor(Duration.ofSeconds(4));
            Activity next = AppRun.followNextStart();
            // A finishing screen that starts nothing ends the walk, because next stays null.
            if (next == null && !screen.isFinishing()) {
                // A screen that waits for the person (the first-run guide): they press back.
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                AppRun.settle(300);
                next = AppRun.followNextStart();
            }
            screen = next;
        }
    }

    private static void show(Activity screen, int index) throws Exception {
        new File("target").mkdirs();
        // File names carry the order and the class, for example target/screen-1-InitActivity.png.
        String picture = "target/screen-" + index + "-" + screen.getClass().getSimpleName() + ".png";
        AppRun.savePicture(screen, picture);
        System.out.println("== " + screen.getClass().getName() + " (" + picture + ")");
        for (String text : AppRun.visibleTexts(screen)) {
            System.out.println("   " + text);
        }
    }
}
