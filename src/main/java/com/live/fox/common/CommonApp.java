/*
 * Sets app-wide statics when the process starts: four aliases to this application and its context,
 * the event dispatcher, and the HTTP client that OkGo uses. A lifecycle callback keeps
 * currentActivity pointing at the most recently created or resumed activity. Because the reference
 * is weak, it can read null once that activity is collected.
 */
package com.live.fox.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import api.ApiConfig;

import app.playback.PhoneCallPauser;

import com.lzy.okgo.OkGo;

import events.EventDispatcher;

import java.lang.ref.WeakReference;

/**
 * The Application: keeps the application context for the whole app and the activity that is
 * on top.
 */
public class CommonApp extends Application {

    public static Context appContext;
    public static Context context;
    public static CommonApp app;
    public static CommonApp instance;
    /**
     * Starts empty, so get() is null until the first activity is created; it is not cleared when
     * that activity is destroyed.
     */
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    public static PhoneCallPauser phoneCallPauser;

    public final AppHelper helper = new AppHelper();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        app = this;
        appContext = getApplicationContext();
        context = appContext;
        EventDispatcher.install();
        // OkGo requests then go through ApiConfig.client rather than a default client.
        OkGo.getInstance().setOkHttpClient(ApiConfig.client);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set at creation as well, so a screen counts as current even before it first
                // resumes.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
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
            }
        });
    }
}
