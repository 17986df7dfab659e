/*
 * Fetches the app's auto event setup flag from the Graph API and stores it with the timestamp
 * given at construction. It runs only when SafeGuard has not blocked AdsConsentHelper, the feature
 * flag is on, the fetched app settings allow codeless events and an advertiser id is known. The
 * request goes to the "app" path with the advertiser id and the one requested field. The answer is
 * written into the shared AdsConsentHelper.settings object and saved through
 * AdsConsentHelper.store, and AdsConsentHelper.pending is cleared at the end.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.FetchedAppSettingsManager;

import crashguard.SafeGuard;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.AttributionIdentifiers;

import org.json.JSONObject;

public final class AutoEventSetupTask implements Runnable {

    /**
     * Time stored next to the fetched flag; it is copied into the saved settings as given.
     */
    public final long timestamp;

    public AutoEventSetupTask(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;

        if (!SafeGuard.isBlocked(AdsConsentHelper.class)) {
            try {
                if (AdsConsentHelper.featureFlag.isEnabled()) {
                    FetchedAppSettingsManager manager = FetchedAppSettingsManager.INSTANCE;
                    FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);

                    // A null settings object skips the request, yet the pending flag below is
                    // still cleared.
                    if (settings != null && settings.getCodelessEventsEnabled()) {
                        Context context = FacebookSdk.getApplicationContext();
                        AttributionIdentifiers.Companion advertisingIdInfo = AttributionIdentifiers.Companion;
                        AttributionIdentifiers info = AttributionIdentifiers.getAttributionIdentifiers(context);
                        String eid = null;
                        if(info!=null && info.getAndroidAdvertiserId() != null){
                            eid =info.getAndroidAdvertiserId();
                        }

                        if (eid != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("advertiser_id", eid);
                            bundle.putString("fields", "auto_event_setup_enabled");

                            String tag = GraphRequest.TAG;
                            GraphRequest request = GraphRequest.newGraphPathRequest(null, "app", null);
                            request.setParameters(bundle);

                            // executeAndWait blocks this thread until the response arrives; a null
                            // JSON body leaves the stored settings untouched.
                            JSONObject response = request.executeAndWait().getJSONObject();
                            if (response != null) {
                                AdsConsentHelper.Settings adsManager = AdsConsentHelper.settings;
                                // A response without the field counts as disabled.
                                adsManager.enabled = response.optBoolean("auto_event_setup_enabled", false);
                                adsManager.timestamp = timestamp;
                                AdsConsentHelper.store.save(adsManager);
                            }
                        }
                    }
                }
                // Reached on every path that does not throw, including skipped requests; if any
                // step throws, the catch handles it and pending stays set.
                AdsConsentHelper.pending.set(false);
            } catch (Throwable throwable) {
                SafeGuard.handleThrowable(AdsConsentHelper.class, throwable);
            }
        }
    }
}
