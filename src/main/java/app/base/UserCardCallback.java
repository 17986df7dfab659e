/*
 * Opens a RoomManageDialog user card in the live room once the user's details arrive. Type 1
 * suppresses the card when roomHide is nonzero and type 2 when chatHide is nonzero; any other type
 * never suppresses it. Once the fragment is attached, isCardRequesting is cleared on every path.
 */
package app.base;

import android.os.Bundle;

import com.live.fox.data.entity.User;

import app.live.dialogs.RoomManageDialog;

public final class UserCardCallback extends HttpCallback<User> {

    public final LiveRoomFragment fragment;
    public final int type;

    public UserCardCallback(LiveRoomFragment frag, int mode) {
        fragment = frag;
        type = mode;
    }

    @Override
    public void onResult(int code, String msg, User card) {
        // A detached fragment returns here before isCardRequesting is cleared.
        if (!fragment.isAdded()) return;

        if (code == 0 && card != null) {
            // Hidden users get no card; the flag is still cleared.
            if (type == 1 && card.roomHide != 0 || type == 2 && card.chatHide != 0) {
                fragment.isCardRequesting = false;
                return;
            }
            // Only one card is kept: an open one is dismissed before the new dialog replaces
            // fragment.roomManageDialog.
            RoomManageDialog dialog0 = fragment.roomManageDialog;
            if (dialog0 != null && dialog0.isShown) {
                dialog0.dismiss();
            }
            // The arguments carry the user, the live and anchor ids, and whether the viewer is the
            // anchor or a room manager; isAfterApi is always true on this path.
            long liveId = fragment.liveInfo.getLiveId();
            long anchorId = fragment.liveInfo.getAnchorId();
            boolean isAnchor = fragment.isAnchor;
            boolean isRoomManager = fragment.liveInfo.isRoomManager();
            RoomManageDialog dialog = new RoomManageDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardUser", card);
            bundle.putBoolean("isAfterApi", true);
            bundle.putLong("liveId", liveId);
            bundle.putLong("anchorId", anchorId);
            bundle.putBoolean("myIsAnchor", isAnchor);
            bundle.putBoolean("myIsRoomManager", isRoomManager);
            dialog.setArguments(bundle);
            fragment.roomManageDialog = dialog;
            dialog.show(fragment.getChildFragmentManager(), "user Detail ForCard");
        }
        // Reached on failure codes and a null card as well as after showing the dialog.
        fragment.isCardRequesting = false;
    }
}
