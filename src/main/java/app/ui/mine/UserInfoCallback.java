/*
 * Applies a refreshed user to the mine tab. onResult saves the JSON through UserManager, which
 * also makes it the current user, and then redraws the header. A non-zero code or null data
 * changes nothing.
 */
package app.ui.mine;

import app.base.HttpCallback;
import app.user.UserManager;

/**
 * Answer to the pull-to-refresh user info request of the "mine" tab: saves the user JSON and
 * redraws the header. The refresh spinner stops in onFinish, whether or not the call succeeded.
 */
public final class UserInfoCallback extends HttpCallback {

    public final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResult(int code, String msg, Object object) {
        if (code == 0 && object != null) {
            // The data is cast to String because saveUser parses JSON text.
            UserManager.getInstance().saveUser((String) object);
            fragment.refreshUserInfo(false);
        }
    }
}
