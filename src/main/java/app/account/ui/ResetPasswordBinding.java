/*
 * Binds a password-reset form to a LoginViewModel: three inputs exchange values two ways with
 * oldPassword, password and newPassword, and sendCodeText shows countdownText one way. Dirty bits
 * raised by observers, setViewModel and the constructor are copied and cleared under the object
 * lock, then only the affected views are updated. Three listeners share the model: one switches to
 * the modify-password page, one starts phone validation, and one checks the fields and sets
 * submitEvent to true when all pass.
 */
package app.account.ui;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.live.fox.R;
import com.live.fox.ui.login.LoginPageType;

import java.util.regex.Pattern;

import app.binding.TextBindingAdapter;
import app.login.LoginViewModel;
import com.live.fox.utils.AppUtils;

public final class ResetPasswordBinding extends ResetPasswordBaseBinding {

    /**
     * Fills slots 7 to 13 of the 14-element array from mapBindings; slots 0 to 6 are found without
     * these entries.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.find_password_tips, 7);       // TextView
        viewIndexMap.put(R.id.password_or_verify_box, 8);   // TextInputLayout
        viewIndexMap.put(R.id.verification_code_tips, 9);   // TextView
        viewIndexMap.put(R.id.new_password_title, 10);      // TextView
        viewIndexMap.put(R.id.new_password, 11);            // TextInputLayout
        viewIndexMap.put(R.id.new_password_confirm, 12);    // TextInputLayout
        viewIndexMap.put(R.id.new_password_tips, 13);       // TextView
    }

    /**
     * The three listeners are built on the first rebind with a non-null model, then reused with
     * only their viewModel replaced.
     */
    public SubmitClickListener submitClickListener;

    public ModifyPwdClickListener modifyPwdClickListener;

    public VerifyClickListener verifyClickListener;

    /**
     * Bits: 0x1 oldPassword (slot 0), 0x2 countdownText (slot 1), 0x4 newPassword (slot 2), 0x8
     * password (slot 3), 0x10 model replaced, 0x20 first bind.
     */
    public long dirtyFlags = -1L;

