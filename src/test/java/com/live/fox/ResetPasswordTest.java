/*
 * Exercises both password flows in LoginActivity against the test server. A known account and the
 * saved last-login account are set up before launch. The reset page requests a code, and the test
 * sets a new password with it, waiting until the server stores it. The page's link then brings up
 * another VerificationCodeFragment, where a wrong old password earns a toast and the right one
 * changes the password again.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.login.VerificationCodeFragment;

import com.live.fox.ui.login.LoginActivity;
import com.live.fox.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Forgot password from the login screen: the reset page sends a code and sets a new password
 * with it; its "change password" link then changes it again with the old one.
 */
public class ResetPasswordTest extends AppTestBase {

    /**
     * Several VerificationCodeFragment pages can be attached at once, so only the visible one
     * counts; when more than one is visible the last in the manager's list wins, and none gives
     * null.
     */
    private static VerificationCodeFragment shownPage(LoginActivity activity) {
        VerificationCodeFragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VerificationCodeFragment && fragment.isVisible()) {
                shown = (VerificationCodeFragment) fragment;
            }
        }
        return shown;
    }

    /**
     * The first field takes the code on the reset page and the old password on the change page.
     * The new password goes into both of the other fields, so they always match, and then the form
     * is submitted.
     */
    private static void fill(VerificationCodeFragment page, String first, String password) {
        page.binding.oldPasswordInput.setText(first);
        page.binding.newPasswordInput.setText(password);
        page.binding.confirmPasswordInput.setText(password);
        page.binding.submitButton.performClick();
    }

    @Test
    public void resetWithCodeThenChangeWithOldPassword() throws Exception {
        String phone = "0966600002";
        // Submitting asks for the phone-state permission; the user grants it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The server account starts with "secret1", so every later password is a change the test
        // can observe.
        server.addUser(phone, "secret1");
        // The change page acts on the account of the last login on this phone.
        SpUtils.getInstance("user_account").putString("account_info", phone);
        launch();
        Intent[] next = new Intent[1];
        // The login mode screen is picked up the same way follow does it in the register test:
        // poll for the started intent, then open it.
        waitUntil(() -> (next[0] = nextStarted()) != null);
        LoginModeSelActivity login = open(next[0]);
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        tap(login.findViewById(R.id.login_forget_password));
        waitUntil(() -> (next[0] = nextStarted()) != null);
        LoginActivity reset = open(next[0]);

        VerificationCodeFragment page = shownPage(reset);
        page.binding.sendCodeText.performClick();
        waitUntil(() -> server.lastCode(phone) != null);
        fill(page, server.lastCode(phone), "newpass2");
        // The password is checked on the server account, not in the UI, once the reset request has
        // been handled.
        waitUntil(() -> "newpass2".equals(server.state().byAccount(phone).password));
        assertEquals("newpass2", server.state().byAccount(phone).password);

        page.binding.modifyPasswordText.performClick();
        // Comparing against the old page object tells when a different fragment has become the
        // visible one.
        waitUntil(() -> shownPage(reset) != page);
        VerificationCodeFragment change = shownPage(reset);
        // "wrongold" is rejected with the "Wrong password" toast before the correct old password
        // "newpass2" is tried.
        fill(change, "wrongold", "third333");
        waitUntil(() -> "Wrong password".equals(lastToast()));
        assertEquals("Wrong password", lastToast());
        fill(change, "newpass2", "third333");
        waitUntil(() -> "third333".equals(server.state().byAccount(phone).password));
        assertEquals("third333", server.state().byAccount(phone).password);
    }
}
