/*
 * Serves as both the item-click listener and the pull-to-refresh listener of a LiveListFragment. A
 * tap first saves the grid's scroll state. It then sends a signed-out user to the login chooser,
 * opens an ad's jump URL, or for a regular room fills LivePagerCache and starts PlayLiveActivity
 * with request code 256. A pull-to-refresh reloads the list for the fragment's type.
 */
package app.livelist;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.LivePagerCache;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.live.fox.LoginModeSelActivity;
import com.live.fox.data.entity.Anchor;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.svga.AnchorInfoBean;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.net.LiveApi;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import config.AppState;

public final class LiveListClickListener implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    public final LiveListFragment fragment;

    public LiveListClickListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // isFastClick is the first guard. A second, two-second guard below uses
        // ClickUtils.lastClickTime and applies only to regular rooms.
        if (!ClickUtils.isFastClick() && fragment.adapter.getItem(position) != null) {
            AnchorInfoBean anchorInfoBean = fragment.adapter.getItem(position);
            if (anchorInfoBean != null) {
                Anchor anchor = anchorInfoBean.t;
                if (anchor != null) {
                    if (fragment.recyclerView.getLayoutManager() != null) {
                        // The state is saved even when the tap leads to login or an ad, so the
                        // next AnchorListCallback puts the grid back where it was.
                        fragment.listState = fragment.recyclerView.getLayoutManager().onSaveInstanceState();
                    }
                    if (UrlBuilder.getCurrentUser() == null) {
                        LoginModeSelActivity.start(fragment.requireActivity());
                    } else {
                        LogUtils.log(new Gson().toJson(anchor));

                        if (anchor.getIsAd() == 1) {
                            // An ad with an empty jump URL does nothing on tap.
                            if (!StringUtils.isEmpty(anchor.getAdJumpUrl())) {
                                ClickUtils.jumpToUrl(fragment.getActivity(), anchor.getAdJumpUrl());
                            }
                        } else {
                            if (UrlBuilder.getCurrentUser() == null) {
                                LoginModeSelActivity.start(fragment.requireActivity());
                            } else {
                                // Ignore taps that come within two seconds of the last accepted one
                                long now = System.currentTimeMillis();
                                long elapsed = now - ClickUtils.lastClickTime;
                                boolean tooSoon;
                                // Example: last accepted tap at 10000 ms and a new tap at 11500
                                // gives 1500, which is ignored and leaves lastClickTime alone. A
                                // tap at 12500 gives 2500, which is accepted and stored. An
                                // elapsed time of zero or less is also accepted.
                                if (0L < elapsed && elapsed < 2000L) {
                                    tooSoon = true;
                                } else {
                                    ClickUtils.lastClickTime = now;
                                    tooSoon = false;
                                }
                                if (!tooSoon) {
                                    List<AnchorInfoBean> currentList = fragment.adapter.getData();
                                    // Only real rooms (no headers, no ads) are kept for the player
                                    LivePagerCache.getInstance().anchors.clear();
                                    for (int i = 0; i < currentList.size(); i++) {
                                        if (!currentList.get(i).isHeader && currentList.get(i).t.getIsAd() == 0) {
                                            LivePagerCache.getInstance().anchors.add(currentList.get(i).t);
                                        }
                                    }
                                    AppState.launching = true;
                                    Intent intent = new Intent(fragment.getContext(), PlayLiveActivity.class);
                                    intent.putExtra("currentAnchor", anchor);
                                    // Request code 256 is the one
                                    // LiveListFragment.onActivityResult checks before reloading
                                    // the list.
                                    fragment.startActivityForResult(intent, 256);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        int type = fragment.type;
        // The type doubles as the adapter position the new list is stored under.
        LiveApi.getLiveList(type, new AnchorListCallback(fragment, type));
    }
}
