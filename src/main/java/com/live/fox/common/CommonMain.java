/*
 * Hosts the tab fragments in main_container and switches between them by hiding the shown one and
 * then showing, or creating, the one for the checked tab; each tab's fragment is kept after its
 * first use. On creation it selects the home tab, requests the app notice for the dialog queue and
 * may show the notification prompt. Static helpers pick the screen to start: the main screen for a
 * logged-in user, the login chooser otherwise, or a fresh main screen that clears the screens
 * above it.
 */
package com.live.fox.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base.NoticeCallback;
import app.dispatch.DispatchingCallback;
import app.live.dialogs.NotificationDialogFragment;
import app.user.UserManager;

import com.android.billingclient.api.PermissionRequest;

import com.live.fox.LoginModeSelActivity;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.utils.SpUtils;

import http.HttpRequestFactory;

import api.ApiConfig;

/**
 * The main screen: a fragment per tab of the bottom tab group, the go-live button, the start
 * notices and the notification prompt; and the ways into it.
 */
public abstract class CommonMain extends BaseActivity {

    public RadioGroup tabGroup;
    /**
     * The start dialogs (loading, notice, prompt), shown one after another once all have reported
     * or its ten seconds are over (nothing fills the loading slot).
     */
    public final app.live.dialog.DialogQueue dialogs = new app.live.dialog.DialogQueue(this);
    /**
     * The visible tab fragment; it is null before the first showTab and is the fragment that
     * goLive passes to the permission request.
     */
    private Fragment shown;

    /** The fragment of a tab's button id. */
    protected abstract Fragment createTab(int tabId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabGroup = findViewById(R.id.main_tab_group);
        // Set before check() so that the initial selection of the home tab goes through showTab
        // and shows its fragment.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        tabGroup.check(R.id.main_rb_home);
        findViewById(R.id.main_go_live).setOnClickListener(v -> goLive());
        // The start notices: NoticeCallback fills the queue's notice and prompt slots.
        HttpRequestFactory.get(ApiConfig.getConfigUrl() + "/config-client/config/appNotice", "appNotice")
                .execute(new NoticeCallback(this));
        // The notification prompt, while the app's notifications are off and it was never shown.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()
                && !SpUtils.getDefault().getBoolean("notification is showed", false)) {
            new NotificationDialogFragment().show(getSupportFragmentManager(), "NotificationDialogFragment");
        }
    }

    /**
     * Going live needs the camera and the microphone; once they are allowed the server says
     * whether the user is a verified anchor (DispatchingCallback.onPermissionResult).
     */
    public void goLive() {
        // Uses shown as the requesting fragment, which is set by the time onCreate has checked the
        // home tab.
        new PermissionRequest(shown, 10).i(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .e(new DispatchingCallback(this, 0));
    }

    void showTab(int tabId) {
        // The tag ties each tab id to its fragment, so a second visit finds the existing fragment
        // instead of adding a new one.
        String tag = "tab" + tabId;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createTab(tabId);
            transaction.add(R.id.main_container, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        shown = fragment;
        // commitNow applies the change at once, so a quick second switch to this tab finds the
        // fragment by its tag.
        transaction.commitNow();
    }

    /** The main screen for a logged-in user, the login screen for nobody. */
    public static void startMain(Activity activity) {
        // The login state is read at call time, so the choice follows the user's current state.
        if (UserManager.isLogin()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            LoginModeSelActivity.start(activity);
        }
    }

    /** Back from the login screen goes to the main screen. */
    public static void onBack(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /** A new main screen in place of every screen above it. */
    public static void restart(Activity activity) {
        // CLEAR_TOP removes the screens above an existing main screen in the task instead of
        // stacking another main screen.
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The live room lies under the current screen: closing it goes back there. */
    public static void returnToLive(Activity activity) {
        activity.finish();
    }
}
