/*
 * Abstract base that holds the reset-password layout's views, all handed in already looked up by
 * the subclass constructor. It adds no behaviour: the concrete binding registers the four LiveData
 * slots, sets the texts and reacts to changes, and setViewModel is left to it.
 */
package app.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Shared fields for the reset-password layout; the 4 passed to super is the number of LiveData
 * slots the subclass registers: oldPassword, countdownText, newPassword and password. The
 * send-code text is also reachable as tvGetCode.
 */
public abstract class ResetPasswordBaseBinding extends ViewDataBinding {
    public final Button submitButton;
    public final TextInputEditText oldPasswordInput;
    public final TextInputEditText confirmPasswordInput;
    public final TextInputEditText newPasswordInput;
    public final TextView findPasswordTips;
    public final TextView modifyPasswordText;
    public final ConstraintLayout rootLayout;
    public final TextView newPasswordTips;
    public final TextView newPasswordTitle;
    public final TextInputLayout passwordOrVerifyBox;
    public final TextView sendCodeText;
    public final TextView tvGetCode;
    public final TextView verificationCodeTips;

    /**
     * Null until something assigns it; nothing in this class does.
     */
    public LoginViewModel viewModel;

    /**
     * Every view is stored as given; nothing here checks for null.
     */
    public ResetPasswordBaseBinding(View view, Button submitButton, TextInputEditText oldPasswordInput,
            TextInputEditText confirmPasswordInput, TextInputEditText newPasswordInput,
            TextView findPasswordTips, TextView modifyPasswordText, ConstraintLayout rootLayout,
            TextView newPasswordTips, TextView newPasswordTitle, TextInputLayout passwordOrVerifyBox,
            TextView sendCodeText, TextView verificationCodeTips) {
        super(4, view);
        this.submitButton = submitButton;
        this.oldPasswordInput = oldPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.findPasswordTips = findPasswordTips;
        this.modifyPasswordText = modifyPasswordText;
        this.rootLayout = rootLayout;
        this.newPasswordTips = newPasswordTips;
        this.newPasswordTitle = newPasswordTitle;
        this.passwordOrVerifyBox = passwordOrVerifyBox;
        this.sendCodeText = sendCodeText;
        // Both fields point at one view, so text or visibility set through either shows on the
        // same widget.
        this.tvGetCode = sendCodeText;
        this.verificationCodeTips = verificationCodeTips;
    }

    /**
     * Abstract, so each concrete reset-password binding decides how a new view model reaches its
     * slots and views.
     */
    public abstract void setViewModel(LoginViewModel viewModel);
}
