/*
 * Handles the server's login reply. On code 0 it saves the user, raises loginSuccess and stores
 * the account for next time. It then, when reportInstall is on, posts install-source data built
 * from saved "google" preferences and Adjust attribution, and finally tracks an Adjust login
 * event. On any other code it clears the saved user and publishes an error message. In both paths
 * the loading flag is turned off.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ReplacementTransformationMethod;

import androidx.lifecycle.MutableLiveData;

import app.attribution.AttributionUtils;
import app.base.HttpCallback;
import supportBankRecycler.DialogWindowHelper;
import app.live.dialog.BoolConstants;
import app.tracking.InstallSourceCallback;
import app.tracking.AdjustLoginTracker;
import app.user.UserManager;

import com.adjust.sdk.Adjust;
import com.live.fox.R;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;

import api.ApiConfig;

public final class LoginSuccessCallback extends HttpCallback {
    public final LoginViewModel viewModel;
    public final Context context;

    public LoginSuccessCallback(LoginViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void onResult(int code, String message, Object data) {
        String json = (String) data;
        // Only code 0 counts as success, and any other code takes the failure branch.
        if (code == 0) {
            // Loading is cleared before loginSuccess is set, so the loading dialog is already
            // hidden when the activity reacts to success.
            viewModel.isLoading.setValue(false);
            UserManager.getInstance().saveUser(json);
            viewModel.loginSuccess.setValue(true);

            String userAccount = viewModel.account.getValue();
            // Saving the account under "account_info" lets a later login screen prefill it.
            SpUtils.getInstance("user_account").put("account_info", userAccount);
            AdjustLoginTracker.Singleton.getInstance(AdjustLoginTracker.Singleton.SINGLETON);
            if (BoolConstants.reportInstall) {
                // -1 stands for a time that was never recorded.
                long installTime = SpUtils.getInstance("google").preferences.getLong("appInstallTime", -1L);
                long referrerClickTime = SpUtils.getInstance("google").preferences.getLong("referrerClickTime", -1L);
                boolean instantExperience = SpUtils.getInstance("google").getBoolean("instantExperienceLaunched", false);
                // A missing referrer falls back to a plain Google Play source string.
                String referrerUrl = SpUtils.getInstance("google").getString("referrerUrl", "utm_source=google-play&utm_medium=default");
                InstallSourceCallback callback = new InstallSourceCallback();
                String url = UrlBuilder.build(new StringBuilder(),
                        "/promotion-client/stat/installFromStore");
                HashMap params = ApiConfig.newParams();
                HashMap attribution = new HashMap<>();
                attribution.put("af_pid", SpUtils.getInstance("google").getString("af_pid", "default"));
                attribution.put("apps_flyer_id", SpUtils.getInstance("google").getString("apps_flyer_id", "default"));
                // Each Adjust field prefers the saved preference, then the live Adjust
                // attribution. Failing both, it rereads the preference, which is still empty, so
                // the field is sent as "".
                String adid = SpUtils.getInstance("google").getString("adjust_adid", "");
                if (TextUtils.isEmpty(adid)) {
                    if (Adjust.getAttribution() != null && Adjust.getAttribution().adid != null) {
                        adid = Adjust.getAttribution().adid;
                    } else {
                        adid = SpUtils.getInstance("google").getString("adjust_adid", "");
                    }
                }
                attribution.put("adjust_adid", adid);
                String adgroup = SpUtils.getInstance("google").getString("adjust_adgroup", "");
                if (TextUtils.isEmpty(adgroup)) {
                    if (Adjust.getAttribution() != null && Adjust.getAttribution().adgroup != null) {
                        adgroup = Adjust.getAttribution().adgroup;
                    } else {
                        adgroup = SpUtils.getInstance("google").getString("adjust_adgroup", "");
                    }
                }
                attribution.put("adjust_adgroup", adgroup);
                attribution.put("adjust_campaign", AttributionUtils.getAdjustCampaign());
                String creative = SpUtils.getInstance("google").getString("adjust_creative", "");
                if (TextUtils.isEmpty(creative)) {
                    if (Adjust.getAttribution() != null && Adjust.getAttribution().creative != null) {
                        creative = Adjust.getAttribution().creative;
                    } else {
                        creative = SpUtils.getInstance("google").getString("adjust_creative", "");
                    }
                }
                attribution.put("adjust_creative", creative);
                attribution.put("adjust_gps_adid", SpUtils.getInstance("google").getString("adjust_gps_adid", ""));
                StringBuilder builder = new StringBuilder();
                ReplacementTransformationMethod transformation = StringUtils.transformationMethod;
                // join the attribution values as key=value pairs separated by '&'
                Iterator iterator = attribution.keySet().iterator();
                String query = "";
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    query = query + key + "=" + attribution.get(key);
                    // '&' is added only between pairs, never after the last one.
                    if (iterator.hasNext()) {
                        query = DialogWindowHelper.concat(new StringBuilder(), query, "&");
                    }
                }
                // The attribution pairs come first, then '&', then the stored referrer. For
                // example "af_pid=x&apps_flyer_id=y&utm_source=google-play&utm_medium=default".
                String fullReferrer = DialogWindowHelper.concat(builder.append(query), "&", referrerUrl);
                params.put("appInstallTime", installTime);
                params.put("referrerClickTime", referrerClickTime);
                params.put("instantExperienceLaunched", instantExperience);
                params.put("referrerUrl", fullReferrer);
                // The install report's reply goes only to InstallSourceCallback and does not
                // affect this login result.
                ApiConfig.request("", url, params, callback);
            }
            // The login event is tracked on every successful login, whether or not the install
            // report ran.
            AdjustLoginTracker.Singleton.getInstance(AdjustLoginTracker.Singleton.SINGLETON);
            AdjustLoginTracker.trackLoginEvent();
        } else {
            // A failed login also drops any previously saved user, so no stale session stays
            // behind.
            UserManager.getInstance().clearUser();
            viewModel.isLoading.setValue(false);
            MutableLiveData<String> mutableLiveData = viewModel.errorMessage;
            // Code 993 shows the localized account-stopped text. For example, code 993 with
            // message "x" shows accountStop, and code 5 with message "x" shows "x".
            if (code == 993) {
                mutableLiveData.setValue(context.getString(R.string.accountStop));
            } else {
                mutableLiveData.setValue(message);
            }
        }
    }
}
