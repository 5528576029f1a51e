/*
 * Test helpers shared by AppHost and AccountTest for running the app under Robolectric, whose main
 * looper runs only when told to. launch builds an activity to the resumed state and settles.
 * followNextStart turns the app's recorded startActivity intents into launched activities. settle
 * and until alternate idling the main looper with real sleeps, so the app's own threads can post
 * back. visibleTexts, findText and savePicture read the resulting screen. serverStarted is the
 * only state, and the class lock guards it.
 */
package com.brinevik.tibet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.TibetServer;

/**
 * Does the host's part for runs and tests: starts the server stand-in, launches activities the way the
 * system would (following each startActivity of the app), lets the main looper and the app's threads run,
 * and reads what a screen shows.
 */
public final class AppRun {
    /**
     * Set once the server is up. Because startServer is synchronized, concurrent callers start the
     * server only once.
     */
    private static boolean serverStarted;

    /** Starts the server stand-in once per JVM and points the app at it. */
    public static synchronized void startServer() throws IOException {
        if (!serverStarted) {
            TibetServer.start(0);
            // The app finds the server through the tibet.server system property, which stays set
            // for the rest of the JVM.
            System.setProperty("tibet.server", TibetServer.baseUrl());
            serverStarted = true;
        }
    }

    /** Launches an activity the way the system does and brings it to the resumed state. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible, so the
        // returned activity is resumed and attached to a window.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // The settle gives the activity's first posts and background loads a moment before the
        // caller reads the screen.
        settle(200);
        return controller.get();
    }

    /** Runs the main looper's due tasks, giving the app's own threads real time to post their results. */
    public static void settle(long millis) {
        // The loop runs at least once even for 0 ms. It idles once more at the end, so tasks
        // posted during the last sleep still run.
        long end = System.currentTimeMillis() + millis;
        do {
            // idle runs only tasks already due and does not advance the looper's clock, so delayed
            // posts wait for waitFor or until.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The real sleep gives time to background threads; the 20 ms step bounds how late
                // their posts are picked up.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, so a caller can still see it.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on (its Handler delays), as time passes on a device. */
    public static void waitFor(Duration duration) {
        // idleFor advances the main looper's clock by the duration and runs what falls due, so a
        // post delayed by 3 s fires within waitFor(4 s). The settle afterwards catches posts from
        // background work started by those tasks.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle(200);
    }

    /** The next activity the app asked the system to start, launched; null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity followNextStart() throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the recorded starts, so each start is
        // followed only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without a component is consumed and gives null; it is not retried.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        // The activity class is loaded by the component's class name, so only classes on the test
        // classpath can be launched.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The recorded intent is passed on, so the activity sees its extras.
        return launch(type, intent);
    }

    /** The texts a person sees on the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        // Starts from the decor view, so every text in the window counts, not only the content
        // view's.
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees in this view and its children. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    /** The first text view under root that shows exactly this text, or null. */
    public static TextView findText(View root, String text) {
        // The match is exact on the full text, without trimming, and hidden views are searched
        // too, unlike visibleTexts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the looper (its clock too) and the app's threads run until the condition holds (at most 10 s). */
    public static boolean until(BooleanSupplier condition) {
        // The limit is 10 s of wall time. Each round moves the looper clock 100 ms and then
        // settles 50 ms, so delayed posts and background threads both progress.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle(50);
        }
        // The condition is checked once more, so the result reflects the final state, for example
        // false after a timeout.
        return condition.getAsBoolean();
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree, because its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones are skipped, so " Log in " is listed as "Log in".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Saves a PNG of the activity's window. */
    public static void savePicture(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out reports a size of 0; the minimum of 1 keeps createBitmap from
        // failing and gives a 1x1 picture.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(path);
        try {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The stream is closed in finally, even when compress throws.
            out.close();
        }
    }

    private AppRun() {
    }
}
