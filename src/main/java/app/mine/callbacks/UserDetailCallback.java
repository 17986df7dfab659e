/*
 * Fills the user profile screen from a user-info reply. On code 0 the JSON is parsed into a User
 * stored on the activity, and the name line is built from level, user icons and badges. The
 * counters, id, city, signature, avatar and nickname are then set, and the follow and message
 * buttons are hidden when the profile belongs to the signed-in user. After that it starts the live
 * and gift loads. A failed request shows the server message and closes the screen, as does a reply
 * that parses to null.
 */
package app.mine.callbacks;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.data.entity.User;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SpanUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import app.base.HttpCallback;
import app.user.UserManager;

public final class UserDetailCallback extends HttpCallback {

    public final UserDetailActivity activity;

    public UserDetailCallback(UserDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object object) {
        final UserDetailActivity activity = this.activity;
        if (code == 0) {
            String result;
            // The parsed user is kept on the activity, so the view code below reads it from there.
            activity.user = new Gson().fromJson(result = (String) object, User.class);
            // Gson returns null for an empty payload, so in that case the screen closes instead of
            // showing blank fields.
            if (activity.user == null) {
                activity.finish();
                return;
            }

            TextView nameView = activity.nameView;
            User user = activity.user;
            LogUtils.log(new Gson().toJson(user));

            SpanUtils spanUtils = new SpanUtils();
            // Level, icons and badges are appended in that order, and create() finishes the span
            // before its builder is put into nameView.
            ChatSpanUtils.appendLevel(spanUtils, user.getUserLevel(), activity.baseActivity);
            ChatSpanUtils.appendUserIcons(spanUtils, user, activity.baseActivity);
            ChatSpanUtils.appendBadges(spanUtils, user.getBadgeList());
            spanUtils.create();

            nameView.setText(spanUtils.builder);

            // The coin counter is always shown as 0 and is not read from the user.
            activity.coinView.setText("0");

            activity.followsView.setText(String.valueOf(activity.user.getFollows()));

            activity.fansView.setText(String.valueOf(activity.user.getFans()));

            // identity_id_colon is a format string with one placeholder, which receives the uid as
            // text.
            activity.uidView.setText(String.format(activity.getString(R.string.identity_id_colon), String.valueOf(activity.user.getUid())));

            activity.cityView.setText(activity.getString(R.string.city) + activity.user.getCity());

            // An empty signature shows the noWrite text after the sign label instead.
            activity.signatureView.setText(activity.getString(R.string.sign) + (StringUtils.isEmpty(activity.user.getSignature()) ? activity.getString(R.string.noWrite) : activity.user.getSignature()));

            ImageLoader.loadAvatar(activity, activity.user.getAvatar(), activity.avatarView);
            activity.nicknameView.setText(activity.user.getNickname());

            User user_ = UserManager.getInstance().getUser();
            // The own-profile check compares uids; when no user is signed in, both buttons stay
            // visible.
            if (user_ != null && user_.getUid() == activity.user.getUid()) {
                activity.followButton.setVisibility(View.GONE);
                activity.messageButton.setVisibility(View.GONE);
            } else {
                activity.followButton.setVisibility(View.VISIBLE);
                activity.messageButton.setVisibility(View.VISIBLE);
            }

            activity.loadLiveInfo();
            activity.loadGiftInfo();
        } else {
            ToastUtils.show(msg);
            activity.finish();
        }
    }
}
