/*
 * Shows one page of live-streaming earnings records, with totals, in ZblbActivity. isRefresh tells
 * whether the page replaces the list or is appended after a load-more. Loading is hidden on every
 * response. On success the three totals and the total live time are shown whenever a body is
 * present. The record rows then drive the adapter and the refresh layout's paging state.
 */
package app.mine.callbacks;

import android.view.View;

import app.base.HttpCallback;
import com.live.fox.R;
import com.live.fox.data.entity.ZbjlBean;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.live.fox.utils.ClickUtils;


public final class LiveEarningsCallback extends HttpCallback<ZbjlBean> {
    public final ZblbActivity activity;
    public final boolean isRefresh;

    public LiveEarningsCallback(ZblbActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onResult(int code, String msg, ZbjlBean o) {
        ZbjlBean bean = o;
        activity. hideLoading();

        if (code == 0) {
            // A successful response with no body is shown as an empty list with every total set to
            // "0".
            if (bean == null) {
                activity. adapter.getData().clear();
                activity. adapter.notifyDataSetChanged();
                activity. showMessage(activity. getString(R.string.noDataAvailable));

                activity.totalTimeView.setText(String.format(activity. getString(R.string.total_live_time),"0"));
                activity.moneyView.setText("0");
                activity.giftView.setText("0");
                activity.cpView.setText("0");
            } else {
                // The totals are set even when getJsons() is null below, so they can show values
                // while the list is empty.
                activity. totalTimeView. setText(String.format(activity. getString(R.string.total_live_time), bean. getHeartTime()));
                activity.moneyView.setText(ClickUtils.formatAmount(bean.getToTalffml()));
                activity.giftView.setText(ClickUtils.formatAmount(bean.getToTalMl()));
                activity.cpView.setText(ClickUtils.formatAmount(bean.getToTalcpStatement()));

                if (bean.getJsons() == null) {
                    activity. adapter.getData().clear();
                    activity. adapter.notifyDataSetChanged();
                    activity. showMessage(activity. getString(R.string.noDataAvailable));
                } else {
                    // A refresh replaces the rows. A load-more appends them after the rows already
                    // shown.
                    if (isRefresh) {
                        if (bean.getJsons().size() == 0) {
                            activity. adapter.getData().clear();
                            activity. adapter.notifyDataSetChanged();
                            activity. showMessage(activity. getString(R.string.noDataAvailable));
                        } else {
                            // Once a first page has rows, pull-to-refresh is turned off and
                            // load-more is turned on, so later pages come only through load-more.
                            activity. refreshLayout.setEnableRefresh(false);
                            activity. refreshLayout.finishRefresh();
                            activity. refreshLayout.setEnableLoadMore(true);
                            if (activity. emptyView != null)
                                activity. emptyView.setVisibility(View.GONE);
                            activity. adapter.setNewData(bean.getJsons());
                        }
                    } else {
                        activity. refreshLayout.finishLoadMore();
                        // addData reports the inserted rows itself.
                        activity. adapter.addData(bean.getJsons());
                    }
                    // A page with fewer than 10 rows marks the end. For example, 7 rows stops
                    // further loading, while 10 rows keeps load-more on. An empty refresh page,
                    // with size 0, also sets the no-more-data state.
                    if (bean.getJsons().size() < 10)
                        activity. refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            // On failure the list is cleared and the server message is shown in place of the rows.
            activity. adapter.getData().clear();
            activity. adapter.notifyDataSetChanged();
            activity. showMessage(msg);
        }
    }
}
