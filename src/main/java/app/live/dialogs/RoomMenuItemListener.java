/*
 * Sends popup menu picks to the matching action on RoomManageDialog. The menu type set at
 * construction decides how item ids are read: the same id means different actions in different
 * menus. Muting, unmuting and ban durations go through the room. Kicking a live and toggling room
 * manager are posted to the server with callbacks that report back to the room.
 */
package app.live.dialogs;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.live.fox.data.entity.cp.UrlBuilder;

import java.util.HashMap;

import api.ApiConfig;

public final class RoomMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * 0 is the owner/manager menu, 1 the anchor menu, 2 the manager menu, and any other value the
     * default menu.
     */
    public final int menuType;
    public final RoomManageDialog room;

    public RoomMenuItemListener(RoomManageDialog room, int menuType) {
        this.menuType = menuType;
        this.room = room;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuType) {
            case 0:
                return onAboveManagerMenuItemClick(menuItem);

            case 1:
                return onAnchorMenuItemClick(menuItem);

            case 2:
                return onManagerMenuItemClick(menuItem);

            default:
                return onDefaultMenuItemClick(menuItem);
        }
    }

    /**
     * Ids 3 and 4 choose ban durations 1 and 2.
     */
    private boolean onDefaultMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 1) {
            room.muteUser();
        } else if (menuItem.getItemId() == 2) {
            room.unmuteUser();
        } else if (menuItem.getItemId() == 3) {
            room.setBanDuration(1);
        } else if (menuItem.getItemId() == 4) {
            room.setBanDuration(2);
        }
        // Always returns true, marking the click as handled, even for ids that match nothing.
        return true;
    }


    /**
     * This menu only offers mute (1) and unmute (2).
     */
    private boolean onAnchorMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 1) {
            room.muteUser();
        } else if (menuItem.getItemId() == 2) {
            room.unmuteUser();
        }
        return true;
    }

    /**
     * 管理员菜单点击事件
     */
    private boolean onManagerMenuItemClick(MenuItem menuItem) {
        // Here id 1 kicks the live rather than muting. KickLiveCallback dismisses the room dialog
        // on success.
        if (menuItem.getItemId() == 1) {
            long liveId = room.liveId;
            KickLiveCallback callback = new KickLiveCallback(room);
            String url = UrlBuilder.buildUrl(new StringBuilder(), "/live-client/live/kick/live");
            HashMap params = ApiConfig.newParams();
            params.put("liveId", liveId);
            ApiConfig.post("", url, params, callback);
        } else if (menuItem.getItemId() == 2) {
            // This menu's ids 2 and 3 mirror ids 3 and 4 of the default menu.
            room.setBanDuration(1);
        } else if (menuItem.getItemId() == 3) {
            room.setBanDuration(2);
        }
        return true;
    }

    /**
     * 管理员或主播菜单点击事件
     */
    private boolean onAboveManagerMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 1) {
            room.muteUser();
        } else if (menuItem.getItemId() == 2) {
            room.unmuteUser();
        } else if (menuItem.getItemId() == 3) {
            //设为/取消管理员
            boolean roommanager;
            // A user with no badge list is treated as not a manager, so the request promotes them.
            if (room.targetUser.getBadgeList() == null) {
                roommanager = true;
            } else {
                //这代表是管理员
                roommanager = !room.targetUser.getBadgeList().contains(5);
            }
            long targetUid = room.targetUser.getUid();
            long anchorId = room.anchorId;
            // The callback gets the direction so it can report the right outcome.
            RoomManagerCallback callback = new RoomManagerCallback(room, roommanager);
            String url = UrlBuilder.buildUrl(new StringBuilder(), "/live-client/live/roommanager");
            HashMap params = ApiConfig.newParams();
            params.put("uid", targetUid);
            params.put("anchorId", anchorId);
            //1 设为管理员, 2 取消管理员
            params.put("type", roommanager ? 1 : 2);
            ApiConfig.post("", url, params, callback);
        }
        return true;
    }
}
