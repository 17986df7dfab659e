/*
 * The launcher screen. onCreate connects the advert and skip views to SplashClickListener, starts
 * an install-referrer connection and starts a StartupFlow. showOpenScreen stores the advert link
 * under AppState.adsLinkKey in the "ThiLive" preferences, shows both views and runs a three-second
 * countdown. When the countdown ends, it marks startupFlow.openScreenFinished and sends message 1
 * to the flow's handler. onDestroy cancels the timer and clears that handler.
 */
package com.live.fox.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.tracking.InstallReferrerListener;
import app.ui.SplashClickListener;
import app.ui.StartupFlow;

import com.android.installreferrer.api.InstallReferrerClient;
import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.SpUtils;

import config.AppState;

/**
 * The launcher screen: runs the start flow, shows the open-screen advert with its countdown,
 * and opens the main screen or the login screen.
 */
public class SplashActivity extends BaseActivity {

    public CountDownTimer countDownTimer;
    public StartupFlow startupFlow;
    ImageView adView;
    TextView skipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adView = findViewById(R.id.iv_splash_ad);
        skipView = findViewById(R.id.tv_splash_skip);
        // One listener class serves both views, told apart by the second argument: 0 for the
        // advert and 1 for skip.
        adView.setOnClickListener(new SplashClickListener(this, 0));
        skipView.setOnClickListener(new SplashClickListener(this, 1));
        // Once a start: the install referrer, which InstallReferrerListener keeps in the "google"
        // store for the install report that follows a registration.
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerListener(referrerClient));
        startupFlow = new StartupFlow(this);
        startupFlow.start();
    }

    /** Shows the advert image, keeps its link for a tap, and counts down before going on. */
    public void showOpenScreen(String imageUrl, String linkUrl) {
        SpUtils.getInstance("ThiLive").putString(AppState.adsLinkKey, linkUrl);
        ImageLoader.load(this, imageUrl, adView);
        adView.setVisibility(View.VISIBLE);
        skipView.setVisibility(View.VISIBLE);
        // Three seconds in all, with a tick every second.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Division by 1000 rounds down, so the +1 shows the second in progress: 2500 ms
                // left shows 3, 1500 shows 2 and 500 shows 1.
                skipView.setText(getString(R.string.splash_skip, (int) (millisUntilFinished / 1000) + 1));
            }

            @Override
            public void onFinish() {
                // The flag is set first, so it is already true when the handler takes message 1.
                startupFlow.openScreenFinished = true;
                startupFlow.handler.sendEmptyMessage(1);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Null when showOpenScreen never ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Removing every pending message and callback keeps message 1 from being handled after the
        // screen is gone.
        startupFlow.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
