/*
 * A data binding for the login frame that keeps the title TextView in step with the view model's
 * title LiveData. setViewModel marks the binding dirty and asks for a rebind; executeBindings then
 * registers the title LiveData in slot 0 and copies its value, and a later change of that LiveData
 * comes back through onFieldChange, which marks it dirty again.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.binding.TextBindingAdapter;
import app.login.LoginViewModel;

import com.live.fox.R;

/**
 * The login screen's frame: the back button and the page title, which follows the view model's
 * title (slot 0).
 */
public final class LoginActivityBinding extends ViewDataBinding {
    public final View backView;
    public final TextView titleText;
    public LoginViewModel viewModel;
    private boolean dirty = true;

    public LoginActivityBinding(View view) {
        // The 1 is the number of observable slots; the title LiveData is the only one, at index 0.
        super(1, view);
        backView = view.findViewById(R.id.back_view);
        titleText = view.findViewById(R.id.login_title);
        // Tagging the root view with this binding lets data binding find the instance again from
        // the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        MutableLiveData<String> title = viewModel != null ? viewModel.title : null;
        // With no view model this registers null, which drops the observer of an earlier title.
        updateLiveDataRegistration(0, title);
        TextBindingAdapter.setText(titleText, title != null ? title.getValue() : null);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
        dirty = true;
        return true;
    }
}
