/*
 * Binding for the register page that only looks up its four views by id and stores a view model.
 * It observes nothing, so executeBindings has no work to do and the binding never reports pending
 * changes.
 */
package app.account.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.live.fox.R;

/**
 * The register page's layout: the phone/email tabs, the tip above the account input, the account input and the next button. The
 * fragment reads the input itself, so nothing is bound to the view model.
 */
public final class LoginByPhoneBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final TextView tipText;
    public final TextInputEditText phoneInput;
    public final Button submitButton;
    /**
     * Kept for the fragment to read; no view is filled from it.
     */
    public LoginViewModel viewModel;

    public LoginByPhoneBinding(View view) {
        // Zero LiveData slots: nothing here is observed.
        super(0, view);
        tabLayout = view.findViewById(R.id.tab_layout);
        tipText = view.findViewById(R.id.register_tip);
        phoneInput = view.findViewById(R.id.phone_input);
        submitButton = view.findViewById(R.id.submit_button);
        // Tagging the root lets data binding's lookup of a view's binding find this object.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public LoginViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        return false;
    }
}
