/*
 * Handles the server reply to the kick-live request sent from RoomManageDialog. On success (code
 * 0) it closes the dialog and shows a success toast. Otherwise it shows the failure text followed
 * by the server's error message.
 */
package app.live.dialogs;

import com.live.fox.R;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.data.entity.cp.UrlBuilder;

import app.base.HttpCallback;

public final class KickLiveCallback extends HttpCallback {
    public final RoomManageDialog room;

    public KickLiveCallback(RoomManageDialog room) {
        this.room = room;
    }

    @Override
    public final void onResult(int i, String errorMessage, Object data) {
        // The payload is cast to String before it is logged.
        LogUtils.log(UrlBuilder.concat("blackUser result : ", (String) data));

        if (i == 0) {
            this.room.dismiss();
            // The dialog is dismissed before the toast, but getString still works because the
            // fragment stays attached.
            ToastUtils.show(this.room.getString(R.string.closeLiveSuccess));
        } else {
            ToastUtils.show(this.room.getString(R.string.closeLiveFail) + errorMessage);
        }
    }
}
