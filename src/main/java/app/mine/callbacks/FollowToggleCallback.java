/*
 * Applies the server answer to a follow or unfollow request sent from the fans screen. On code 0
 * the row's follow flag is set to the opposite of the flag captured at tap time, and the whole
 * adapter is redrawn so FansAdapter swaps the button style. Any other code shows the server
 * message.
 */
package app.mine.callbacks;

import app.base.HttpCallback;

import com.google.gson.Gson;
import com.live.fox.data.entity.Follow;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.utils.LogUtils;

public final class FollowToggleCallback extends HttpCallback {
    public final MyFansActivity activity;
    public final int position;
    public final Follow follow;

    public FollowToggleCallback(MyFansActivity activity, int position, Follow follow) {
        this.activity = activity;
        this.position = position;
        this.follow = follow;
    }

    @Override
    public void onResult(int code, String msg, Object obj) {
        String json = (String) obj;
        if (json != null) {
            LogUtils.log(code + "," + msg + "," + new Gson().toJson(json));
        }
        MyFansActivity fans = activity;
        if (code == 0) {
            // The new value comes from the captured follow object, not from the row's current
            // state. Example: if follow was false when tapped, the item at the position becomes
            // true.
            fans.adapter.getItem(position).setFollow(!follow.isFollow());
            fans.adapter.notifyDataSetChanged();
        } else {
            fans.showMessage(msg, false);
        }
    }
}
