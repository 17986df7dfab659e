/*
 * Applies the result of a follow or unfollow request from the search list: on code 0 it toggles
 * the follow flag and fan count of the adapter item at position and refreshes that row, otherwise
 * it shows the server message.
 */
package app.ui;

import app.base.HttpCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.live.fox.data.entity.User;
import com.live.fox.ui.SearchActivity;
import com.live.fox.utils.LogUtils;

public final class FollowResultCallback extends HttpCallback {

    public final SearchActivity activity;
    public final int position;
    public final User user;

    public FollowResultCallback(SearchActivity activity, int position, User user) {
        this.activity = activity;
        this.position = position;
        this.user = user;
    }

    @Override
    public final void onResult(int retCode, String retMsg, Object object) {
        SearchActivity activity = this.activity;
        String data = (String) object;

        if (data != null) {
            LogUtils.log(retCode + "," + retMsg + "," + new Gson().toJson(data));
        }

        if (retCode == 0) {
            User user = this.user;
            BaseQuickAdapter adapter = activity.adapter;
            // user is the list item SearchItemClickListener took from this adapter, so after the
            // flip the fans line reads the new state: following turned on makes 10 fans 11, turned
            // off makes them 9.
            int position = this.position;

            ((User) adapter.getItem(position)).setFollow(!user.isFollow());
            ((User) activity.adapter.getItem(position)).setFans(user.isFollow() ? user.getFans() + 1 : user.getFans() - 1);
            activity.adapter.notifyItemChanged(position);
        } else {
            activity.showToast(retMsg, false);
        }
    }
}
