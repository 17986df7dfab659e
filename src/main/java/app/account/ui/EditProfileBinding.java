/*
 * Binds an edit-profile form two ways to a LoginViewModel: rebinding pushes the password, nickname
 * and newPassword LiveData into three text inputs, and text watchers write typed text back.
 * Pending work is kept as bits in dirtyFlags, raised by observers, setViewModel and the
 * constructor, then copied and cleared under the object lock before only the affected views are
 * updated. The save button gets a listener that validates the fields in a fixed order and calls
 * register only when all pass.
 */
package app.account.ui;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.R;
import com.live.fox.utils.StringUtils;

import java.util.regex.Pattern;

import app.binding.TextBindingAdapter;
import app.login.LoginViewModel;

public final class EditProfileBinding extends EditProfileBaseBinding {

    /**
     * Fills slots 5 to 9 of the array mapBindings returns; slots 0 to 4 are found without these
     * entries, and the size 10 passed below covers indexes 0 to 9.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.iv_head, 5);
        viewIndexMap.put(R.id.iv_minicamera, 6);
        viewIndexMap.put(R.id.rb_sex, 7);
        viewIndexMap.put(R.id.rv_sex1, 8);
        viewIndexMap.put(R.id.rv_sex2, 9);
    }

    /**
     * Built on the first rebind with a non-null model and reused afterwards; only its viewModel is
     * replaced.
     */
    public SaveProfileClickListener saveListener;

    /**
     * Bits: 0x1 newPassword (slot 0), 0x2 password (slot 1), 0x4 nickname (slot 2), 0x10 model
     * replaced, 0x20 first bind; the constructor replaces the -1 start value with 0x20.
     */
    public long dirtyFlags = -1L;

