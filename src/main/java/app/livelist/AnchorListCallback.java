/*
 * Handles one room-list response for a LiveListFragment. It hides the skeleton placeholder and
 * ends the pull-to-refresh. It wraps each anchor in an AnchorInfoBean, leaving out the signed-in
 * user's own room, restores any pending scroll state and hands the rooms to the adapter. A
 * non-zero code, a null list or an empty list shows the empty state instead.
 */
package app.livelist;

import app.base.HttpCallback;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.live.fox.data.entity.Anchor;
import com.live.fox.ui.svga.AnchorInfoBean;
import com.live.fox.utils.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

import app.user.UserManager;

public final class AnchorListCallback extends HttpCallback<List<Anchor>> {

    public final LiveListFragment fragment;
    public final int position;

    public AnchorListCallback(LiveListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onResult(int code, String msg, List<Anchor> data) {
        List<Anchor> anchors = data;
        RecyclerViewSkeletonScreen skeletonScreen = fragment.skeletonScreen;
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        fragment.refreshLayout.finishRefresh();
        // Success needs code 0 and at least one anchor. A successful list whose only room is the
        // user's own still reaches setAnchors, with an empty list.
        if (code == 0 && anchors != null && anchors.size() != 0) {
            AnchorInfoBean anchorInfoBean = null;
            List<AnchorInfoBean> roomList = new ArrayList<>();
            for (Anchor item : anchors) {
                // Every listed anchor is set to room type 0 before it is wrapped.
                item.setRoomType(0);
                anchorInfoBean = new AnchorInfoBean(item);
                roomList.add(anchorInfoBean);
                // The logged-in user's own room is not listed
                if (UserManager.getInstance().isLogin()) {
                    if (UserManager.getInstance().getCurrentUser().getUid() == anchorInfoBean.t.getUid()) {
                        roomList.remove(anchorInfoBean);
                    }
                }
            }
            // listState is saved by the click and scroll listeners. Restoring it before the
            // adapter is refilled keeps the grid at the offset it had before the player opened.
            // Clearing it stops a later response from jumping back there.
            if (fragment.listState != null && fragment.recyclerView.getLayoutManager() != null) {
                fragment.recyclerView.getLayoutManager().onRestoreInstanceState(fragment.listState);
                fragment.listState = null;
            }
            // In every shown caller, position is the fragment's type, so the adapter slot matches
            // the column.
            fragment.adapter.setAnchors(position, roomList);
        } else {
            EmptyStateHelper.show(fragment.recyclerView, fragment.adapter);
        }
    }
}
