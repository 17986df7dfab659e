package supportBankRecycler;

import android.app.Activity;
import android.content.Intent;

/**
 * Small helpers shared by screens and dialogs: opening another screen and building short texts.
 */
public final class DialogWindowHelper {

    private DialogWindowHelper() {
    }

    /** Opens the activity of class cls on top of activity. */
    public static void startActivity(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /** Appends number and then suffix to builder and returns the whole text, e.g. (sb, -3, "") gives "-3". */
    public static String appendNumber(StringBuilder builder, int number, String suffix) {
        builder.append(number);
        builder.append(suffix);
        return builder.toString();
    }
}
