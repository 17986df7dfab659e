/*
 * Handles long presses on a view: the type 0 branch and the branch for every other type both
 * return true, so each long press is reported as consumed.
 */
package app.live.dialogs;

import android.view.View;

public final class ActionLongClickListener
        implements View.OnLongClickListener {
    public final int type;

    public ActionLongClickListener(int type) {
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.type == 0){
            int defaultValue = HelpDialogFragment.defaultValue;

            return true;
        }

        int defaultType = WebViewDialog.DEFAULT_TYPE;

        return true;
    }
}
