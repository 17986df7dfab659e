/*
 * Lists exchange records in one of two modes, picked from the arguments when the view is created.
 * onCreateView chooses the adapter and the first request by mode and wires one RefreshListener to
 * both pull and load-more. Every answer goes to ExchangeListCallback, which reads mode, adapter
 * and refreshLayout back from this fragment. page counts requests: loadList(true) resets it to 0
 * and each load-more adds one.
 */
package app.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.BaseFragment2;
import app.net.LiveApi;
import api.ApiConfig;

/**
 * The exchange records. Mode 3 (argument "pageType") lists earnings exchanged into gold from the
 * withdraw log (ExchangeShareAdapter); any other mode lists anchor coins exchanged into gold
 * (ExchangeCoinAdapter), page by page.
 */
public class ExchangeFragment extends BaseFragment2 {

    /**
     * 3 selects the withdraw-log list; any other value, including the default 0 when the argument
     * is missing, selects the coin list.
     */
    public int mode;
    public int page;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exchange_record_fragment, container, false);
        rootView = view;
        mode = getArguments() == null ? 0 : getArguments().getInt("pageType", 0);
        setupTitle(view, "", false);
        // The empty hint starts hidden, and the callback shows a message or hides the hint after
        // the first answer.
        emptyHint.setVisibility(View.GONE);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = mode == 3 ? new ExchangeShareAdapter(this, new ArrayList()) : new ExchangeCoinAdapter(this, new ArrayList());
        recyclerView.setAdapter(adapter);
        RefreshListener listener = new RefreshListener(this);
        refreshLayout.setOnRefreshListener(listener);
        refreshLayout.setOnLoadMoreListener(listener);
        if (mode == 3) {
            // Mode 3 requests the withdraw log with 0, 0 and a refresh callback; it does not go
            // through loadList, so page stays 0 in this mode.
            LiveApi.getWithdrawLog(0, 0, new ExchangeListCallback(this, true));
        } else {
            loadList(true);
        }
        return view;
    }

    /** Loads the first page (refresh) or the next one of the anchor-coin exchanges. */
    public final void loadList(boolean refresh) {
        // After a refresh page is 0, and two load-mores then send 1 and 2.
        page = refresh ? 0 : page + 1;
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("page", page);
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/center-client/assets/change/coin/record"), params,
                new ExchangeListCallback(this, refresh));
    }
}
