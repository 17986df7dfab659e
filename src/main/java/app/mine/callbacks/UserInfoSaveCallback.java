package app.mine.callbacks;

import com.live.fox.R;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;

import app.base.HttpCallback;

/**
 * Handles the result of the "save user info" API call.
 * Invoked after a request to update the user's profile details (avatar or sex) returns.
 * It updates the local user data upon success.
 */
public final class UserInfoSaveCallback extends HttpCallback
{
    private final String avatar;
    private final int sex;
    private final EditUserInfoActivity activity;
    private final User user;

    public UserInfoSaveCallback(final EditUserInfoActivity activity, final String avatar, final User user, final int sex)
    {
        this.activity = activity;
        this.avatar = avatar;
        this.user = user;
        this.sex = sex;
    }

    @Override
    public void onResult(final int code, final String msg, final Object obj)
    {
        final String result = (String) obj;
        if (!StringUtils.isEmpty(result))
        {
            final String str = UrlBuilder.concat("modifyUserInfo result : ", result);
            LogUtils.debug(str);
        }
        // The loading dialog is dismissed before the code is checked, so it closes on both success
        // and failure.
        activity.dismissLoadingDialog();
        if (code == 0)
        {
            // If the avatar was part of this update, save the new URL.
            if (!StringUtils.isEmpty(avatar))
            {
                user.setAvatar(avatar);
            }
            // If the sex was part of this update, save the new value.
            if (sex >= 0)
            {
                // The sex is written to the user from UrlBuilder, not to the user passed to the
                // constructor.
                UrlBuilder.getUser().setSex(sex);
            }
            activity.showUserInfo();
            final String success = activity.getString(R.string.modifySuccess);
            activity.showToast(success, true);
        }
        else
        {
            activity.showToast(msg, false);
        }
    }
}
