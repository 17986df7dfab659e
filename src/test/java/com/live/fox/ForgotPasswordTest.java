/*
 * Types an account on the login-mode screen and taps forgot password. An unknown account gets a
 * toast after the server check, and a registered one starts the login screen in reset mode,
 * carrying the phone.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import com.live.fox.ui.login.LoginActivity;
import com.live.fox.ui.login.LoginPageType;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Forgot password: an unknown account is refused, a registered one opens the reset page.
 */
public class ForgotPasswordTest extends AppTestBase {

    @Test
    public void registeredAccountOpensResetPage() {
        server.addUser("0933333333", "secret1");
        LoginModeSelActivity screen = Robolectric.buildActivity(LoginModeSelActivity.class).setup().get();
        EditText user = screen.findViewById(R.id.et_username);

        user.setText("0944444444");
        tap(screen.findViewById(R.id.login_forget_password));
        // The registration check answers asynchronously, so the toast is awaited before it is
        // compared.
        waitUntil(() -> lastToast() != null);
        assertEquals(screen.getString(R.string.account_not_registered), lastToast());
        user.setText("0933333333");
        tap(screen.findViewById(R.id.login_forget_password));
        // A one-slot array lets the lambda store the started intent while it polls for it.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertNotNull(next[0]);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(LoginPageType.ResetPwd, next[0].getSerializableExtra("pageType"));
        assertEquals("0933333333", next[0].getStringExtra("phone"));
    }
}
