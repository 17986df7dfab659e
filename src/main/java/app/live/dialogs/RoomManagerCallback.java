/*
 * Reports the server's answer to a set or remove room-manager request on the card dialog that sent
 * it. Code 0 closes the card after a toast naming the change made; any other code only shows the
 * server's message.
 */
package app.live.dialogs;

import com.live.fox.R;
import com.live.fox.utils.ToastUtils;

import app.base.HttpCallback;

/**
 * Result of setting (roommanager true) or removing (false) the card's user as room manager; on
 * success the card closes, so the next one shows the new role.
 */
public final class RoomManagerCallback extends HttpCallback<String> {
    public final RoomManageDialog room;
    public final boolean roommanager;

    public RoomManagerCallback(RoomManageDialog room, boolean roommanager) {
        this.room = room;
        this.roommanager = roommanager;
    }

    @Override
    public void onResult(int code, String msg, String data) {
        // A reply that arrives after the card has closed is dropped, because getString needs an
        // attached fragment.
        if (!room.isAdded()) return;
        if (code == 0) {
            ToastUtils.show(room.getString(roommanager ? R.string.room_manager_set_done : R.string.room_manager_cancel_done));
            room.dismiss();
        } else {
            ToastUtils.show(msg);
        }
    }
}
