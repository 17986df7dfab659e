/*
 * Keeps the activity and login flag from the last init call; the weak reference lets a finished
 * screen be garbage-collected.
 */
package com.live.fox.common;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the screen that set the app up last and whether it was for a logged-in user.
 */
public final class AppHelper {

    /**
     * Empty until init runs, so get() returns null before then.
     */
    public WeakReference<Activity> activity = new WeakReference<>(null);
    public boolean loggedIn;

    public void init(Activity activity, boolean loggedIn) {
        this.activity = new WeakReference<>(activity);
        this.loggedIn = loggedIn;
    }
}
