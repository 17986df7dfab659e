package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import api.ApiConfig;

import app.user.UserManager;

import com.live.fox.utils.SpUtils;

import foxserver.FoxServer;
import foxserver.Json;
import foxserver.UserRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts a fresh stand-in server for each test, points the app at it and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static FoxServer server;

    /** The controller of each activity that open started, to take it on through its lifecycle. */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void pointAtServer() {
        // Same port each time: the app's Retrofit client keeps the base URL it was built with.
        int port = 0;
        if (server != null) {
            port = server.port();
            server.stop();
        }
        server = FoxServer.start(port);
        SpUtils.getInstance("server").putString("baseUrl", server.baseUrl());
        UserManager.logout();
        controllers.clear();
    }

    /**
     * Lets the test's requests finish and their answers run, so that none lands in the next test;
     * an answer (or a task the looper runs) may start another request, so this waits again for it.
     */
    @After
    public void finishRequests() {
        okhttp3.Dispatcher calls = ApiConfig.client.dispatcher();
        for (int round = 0; round < 5; round++) {
            waitUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
            if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) {
                break;
            }
        }
    }

    /** A registered user whose token and profile the app keeps, as after a login. */
    protected static UserRecord loginAs(String account) {
        server.addUser(account, "secret1");
        UserRecord user = server.state().byAccount(account);
        SpUtils.getInstance("userinfo").putString("token", server.state().newToken(user).token);
        UserManager.saveUser(Json.write(user.toJson()));
        return user;
    }

    /** The manifest's launcher activity, started as the system would. */
    protected static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.live.fox");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        return open(new Intent().setClassName("com.live.fox", found.get(0).activityInfo.name));
    }

    /** From the launcher to the main screen that it opens for the logged-in user. */
    protected static MainActivity startMain() throws ClassNotFoundException {
        launch();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return open(next[0]);
    }

    /** Starts the activity that an intent names, as the system would on startActivity. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The controller of an activity that open started. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T activity) {
        return (ActivityController<T>) controllers.get(activity);
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on it). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view after the app's double-tap guard (ClickUtils, 500 ms) has passed. */
    protected static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }

    /**
     * Asks a paged list for its next page as a user does, by scrolling it to its end: first with
     * the server out of reach, so that the request fails and adds nothing, then with the server
     * back; returns once the list has grown.
     */
    protected void nextPageAfterAFailure(RecyclerView list) {
        int shown = list.getAdapter().getItemCount();
        SpUtils.getInstance("server").putString("baseUrl", "http://127.0.0.1:1");
        scrollToEnd(list);
        finishRequests();
        assertEquals(shown, list.getAdapter().getItemCount());
        SpUtils.getInstance("server").putString("baseUrl", server.baseUrl());
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() > shown);
    }

    /** A swipe up to the end of a list that is lower than its rows. */
    private static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100);
        list.scrollBy(0, -1_000_000);
        list.scrollBy(0, 1_000_000);
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
