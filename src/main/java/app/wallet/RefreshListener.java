package app.wallet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import refresh.LoadMoreCallback;
import refresh.RefreshCallback;

import app.net.LiveApi;

import refresh.RefreshContainer;

public final class RefreshListener implements RefreshCallback, LoadMoreCallback {
    public final ExchangeFragment fragment;

    public RefreshListener(ExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // refresh.RefreshCallback
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        ExchangeFragment fragment = this.fragment;
        // Mode 3 uses the withdraw log endpoint with fixed arguments 0, 0, so refresh and
        // load-more send the same request and differ only in the flag.
        if (fragment.mode == 3) {
            LiveApi.getWithdrawLog(0, 0, new ExchangeListCallback(fragment, true));
        } else {
            fragment.loadList(true);
        }
    }

    @Override // refresh.LoadMoreCallback
    public final void onLoadMore(RefreshContainer refreshLayout) {
        ExchangeFragment fragment = this.fragment;
        if (fragment.mode == 3) {
            LiveApi.getWithdrawLog(0, 0, new ExchangeListCallback(fragment, false));
        } else {
            fragment.loadList(false);
        }
    }
}
