/*
 * Sends an Adjust login event whose token is read from the app config params, gated by a constant
 * flag.
 */
package app.tracking;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import config.AppConfig;

import app.live.dialog.BoolConstants;

public final class AdjustLoginTracker {

    public static void trackLoginEvent() {
        // Nothing is tracked unless the flag is true.
        if (!BoolConstants.DEFAULT_TRUE) {
            return;
        }
        // The event token is whatever string is stored under "aj_login".
        String adjust = (String) AppConfig.getParams().get("aj_login");
        AdjustEvent adjustEvent = new AdjustEvent(adjust);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Enum holder that keeps one shared AdjustLoginTracker; getInstance returns the instance held
     * by the given constant.
     */
    public enum Singleton {

        SINGLETON;

        private final AdjustLoginTracker instance = new AdjustLoginTracker();

        public static AdjustLoginTracker getInstance(Singleton singleton) {
            return singleton.instance;
        }
    }
}
