/*
 * Handles item taps and pull-to-refresh for AdvertFragment's lists, with type choosing the list: 0
 * is the games list, 1 a plain anchor list, and any other value the sectioned anchorAdapter. Game
 * taps need a logged-in user, show a loading dialog and request the game through LiveApi with a
 * GameUrlCallback. Anchor taps enter the room through the fragment. Refresh reloads the base show
 * config when BoolConstants.DEFAULT_TRUE is set, and otherwise reloads the banner, notice, games
 * and first live page.
 */
package home.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.live.fox.LoginModeSelActivity;
import com.live.fox.R;
import com.live.fox.data.entity.Anchor;
import com.live.fox.data.entity.NewGamePlatformGameBean;
import com.live.fox.data.entity.User;
import com.live.fox.utils.ClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.ConfigApi;
import app.net.LiveApi;

import app.live.dialog.BoolConstants;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.user.UserManager;

/**
 * AdvertFragment 列表点击与下拉刷新,type 决定处理哪个列表
 */
public final class HomeItemClickListener implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {
    public final int type;
    public final AdvertFragment fragment;

    public HomeItemClickListener(AdvertFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type) {
            case 0:
                // With no user, the login mode screen opens instead of the game.
                if (UserManager.getInstance().getUser() == null) {
                    LoginModeSelActivity.start(fragment.requireContext());
                } else {
                    NewGamePlatformGameBean item = (NewGamePlatformGameBean) adapter.getItem(position);
                    if (item != null) {
                        fragment.showLoadingDialog(fragment.getString(R.string.baseLoading), false, false);
                        User user = UserManager.getInstance().getUser();
                        // The uid is sent as a string, and GameUrlCallback receives the fragment
                        // and the tapped item.
                        LiveApi.startGame(item.getName(), String.valueOf(user.getUid()), item.getGameId(),
                                new GameUrlCallback(fragment, item));
                    }
                }
                break;
            case 1:
                // Quick repeated taps are dropped, so one tap enters one room.
                if (!ClickUtils.isQuickClick()) {
                    fragment.enterRoom((Anchor) adapter.getItem(position));
                }
                break;
            default:
                // Reads from fragment.anchorAdapter rather than the adapter passed in, and skips
                // null entries and entries whose anchor is null.
                if (!ClickUtils.isQuickClick() && fragment.anchorAdapter.getItem(position) != null) {
                    SectionEntity item = fragment.anchorAdapter.getItem(position);
                    if (item != null) {
                        Anchor anchor = (Anchor) item.t;
                        if (anchor != null) {
                            fragment.enterRoom(anchor);
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        Boolean enabled = BoolConstants.DEFAULT_TRUE;
        if (enabled) {
            // The config reload is skipped while the fragment is detached.
            if (fragment.isAdded()) {
                ConfigApi.loadBaseShow();
            }
        } else if (enabled) {
            ConfigApi.loadBaseShow();
        } else {
            // Reloads every home section, with the live list starting from page 1 into
            // AnchorListCallback.
            fragment.loadBanner();
            fragment.loadNotice();
            fragment.loadGames();
            LiveApi.getLiveList(1, new AnchorListCallback(fragment));
        }
    }
}
