/*
 * Links the phone-login page to two outcomes. A permission result either moves to the password
 * page or shows a dialog that cannot be dismissed. A tip dialog action starts VerifyManager's
 * verification with a LoginValidateCallback for the fragment.
 */
package app.login;

import android.app.AlertDialog;

import app.live.dialogs.TipDialog;
import permission.PermissionCallback;
import app.verify.VerifyManager;

import com.live.fox.R;
import com.live.fox.ui.login.LoginPageType;

public final class LoginPermissionHandler implements TipDialog.Callback, PermissionCallback {
    public final LoginByPhoneFragment fragment;

    public LoginPermissionHandler(LoginByPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionResult(boolean hasPermission) {
        LoginByPhoneFragment fragment = this.fragment;
        // With permission granted, the view model switches to LoginByPwd and carries the
        // fragment's phone and context.
        if (hasPermission) {
            LoginPageType pageType = LoginPageType.LoginByPwd;
            fragment.viewModel.switchPage(pageType, fragment.phone, fragment.requireContext());
        } else {
            int defaultType = LoginByPhoneFragment.DEFAULT_TYPE;
            // Not cancelable, so the user can close it only through its button, whose click goes
            // to DialogClickRouter with code 4.
            AlertDialog.Builder builder = (new AlertDialog.Builder(fragment.requireContext())).setCancelable(false);
            String permissionMessage = fragment.getString(R.string.notePermission);

            builder.setMessage(permissionMessage).setPositiveButton(fragment.getString(R.string.immiPer), (new com.facebook.login.DialogClickRouter(fragment, 4))).show();


        }
    }

    @Override
    public final void onAction(TipDialog dialog) {
        int defaultType = LoginByPhoneFragment.DEFAULT_TYPE;
        LoginByPhoneFragment fragment = this.fragment;
        // requireActivity throws once the fragment is detached, so verification starts only while
        // it is added. The dialog is dismissed either way.
        if (fragment.isAdded()) {
            VerifyManager.getInstance().startVerify(fragment.requireActivity(), Boolean.FALSE, new LoginValidateCallback(fragment));


        }

        dialog.dismiss();
    }

}
