/*
 * Drives a fresh install through sign-up inside Robolectric. A referrer service is registered
 * before launch so the app's start can read it. The test then follows each started screen: the
 * phone page and its confirm dialog, the code step with a wrong code and then the real one, and
 * the profile page. After saving, it checks the server account, the local user and, by polling the
 * shared server state, the install report stored under the new uid.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.live.dialogs.TipDialog;
import app.login.ModifyUserInfoFragment;
import app.user.UserManager;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.live.fox.ui.login.LoginActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registration from the login screen: the phone page, its confirm dialog and human check, the
 * code the server sent, then the profile page whose save registers and opens the main screen and
 * reports the install referrer that the app's start got from Google Play.
 */
public class RegisterTest extends AppTestBase {

    /** The screen that the last startActivity named, started. */
    private static <T extends Activity> T follow() throws ClassNotFoundException {
        // A one-element array lets the lambda keep the intent it polled, because a lambda may only
        // capture effectively final locals. waitUntil retries until nextStarted yields an intent.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        // The generic return type lets each caller name the screen class it expects without a
        // cast; a different screen fails at the assignment.
        return open(next[0]);
    }

    /**
     * Returns the first attached fragment of the given class, or null while none is attached yet,
     * which lets callers use it inside waitUntil.
     */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Google Play as the install referrer client looks for it: the store's package and its
     * referrer service, which answers with this install's referrer and times.
     */
    private static void playStore(String referrer, long clickSeconds, long installSeconds) {
        // The package, the service component and its intent filter are all registered so that the
        // referrer client's lookup and bind resolve to the binder below; without one of them the
        // lookup finds no service.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // attachInterface in the initializer makes queryLocalInterface return this object, so the
        // in-process bind hands the client the stub itself rather than a proxy.
        IGetInstallReferrerService.Stub binder = new IGetInstallReferrerService.Stub() {
            {
                attachInterface(this, IGetInstallReferrerService.class.getName());
            }

            @Override
            public Bundle c(Bundle request) {
                // Every call ignores the request and answers with the same bundle built from
                // playStore's arguments; both times are in seconds, as the key names say.
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("referrer_click_timestamp_seconds", clickSeconds);
                details.putLong("install_begin_timestamp_seconds", installSeconds);
                details.putBoolean("google_play_instant", false);
                return details;
            }
        };
        // From here on, binding to that component delivers this binder.
        shadowOf(app).setComponentNameAndServiceForBindService(service, binder);
    }

    @Test
    public void phoneCodeAndProfileRegisterAndOpenMain() throws Exception {
        String phone = "0988800001";
        // This runs before launch because the referrer is read while the app starts. The click
        // time 1700000000 and the install time 1700000100 are matched against the report at the
        // end.
        playStore("utm_source=banner&utm_medium=cpc", 1700000000L, 1700000100L);
        launch();
        LoginModeSelActivity login = follow();
        ((CheckBox) login.findViewById(R.id.user_agreement)).setChecked(true);
        tap(login.findViewById(R.id.tv_register));
        LoginActivity register = follow();

        ((EditText) register.findViewById(R.id.phone_input)).setText(phone);
        register.findViewById(R.id.submit_button).performClick();
        // Submitting the phone opens a TipDialog whose description shows the entered number; its
        // second button confirms and makes the server issue a code.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        TipDialog confirm = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(phone, confirm.description.getText().toString());
        confirm.secondButton.performClick();

        // Once the server holds a code for this phone, "000000" is entered first, and the test
        // expects the verification error toast for it.
        waitUntil(() -> server.lastCode(phone) != null);
        ((EditText) register.findViewById(R.id.code_input)).setText("000000");
        register.findViewById(R.id.next_button).performClick();
        waitUntil(() -> lastToast() != null);
        assertEquals(register.getString(R.string.verification_code_error), lastToast());

        ((EditText) register.findViewById(R.id.code_input)).setText(server.lastCode(phone));
        register.findViewById(R.id.next_button).performClick();
        // The profile page is a fragment inside the same LoginActivity rather than a new activity,
        // so it is polled with page.
        waitUntil(() -> page(register, ModifyUserInfoFragment.class) != null);
        ModifyUserInfoFragment profile = page(register, ModifyUserInfoFragment.class);
        profile.binding.secondInput.setText("Newcomer");
        profile.binding.thirdInput.setText("abc123");
        profile.binding.firstInput.setText("abc123");
        profile.binding.saveButton.performClick();

        // Saving both registers the account and starts the main screen, which follow picks up.
        MainActivity main = follow();
        assertNotNull(main);
        assertNotNull(server.state().byAccount(phone));
        assertEquals("Newcomer", UserManager.getUser().getNickname());

        // The report reaches the server after registration, keyed by the new uid. The map is read
        // while holding the state object's monitor.
        long uid = server.state().byAccount(phone).uid;
        Map<String, Object>[] report = new Map[1];
        waitUntil(() -> {
            synchronized (server.state()) {
                return (report[0] = server.state().installSources.get(uid)) != null;
            }
        });
        // Both times come back as the same second values given to playStore. referrerUrl only has
        // to end with the referrer after an '&', so other parameters may come before it.
        assertEquals(1700000100L, report[0].get("appInstallTime"));
        assertEquals(1700000000L, report[0].get("referrerClickTime"));
        assertTrue(((String) report[0].get("referrerUrl")).endsWith("&utm_source=banner&utm_medium=cpc"));
    }
}
