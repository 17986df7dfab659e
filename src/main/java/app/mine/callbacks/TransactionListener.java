/*
 * Connects TransactionActivity's list gestures to its loader and its detail screen.
 * Pull-to-refresh and load-more both call loadRecords and differ only in the isFirstPage value
 * they set first. An item tap opens TransactionDetailActivity with the tapped record.
 */
package app.mine.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.TransactionEntity;
import com.live.fox.ui.mine.activity.TransactionActivity;
import com.live.fox.ui.mine.activity.TransactionDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import config.AppState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Handles various interactions with the RecyclerView and SmartRefreshLayout in TransactionActivity.
 * Implements listeners for:
 * 1. Item clicks (to navigate to the detail screen).
 * 2. Pull-to-refresh.
 * 3. Load-more (pagination).
 */
public final class TransactionListener implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener
{
    private final TransactionActivity activity;

    public TransactionListener(final TransactionActivity activity)
    {
        this.activity = activity;
    }

    /** Handles the pull-to-refresh gesture. */
    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout)
    {
        // Set before the call so the load that follows runs with the flag true.
        activity.isFirstPage = true;
        activity.loadRecords();
    }

    /** Handles the load-more (pagination) gesture. */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout)
    {
        // False here, unlike in onRefresh, so this load runs as a continuation of the list already
        // shown.
        activity.isFirstPage = false;
        activity.loadRecords();
    }

    /** Handles clicks on list items. */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        Context context = activity;
        final TransactionEntity.CenterUserAssetsPlusVOSDTO dto = (TransactionEntity.CenterUserAssetsPlusVOSDTO) adapter.getData().get(position);
        // A null entry at the tapped position opens nothing and leaves the flag unchanged.
        if (dto == null) return;
        // Raised just before the detail screen starts, as the other in-app jumps in this package
        // do.
        AppState.innerJump = true;
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        // The record goes as a whole object extra, so its type must be Parcelable or Serializable
        // for this putExtra overload to accept it.
        intent.putExtra("Transaction Detail Key", dto);
        context.startActivity(intent);
    }
}
