/*
 * Drives the fans list of MyFansActivity from its refresh layout and row buttons. Refresh and
 * load-more both move the activity's page counter and then call its loadFans, with true for a
 * fresh first page and false for the next one; the follow button sends the opposite of the row's
 * current follow state through UserApi.setFollow, and the avatar opens that user's detail screen.
 */
package callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.data.entity.Follow;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.mine.callbacks.FollowToggleCallback;
import app.net.UserApi;

/**
 * Handles pull to refresh, load more, and row taps on the fans list: the follow button follows
 * back or unfollows the fan, the picture opens the fan's profile.
 */
public final class FansListener implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    public final MyFansActivity activity;

    public FansListener(MyFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull SmartRefreshLayout refreshLayout) {
        // Page goes back to 0 before loading, so the next load-more asks for page 1.
        activity.page = 0;
        activity.loadFans(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        activity.page += 1;
        activity.loadFans(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Follow follow = (Follow) adapter.getItem(position);
        // A null item ends the tap without any request or navigation.
        if (follow == null) {
            return;
        }
        if (view.getId() == R.id.tv_follow) {
            // !isFollow() inverts the current state, so a fan already followed is unfollowed; the
            // callback gets the row's position and entry to act on that row.
            UserApi.setFollow(follow.getUid(), !follow.isFollow(), new FollowToggleCallback(activity, position, follow));
        } else if (view.getId() == R.id.iv_head) {
            UserDetailActivity.start(activity, follow.getUid());
        }
    }
}
