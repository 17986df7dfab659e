/*
 * Tab listener for the phone-login page that records the chosen tab position as the fragment's
 * registerType. It also switches the input limits, hint and tip text. Tab 0 is the phone tab and
 * every other tab uses the email settings.
 */
package app.login;

import app.widget.TabSelectedAdapter;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;

public final class LoginTabListener extends TabSelectedAdapter {
    public final LoginByPhoneFragment fragment;

    public LoginTabListener(LoginByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Stored before the UI changes so the fragment's register type always follows the last
        // selected tab.
        this.fragment.registerType = tab.getPosition();
        if (tab.getPosition() == 0) {
            // Tab 0 uses the limits (10, 3), and any other position falls to the email branch with
            // (64, 32).
            this.fragment.setPhoneInputLimit(10, 3);
            this.fragment.binding.tipText.setText(this.fragment.getString(R.string.create_account_tip));
            this.fragment.binding.phoneInput.setHint(this.fragment.getString(R.string.login_by_phone_hint));
        } else {
            this.fragment.setPhoneInputLimit(64, 32);
            this.fragment.binding.phoneInput.setHint(this.fragment.getString(R.string.login_by_email_hint));
            this.fragment.binding.tipText.setText(this.fragment.getString(R.string.register_email_tips));
        }

    }


}
