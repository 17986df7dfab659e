/*
 * Completes a chat send: logs the fragment's preview text, sets the send button state to 2 on
 * every response, and toasts the server message for any nonzero code.
 */
package app.base;

import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

public final class ChatMessageCallback extends HttpCallback<String> {

    public final LiveRoomFragment room;

    public ChatMessageCallback(LiveRoomFragment fragment) {
        room = fragment;
    }

    @Override
    public void onResult(int code, String msg, String result) {
        LogUtils.logValues("sendChatMsg：preview-->" + room.previewMessage);
        room.sendButtonState.setState(2);
        // Code 2017 and every other nonzero code both toast msg; code 0 shows nothing.
        if (code == 2017) {
            ToastUtils.show(msg);
        } else if (code != 0) {
            ToastUtils.show(msg);
        }
    }
}
