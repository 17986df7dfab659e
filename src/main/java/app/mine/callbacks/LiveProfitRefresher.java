/*
 * Pull-to-refresh handler for the live profit screen. One swipe reloads the exchange log in the
 * first fragment, the withdrawal list in the second fragment and the current user's info. Only the
 * user-info request is given the refresh layout, through ProfitRefreshCallback, so that request
 * alone ends the refresh animation and updates the balance.
 */
package app.mine.callbacks;

import com.live.fox.ui.mine.activity.LiveProfitActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.LiveApi;
import app.net.UserApi;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.wallet.WithdrawListCallback;
import app.wallet.ExchangeFragment;
import app.wallet.ExchangeListCallback;
import app.wallet.WithdrawRecordFragment;

public final class LiveProfitRefresher implements OnRefreshListener {

    public final LiveProfitActivity activity;

    public LiveProfitRefresher(LiveProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        final LiveProfitActivity activity = this.activity;

        // The casts rely on the activity's fragments array holding an ExchangeFragment at index 0
        // and a WithdrawRecordFragment at index 1; any other order throws ClassCastException.
        ExchangeFragment logFragment = (ExchangeFragment) activity.fragments[0];
        // A log fragment in mode 3 is loaded directly from the API with 0, 0; any other mode
        // reloads its own records.
        if (logFragment.mode == 3) {
            LiveApi.getWithdrawLog(0, 0, new ExchangeListCallback(logFragment, true));
        } else {
            logFragment.loadList(true);
        }

        WithdrawRecordFragment recordFragment = (WithdrawRecordFragment) activity.fragments[1];
        UserApi.getWithdrawList(2, new WithdrawListCallback(recordFragment, true));
        // The refresh layout goes only to this request, so the spinner's end is tied to the user
        // reply and not to the two list loads above.
        UserApi.getUserInfo(-1L, new ProfitRefreshCallback(this, refreshLayout));
    }
}
