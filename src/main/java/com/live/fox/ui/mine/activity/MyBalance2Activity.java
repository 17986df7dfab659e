/*
 * Shows the signed-in user's gold-coin total and a list of game-platform balances. It also lets
 * the user toggle automatic balance transfer or pull all coins back. onCreate binds the views,
 * then loadBalance reads the user from UserManager, shows the total and requests the platform
 * list, whose reply goes to BalanceListCallback. Clicks on the auto-change icon and the recall-all
 * text send requests handled by their own callback classes, each built with this activity. While
 * the screen lives it listens for MessageManager pushes and updates the total when a coin message
 * for the same uid arrives.
 */
package com.live.fox.ui.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.CookieStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.callbacks.AutoBalanceToggleCallback;
import app.mine.callbacks.BackAllCoinCallback;
import app.mine.callbacks.BalanceItemClickListener;
import app.mine.callbacks.BalanceListCallback;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.common.CommonApp;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.adapter.MyBalance2Adapter;
import com.live.fox.ui.view.refreshhead2graycolor.ClassicsHeaderToGrayColor;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.okgo.HttpLoggingInterceptor;
import com.live.fox.utils.okgo.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.cookie.CookieStoreJar;

import java.lang.ref.WeakReference;
import java.net.Proxy;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import api.ApiConfig;

import manager.MessageManager;
import app.user.UserManager;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import app.lottery.bet.CallbackRouter;

public class MyBalance2Activity extends BaseHeadActivity implements MessageManager.MessageListener {

    // 默认值常量
    public static final int DEFAULT_CODE = 0;

    // UI组件
    public SmartRefreshLayout refreshLayout;
    /**
     * Written both by loadBalance from the cached user and by coin pushes in onMessageReceived, so
     * it shows whichever value came last.
     */
    public TextView goldCoinText;//总额
    public ImageView autoChangeIcon;//自动转换余额图标
    public MyBalance2Adapter adapter;

    // 业务数据
    public User user;


    /**
     * 处理金币更新消息
     */
    @Override
    public final void onMessageReceived(int type, String result) {
        // Any parse failure or other exception in this block is caught below, so a malformed push
        // leaves the total unchanged.
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (type == 12) {
                // Missing keys fall back to -1 instead of throwing.
                long userId = jsonObject.optLong("uid", -1);
                double newGoldCoin = jsonObject.optDouble("goldCoin", -1);

                // Only pushes for the user loaded in loadBalance are applied. The new value goes
                // into the shared UserManager user as well as the label, so later
                // UserManager.getUser() reads return it too.
                if (userId == user.getUid()) {
                    UserManager.getInstance().getUser().setGoldCoin(newGoldCoin);
                    goldCoinText.setText(ClickUtils.formatGoldCoin(newGoldCoin));
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    // 初始化Activity
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance2);

        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);

        // 初始化头部标题栏
        setHeadTitle(getString(R.string.accountBalance), true);
        // Zero elevation removes the head view's drop shadow.
        headView.setElevation(0f);

        // 初始化UI组件
        initViews();

        // 加载余额列表
        loadBalance();

        // 注册消息监听
        MessageManager.MessageCenter.instance.addMessageListener(this);

        // 构建带日志拦截器的OkHttpClient（构建结果未被使用）
        WeakReference<Activity> currentActivity = CommonApp.currentActivity;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Each timeout is 20000 in milliseconds, which is 20 seconds.
        builder.connectTimeout(20000L, unit);
        builder.readTimeout(20000L, unit);
        builder.writeTimeout(20000L, unit);
        builder.cookieJar(new CookieStoreJar(new CookieStore(1)));
        builder.retryOnConnectionFailure(false);
        builder.proxy(Proxy.NO_PROXY);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(true);
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        if (interceptor.printLevel == null) {
            throw new NullPointerException("printLevel == null. Use Level.NONE instead.");
        }
        interceptor.printLevel = level;
        builder.addInterceptor(interceptor);
        builder.build();
    }

    @Override
    public void onClick(View v) {
        // Base-class click handling runs before the two ids below are checked.
        super.onClick(v);
        int viewId = v.getId();
        if(viewId==R.id.iv_autochange) {
            // Without a loaded user there is no current flag to flip, so the click is ignored
            // before any loading dialog appears.
            if (user == null) {
                return;
            }
            showLoading(getString(R.string.baseLoading), false, false);
            // Flips the flag. A current value of 1 sends 2, and any other value (2, or 0 for an
            // unset flag) sends 1.
            int state = user.getAutoUpDownBalance()==1?2:1;
            AutoBalanceToggleCallback callback = new AutoBalanceToggleCallback(this);
            String url = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/sys/user/autoUpdownBalance");
            HashMap map = ApiConfig.newParams();
            map.put("autoUpdownBalance", state);
            // 发起请求
            ApiConfig.request("", url, map, callback);
        } else if (viewId==R.id.tv_allback) {
            showProgress();
            if (user != null) {
                // The recall request is sent for the uid of the user loaded by loadBalance.
                long uid = user.getUid();
                BackAllCoinCallback callback = new BackAllCoinCallback(this);
                String url = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/center/game/backAllCoin");
                HashMap map = ApiConfig.newParams();
                map.put("uid", uid);
                // 发起请求
                ApiConfig.request("", url, map, callback);
            }
        }
    }

    // 初始化UI视图
    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        goldCoinText = findViewById(R.id.tv_mymoney);
        autoChangeIcon = findViewById(R.id.iv_autochange);
        // 设置RecyclerView
        RecyclerView recyclerView = findViewById(R.id.rvMyBalance);
        adapter = new MyBalance2Adapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both the auto-change icon and the recall-all text route to onClick in this class.
        findViewById(R.id.iv_autochange).setOnClickListener(this);
        findViewById(R.id.tv_allback).setOnClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeaderToGrayColor(this));
        // Pull-to-refresh gestures go to CallbackRouter, built with this activity and the code 8.
        refreshLayout.setOnRefreshListener(new CallbackRouter(this, 8));
        adapter.setOnItemChildClickListener(new BalanceItemClickListener(this));
    }

    // 加载余额数据
    public final void loadBalance() {
        // goldCoinText must already be bound, which is why onCreate runs initViews first. The
        // result replaces the user field, so onClick and onMessageReceived act on this same user.
        // On null the total is left as is and no list request is sent.
        User user = UserManager.getInstance().initUser(false);
        this.user = user;
        if(user == null)
            return;
        // 设置总金额显示
        goldCoinText.setText(ClickUtils.formatGoldCoin(user.getGoldCoin()));
        BalanceListCallback callback = new BalanceListCallback(this);
        String url = UrlBuilder.buildUrl(new StringBuilder(), "/center-client/center/game/gamePlatforms");
        HashMap map = ApiConfig.newParams();
        // Requests the platform list with label 1.
        map.put("label", 1);
        User currentUser = UserManager.getInstance().getUser();
        // The uid is read again from UserManager; 0L is sent when there is no user.
        map.put("uid", currentUser == null ? 0L : currentUser.getUid());
        // 附加请求头后发起请求
        HttpRequest.withHeaders(HttpRequest.createRequest(url, map), ApiConfig.getHeaders()).execute(callback);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with addMessageListener in onCreate, so balance pushes no longer reach this screen.
        MessageManager.MessageCenter.instance.removeMessageReceivedListener(this);
    }


}
