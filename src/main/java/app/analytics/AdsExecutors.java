/*
 * Gives analytics code the Facebook SDK's background executor and application context, so its work
 * runs on the SDK's threads. Both are looked up from the SDK on every call.
 */
package app.analytics;

import android.content.Context;

import com.facebook.FacebookSdk;

import java.util.concurrent.Executor;

/**
 * The executor and application context the analytics code runs with: the Facebook SDK's.
 */
public final class AdsExecutors {
    private AdsExecutors() {
    }

    /** The SDK's background executor. */
    public static Executor getExecutor() {
        return FacebookSdk.getExecutor();
    }

    /** The application context the SDK was initialised with. */
    public static Context getContext() {
        return FacebookSdk.getApplicationContext();
    }
}
