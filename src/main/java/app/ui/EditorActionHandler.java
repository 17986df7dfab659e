/*
 * Keyboard action listener shared by three screens, with the type choosing how target is cast: 0
 * means a SearchActivity that searches on the search action, 1 a ChatActivity that sends on the
 * send action, and any other value an AnchorFragment that searches.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.live.fox.ui.SearchActivity;
import com.live.fox.ui.honelive.ChatActivity;

import app.live.records.AnchorFragment;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int type;
    public final Object target;

    /**
     * target must be of the class its type expects, or the cast in onEditorAction throws
     * ClassCastException on the first key action.
     */
    public EditorActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean result = false;

        switch (type) {
            case 0: {
                SearchActivity activity = (SearchActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    activity.search();
                    result = true;
                }
                break;
            }
            case 1: {
                ChatActivity activity = (ChatActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    activity.sendMessage();
                    result = true;
                }
                break;
            }
            default: {
                AnchorFragment fragment = (AnchorFragment) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fragment.search();
                    result = true;
                }
                break;
            }
        }

        // Returning false for any other action id lets the system apply its default handling.
        return result;
    }
}
