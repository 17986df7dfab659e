/*
 * The calls a presenter makes on its screen. Only showError has a default, which does nothing, so
 * a screen that does not report request failures can leave it out.
 */
package mvp;

import android.content.Context;
import android.view.View;

/**
 * A screen as its presenter sees it: the context, a message to show, an error state with a retry
 * action, and the failure message of a request.
 */
public interface BaseView {

    Context getContext();

    void showMessage(String message, boolean success);

    /** Shows the failure message of a request. */
    default void showError(String message) {
    }

    void showErrorView(View.OnClickListener listener);
}
