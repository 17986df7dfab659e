/*
 * Runs a web game full screen in a WebView. launch puts the game's type, URL and orientation into
 * the intent and sets a global flag; onCreate reads them back, switches to landscape for
 * "horizontal", configures the WebView, attaches a JavaScript bridge named "android", the page
 * client and GameChromeClient, then loads the URL. onResume places the floating MoveBallView near
 * the top-right corner and passes it screen metrics and this activity. Back finishes the activity,
 * and onDestroy destroys the WebView.
 */
package com.live.fox.ui.game;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import config.AppConfig;
import config.AppState;

import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.ui.view.MoveBallView;
import com.live.fox.utils.CommonUtils;
import com.live.fox.utils.StatusBarUtils;

import display.ScreenUtils;

import app.webview.JsBridge;

import gameweb.GameActionHandler;
import gameweb.GameWebViewClient;

import live.kotlin.code.entity.WebGame;

public class GameFullWebViewActivity extends BaseActivity {
    public WebView gameWebView;
    public String gameUrl;
    public MoveBallView moveBall;
    public ProgressBar progressBar;
    public LinearLayout errorLayout;
    public boolean loading;
    public boolean initialized;
    /**
     * Static, so it holds the value from the most recently created instance and is shared by every
     * instance.
     */
    public static String screenOrientation = "";
    public boolean hidden = false;
    /**
     * Stays 1 when the intent carries no "type" extra.
     */
    public int gameType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_full);

        Intent intent = getIntent();
        if (intent != null) {
            screenOrientation = intent.getStringExtra("screenOrientation");
            // Requires the "screenOrientation" extra, because getStringExtra returns null when it
            // is absent; launch always supplies it.
            if (screenOrientation.equals("horizontal")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            gameUrl = intent.getStringExtra("url");
            gameType = intent.getIntExtra("type", 1);
        }
        StatusBarUtils.setFullScreen(this, false);
        moveBall = findViewById(R.id.view_move_ball);
        progressBar = findViewById(R.id.progressbar_);
        errorLayout = findViewById(R.id.ll_error);
        gameWebView = findViewById(R.id.web_view_game);
        // Progress values are on a 0 to 100 scale.
        progressBar.setMax(100);
        // Inflating with a null parent means the error view's root layout attributes are not
        // applied inside errorLayout.
        errorLayout.addView(LayoutInflater.from(this).inflate(R.layout.view_error,null));
        initialized = true;
        // 配置WebView
        WebSettings webSettings = gameWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 允许执行JavaScript
        webSettings.setUseWideViewPort(true); // 支持viewport
        webSettings.setLoadWithOverviewMode(true); // 设置WebView加载页面时的缩放级别
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 显示内置的缩放控件
        webSettings.setSupportMultipleWindows(true); // 设置支持多窗口
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSaveFormData(true); // 启用表单数据自动保存
        webSettings.setGeolocationEnabled(true); // 允许WebView使用定位服务
        webSettings.setDomStorageEnabled(true); // 启用DOM存储
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS自动打开窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Only this second call takes effect, so the page is laid out as a single column.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Compatibility mode lets an HTTPS page load some HTTP resources, such as images, under
        // WebView's own rules.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Page scripts reach the bridge as the global object "android", and its calls go to a
        // GameActionHandler bound to this activity.
        gameWebView.addJavascriptInterface(new JsBridge(new GameActionHandler(this)), "android");
        gameWebView.setWebViewClient(new GameWebViewClient(this));
        gameWebView.setWebChromeClient(new GameChromeClient(this));
        gameWebView.loadUrl(gameUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(gameWebView != null) {
            gameWebView.destroy();
        }
    }


    @Override
    public void onBackPressed() {
        BaseInfo baseInfo = AppConfig.baseInfo;
        // Back always closes the activity and never steps back through the game page's history.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ball starts 100dp left of the right edge and 80dp from the top; for example, on a
        // 1080px-wide screen where 100dp is 300px, x = 780.
        int x = ScreenUtils.getScreenWidth(this) - CommonUtils.dpToPx(this, 100f);
        int y = CommonUtils.dpToPx(this, 80f);
        MoveBallView ball = moveBall;
        int ballWidth = CommonUtils.dpToPx(this, 45f);
        int ballHeight = CommonUtils.dpToPx(this, 45f);
        ball.setX(x);
        ball.setY(y);
        ball.invalidate();
        // The activity, the screen size, a 148dp edge offset and the 45dp ball size are all
        // assigned before adjustPosition is called.
        ball.activity = this;
        ball.screenWidth = ScreenUtils.getScreenWidth(this);
        ball.screenHeight = ScreenUtils.getScreenHeight(this);
        ball.edgeOffset = CommonUtils.dpToPx(this, 148f);
        ball.ballWidth = ballWidth;
        ball.ballHeight = ballHeight;
        ValueAnimator.ofFloat(0.85f, 1.0f).setDuration(120L);
        ball.adjustPosition();
        // The ball's click handler is a separate GameActionHandler instance from the one behind
        // the JavaScript bridge.
        moveBall.setOnClick(new GameActionHandler(this));
    }


    public static void launch(FragmentActivity context, WebGame g) {
        // The global flag is set before the activity starts, so it is already true when the new
        // screen is created.
        AppState.gameLaunched = true;
        Intent intent = new Intent(context, GameFullWebViewActivity.class);
        intent.putExtra("type", g.getType());
        intent.putExtra("url", g.getUrl());
        // A value of "horizontal" here makes onCreate lock the game to landscape.
        intent.putExtra("screenOrientation", g.getScreenOrientation());
        context.startActivity(intent);
    }
}
