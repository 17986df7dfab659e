/*
 * Handles taps on SearchActivity result rows, ignoring any tap that ClickUtils reports as too
 * fast. A tap on a row's follow button sends a request for the opposite of the user's current
 * follow state, with FollowResultCallback applying the outcome; a tap elsewhere on the row opens
 * UserDetailActivity for that user.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.data.entity.User;
import com.live.fox.ui.SearchActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ClickUtils;

import config.AppState;
import app.net.UserApi;

public final class SearchItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SearchActivity activity = this.activity;

        if (!ClickUtils.isFastClick()) {
            User user = (User) baseQuickAdapter.getData().get(position);
            // SearchUserAdapter registers only tv_follow for child clicks; other ids are ignored.
            if (view.getId() == R.id.tv_follow) {
                UserApi.setFollow(user.getUid(), !user.isFollow(), new FollowResultCallback(activity, position, user));
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        SearchActivity activity = this.activity;

        if (!ClickUtils.isFastClick()) {
            // Position and fan count are saved on the activity before launching, and the detail
            // screen is started for a result with request code 100.
            activity.clickedPosition = position;
            User user = (User) baseQuickAdapter.getData().get(position);
            activity.clickedFans = user.getFans();
            long uid = user.getUid();
            AppState.userDetailRequested = true;
            Intent intent = new Intent(activity, UserDetailActivity.class);
            intent.putExtra("uid", uid);
            activity.startActivityForResult(intent, 100);
        }
    }
}
