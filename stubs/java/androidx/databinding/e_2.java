// Stand-in: a served AndroidX class under the short name the code calls, handing on to the real one.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.account.ui.EditProfileBinding;
import app.account.ui.LoginByPhoneBinding;
import app.account.ui.LoginBypwdFragmentBinding;
import app.account.ui.ResetPasswordBinding;

import binding.LoginActivityBinding;

import com.live.fox.R;

/**
 * DataBindingUtil under the short names the code calls: a(parent, start, layout) binds a layout
 * already set as content, b(inflater, layout, parent) inflates one and binds it. The layout picks
 * its binding class.
 */
public final class e_2 {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T a(ViewGroup parent, int startChildren, int layoutId) {
        return (T) bind(parent.getChildAt(startChildren), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T b(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return (T) bind(inflater.inflate(layoutId, parent, false), layoutId);
    }

    static ViewDataBinding bind(View root, int layoutId) {
        if (layoutId == R.layout.login_activity) {
            return new LoginActivityBinding(root);
        } else if (layoutId == R.layout.login_byphone_fragment) {
            return new LoginByPhoneBinding(root);
        } else if (layoutId == R.layout.login_bypwd_fragment) {
            return new LoginBypwdFragmentBinding(root);
        } else if (layoutId == R.layout.login_reset_password_fragment) {
            return new ResetPasswordBinding(root);
        } else if (layoutId == R.layout.login_edit_profile_fragment) {
            return new EditProfileBinding(root);
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
