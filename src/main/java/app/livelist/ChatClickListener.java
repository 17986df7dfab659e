/*
 * Click listener that makes the chat activity hide its keyboard; the mode 0 branch and the default
 * branch make the same call, so every mode value gives the same result.
 */
package app.livelist;

import android.view.View;

import com.live.fox.ui.honelive.ChatActivity;

public final class ChatClickListener implements View.OnClickListener {

    public final int mode;
    public final ChatActivity activity;

    public ChatClickListener(ChatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.hideKeyboard();
                break;
            default:
                activity.hideKeyboard();
        }
    }
}
