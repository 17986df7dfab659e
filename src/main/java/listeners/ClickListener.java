/*
 * On a click with kind 2 it unwraps the view's context to the first Activity and calls
 * finishAffinity on it; any other kind does nothing.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * A click listener whose action is chosen by kind: 2 quits the app (the maintenance notice's quit
 * button), closing every activity of the task that holds the clicked view.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            Activity activity = findActivity(view.getContext());
            if (activity != null) {
                activity.finishAffinity();
            }
        }
    }

    private static Activity findActivity(Context context) {
        // A view often holds a wrapper such as a theme wrapper around the activity; when a context
        // is no wrapper the walk gives null and the click does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
