/*
 * Handles the reply to a paged list request for a LotteryListDialog, either a refresh or a
 * load-more, as chosen when the callback is built. On success it replaces or appends the adapter's
 * rows and ends the matching refresh-layout animation. On failure it ends that animation, steps
 * the dialog's page index back after a failed load-more, and shows the server message.
 */
package app.live.dialogs;

import app.base.HttpCallback;
import com.live.fox.R;
import com.live.fox.data.entity.LsResult;
import com.live.fox.utils.ToastUtils;

import java.util.List;

public final class RankListCallback extends HttpCallback<List<LsResult>> {

    public final LotteryListDialog owner;

    public final boolean isRefresh;

    public RankListCallback(LotteryListDialog owner, boolean isRefresh) {
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResult(int code, final String msg, List<LsResult> obj) {
        final List list = (List) obj;

        if (code == 0) {
            if (isRefresh) {
                owner.refreshLayout.finishRefresh();
                owner.refreshLayout.setEnableLoadMore(true);

                if (list != null && list.size() != 0) {
                    owner.adapter.setNewData(list);
                } else {
                    // An empty or null first page leaves the adapter's current rows in place.
                    ToastUtils.show(owner.getString(R.string.noList));
                }

            } else {
                owner.refreshLayout.finishLoadMore();
                // addData reports the inserted rows itself.
                if (list != null) {
                    owner.adapter.addData(list);
                }
            }

            // A page with fewer than 10 rows, for example 7, ends paging; a null list skips this
            // check.
            if (list != null && list.size() < 10) {
                owner.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (isRefresh) {
                owner.refreshLayout.finishRefresh();
            } else {
                owner.refreshLayout.finishLoadMore();
                // The failed page is asked for again on the next load-more.
                owner.pageIndex--;
            }
            ToastUtils.show(msg);
        }

    }
}
