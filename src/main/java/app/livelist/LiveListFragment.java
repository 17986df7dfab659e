/*
 * Shows one column's rooms as a two-column grid inside a pull-to-refresh layout, with a skeleton
 * placeholder until the first response. Its public fields are shared with the click listener,
 * scroll listener and AnchorListCallback, which read the views and adapter and pass listState
 * between them. The list loads on creation, on pull-to-refresh and on return from the player.
 */
package app.livelist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.live.fox.R;
import com.live.fox.ui.home.LiveListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import app.base.BaseFragment;
import app.net.LiveApi;
import app.ui.decor.SpacingDecoration;
import display.DensityUtils;

public class LiveListFragment extends BaseFragment {

    public SmartRefreshLayout refreshLayout;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Read from "arg_type". It stays 0 when the fragment has no arguments, and is passed both as
     * the list type and as the adapter position.
     */
    public int type;
    public LiveListAdapter adapter;
    public RecyclerView recyclerView;
    public RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Saved layout-manager state. Non-null means a scroll position is waiting to be restored by
     * the next list response.
     */
    public Parcelable listState;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the player launch uses 256. The result code and data are ignored, and any return
        // from the player reloads the list.
        if (requestCode == 256) {
            int type1 = type;
            LiveApi.getLiveList(type1, new AnchorListCallback(this, type1));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_child, container, false);
        if (getArguments() != null) {
            type = getArguments().getInt("arg_type");
        }
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rv_);
        // A two-column grid that scrolls vertically with the page's pull-to-refresh.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(requireActivity(), 4f)));
        adapter = new LiveListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LiveListScrollListener(this));
        adapter.setOnItemClickListener(new LiveListClickListener(this));
        refreshLayout.setEnableLoadMore(false);
        // A second LiveListClickListener instance handles pull-to-refresh. It shares only the
        // fragment reference with the click listener.
        refreshLayout.setOnRefreshListener(new LiveListClickListener(this));
        int type1 = type;
        LiveApi.getLiveList(type1, new AnchorListCallback(this, type1));
        RecyclerViewSkeletonScreen.Builder builder = new RecyclerViewSkeletonScreen.Builder(recyclerView);
        builder.adapter(adapter);
        builder.load(R.layout.item_live_loading);
        // The handle is kept so AnchorListCallback can hide the placeholder, and it checks for
        // null before doing so.
        skeletonScreen = builder.show();
        return rootView;
    }
}
