/*
 * Shows the live record summary in LiveRecordActivity: the month's live days, the month's live
 * count and the formatted week profit, plus the record list.
 */
package app.mine.callbacks;

import app.base.HttpCallback;
import com.live.fox.data.entity.LiveRecord;
import com.live.fox.ui.mine.activity.LiveRecordActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ToastUtils;

public final class LiveRecordCallback extends HttpCallback<LiveRecord> {
    public final LiveRecordActivity activity;

    public LiveRecordCallback(LiveRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, String msg, LiveRecord o) {
        LiveRecord bean = o;
        if (code == 0) {
            // A success with no body returns early and leaves every view unchanged.
            if (bean == null) {
                return;
            }
            activity.dayNumView.setText("" + bean.getMonthDays());
            activity.timeNumView.setText("" + bean.getMonthTimes());
            activity.moneyView.setText(ClickUtils.formatAmount(bean.getWeekProfit()));
            // A null record list keeps whatever rows the adapter already shows.
            if (bean.getLiveRecordList() != null)
                activity.recordAdapter.setNewData(bean.getLiveRecordList());
        } else {
            // Only failures produce a toast.
            ToastUtils.showToast(msg);
        }
    }
} // ClassEnd@LiveRecordCallback
