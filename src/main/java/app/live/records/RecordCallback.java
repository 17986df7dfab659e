/*
 * Applies one page of session records to RecordFragment. It hides the loading view, writes the
 * four summary totals, then either replaces the list on a refresh or appends to it on a load more.
 * The caller fixes the refresh flag per request, and a page with fewer than ten rows ends further
 * loading.
 */
package app.live.records;

import app.base.HttpCallback;

import android.view.View;

import com.live.fox.R;
import com.live.fox.data.entity.ZbjlBean;
import com.live.fox.utils.ClickUtils;


public final class RecordCallback extends HttpCallback<ZbjlBean> {

    public final RecordFragment fragment;
    public final boolean refresh;
    
    public RecordCallback(RecordFragment fragment, boolean refresh) {
        super();
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(int code, String msg, ZbjlBean data) {
        ZbjlBean result = data;

        if (fragment.loadingView != null) fragment.loadingView.setVisibility(View.GONE);

        if (code == 0) {
            // A null body resets every total to zero, with "0" filled into the total-time format.
            if (result == null) {
                fragment.showEmpty(fragment.getString(R.string.noDataAvailable));
                fragment.totalTimeText.setText(String.format(fragment.getString(R.string.total_live_time), "0"));
                fragment.moneyText.setText("0");
                fragment.giftText.setText("0");
                fragment.cpText.setText("0");
                return;
            }
			
            // The totals are written before the row list is checked, so they still show when the
            // page has no rows.
            fragment.totalTimeText.setText(String.format(fragment.getString(R.string.total_live_time), result.getHeartTime()));
            fragment.moneyText.setText(ClickUtils.formatNumber(result.getToTalffml()));
            fragment.giftText.setText(ClickUtils.formatNumber(result.getToTalMl()));
            fragment.cpText.setText(ClickUtils.formatNumber(result.getToTalcpStatement()));

            if (result.getJsons() == null) {
                fragment.showEmpty(fragment.getString(R.string.noDataAvailable));
                return;
            }

            // On refresh, an empty page only shows the no-data state. A non-empty page ends the
            // refresh, turns load more back on and replaces the adapter data.
            if (refresh) {
                if (result.getJsons().size() == 0) {
                    fragment.showEmpty(fragment.getString(R.string.noDataAvailable));
                } else {
                    fragment.refreshLayout.finishRefresh();
                    fragment.refreshLayout.setEnableLoadMore(true);
                    fragment.showContent();
                    fragment.adapter.setNewData(result.getJsons());
                }
            } else {
                fragment.refreshLayout.finishLoadMore();
                // addData reports the inserted rows itself.
                fragment.adapter.addData(result.getJsons());
            }

            // A short page means there is nothing more to load
            if (result.getJsons().size() < 10) {
                // For example, a page of 7 rows stops load more here, while a page of exactly 10
                // leaves it on so the next pull asks for the following page.
                fragment.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            fragment.showEmpty(msg);
        }
    }
}
