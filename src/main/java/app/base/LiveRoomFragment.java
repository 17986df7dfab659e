/*
 * Fills in LotteryConstants' two abstract operations, opening a user card and reloading the viewer
 * list, each by starting a server request whose callback receives this fragment. The fields hold
 * room state that those callbacks and the room's views read and write. liveInfo supplies the
 * request parameters, and isCardRequesting keeps card requests one at a time.
 */
package app.base;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.fox.data.entity.cp.UrlBuilder;

import java.util.HashMap;

import api.ApiConfig;
import app.live.dialogs.RoomManageDialog;
import app.net.UserApi;

/**
 * The live room screen: its viewers, the user cards opened from them and from the chat, the
 * chat's send button and new-message tip, and the follow button of the PK opponent.
 */
public class LiveRoomFragment extends LotteryConstants {

    public final Gson gson = new Gson();
    /** The room as entered: its live id, its anchor and whether this user manages it. */
    public final LiveInfo liveInfo = new LiveInfo();
    /** Whether this user is the anchor of the room. */
    public boolean isAnchor;
    /** The user card shown last; only one is kept. */
    public RoomManageDialog roomManageDialog;
    /** Set while a user card's details load, so taps meanwhile open no second card. */
    public boolean isCardRequesting;
    /** The follow button of the PK opponent. */
    public View followView;
    /** The chat message sent last. */
    public String previewMessage;
    public final SendButtonState sendButtonState = new SendButtonState();
    /** Messages that came in below the visible part of the chat, and the tip that counts them. */
    public int newMessageCount;
    public TextView newMessageTip;

    /** The live id, the anchor id and the room manager flag of the room. */
    public static final class LiveInfo {
        public long liveId;
        public long anchorId;
        public boolean roomManager;

        public long getLiveId() {
            return liveId;
        }

        public long getAnchorId() {
            return anchorId;
        }

        public boolean isRoomManager() {
            return roomManager;
        }
    }

    /** The chat's send button: state 1 while a message is being sent, 2 when it can send. */
    public static final class SendButtonState {
        public View button;
        /**
         * Starts at 2, so the button is usable before anything has been sent.
         */
        public int state = 2;

        public void setState(int state) {
            this.state = state;
            if (button != null) {
                // Only state 1 disables the button; every other value enables it. Without a
                // button, only the state is recorded.
                button.setEnabled(state != 1);
            }
        }
    }

    @Override
    public void showUserDialog(int type, long uid) {
        // A tap while a card request is under way returns at once. The flag is raised before the
        // request goes out, so taps that arrive in between are turned away too.
        if (isCardRequesting) return;
        isCardRequesting = true;
        UserApi.getUserInfo(uid, new UserCardCallback(this, type));
    }

    @Override
    public void loadData() {
        // ViewRunnable is queued on loadingView's message queue rather than run at once.
        loadingView.post(new ViewRunnable(this, 1));
        String url = UrlBuilder.build(new StringBuilder(), "/live-client/live/room/user/list");
        HashMap<String, Object> params = ApiConfig.newParams();
        // The list is fetched by liveId, so liveInfo must hold the room's id before this runs; an
        // id never set sends 0.
        params.put("liveId", liveInfo.getLiveId());
        ApiConfig.request("", url, params, new AudienceCallback(this));
    }
}
