package app.mine.callbacks;

import com.live.fox.ui.mine.activity.LiveProfitActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.net.LiveApi;
import app.net.UserApi;
import app.refresh.RefreshListener;
import app.wallet.WithdrawListCallback;
import app.wallet.WithdrawLogCallback;
import app.wallet.WithdrawLogFragment;
import app.wallet.WithdrawRecordFragment;

/**
 * Pull-to-refresh reloads both withdraw tabs and the user balance at the same time.
 */
public final class LiveProfitRefresher implements RefreshListener {

    public final LiveProfitActivity activity;

    public LiveProfitRefresher(LiveProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        final LiveProfitActivity activity = this.activity;

        WithdrawLogFragment logFragment = (WithdrawLogFragment) activity.fragments[0];
        // A log fragment with status 3 is loaded directly from the API with 0, 0; any other status
        // reloads its own records.
        if (logFragment.status == 3) {
            LiveApi.getWithdrawLog(0, 0, new WithdrawLogCallback(logFragment, true));
        } else {
            logFragment.loadRecords(true);
        }

        WithdrawRecordFragment recordFragment = (WithdrawRecordFragment) activity.fragments[1];
        UserApi.getWithdrawList(2, new WithdrawListCallback(recordFragment, true));
        // Only the user-info callback receives refreshLayout, so the spinner stops when that
        // request finishes, not when the tab loads do.
        UserApi.getUserInfo(-1L, new ProfitRefreshCallback(this, refreshLayout));
    }
}
