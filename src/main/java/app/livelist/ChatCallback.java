/*
 * Wraps the chat screen so it can be handed to ChatPopupWindow as its PopupCallback; it holds only
 * the activity it was built with.
 */
package app.livelist;

import app.chat.popup.ChatPopupWindow;

import com.live.fox.ui.honelive.ChatActivity;

/**
 * The chat screen as the letter popup's callback: the popup's options act on its letters.
 */
public final class ChatCallback implements ChatPopupWindow.PopupCallback {

    public final ChatActivity activity;

    public ChatCallback(ChatActivity activity) {
        this.activity = activity;
    }
}
