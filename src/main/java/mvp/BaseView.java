package mvp;

import android.content.Context;
import android.view.View;

/**
 * A screen as its presenter sees it: the context, a message to show, and an error state with a
 * retry action.
 */
public interface BaseView {

    Context getContext();

    void showMessage(String message, boolean success);

    void showErrorView(View.OnClickListener listener);
}
