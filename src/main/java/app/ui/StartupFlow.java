/*
 * Drives startup from the splash screen in three steps: fetch the base info, renew the token, then
 * open the main screen. start builds the shared Retrofit config API once and enqueues the
 * base-info call. A good answer is stored in AppConfig.baseInfo and passed to renewToken, while a
 * bad answer or a network failure shows a non-cancelable dialog. Moving on goes through message 1
 * to the handler, which waits while an open-screen advert is still running. The moved flag makes
 * sure the main screen opens at most once.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import api.ApiConfig;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.live.fox.R;
import com.live.fox.common.CommonMain;
import com.live.fox.data.entity.BaseInfo;
import com.live.fox.ui.SplashActivity;

import config.AppConfig;

import java.util.HashMap;

import network.ConfigApi;
import network.NetworkFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The start of the app behind SplashActivity: fetches the base info, then renews the stored
 * token (UserInfoCallback), and once any open-screen advert is done moves on to the main screen.
 */
public final class StartupFlow {

    public final SplashActivity activity;
    /**
     * True while an open-screen advert is in use; message 1 then only proceeds after
     * openScreenFinished is set.
     */
    public boolean hasOpenScreen;
    public boolean openScreenFinished;
    /**
     * Set by the first continueStartup, so that later messages or calls do nothing.
     */
    private boolean moved;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 moves on, unless an open-screen advert is still counting down.
            if (msg.what == 1 && (!hasOpenScreen || openScreenFinished)) {
                continueStartup();
            }
        }
    };

    public StartupFlow(SplashActivity activity) {
        this.activity = activity;
    }

    public void start() {
        // The API is built once and kept in NetworkFactory.api, and later starts, including
        // retries, reuse it.
        if (NetworkFactory.api == null) {
            // Retrofit requires a base URL that ends in a slash, so one is appended.
            NetworkFactory.api = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getBaseUrl() + "/")
                    .client(ApiConfig.client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ConfigApi.class);
        }
        NetworkFactory.api.getBaseInfo("android").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // A missing body, missing data or a non-zero code is handled like a network
                // failure, so the user sees the same retry dialog.
                if (body == null || !body.has("data") || body.get("code").getAsInt() != 0) {
                    onFailure(call, new IllegalStateException(String.valueOf(body)));
                    return;
                }
                BaseInfo baseInfo = new Gson().fromJson(body.get("data"), BaseInfo.class);
                AppConfig.baseInfo = baseInfo;
                renewToken(baseInfo);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A finishing activity can no longer host a dialog, so no dialog is shown then.
                if (!activity.isFinishing()) {
                    showDialog(activity.getString(R.string.network_error),
                            activity.getString(R.string.retry), new DialogClickListener(StartupFlow.this, 1));
                }
            }
        });
    }

    /** Asks the server to renew the stored token; UserInfoCallback keeps or clears it. */
    void renewToken(BaseInfo baseInfo) {
        HashMap<String, Object> params = ApiConfig.newParams();
        ApiConfig.request("", ApiConfig.getBaseUrl() + "/center-client/sys/user/token", params,
                new UserInfoCallback(this, baseInfo));
    }

    public void retry() {
        start();
    }

    /** Opens the main screen (or login for nobody) once. */
    public void continueStartup() {
        if (moved || activity.isFinishing()) {
            return;
        }
        moved = true;
        // The splash activity is finished so that Back does not return to it.
        CommonMain.startMain(activity);
        activity.finish();
    }

    public void showDialog(String message, String button, DialogInterface.OnClickListener listener) {
        // The dialog is not cancelable, so its button is the only way out.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, listener)
                .show();
    }
}
