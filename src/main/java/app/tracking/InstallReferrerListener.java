/*
 * Receives the outcome of the install referrer connection. On OK it reads the referrer details
 * through the client and saves the referrer URL, click time, install-begin time and instant flag
 * in the "google" preferences. Unsupported and unavailable results are only logged, and other
 * codes fall through the switch with nothing done.
 */
package app.tracking;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SpUtils;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    /**
     * The client whose details are read once setup reports OK.
     */
    public final InstallReferrerClient client;

    public InstallReferrerListener(InstallReferrerClient referrerClient) {
        this.client = referrerClient;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int eCode) {
        switch (eCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                LogUtils.log("Google Play：" + "已经链接到Google Play");
                try {
                    // This call can throw RemoteException before anything is saved, so a failure
                    // here leaves all four values unwritten.
                    ReferrerDetails referrerDetails = client.getInstallReferrer();
                    // 获取链接点击接口地址
                    String referrerUrl = referrerDetails.getInstallReferrer();
                    // 引荐链接被点击的时间（以秒为单位）
                    long referrerClickTime = referrerDetails.getReferrerClickTimestampSeconds();

                    // 应用程序安装时的精确时间（以秒为单位）
                    long appInstallTime = referrerDetails.getInstallBeginTimestampSeconds();
                    // 此参数值表示用户是否在“立即打开”体验中安装了该应用
                    boolean instantExperienceLaunched = referrerDetails.getGooglePlayInstantParam();

                    SpUtils.getInstance("google").putString("referrerUrl", referrerUrl);
                    // Longs go through the preferences editor directly, and each apply() queues
                    // its write asynchronously.
                    SpUtils.getInstance("google").preferences.edit().putLong("referrerClickTime", referrerClickTime).apply();
                    SpUtils.getInstance("google").preferences.edit().putLong("appInstallTime", appInstallTime).apply();
                    SpUtils.getInstance("google").putBoolean("instantExperienceLaunched", instantExperienceLaunched);

                } catch (RemoteException e) {
                    // Failure is only printed and no retry is made.
                    e.printStackTrace();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                LogUtils.log("Google Play：" + " Google Play 中没有应用的api");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE: //连接不到google play
                LogUtils.log("Google Play：" + "无法建立其链接");
                break;
        }
    }

    /*
     * 链接断开调用
     * */
    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // A disconnect is only logged; no reconnect is attempted here.
        LogUtils.log("Google Play：" + "链接Google Play断开");
    }
}
