/*
 * Hand-written data binding for the code step of registration. It keeps the code input and the
 * view model's oldPassword in step in both directions, and shows countdownText on the resend view.
 * A rebind is requested whenever the view model is replaced or an observed LiveData fires;
 * executeBindings then re-registers both slots and copies their values into the views. Both click
 * listeners read the same view model and reach the server through it and ApiConfig.
 */
package app.account.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import api.ApiConfig;

import app.binding.TextBindingAdapter;
import app.login.LoginViewModel;
import app.login.ModifyUserInfoCallback;
import app.verify.VerifyManager;

import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.R;
import com.live.fox.data.entity.RegisterEntity;
import com.live.fox.utils.AppUtils;

import java.util.HashMap;

/**
 * The verification-code page of registration: the tip, the code input (held in the view model's
 * oldPassword, as on the reset page), the countdown button (resendButton: it asks for a new code
 * once the countdown ended) and the next button, which has the server check the code. Slot 0 is
 * oldPassword, slot 1 countdownText.
 */
public final class LoginBypwdFragmentBinding extends ViewDataBinding {
    public final TextView tipText;
    public final TextInputEditText codeInput;
    public final TextView resendButton;
    public final Button nextButton;
    public LoginViewModel viewModel;
    public Activity activity;
    /**
     * Starts true so the first pass runs even before a view model is set.
     */
    private boolean dirty = true;
    /**
     * Makes sure the text watcher is added only once across rebinds.
     */
    private boolean watching;

    /**
     * This is the view-to-model half of the two-way binding. Each edit copies the input's text
     * into oldPassword, which fires slot 0 and schedules a rebind.
     */
    public final InverseBindingListener codeWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (viewModel != null) {
                viewModel.oldPassword.setValue(TextBindingAdapter.getText(codeInput));
            }
        }
    };

    public LoginBypwdFragmentBinding(View view) {
        super(2, view);
        tipText = view.findViewById(R.id.tip_text);
        codeInput = view.findViewById(R.id.code_input);
        resendButton = view.findViewById(R.id.countdown_text);
        nextButton = view.findViewById(R.id.next_button);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        nextButton.setOnClickListener(new NextClickListener(this));
        resendButton.setOnClickListener(new ResendClickListener(this));
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        // Marking dirty before requestRebind keeps hasPendingBindings true until the scheduled
        // pass runs.
        dirty = true;
        requestRebind();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (!watching) {
            watching = true;
            TextBindingAdapter.setTextWatcher(codeInput, codeWatcher);
        }
        // With no view model, both slots are unregistered and both views get null text.
        MutableLiveData<String> code = viewModel != null ? viewModel.oldPassword : null;
        MutableLiveData<String> countdown = viewModel != null ? viewModel.countdownText : null;
        // Registering a slot observes that LiveData. A change calls onFieldChange, which marks the
        // binding dirty and returns true to ask for another pass.
        updateLiveDataRegistration(0, code);
        updateLiveDataRegistration(1, countdown);
        TextBindingAdapter.setText(codeInput, code != null ? code.getValue() : null);
        TextBindingAdapter.setText(resendButton, countdown != null ? countdown.getValue() : null);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        // Any slot's change counts; the field index is not looked at.
        dirty = true;
        return true;
    }

    /** Asks for a new code for the account, once the countdown ended. */
    public static final class ResendClickListener implements View.OnClickListener {
        public final LoginBypwdFragmentBinding binding;

        public ResendClickListener(LoginBypwdFragmentBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
            LoginViewModel vm = binding.viewModel;
            RegisterEntity entity = new RegisterEntity();
            entity.setType("1");
            entity.setVerification(VerifyManager.getInstance().verification);
            entity.setVersion(AppUtils.getVersion());
            entity.setVerify(VerifyManager.getInstance().verify);
            entity.setName(vm.account.getValue());
            // The resend view stops taking clicks before the request goes out, so a second tap
            // cannot ask for a second code.
            view.setClickable(false);
            vm.sendVerifyCode(entity);
        }
    }

    /** Sends the typed code with the account for the server to check. */
    public static final class NextClickListener implements View.OnClickListener {
        public final LoginBypwdFragmentBinding binding;

        public NextClickListener(LoginBypwdFragmentBinding binding) {
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
            LoginViewModel vm = binding.viewModel;
            String code = vm.oldPassword.getValue();
            // An empty or null code stops here with an error message and no request.
            if (TextUtils.isEmpty(code)) {
                vm.errorMessage.setValue(view.getContext().getString(R.string.enter_verification_code));
                return;
            }
            String account = vm.account.getValue();
            HashMap<String, Object> params = ApiConfig.newParams();
            // An account containing @ is sent as email; anything else, null included, is sent as
            // mobile.
            params.put(account != null && account.contains("@") ? "email" : "mobile", account);
            params.put("vcode", code);
            // isLoading turns true before the call, and ModifyUserInfoCallback is handed the view
            // model and the clicked view.
            vm.isLoading.setValue(true);
            ApiConfig.request("", ApiConfig.getBaseUrl() + "/center-client/sys/auth/check/vcode", params,
                    new ModifyUserInfoCallback(vm, view));
        }
    }
}
