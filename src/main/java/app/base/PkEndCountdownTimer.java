/*
 * Runs the final PK countdown in one-second steps and then resets the fragment's PK display. Each
 * tick shows the remaining seconds and increments countdownTick, a counter held on the fragment.
 * Once that counter reaches 7, the round views are shown and the punishment views hidden. On
 * finish an attached fragment returns to a neutral state, and when needEndPk is set an end-PK
 * request is sent whose reply reaches the fragment through PkStatusCallback.
 */
package app.base;

import api.ApiConfig;
import android.os.CountDownTimer;
import android.view.View;

import com.live.fox.data.entity.PkStatus;
import com.live.fox.utils.StringUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.opensource.svgaplayer.SVGAImageView;

import http.HttpRequestFactory;

/**
 * PK最终结束倒计时
 */
public final class PkEndCountdownTimer extends CountDownTimer {

    public final LotteryConstants fragment;

    public PkEndCountdownTimer(LotteryConstants fragment, long totalMillis) {
        super(totalMillis, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        millisUntilFinished /= 1000L;

        LotteryConstants f = fragment;
        // The check comes before the increment; with the counter at 0 when the timer starts, the
        // first seven ticks leave the views alone and the eighth switches them.
        if (f.countdownTick >= 7) {
            f.firstRoundView.setVisibility(View.VISIBLE);
            f.secondRoundView.setVisibility(View.VISIBLE);
            f.firstPunishView.setVisibility(View.GONE);
            f.secondPunishView.setVisibility(View.GONE);
        }
        f.countdownText.setText(StringUtils.formatTime(millisUntilFinished));
        ++f.countdownTick;
    }

    @Override
    public void onFinish() {
        LotteryConstants f = fragment;
        if (f.isAdded()) {
            // Resets the shared counter so the next end countdown starts from zero.
            f.countdownTick = 0;
            f.firstRoundView.setVisibility(View.GONE);
            f.secondRoundView.setVisibility(View.GONE);

            SVGAImageView svgaView = f.svgaView;
            svgaView.stopAnimation(svgaView.clearsAfterStop);
            f.svgaView.setVisibility(View.GONE);
            f.resultLayout.setVisibility(View.VISIBLE);
            f.pkStatusView.setVisibility(View.GONE);
            // The progress bar is set to its midpoint and both scores to their default text, so
            // the next PK starts level.
            f.progressBar.setProgress(f.progressBar.getMax() / 2);
            f.leftScoreText.setText(f.leftDefaultText);
            f.rightScoreText.setText(f.rightDefaultText);
            f.resetPkViews();
            // Clears the punishment flag and the result on the stored status so later updates
            // start fresh.
            f.pkStatus.setPunishment(false);
            f.pkStatus.setResult(0);
            f.firstPunishView.setVisibility(View.GONE);
            f.secondPunishView.setVisibility(View.GONE);
        }
        // Runs even when the fragment is detached, so the end-PK request is still sent.
        if (f.needEndPk) {
            PkStatus status = f.pkStatus;
            if (status != null) {
                Long pkId = status.getPkId();
                Long anchorId = f.anchor.getAnchorId();
                PkStatusCallback callback = new PkStatusCallback(f);
                String url = ApiConfig.getBaseUrl() + "/live-recreation/pk/EndPkByPkId?pkId=" + pkId
                        + "&anchorId=" + anchorId;
                HttpHeaders headers = ApiConfig.getHeaders();
                Request request = (GetRequest) HttpRequestFactory.get(url, "lastResultByPkId");
                request.headers(headers);
                request.execute(callback);
            }
        }
    }
}
