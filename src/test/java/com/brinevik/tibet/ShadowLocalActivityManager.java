/*
 * A Robolectric shadow for LocalActivityManager that really builds and runs embedded activities.
 * startActivity keeps one ActivityController per id, pauses the one being shown, and creates or
 * resumes the requested one. It returns that activity's Window so the tab can show its views.
 * getActivity and getCurrentActivity read the same map and current pointer, so they see only
 * activities started here.
 */
package com.brinevik.tibet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part: Robolectric's own TabHost shadow fakes tabs and never shows their content, and its
 * ActivityThread can't launch embedded activities (LocalActivityManager, used by
 * ActivityGroup/TabHost), so this starts them the way the system does for a child: created with the group
 * as parent, resumed while shown, paused when another one is shown; their windows' views go into the tab.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    @RealObject
    private LocalActivityManager real;
    /**
     * Maps tab ids to controllers in insertion order. Entries are never removed, so showing an id
     * again reuses its activity instead of building a new one.
     */
    private final Map<String, ActivityController<? extends Activity>> started =
            new LinkedHashMap<String, ActivityController<? extends Activity>>();
    /**
     * The controller whose activity is shown; null until the first start.
     */
    private ActivityController<? extends Activity> current;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        ActivityController<? extends Activity> controller = started.get(id);
        // Pauses the previous activity only when a different id is shown. Showing the same id
        // again leaves it resumed.
        if (current != null && current != controller) {
            current.pause();
        }
        if (controller == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                        intent.getComponent().getClassName());
                controller = Robolectric.buildActivity(type, intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            // The private mParent field of the manager becomes the child's parent, so the child's
            // getParent() returns the group.
            shadowOf(controller.get()).setParent((Activity) ReflectionHelpers.getField(real, "mParent"));
            // Runs the new activity through create, start, postCreate and resume, in the system's
            // order.
            controller.create().start().postCreate(null).resume();
            started.put(id, controller);
        } else if (current != controller) {
            // An activity started earlier is only resumed, keeping its state.
            controller.resume();
        }
        current = controller;
        return controller.get().getWindow();
    }

    /** Lets the framework's TabHost run as on a device (in place of Robolectric's fake one). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /** Lets the framework's TabHost.TabSpec run as on a device. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implementation
    protected Activity getActivity(String id) {
        ActivityController<? extends Activity> controller = started.get(id);
        return controller == null ? null : controller.get();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }
}
