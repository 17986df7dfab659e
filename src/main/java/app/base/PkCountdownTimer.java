/*
 * Counts down a PK round in one-second steps, showing the remaining time in the fragment's
 * countdown text. When it finishes on an attached fragment it stops the animation and hides the
 * countdown views. If a PK status is known, it then requests the last result for that PK and
 * anchor, and PkResultCallback hands that result to the fragment.
 */
package app.base;

import api.ApiConfig;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import com.live.fox.data.entity.PkStatus;
import com.live.fox.utils.StringUtils;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import http.HttpRequestFactory;

/**
 * PK倒计时管理
 */
public final class PkCountdownTimer extends CountDownTimer {
    public final LotteryConstants fragment;

    public PkCountdownTimer(LotteryConstants fragment, long totalMillis) {
        super(totalMillis, 1000);
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // Milliseconds are turned into whole seconds before formatting; ticks have no isAdded
        // guard, so the countdown view must still exist.
        fragment.countdownText.setText(StringUtils.formatTime(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        LotteryConstants f = fragment;
        if (!f.isAdded()) return;

        f.svgaView.stopAnimation(false);
        f.countdownLayout.setVisibility(View.GONE);
        f.countdownText.setVisibility(View.GONE);

        PkStatus pk = f.pkStatus;
        if (pk != null) {
            Long lastPkId = pk.getPkId();
            Long anchorId = f.anchor.getAnchorId();
            PkResultCallback callback = new PkResultCallback(f);
            String url = ApiConfig.getBaseUrl() + "/live-recreation/pk/lastResultByPkId?pkId=" + lastPkId
                    + "&anchorId=" + anchorId;
            HttpHeaders headers = ApiConfig.getHeaders();
            // The request is tagged lastResultByPkId and carries the shared API headers.
            Request request = (GetRequest) HttpRequestFactory.get(url, "lastResultByPkId");
            request.headers(headers);
            request.execute(callback);
        }
    }
}
