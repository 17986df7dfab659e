/*
 * Handles one page of withdraw records for WithdrawRecordFragment. A refresh reply replaces the
 * fragment's records and re-runs refreshList so the current tab filter applies. A load-more reply
 * appends the rows to the adapter. A page shorter than 10 rows marks the list as having no more
 * data.
 */
package app.wallet;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.data.entity.Withdraw;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public final class WithdrawListCallback extends HttpCallback<List<Withdraw>> {
    public final WithdrawRecordFragment fragment;
    public final boolean refresh;

    public WithdrawListCallback(WithdrawRecordFragment fragment, boolean refresh) {
        super();
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override // app.base.HttpCallback
    public final void onResult(int code, String str, List<Withdraw> obj) {
        List list = (List) obj;
        WithdrawRecordFragment frag = this.fragment;
        // Replies that arrive after the fragment has been detached are dropped, because getString
        // and the views need an attached fragment.
        if (frag.isAdded()) {
            // A null list shows noRecord whatever the code is.
            if (list == null) {
                frag.showMessage(frag.getString(R.string.noRecord));
            } else if (code == 0) {
                if (this.refresh) {
                    SmartRefreshLayout refreshLayout = frag.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        // After the first refresh, load-more is switched on.
                        frag.refreshLayout.setEnableLoadMore(true);
                    }
                    // An empty refresh page shows noRecord and leaves the stored records
                    // unchanged.
                    if (list.size() == 0) {
                        frag.showMessage(frag.getString(R.string.noRecord));
                    } else {
                        frag.records = list;
                        frag.refreshList();
                    }
                } else {
                    SmartRefreshLayout refreshLayout2 = frag.refreshLayout;
                    if (refreshLayout2 != null) {
                        refreshLayout2.finishLoadMore();
                    }
                    // addData reports the inserted rows itself.
                    frag.adapter.addData(list);
                }
                // The page size is 10. For example, a page of 7 rows ends paging at once, while a
                // page of exactly 10 leaves load-more on until a shorter page arrives.
                if (list.size() < 10) {
                    SmartRefreshLayout refreshLayout3 = frag.refreshLayout;
                    if (refreshLayout3 != null) {
                        refreshLayout3.finishLoadMoreWithNoMoreData();
                    }
                }
            } else {
                frag.showMessage(str);
            }
        }
    }
}
