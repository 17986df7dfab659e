/*
 * Returns the Adjust campaign name for reports, preferring a saved value over asking the Adjust
 * SDK.
 */
package app.attribution;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.live.fox.utils.SpUtils;

/**
 * Reads the install's Adjust attribution for reports sent to the server.
 */
public final class AttributionUtils {

    private AttributionUtils() {
    }

    /**
     * The Adjust campaign: the value kept in the "google" preferences, else the live Adjust
     * attribution's campaign, else the empty text.
     */
    public static String getAdjustCampaign() {
        String campaign = SpUtils.getInstance("google").getString("adjust_campaign", "");
        // The live attribution is null until Adjust has one. In that case, and when its campaign
        // is null, the empty preference value is returned.
        if (TextUtils.isEmpty(campaign)
                && Adjust.getAttribution() != null && Adjust.getAttribution().campaign != null) {
            campaign = Adjust.getAttribution().campaign;
        }
        return campaign;
    }
}
