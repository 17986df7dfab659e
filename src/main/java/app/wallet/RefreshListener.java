/*
 * Routes pull-to-refresh and load-more events from ExchangeFragment. In mode 3 both events request
 * the withdraw log through LiveApi with an ExchangeListCallback, flagged true for refresh and
 * false for load-more. Other modes call loadList with the same flag.
 */
package app.wallet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.net.LiveApi;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public final class RefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final ExchangeFragment fragment;

    public RefreshListener(ExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.scwang.smartrefresh.layout.listener.OnRefreshListener
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        ExchangeFragment fragment = this.fragment;
        if (fragment.mode == 3) {
            // Both calls pass 0, 0, so the callback's boolean is the only thing that tells a
            // refresh from a load-more.
            LiveApi.getWithdrawLog(0, 0, new ExchangeListCallback(fragment, true));
        } else {
            fragment.loadList(true);
        }
    }

    @Override // com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
    public final void onLoadMore(RefreshLayout refreshLayout) {
        ExchangeFragment fragment = this.fragment;
        if (fragment.mode == 3) {
            LiveApi.getWithdrawLog(0, 0, new ExchangeListCallback(fragment, false));
        } else {
            fragment.loadList(false);
        }
    }
}
