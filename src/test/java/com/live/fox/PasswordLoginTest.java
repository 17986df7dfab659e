/*
 * Drives the real login form: fill types the account and password, sets the agreement box and taps
 * the password-login button. The form's checks run on the tap itself, so their toasts are read at
 * once, and only the server's answers need waiting.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import app.user.UserManager;

import com.live.fox.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Password login on the login screen: the form's checks, a refused password and a login that
 * opens the main screen with the user and token kept.
 */
public class PasswordLoginTest extends AppTestBase {

    private LoginModeSelActivity open() {
        return Robolectric.buildActivity(LoginModeSelActivity.class).setup().get();
    }

    /**
     * Every field is set on each call, so no value from the previous attempt carries over.
     */
    private static void fill(LoginModeSelActivity screen, String user, String password, boolean agree) {
        ((EditText) screen.findViewById(R.id.et_username)).setText(user);
        ((EditText) screen.findViewById(R.id.login_password)).setText(password);
        ((CheckBox) screen.findViewById(R.id.user_agreement)).setChecked(agree);
        tap(screen.findViewById(R.id.btn_login_by_pass));
    }

    @Test
    public void formChecksShowTheirToasts() {
        LoginModeSelActivity screen = open();
        // Each case leaves the other two inputs valid, in the order the form checks them: empty
        // account, empty password, then the unticked agreement.
        fill(screen, "", "secret1", true);
        assertEquals(screen.getString(R.string.login_hint), lastToast());
        fill(screen, "0922222222", "", true);
        assertEquals(screen.getString(R.string.toast_tip_password), lastToast());
        fill(screen, "0922222222", "secret1", false);
        assertEquals(screen.getString(R.string.check_agreement_tip), lastToast());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndRightOneOpensMain() {
        server.addUser("demo@example.org", "secret1");
        LoginModeSelActivity screen = open();
        fill(screen, "demo@example.org", "wrong99", true);
        waitUntil(() -> lastToast() != null);
        // The refusal text is the server's message shown as is, and no user is kept after it.
        assertEquals("Wrong password", lastToast());
        assertNull(UserManager.getUser());
        fill(screen, "demo@example.org", "secret1", true);
        Intent[] next = new Intent[1];
        // Polls until the main screen's intent appears, holding it in the array for the lambda.
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertNotNull(next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(UserManager.getUser());
        assertEquals(server.state().byAccount("demo@example.org").uid, UserManager.getUser().getUid());
        // Besides the user, the account typed is remembered under "user_account" and
        // "account_info".
        assertEquals("demo@example.org", SpUtils.getInstance("user_account").getString("account_info", ""));
    }
}
