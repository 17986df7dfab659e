/*
 * Reads the target user, room ids and the viewer's roles from the required arguments in onCreate,
 * before onCreateDialog builds the card from them. The viewer's roles pick a menu type, which
 * decides whether the manage button shows and what its popup holds; the popup's listener then
 * calls back into muteUser, unmuteUser, setBanDuration and the like. Each action posts the room,
 * anchor and target uid to a live-client endpoint. ActionCallback toasts the outcome and closes
 * the card on success. isShown follows onStart and onDismiss.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ToastUtils;

import java.util.HashMap;

import api.ApiConfig;
import app.base.HttpCallback;

/**
 * The card of a user in a live room: avatar, name and id, a letter to the user (LetterDialog over
 * the room), and for the anchor or a room manager a manage button whose menu
 * (RoomMenuItemListener) mutes, bans, closes the live or sets the user as room manager.
 */
public class RoomManageDialog extends DialogFragment {

    /** The user the card shows. */
    public User targetUser;
    /**
     * liveId and anchorId come from the arguments and go out with every manage request; the two
     * role flags below pick the menu type.
     */
    public long liveId;
    public long anchorId;
    public boolean myIsAnchor;
    public boolean myIsRoomManager;
    /** True while the card is on screen. */
    public boolean isShown;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the card has no arguments, so it must be created with them
        // set.
        Bundle args = requireArguments();
        // onCreateDialog reads this without a null check, so the cardUser argument must hold a
        // User.
        targetUser = (User) args.getSerializable("cardUser");
        liveId = args.getLong("liveId");
        anchorId = args.getLong("anchorId");
        myIsAnchor = args.getBoolean("myIsAnchor");
        myIsRoomManager = args.getBoolean("myIsRoomManager");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_room_manage);
        dialog.setCanceledOnTouchOutside(true);

        ImageView avatar = dialog.findViewById(R.id.iv_card_avatar);
        ImageLoader.load(requireContext(), targetUser.getAvatar(), avatar);
        ((TextView) dialog.findViewById(R.id.tv_card_name)).setText(targetUser.getNickname());
        ((TextView) dialog.findViewById(R.id.tv_card_id)).setText("ID:" + targetUser.getUid());

        // The anchor manages its viewers; a room manager manages the viewers, and the anchor's
        // live itself. Anybody else gets no manage button.
        final int menuType;
        // The anchor check comes first, so a viewer flagged as both anchor and room manager gets
        // the anchor's menu.
        if (myIsAnchor) {
            menuType = 0;
        } else if (myIsRoomManager && targetUser.getUid() == anchorId) {
            // For example, a room manager opening the anchor's own card (uid equal to anchorId)
            // gets type 2, the close-live and ban menu.
            menuType = 2;
        } else if (myIsRoomManager) {
            menuType = 3;
        } else {
            menuType = -1;
        }
        TextView manage = dialog.findViewById(R.id.tv_card_manage);
        if (menuType < 0) {
            manage.setVisibility(View.GONE);
        } else {
            // menuType is final so the lambda can capture it.
            manage.setOnClickListener(v -> showMenu(v, menuType));
        }
        dialog.findViewById(R.id.iv_card_close).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.tv_card_letter).setOnClickListener(v -> {
            LetterDialog letter = new LetterDialog();
            Bundle letterArgs = new Bundle();
            letterArgs.putSerializable("otherUser", targetUser);
            letter.setArguments(letterArgs);
            // The card closes first, and the letter is shown through the parent fragment manager
            // so it is not tied to the card being closed.
            dismiss();
            letter.show(getParentFragmentManager(), "letter");
        });

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    /** The manage menu; its item ids mean what RoomMenuItemListener says for menuType. */
    private void showMenu(View anchorView, int menuType) {
        // Item ids carry the action and match the display order. RoomMenuItemListener maps them
        // back using the same menuType, so ids and types here must stay in step with it.
        PopupMenu popup = new PopupMenu(requireContext(), anchorView);
        Menu menu = popup.getMenu();
        if (menuType == 2) {
            menu.add(Menu.NONE, 1, 1, R.string.room_close_live);
            menu.add(Menu.NONE, 2, 2, R.string.room_ban_short);
            menu.add(Menu.NONE, 3, 3, R.string.room_ban_long);
        } else {
            menu.add(Menu.NONE, 1, 1, R.string.room_mute);
            menu.add(Menu.NONE, 2, 2, R.string.room_unmute);
            if (menuType == 0) {
                // Badge value 5 on the target's list makes item 3 cancel the manager role instead
                // of granting it.
                boolean isManager = targetUser.getBadgeList() != null && targetUser.getBadgeList().contains(5);
                menu.add(Menu.NONE, 3, 3, isManager ? R.string.room_manager_cancel : R.string.room_manager_set);
            } else if (menuType != 1) {
                // Type 3, a room manager on a viewer's card, gets the two ban lengths as items 3
                // and 4.
                menu.add(Menu.NONE, 3, 3, R.string.room_ban_short);
                menu.add(Menu.NONE, 4, 4, R.string.room_ban_long);
            }
        }
        popup.setOnMenuItemClickListener(new RoomMenuItemListener(this, menuType));
        popup.show();
    }

    /** Stops the user from chatting in this room. */
    public void muteUser() {
        sendMute(1);
    }

    /** Lets a muted user chat again. */
    public void unmuteUser() {
        sendMute(2);
    }

    /** Sends the user out of the room: duration 1 for a short ban, 2 for a long one. */
    public void setBanDuration(int duration) {
        // Same room fields as sendMute, sent to the ban endpoint; on success ActionCallback closes
        // the card with the ban-done text.
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("liveId", liveId);
        params.put("anchorId", anchorId);
        params.put("uid", targetUser.getUid());
        params.put("type", duration);
        ApiConfig.post("", UrlBuilder.buildUrl(new StringBuilder(), "/live-client/live/ban"), params,
                new ActionCallback(R.string.room_ban_done));
    }

    /** type 1 mutes, 2 lifts the mute. */
    private void sendMute(int type) {
        HashMap<String, Object> params = ApiConfig.newParams();
        params.put("liveId", liveId);
        params.put("anchorId", anchorId);
        params.put("uid", targetUser.getUid());
        params.put("type", type);
        // The done text follows the same type: 1 gives the mute text, anything else the unmute
        // text.
        ApiConfig.post("", UrlBuilder.buildUrl(new StringBuilder(), "/live-client/live/mute"), params,
                new ActionCallback(type == 1 ? R.string.room_mute_done : R.string.room_unmute_done));
    }

    /** Says that a manage action went through and closes the card, or shows the server's message. */
    private final class ActionCallback extends HttpCallback<String> {
        private final int doneText;

        ActionCallback(int doneText) {
            this.doneText = doneText;
        }

        @Override
        public void onResult(int code, String msg, String data) {
            // Replies after the card is gone are dropped, since getString and dismiss need the
            // fragment attached.
            if (!isAdded()) return;
            if (code == 0) {
                ToastUtils.show(getString(doneText));
                dismiss();
            } else {
                ToastUtils.show(msg);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so it is true again when the card comes back to the foreground.
        isShown = true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared only after the base class has handled the dismiss.
        isShown = false;
    }
}