    // 双向绑定回调
    // firstInput 对应 password
    public final InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Fires for text changes in firstInput once the first rebind has attached it; the text
            // is written to the model's password, so that LiveData's observer may then raise bit
            // 0x2.
            String text = TextBindingAdapter.getText(firstInput);
            LoginViewModel vm = viewModel;
            if (vm != null && vm.password != null) {
                vm.password.setValue(text);
            }
        }
    };

    // secondInput 对应 nickname
    public final InverseBindingListener nicknameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getText(secondInput);
            LoginViewModel vm = viewModel;
            if (vm != null && vm.nickname != null) {
                vm.nickname.setValue(text);
            }
        }
    };

    // thirdInput 对应 newPassword
    public final InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextBindingAdapter.getText(thirdInput);
            LoginViewModel vm = viewModel;
            if (vm != null && vm.newPassword != null) {
                vm.newPassword.setValue(text);
            }
        }
    };

    public EditProfileBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 10, viewIndexMap));
    }

    private EditProfileBinding(View view, Object[] bindings) {
        // Index 0 is cast to the LinearLayout passed as sexContainer, 3 to firstInput, 1 to
        // secondInput, 2 to thirdInput and 4 to the save button; an index that does not match the
        // view kind fails with a ClassCastException.
        super(
                view,
                (Button) bindings[4],
                (TextInputEditText) bindings[3],
                (TextInputEditText) bindings[1],
                (TextInputEditText) bindings[2],
                (ShapeableImageView) bindings[5],
                (ImageView) bindings[6],
                (LinearLayout) bindings[0],
                (RadioGroup) bindings[7]
        );

        saveButton.setTag(null);
        firstInput.setTag(null);
        secondInput.setTag(null);
        thirdInput.setTag(null);
        sexContainer.setTag(null);

        // Stores this binding on the root under the data-binding tag id, so it can be looked up
        // from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Every mask tested in executeBindings includes 0x20, so the first pass runs every
            // branch: it registers observers, attaches watchers and writes all texts.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Because the copy and the reset happen together under the lock, a bit raised during
            // this pass stays set for the next rebind.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        String password = null;
        String newPasswordText = null;
        String nickname = null;
        SaveProfileClickListener newListener = null;
        LoginViewModel vm = viewModel;

        // 当 viewModel != null 时才创建 clickListener
        if ((flags & 0x30L) != 0L && vm != null) {
            // Runs on first bind or after a model change; with a null model, newListener stays
            // null and the save button's listener is cleared below.
            newListener = saveListener;
            if (newListener == null) {
                newListener = new SaveProfileClickListener();
                saveListener = newListener;
            }
            newListener.viewModel = vm;
        }

        // 0x37 joins the three LiveData bits with the model and first-bind bits; e.g. flags 0x4
        // from a nickname change enter here but reach only the 0x34 branch, so only slot 2 is
        // refreshed.
        if ((flags & 0x37L) != 0L) {
            if ((flags & 0x31L) != 0L) {
                MutableLiveData<String> newPasswordLive = vm != null ? vm.newPassword : null;
                // Slot 0 is newPassword here, unlike ResetPasswordBinding where it is oldPassword;
                // onFieldChange() must agree.
                updateLiveDataRegistration(0, newPasswordLive);
                newPasswordText = newPasswordLive != null ? newPasswordLive.getValue() : null;
            }
            if ((flags & 0x32L) != 0L) {
                MutableLiveData<String> passwordLive = vm != null ? vm.password : null;
                updateLiveDataRegistration(1, passwordLive);
                password = passwordLive != null ? passwordLive.getValue() : null;
            }
            if ((flags & 0x34L) != 0L) {
                MutableLiveData<String> nicknameLive = vm != null ? vm.nickname : null;
                updateLiveDataRegistration(2, nicknameLive);
                nickname = nicknameLive != null ? nicknameLive.getValue() : null;
            }
        }

        if ((flags & 0x30L) != 0L) {
            saveButton.setOnClickListener(newListener);
        }

        // password 更新时调用 setText
        if ((flags & 0x32L) != 0L) {
            TextBindingAdapter.setText(firstInput, password);
        }

        // Watchers are attached only on the first bind; a later setViewModel does not reattach
        // them, and they read viewModel each time they fire.
        if ((flags & 0x20L) != 0L) {
            TextBindingAdapter.setTextWatcher(firstInput, confirmPasswordWatcher);
            TextBindingAdapter.setTextWatcher(secondInput, nicknameWatcher);
            TextBindingAdapter.setTextWatcher(thirdInput, newPasswordWatcher);
        }

        // nickname 更新时调用 setText
        if ((flags & 0x34L) != 0L) {
            TextBindingAdapter.setText(secondInput, nickname);
        }

        // newPassword 更新时调用 setText
        if ((flags & 0x31L) != 0L) {
            TextBindingAdapter.setText(thirdInput, newPasswordText);
        }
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

    @Override
    public final boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        // fieldIndex is the slot given to updateLiveDataRegistration: 0 newPassword, 1 password, 2
        // nickname. Only fieldId 0 raises a bit, and a true return makes the binding schedule a
        // rebind.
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
                return onChangePassword(fieldId);
            case 2:
                return onChangeNickname(fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(LoginViewModel vm) {
        // The model is stored before the bit is raised, so the next pass reads it; 0x10 is in
        // every mask except 0x20, so all three slots are re-registered and the listener and texts
        // refreshed.
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    /**
     * Raises 0x2 so the next pass re-reads password and rewrites firstInput.
     */
    public final boolean onChangePassword(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNickname(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stops at the first failed check, leaving one message in errorMessage; executeBindings
     * attaches it only after setting a non-null viewModel.
     */
    public static final class SaveProfileClickListener implements View.OnClickListener {
        public LoginViewModel viewModel;

        @Override
        public void onClick(View view) {
            LoginViewModel vm = viewModel;
            String nickname = vm.nickname.getValue();
            boolean isInvalid = StringUtils.isEmpty(nickname);
            MutableLiveData<String> errorMessage = vm.errorMessage;

            if (isInvalid) {
                errorMessage.setValue(view.getContext().getString(R.string.nicknameFull));
            } else if (nickname.length() > 12) {
                errorMessage.setValue(view.getContext().getString(R.string.nicknameLong));
            } else {
                LiveData<String> newPasswordLive = vm.newPassword;
                // newPassword must hold 6 to 12 characters; e.g. 5 or 13 characters give the
                // passworda message.
                if (TextUtils.isEmpty(newPasswordLive.getValue())) {
                    errorMessage.setValue(view.getContext().getString(R.string.newPassword));
                } else if (newPasswordLive.getValue() != null
                        && (newPasswordLive.getValue().length() < 6 || newPasswordLive.getValue().length() > 12)) {
                    errorMessage.setValue(view.getContext().getString(R.string.passworda));
                } else {
                    LiveData<String> passwordLive = vm.password;
                    if (TextUtils.isEmpty(passwordLive.getValue())) {
                        errorMessage.setValue(view.getContext().getString(R.string.pinputPassword));
                    } else if (passwordLive.getValue() != null
                            && (passwordLive.getValue().length() < 6 || passwordLive.getValue().length() > 12)) {
                        errorMessage.setValue(view.getContext().getString(R.string.passworda));
                    } else if (!newPasswordLive.getValue().equals(passwordLive.getValue())) {
                        errorMessage.setValue(view.getContext().getString(R.string.login_password_hint_different));
                    } else {
                        CharSequence pwd = newPasswordLive.getValue();
                        // Only ASCII letters and digits pass the full-string match; e.g. abc123
                        // passes, while abc12! gets the rule message.
                        boolean matches = pwd != null && pwd.length() > 0
                                && Pattern.matches("[0-9A-Za-z]+", pwd);
                        if (!matches) {
                            errorMessage.setValue(view.getContext().getString(R.string.long_account_password_rule));
                        } else {
                            vm.pendingFlag = true;
                            vm.register(view.getContext());
                        }
                    }
                }
            }
        }
    }
}
