/*
 * One listener object serves three roles for ZenredorFragment: pull-to-refresh, load-more and row
 * taps. Refresh resets the fragment's page counter and reloads, while load-more advances the
 * counter and ZenredorCallback steps it back if that page fails. A tap opens one of two detail
 * screens, chosen by the row's lottery name.
 */
package app.zenredor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.state.GlobalFlags;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.MyZenredorBean;
import com.live.fox.ui.mine.activity.gamerecord.CaiDetailActivity;
import com.live.fox.ui.mine.activity.gamerecord.HNCPCaiDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class RecordListener implements BaseQuickAdapter.OnItemClickListener, OnRefreshListener,OnLoadMoreListener {
    public final ZenredorFragment fragment;

    public RecordListener(ZenredorFragment f2) {
        fragment = f2;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        // The reset must come before loadHistory, which reads page when it builds the request;
        // pageNum is passed as the query type, not as the page.
        fragment.page = ZenredorFragment.DEFAULT_PAGE;
        fragment.loadHistory(fragment.pageNum, true);
    }

    @Override
    public final void onLoadMore(RefreshLayout smartRefreshLayout) {
        // Incremented before the request so loadHistory asks for the next page, e.g. page 0
        // becomes 1.
        fragment.page++;
        fragment.loadHistory(fragment.pageNum, false);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i2) {
        ZenredorFragment f2 = fragment;
        MyZenredorBean myTZResult = (MyZenredorBean)baseQuickAdapter.getData().get(i2);
        // Rows whose lottery name is exactly "yn_hncp" open HNCPCaiDetailActivity and all others
        // open CaiDetailActivity; both branches set GlobalFlags.detailOpened and pass the bean
        // under the "myTZResult" extra.
        if ("yn_hncp".equals(myTZResult.getLotteryName())) {
            Context context = f2.getActivity();
            GlobalFlags.detailOpened = true;
            Intent intent = new Intent(context, HNCPCaiDetailActivity.class);
            intent.putExtra("myTZResult", myTZResult);
            context.startActivity(intent);
        } else {
            Context context = f2.getActivity();
            GlobalFlags.detailOpened = true;
            Intent intent = new Intent(context, CaiDetailActivity.class);
            intent.putExtra("myTZResult", myTZResult);
            context.startActivity(intent);
        }
    }
}
