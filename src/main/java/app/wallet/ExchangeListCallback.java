package app.wallet;

import com.live.fox.R;
import com.live.fox.data.entity.ExchangeCoin;
import com.live.fox.data.entity.WithdrawForShare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.base.HttpCallback;

/**
 * One page of ExchangeFragment's records: a refresh replaces the list, load-more appends. The
 * items are WithdrawForShare in mode 3, else ExchangeCoin.
 */
public final class ExchangeListCallback extends HttpCallback<String> {
    public final ExchangeFragment fragment;
    public final boolean refresh;

    public ExchangeListCallback(ExchangeFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(int code, String msg, String data) {
        ExchangeFragment frag = this.fragment;
        if (!frag.isAdded()) {
            return;
        }
        if (refresh) {
            frag.refreshLayout.finishRefresh();
        } else {
            frag.refreshLayout.finishLoadMore();
        }
        if (code != 0 || data == null) {
            // The failed page is asked for again on the next load-more.
            if (!refresh) {
                frag.page--;
            }
            frag.showMessage(msg);
            return;
        }
        List list = frag.mode == 3
                ? new Gson().<List<WithdrawForShare>>fromJson(data, new TypeToken<List<WithdrawForShare>>() { }.getType())
                : new Gson().<List<ExchangeCoin>>fromJson(data, new TypeToken<List<ExchangeCoin>>() { }.getType());
        if (refresh) {
            frag.adapter.setNewData(list);
            if (list.isEmpty()) {
                frag.showMessage(frag.getString(R.string.noRecord));
            } else {
                frag.hideEmptyHint();
            }
        } else {
            frag.adapter.addData(list);
        }
        // A page shorter than 20 is the last one.
        if (list.size() < 20) {
            frag.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
