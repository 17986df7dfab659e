/*
 * Serves the followed-users screen both as its paging listener and as its row child-click handler.
 * Refresh resets the activity's page field to 0 and loads with true, while load-more increments it
 * and loads with false. A remove tap sends an unfollow request whose reply goes to
 * FollowRemoveCallback with the row position. An avatar tap opens that user's detail page.
 */
package app.mine.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.data.entity.Follow;
import com.live.fox.ui.mine.activity.MyFollowActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.UserApi;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class FollowItemListener implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {
    public final MyFollowActivity activity;

    public FollowItemListener(MyFollowActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh(SmartRefreshLayout refreshlayout) {
        activity.page = 0;
        activity.loadFollows(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        activity.page += 1;
        // Example: after a refresh, one load-more requests page 1 with false, so the results are
        // added to the list rather than replacing it.
        activity.loadFollows(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Follow follow = (Follow) adapter.getItem(position);

        // When the adapter finds no item for the position, the tap does nothing.
        if (follow != null) {
            if (view.getId() == R.id.tv_remove) {
                UserApi.setFollow(follow.getUid(), false, new FollowRemoveCallback(activity, position));
            } else if (view.getId() == R.id.iv_head) {
                UserDetailActivity.start(activity, follow.getUid());
            }
        }
    }
}
