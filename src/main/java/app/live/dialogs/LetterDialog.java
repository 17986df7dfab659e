/*
 * Shows a private chat with another user in a bottom dialog. When the dialog is built, it reads
 * that conversation's unread count from the local chat database, broadcasts the negated count on
 * EventBus, and marks the conversation read. It then loads the stored letters into a ChatAdapter
 * and scrolls to the newest one. The send button posts the trimmed text through UserApi with a
 * SendLetterCallback, and the close button dismisses the dialog. otherUser must arrive in the
 * arguments before onCreateDialog runs.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.data.entity.Letter;
import com.live.fox.data.entity.MessageEvent;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.honelive.ChatAdapter;
import live.kotlin.code.help.WrapContentLinearLayoutManager;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.LogUtils;

import java.util.ArrayList;

import app.user.UserManager;
import app.net.UserApi;
import app.database.ChatDatabase;
import org.greenrobot.eventbus.EventBus;
import supportBankRecycler.DialogWindowHelper;

//私信弹窗
public class LetterDialog extends DialogFragment implements View.OnClickListener {
    /**
     * This is true from dialog creation until onDismiss, so other code can tell whether the chat
     * is open.
     */
    public boolean visible = false;
    public ChatAdapter adapter;
    public RecyclerView messageList;
    public EditText inputView;
    public TextView titleView;

    public User otherUser, selfUser;
    /**
     * This is the same list instance the adapter renders, so it is filled in place and then
     * followed by notifyDataSetChanged.
     */
    public ArrayList<Letter> letters;
    public final static int DEFAULT_COUNT = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, otherUser stays null, and onCreateDialog dereferences it right away.
        Bundle args = getArguments();

        if (args != null) {
            otherUser = (User) args.getSerializable("otherUser");
        }
    }

    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_liveroom_letter);
        dialog.setCanceledOnTouchOutside(true);
        // Paired with the reset in onDismiss.
        visible = true;

        selfUser = UrlBuilder.getCurrentUser();
        LogUtils.log(new Gson().toJson(otherUser));

        titleView = dialog.findViewById(R.id.tv_name);
        inputView = dialog.findViewById(R.id.et_);
        messageList = dialog.findViewById(R.id.rv_letter);

        titleView.setText(otherUser.getNickname());
        dialog.findViewById(R.id.tv_send).setOnClickListener(this);
        dialog.findViewById(R.id.iv_close).setOnClickListener(this);

        ChatDatabase db = ChatDatabase.getInstance();
        long otherUid = otherUser.getUid();
        long selfUid = selfUser.getUid();
        db.open();
        // The ids are concatenated into the SQL as numbers taken from the two users.
        String sql = " select unreadcount from chat_list where otherUid = " + otherUid + " and loginUid = " + selfUid;
        Cursor cursor = db.database.rawQuery(sql, null);
        cursor.moveToFirst();
        // An empty cursor (no chat_list row for this pair) counts as 0 unread.
        int unreadCount = !cursor.isAfterLast() ? cursor.getInt(0) : 0;
        cursor.close();
        // The database is closed before markRead and loadLetters, which use the same shared
        // instance.
        db.close();

        // Event code 88 carries the negated unread count as text. For example, 3 unread messages
        // are sent as -3, so a listener can subtract them.
        EventBus.getDefault().post(new MessageEvent(88, DialogWindowHelper.appendNumber(new StringBuilder(), -unreadCount, "")));

        // This runs after the count is read, so the posted value is the count from before this
        // call.
        db.markRead(otherUser.getUid(), selfUser.getUid());

        // 1 is the vertical orientation.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity(), 1);
        messageList.setLayoutManager(manager);

        letters = new ArrayList<>();
        adapter = new ChatAdapter(letters, otherUser);
        messageList.setAdapter(adapter);

        ArrayList<Letter> previousLetters = ChatDatabase.getInstance().loadLetters(otherUser.getUid(), selfUser.getUid());

        letters.clear();

        for (Letter temp : previousLetters) {
            // A letter is placed in the self-side layout (1) when its nickname equals the
            // logged-in user's nickname, so matching is by nickname rather than uid.
            if (UrlBuilder.getCurrentUser() != null && temp.getNickname().equals(UserManager.getInstance().getUser().getNickname()))
                temp.setLayout(1);

            letters.add(temp);
        }

        adapter.notifyDataSetChanged();
        // Jumps to the newest letter, which is the last one loaded.
        messageList.scrollToPosition(letters.size() - 1);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = -1;
        wl.height = -2;

        // Anchors the chat to the bottom edge with a transparent backdrop and the action-sheet
        // animation.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);

        window.setAttributes(wl);

        return dialog;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        visible = false;
    }

    @Override
    public void onClick(View v) {
        // A quick second tap is ignored for both buttons.
        if (ClickUtils.isFastClick()) return;

        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                return;

            case R.id.tv_send:
                String content = inputView.getText().toString().trim();

                // A message that is empty or only whitespace is not sent.
                if (TextUtils.isEmpty(content))
                    return;

                // The callback receives the trimmed text along with this dialog.
                UserApi.sendLetter(otherUser.getUid(), content, new SendLetterCallback(this, content));
                // The input is cleared as soon as the request is issued, without waiting for the
                // result.
                inputView.setText("");
        }
    }
}
