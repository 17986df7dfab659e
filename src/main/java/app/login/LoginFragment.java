/*
 * Lets a login page trigger submission without sending any request itself.
 */
package app.login;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

/**
 * A page of the login screen whose submit button (ClickDispatcher action 19) hands the submit to
 * the view model the activity's login pages share; its submitEvent observers send the request.
 */
public class LoginFragment extends BaseFragment {

    public void submit() {
        // Scoping the provider to the activity returns the one view model all login pages share,
        // so observers registered by another page receive the event.
        LoginViewModel viewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);
        viewModel.submitEvent.setValue(true);
    }
}
