/*
 * Handles the user info response. On success while the main screen is on top, it stores the user,
 * refreshes the fragment and chains a VIP info request into NobleCallback; code 2008 opens login
 * mode selection from any screen.
 */
package app.ui.mine;

import app.base.HttpCallback;
import app.net.UserApi;

import config.AppConfig;
import com.live.fox.LoginModeSelActivity;
import com.live.fox.MainActivity;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.utils.ActivityUtils;
import app.user.UserManager;

public final class LoginCallback extends HttpCallback {
    public final MineFragment fragment;

    public LoginCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        String response = (String) data;
        if (ActivityUtils.getTopActivity() instanceof MainActivity) {
            if (code == 0) {
                UserManager.getInstance().saveUser(response);
                fragment.refreshUserInfo(true);
                UserApi.getVipInfo(new NobleCallback(this));
            } else if (code == 2008) {//无效登录
                LoginModeSelActivity.start(fragment.requireActivity());
            }
        } else {
            if (code == 2008) {//无效登录
                LoginModeSelActivity.start(fragment.requireActivity());
            }
        }
        BaseInfo baseInfo = AppConfig.baseInfo;
        int state = MineFragment.defaultValue;
        // Runs for every result code, so the menu is refreshed even after a failed or invalid
        // login.
        fragment.refreshMenuItems();
    }


}
