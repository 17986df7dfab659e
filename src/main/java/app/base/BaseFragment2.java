/*
 * Adds a title row and an empty hint to BaseFragment, both found in the view passed to setupTitle.
 * A missing title or back view is skipped, and visibility is all that is set on the back view.
 */
package app.base;

import android.view.View;
import android.widget.TextView;

import com.live.fox.R;

/**
 * A fragment with an optional title row and an empty hint: a text shown in place of a list that
 * has nothing to show. setupTitle finds both in the fragment's view.
 */
public class BaseFragment2 extends BaseFragment {

    /** The empty hint (R.id.tv_empty_hint). */
    public TextView emptyHint;

    /** Sets the title row (hidden for an empty title) and finds the empty hint in view. */
    public void setupTitle(View view, String title, boolean showBack) {
        TextView titleView = view.findViewById(R.id.tv_fragment_title);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        }
        View back = view.findViewById(R.id.iv_fragment_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        }
        // Stored even when absent, so showMessage and hideEmptyHint need setupTitle to have run
        // first on a view that has the hint.
        emptyHint = view.findViewById(R.id.tv_empty_hint);
    }

    /** Shows message in the empty hint. */
    public void showMessage(String message) {
        emptyHint.setText(message);
        emptyHint.setVisibility(View.VISIBLE);
    }

    public void hideEmptyHint() {
        emptyHint.setVisibility(View.GONE);
    }
}
