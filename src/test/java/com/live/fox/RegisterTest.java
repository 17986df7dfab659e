package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.live.dialogs.TipDialog;
import app.login.ModifyUserInfoFragment;
import app.user.UserManager;

import com.live.fox.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registration from the login screen: the phone page, its confirm dialog and human check, the
 * code the server sent, then the profile page whose save registers and opens the main screen.
 */
public class RegisterTest extends AppTestBase {

    /** The screen that the last startActivity named, started. */
    private static <T extends Activity> T follow() throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        return open(next[0]);
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void phoneCodeAndProfileRegisterAndOpenMain() throws Exception {
        String phone = "0955500001";
        launch();
        LoginModeSelActivity login = follow();
        ((CheckBox) login.findViewById(R.id.user_agreement)).setChecked(true);
        tap(login.findViewById(R.id.tv_register));
        LoginActivity register = follow();

        ((EditText) register.findViewById(R.id.phone_input)).setText(phone);
        register.findViewById(R.id.submit_button).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        TipDialog confirm = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(phone, confirm.description.getText().toString());
        confirm.secondButton.performClick();

        waitUntil(() -> server.lastCode(phone) != null);
        ((EditText) register.findViewById(R.id.code_input)).setText("000000");
        register.findViewById(R.id.next_button).performClick();
        waitUntil(() -> lastToast() != null);
        assertEquals(register.getString(R.string.verification_code_error), lastToast());

        ((EditText) register.findViewById(R.id.code_input)).setText(server.lastCode(phone));
        register.findViewById(R.id.next_button).performClick();
        waitUntil(() -> page(register, ModifyUserInfoFragment.class) != null);
        ModifyUserInfoFragment profile = page(register, ModifyUserInfoFragment.class);
        profile.binding.secondInput.setText("Newcomer");
        profile.binding.thirdInput.setText("abc123");
        profile.binding.firstInput.setText("abc123");
        profile.binding.saveButton.performClick();

        MainActivity main = follow();
        assertNotNull(main);
        assertNotNull(server.state().byAccount(phone));
        assertEquals("Newcomer", UserManager.getUser().getNickname());
    }
}