    public ResetPasswordBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 14, viewIndexMap));
    }

    private ResetPasswordBinding(View view, Object[] bindings) {
        // Each cast must match the view kind mapBindings put in that slot; a mismatch fails with a
        // ClassCastException while the binding is built.
        super(
                view,
                (Button) bindings[5],
                (TextInputEditText) bindings[1],
                (TextInputEditText) bindings[4],
                (TextInputEditText) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[13],
                (TextView) bindings[10],
                (TextInputLayout) bindings[8],
                (TextView) bindings[2],
                (TextView) bindings[9]
        );

        submitButton.setTag(null);
        oldPasswordInput.setTag(null);
        confirmPasswordInput.setTag(null);
        newPasswordInput.setTag(null);
        modifyPasswordText.setTag(null);
        rootLayout.setTag(null);
        sendCodeText.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Every mask in executeBindings includes 0x20, so the first pass registers all four slots,
        // attaches listeners and watchers, and writes every text.
        synchronized (this) {
            dirtyFlags = 0x20L; // init
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Because the copy and the reset happen together under the lock, a bit raised during
            // this pass survives for the next one.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        ModifyPwdClickListener mModifyPwdClickListener = null;
        VerifyClickListener mVerifyClickListener = null;
        SubmitClickListener mSubmitClickListener = null;
        LoginViewModel localVieaw = viewModel;

        // viewModel 非空时才创建监听器
        if ((flags & 0x30L) != 0L && localVieaw != null) {
            // With a null model none of the listeners is built, and the three views receive null
            // listeners below.
            mVerifyClickListener = verifyClickListener;
            if (mVerifyClickListener == null) {
                mVerifyClickListener = new VerifyClickListener();
                verifyClickListener = mVerifyClickListener;
            }
            mVerifyClickListener.viewModel = localVieaw;
            mModifyPwdClickListener = modifyPwdClickListener;
            if (mModifyPwdClickListener == null) {
                mModifyPwdClickListener = new ModifyPwdClickListener();
                modifyPwdClickListener = mModifyPwdClickListener;
            }
            mModifyPwdClickListener.viewModel = localVieaw;
            mSubmitClickListener = submitClickListener;
            if (mSubmitClickListener == null) {
                mSubmitClickListener = new SubmitClickListener();
                submitClickListener = mSubmitClickListener;
            }
            mSubmitClickListener.viewModel = localVieaw;
        }

        MutableLiveData<String> localOldPassword = null;
        String vieawOldPassword = null;
        MutableLiveData<String> newPassword = null;
        String vieawNewPassword = null;
        MutableLiveData<String> password = null;
        String vieawPassword = null;
        MutableLiveData<String> verificationCodeText = null;
        String vieawVerificationCode = null;
        if ((flags & 0x31L) != 0L) {
            localOldPassword = localVieaw != null ? localVieaw.oldPassword : null;
            // The slot number here must match the fieldIndex handled in onFieldChange(), or changes
            // from this LiveData mark the wrong bit.
            updateLiveDataRegistration(0, localOldPassword);
            if (localOldPassword != null) {
                vieawOldPassword = localOldPassword.getValue();
            }
        }
        if ((flags & 0x34L) != 0L) {
            newPassword = localVieaw != null ? localVieaw.newPassword : null;
            // Slot 2 is newPassword here, while EditProfileBinding uses slot 0 for it; each
            // onFieldChange follows its own class's numbering.
            updateLiveDataRegistration(2, newPassword);
            if (newPassword != null) {
                vieawNewPassword = newPassword.getValue();
            }
        }
        if ((flags & 0x38L) != 0L) {
            password = localVieaw != null ? localVieaw.password : null;
            updateLiveDataRegistration(3, password);
            if (password != null) {
                vieawPassword = password.getValue();
            }
        }
        // Worked case: a countdown change raises 0x2, so only the 0x32 branches run; slot 1 is
        // re-registered and sendCodeText rewritten, and the three inputs are left untouched.
        if ((flags & 0x32L) != 0L) {
            verificationCodeText = localVieaw != null ? localVieaw.countdownText : null;
            updateLiveDataRegistration(1, verificationCodeText);
            if (verificationCodeText != null) {
                vieawVerificationCode = verificationCodeText.getValue();
            }
        }

        if ((flags & 0x30L) != 0L) {
            submitButton.setOnClickListener(mSubmitClickListener);
            modifyPasswordText.setOnClickListener(mModifyPwdClickListener);
            sendCodeText.setOnClickListener(mVerifyClickListener);
        }

        if ((flags & 0x31L) != 0L) {
            TextBindingAdapter.setText(oldPasswordInput, vieawOldPassword);
        }

        // 首次绑定时注册双向绑定的文本监听
        if ((flags & 0x20L) != 0L) {
            // Attached only on the first pass; a later model change does not reattach them, and
            // they read viewModel each time they fire.
            TextBindingAdapter.setTextWatcher(oldPasswordInput, oldPasswordWatcher);
            TextBindingAdapter.setTextWatcher(confirmPasswordInput, confirmPasswordWatcher);
            TextBindingAdapter.setTextWatcher(newPasswordInput, newPasswordWatcher);
        }

        if ((flags & 0x38L) != 0L) {
            TextBindingAdapter.setText(confirmPasswordInput, vieawPassword);
        }

        if ((flags & 0x34L) != 0L) {
            TextBindingAdapter.setText(newPasswordInput, vieawNewPassword);
        }

        if ((flags & 0x32L) != 0L) {
            // sendCodeText only displays countdownText; it has no watcher, so nothing flows back
            // from it.
            TextBindingAdapter.setText(sendCodeText, vieawVerificationCode);
        }
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        // fieldIndex is the slot passed to updateLiveDataRegistration. Only fieldId 0 raises a
        // bit, and a true return makes the binding schedule a rebind.
        switch (fieldIndex) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeVerificationCode(fieldId);
            case 2:
                return onChangeNewPassword(fieldId);
            case 3:
                return onChangePassword(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(LoginViewModel vm) {
        // Stored before the bit is raised, so the next pass reads the new model; 0x10 is in every
        // mask except 0x20, so everything but the text watchers is refreshed.
        viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    // oldPasswordInput 对应 oldPassword
    public final InverseBindingListener oldPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // These watcher fields are initialised before the constructor body runs, even though
            // they are declared later, so they exist when the first rebind attaches them.
            String text = TextBindingAdapter.getText(oldPasswordInput);
            LoginViewModel vm = viewModel;
            if (vm != null && vm.oldPassword != null) {
                vm.oldPassword.setValue(text);
            }
        }
    };

    // confirmPasswordInput 对应 password
    public final InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Text in confirmPasswordInput is stored as password, which SubmitClickListener
            // compares with newPassword.
            String text = TextBindingAdapter.getText(confirmPasswordInput);
            LoginViewModel vm = viewModel;
            if (vm != null && vm.password != null) {
                vm.password.setValue(text);
            }
        }
    };

    // newPasswordInput 对应 newPassword
    public final InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getText(newPasswordInput);
            LoginViewModel vm = viewModel;
            if (vm != null && vm.newPassword != null) {
                vm.newPassword.setValue(text);
            }
        }
    };

    /**
     * Raises 0x2 so the next pass copies countdownText into sendCodeText.
     */
    public final boolean onChangeVerificationCode(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNewPassword(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePassword(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Needs viewModel set, which executeBindings does before attaching it; waitingForCode is
     * already true when switchPage runs.
     */
    public static final class ModifyPwdClickListener implements View.OnClickListener {
        public LoginViewModel viewModel;

        @Override
        public void onClick(View view) {
            LoginViewModel viewModel = this.viewModel;
            viewModel.waitingForCode = true;
            viewModel.switchPage(LoginPageType.ModifyPwd, AppUtils.getAccount(), view.getContext());
        }
    }

    /**
     * Checks in order and stops at the first failure, leaving one message in errorMessage; only a
     * fully valid form sets submitEvent to true.
     */
    public static final class SubmitClickListener implements View.OnClickListener {
        public LoginViewModel viewModel;

        @Override
        public void onClick(View view) {
            LoginViewModel vm = viewModel;
            String oldPasswordText = vm.oldPassword.getValue();
            LiveData<Integer> resetType = vm.resetType;
            MutableLiveData<String> errorMessage = vm.errorMessage;

            // 类型 0 需要原密码，类型 2 需要验证码
            if (resetType.getValue() != null) {
                String phoneHint = view.getContext().getString(R.string.inputTel);
                int type = resetType.getValue();
                // A null resetType skips this step. Types 0 and 2 need a non-empty oldPassword:
                // type 0 reports the old_password text and type 2 the enter_verification_code
                // text. E.g. type 1 with an empty oldPassword goes straight to the password
                // checks.
                if ((type == 0 || type == 2) && TextUtils.isEmpty(oldPasswordText)) {
                    String hint = type == 0 ? view.getContext().getString(R.string.old_password) : phoneHint;
                    errorMessage.setValue(type == 2
                            ? view.getContext().getString(R.string.enter_verification_code) : hint);
                    return;
                }
            }

            LiveData<String> newPassword = vm.newPassword;
            // newPassword must hold 6 to 12 characters; e.g. 5 or 13 characters give the passworda
            // message.
            if (TextUtils.isEmpty(newPassword.getValue())) {
                errorMessage.setValue(view.getContext().getString(R.string.newPassword));
            } else if (newPassword.getValue() != null
                    && (newPassword.getValue().length() < 6 || newPassword.getValue().length() > 12)) {
                errorMessage.setValue(view.getContext().getString(R.string.passworda));
            } else {
                LiveData<String> password = vm.password;
                // password, filled from confirmPasswordInput, follows the same 6 to 12 rule and
                // must then equal newPassword exactly.
                if (TextUtils.isEmpty(password.getValue())) {
                    errorMessage.setValue(view.getContext().getString(R.string.pinputPassword));
                } else if (password.getValue() != null
                        && (password.getValue().length() < 6 || password.getValue().length() > 12)) {
                    errorMessage.setValue(view.getContext().getString(R.string.passworda));
                } else if (!newPassword.getValue().equals(password.getValue())) {
                    errorMessage.setValue(view.getContext().getString(R.string.login_password_hint_different));
                } else {
                    CharSequence input = newPassword.getValue();
                    // Only ASCII letters and digits pass the full-string match; e.g. pass12
                    // passes, while pass-12 gets the rule message.
                    if (!(input != null && input.length() > 0 && Pattern.matches("[0-9A-Za-z]+", input))) {
                        errorMessage.setValue(view.getContext().getString(R.string.long_account_password_rule));
                    } else {
                        // The submit is signalled only through submitEvent here, not by a direct
                        // call on the model.
                        vm.submitEvent.setValue(Boolean.TRUE);
                    }
                }
            }
        }
    }

    /**
     * Passes the clicked view and the fixed value 3 to validatePhone; viewModel must already be
     * set, as executeBindings ensures.
     */
    public static final class VerifyClickListener implements View.OnClickListener {
        public LoginViewModel viewModel;

        @Override
        public void onClick(View view) {
            LoginViewModel vm = viewModel;
            vm.validatePhone(3, view);
        }
    }
}
