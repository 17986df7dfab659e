/*
 * Static helper that opens an activity by class with a plain explicit intent, with no extras or
 * flags.
 */
package launch;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens screens by their activity class.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /** Opens the activity of class cls on top of activity. */
    public static void start(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
