package mvp;

import android.view.View;

/**
 * What a presenter may ask of its screen besides the data calls of the screen's own contract.
 */
public interface BaseView {

    /** Shows the failure message of a request. */
    default void showError(String message) {
    }

    /** Shows a failure state whose retry button runs listener. */
    void showErrorView(View.OnClickListener listener);
}
