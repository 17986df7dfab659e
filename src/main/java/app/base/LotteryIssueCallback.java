/*
 * Receives the current lottery issues and stores each one's expect number and seconds to draw in
 * the static fields of LotteryConstants, then refreshes the fragment's lottery views and restarts
 * its countdown. Entries named yn_hncp or tgcp_live fill the three-minute fields and every other
 * name fills the one-minute fields, so when several entries map to the same fields the last one
 * wins.
 */
package app.base;

import com.live.fox.data.entity.response.LotteryIssueInfo;

import java.util.List;

/**
 * 获取彩票期数回调
 */
public final class LotteryIssueCallback extends HttpCallback<List<LotteryIssueInfo>> {

    public final LotteryConstants fragment;

    public LotteryIssueCallback(LotteryConstants fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, String message, List<LotteryIssueInfo> data) {
        LotteryConstants f = fragment;
        // Returns while the fragment is detached, before any shared state changes.
        if (!f.isAdded()) return;

        if (code == 0 && data != null && data.size() > 0) {
            for (LotteryIssueInfo lotteryIssueInfo : data) {
                String name = lotteryIssueInfo.getName();
                if (name.equals("yn_hncp") || name.equals("tgcp_live")) {
                    LotteryConstants.threeMinuteExpect = lotteryIssueInfo.getExpect();
                    LotteryConstants.threeMinuteDownTime = lotteryIssueInfo.getDown_time();
                } else {
                    LotteryConstants.oneMinuteExpect = lotteryIssueInfo.getExpect();
                    LotteryConstants.oneMinuteDownTime = lotteryIssueInfo.getDown_time();
                }
            }
            f.updateLotteryViews();

            // The fragment's countdown always uses the three-minute value, converted to
            // milliseconds.
            long downTime = LotteryConstants.threeMinuteDownTime * 1000;

            if (f.countdownTimer != null) f.countdownTimer.cancel();
            f.countdownTimer = new LotteryCountDownTimer(f, downTime);
            f.countdownTimer.start();
        }
    }

}
