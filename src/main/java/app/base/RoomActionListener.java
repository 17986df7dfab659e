/*
 * Routes room list and refresh events to the lottery fragment. Chat item child clicks open a user
 * dialog for certain message protocols. List item clicks open an audience member's dialog when tag
 * is 0, or switch to another anchor for any other tag. Refresh and load-more both reload the
 * fragment's data, and the same object serves as the bet dialog listener whose fragment
 * BaseLotteryDialog resets on dismiss.
 */
package app.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.Anchor;
import com.live.fox.data.entity.Audience;
import com.live.fox.data.entity.ChatEntity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.view.ChatPanelView;
import com.live.fox.utils.ClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONObject;

/**
 * 房间内各种操作监听
 */
public final class RoomActionListener
        implements BaseQuickAdapter.OnItemClickListener,
        ChatPanelView.ChatListener,
        OnRefreshListener,
        OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        app.base.BaseLotteryDialog.BetDialogListener {

    /**
     * Chooses between audience handling (0) and anchor list handling (any other value) in
     * onItemClick.
     */
    public final int tag;
    public final LotteryConstants fragment;

    public RoomActionListener(LotteryConstants fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LotteryConstants f = fragment;

        if (ClickUtils.isFastClick()) return;
        if (position > adapter.getData().size()) return;

        ChatEntity entity = (ChatEntity) adapter.getData().get(position);
        JSONObject object = entity.getJsonObject();

        int protocol = object.optInt("protocol");
        // Only protocols 4, 7 and 9 open the dialog, and only for senders whose chatHide is 0;
        // mode 2 is passed with the sender's uid.
        if (protocol == 4 || protocol == 7 || protocol == 9) {
            if (entity.getUser().chatHide == 0) {
                f.showUserDialog(2, entity.getUser().getUid());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        LotteryConstants f = fragment;

        if (tag == 0) {
            if (ClickUtils.isFastClick()) return;
            if (position < 0) return;

            // Reads the item from the fragment's own audience adapter rather than the adapter
            // passed in, so tag 0 must be used with that adapter.
            Audience audience = (Audience) f.audienceAdapter.getData().get(position);
            if (audience.getRoomHide() == 0)
                f.showUserDialog(1, audience.getUid());
        } else {
            Anchor anchor = (Anchor) baseQuickAdapter.getData().get(position);
            if (anchor == null) return;

            // Panels are dismissed first in every case; the anchor switch happens only when the
            // host is PlayLiveActivity.
            f.dismissPanels();
            if (f.requireActivity() instanceof PlayLiveActivity)
                ((PlayLiveActivity) f.requireActivity()).switchAnchor(anchor, true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.loadData();
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        fragment.loadData();
    }
}
