/*
 * Handles the server reply to a nickname change. On code 0 it puts the new nickname into the held
 * User, saves that user as JSON through UserManager, shows a success message and closes the editor
 * screen. On any other code it shows the server's message and leaves the screen open for another
 * try.
 */
package app.mine.callbacks;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.data.entity.User;
import com.live.fox.ui.mine.activity.EditorNameActivity;

import app.base.HttpCallback;
import app.user.UserManager;

public final class EditNameCallback extends HttpCallback {

    public final EditorNameActivity activity;
    public final User user;
    public final String nickname;

    public EditNameCallback(EditorNameActivity activity, User user, String nickname) {
        super();
        this.activity = activity;
        this.user = user;
        this.nickname = nickname;
    }

    @Override
    public void onResult(int code, String msg, Object object) {
        final EditorNameActivity activity = this.activity;
        if (code == 0) {
            final String nickname = this.nickname;
            final User user = this.user;
            // The user object is changed only after the server has confirmed the change, so a
            // failed request leaves the cached profile as it was.
            user.setNickname(nickname);

            // The whole user is serialized with Gson and saved, replacing the stored copy with one
            // that holds the new nickname.
            UserManager.getInstance().saveUser(new Gson().toJson(user));
            activity.showResult(activity.getString(R.string.modifySuccess), true);
            activity.finish();
        } else {
            activity.showResult(msg, false);
        }
    }
}
