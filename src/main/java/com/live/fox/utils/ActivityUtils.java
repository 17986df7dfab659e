/*
 * Keeps a list of open activities for app-wide lookups. init registers lifecycle callbacks that
 * add each created activity and remove each destroyed one. add also calls init itself whenever the
 * registered Application is not CommonApp.instance. getTopActivity, finishActivity and track read
 * the list. All access to the list and to registered goes through the class lock, and the
 * finishing methods work on a copy.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.live.fox.common.CommonApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities, oldest first. Activities are added when created (through the
 * lifecycle callbacks that {@link #init(Application)} registers, or through ActivityUtil) and
 * leave when destroyed.
 */
public final class ActivityUtils {

    private static final List<Activity> activities = new ArrayList<>();
    /** The Application whose activities the list holds. */
    private static Application registered;

    private ActivityUtils() {
    }

    /** Starts following every activity of the app; another Application starts a new list. */
    public static synchronized void init(Application application) {
        // Registering the same Application again would add a second set of callbacks, so it stops
        // here.
        if (registered == application) {
            return;
        }
        registered = application;
        // Activities listed for a previous Application are dropped.
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                remove(activity);
            }
        });
    }

    static synchronized void add(Activity activity) {
        // The first add registers the callbacks on CommonApp.instance; while that instance is null
        // the activity is still listed.
        if (registered != CommonApp.instance && CommonApp.instance != null) {
            init(CommonApp.instance);
        }
        // Ignores duplicates, since both the callbacks and ActivityUtil may add the same activity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The activity on top: the newest one still open, or, before any is known here, the one
     * the Application saw last.
     */
    public static Activity getTopActivity() {
        synchronized (ActivityUtils.class) {
            // The list is used only while it belongs to the current CommonApp.instance.
            if (!activities.isEmpty() && registered == CommonApp.instance) {
                return activities.get(activities.size() - 1);
            }
        }
        // Read outside the lock, from whatever CommonApp.currentActivity holds.
        return CommonApp.currentActivity.get();
    }

    /** Finishes every open activity of the given class. */
    public static void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : snapshot()) {
            // Exact class match: subclasses of cls are left open.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Makes the given screen the only one kept: every open activity of another class is
     * finished, e.g. the login chooser closes the screens of the signed-out session.
     */
    public static void track(Class<? extends Activity> cls) {
        for (Activity activity : snapshot()) {
            // Also an exact match, so a subclass of cls is finished too.
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    private static synchronized List<Activity> snapshot() {
        // The copy lets the loops call finish without holding the lock while destroyed activities
        // leave the list.
        return new ArrayList<>(activities);
    }
}
