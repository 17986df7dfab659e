/*
 * Drives one conversation screen from three sources that meet in the letters list: the local
 * ChatDatabase, the server's letters for this user, and the send box. onCreate wires the views,
 * shows what is stored, then fetches from the server. The fetch writes each letter into the
 * database and redraws from the database, so the screen shows the stored copy rather than the raw
 * response. The read request is sent only after a successful fetch. Long-pressing a row opens the
 * options popup built in showLetterOptions.
 */
package com.live.fox.ui.honelive;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.HttpCallback;
import app.chat.popup.ChatOptionClickListener;
import app.listener.RowLongClickListener;
import app.chat.popup.ChatPopupWindow;
import app.chat.popup.PopupDismissListener;
import app.database.ChatDatabase;
import app.livelist.ChatCallback;
import app.livelist.ChatClickListener;
import app.livelist.ChatLayoutListener;
import app.livelist.ChatReceiveAdapter;
import app.livelist.ChatSyncCallback;
import app.livelist.SendLetterCallback;
import app.net.UserApi;
import app.user.UserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.common.BaseActivity;
import com.live.fox.data.entity.Letter;
import com.live.fox.data.entity.User;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import http.HttpRequestFactory;
import api.ApiConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One private conversation with the user passed as "otherUser": the letters kept on the phone,
 * those the server has for it, and sending a new one. Opening it marks the conversation read.
 */
public class ChatActivity extends BaseActivity {
    public Context context;
    public User otherUser;
    public User selfUser;
    public ChatDatabase chatDatabase;
    /**
     * The adapter holds this same list. It is only cleared and refilled in place, never replaced,
     * so the adapter always sees the current letters.
     */
    public final ArrayList<Letter> letters = new ArrayList<>();
    public BaseQuickAdapter adapter;
    /** The same adapter, under the name the letter options use. */
    public BaseQuickAdapter letterAdapter;
    public RecyclerView recyclerView;
    public EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_chat);
        // Every later step reads this user's uid or nickname.
        otherUser = (User) getIntent().getSerializableExtra("otherUser");
        selfUser = UserManager.getInstance().getUser();
        chatDatabase = ChatDatabase.getInstance();
        ((TextView) findViewById(R.id.chat_title)).setText(otherUser.getNickname());
        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.chat_list);
        inputView = findViewById(R.id.chat_input);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatReceiveAdapter(letters);
        // Both fields point at one adapter, so a refresh through either updates the same list.
        letterAdapter = adapter;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnLayoutChangeListener(new ChatLayoutListener(this));
        // A long press on an attached row opens the options for that row's position; the lambda
        // reports the press as handled.
        recyclerView.addOnChildAttachStateChangeListener(new RowLongClickListener(recyclerView, (position, v) -> {
            showLetterOptions(v, position);
            return true;
        }));
        findViewById(R.id.chat_list_area).setOnClickListener(new ChatClickListener(this, 0));
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        // Stored letters are shown before the network call, so the screen has content even if the
        // fetch is slow or fails.
        showStoredLetters();
        loadLetters();
    }

    /** Shows the letters of this conversation kept on the phone, oldest first. */
    public void showStoredLetters() {
        // Clearing first makes a reload replace the rows instead of appending duplicates.
        letters.clear();
        letters.addAll(chatDatabase.loadLetters(otherUser.getUid(), selfUser.getUid()));
        adapter.notifyDataSetChanged();
        // Scrolling is skipped for an empty list, because position -1 is not a valid target.
        if (!letters.isEmpty()) {
            recyclerView.scrollToPosition(letters.size() - 1);
        }
    }

    /** Fetches the conversation from the server, keeps it on the phone and tells the server it was read. */
    public void loadLetters() {
        HttpCallback<List<Letter>> callback = new HttpCallback<List<Letter>>() {
            @Override
            public void onResult(int code, String msg, List<Letter> data) {
                // A response that arrives while the screen is finishing is dropped, with no
                // database writes and no read request.
                if (isFinishing()) {
                    return;
                }
                // A failed fetch shows the server message and stops here. The stored letters stay
                // as they were, and the conversation is not marked read.
                if (code != 0) {
                    ToastUtils.show(msg);
                    return;
                }
                // A null list still counts as success: the stored letters are redrawn and the read
                // request is sent.
                if (data != null) {
                    for (Letter letter : data) {
                        // Each letter is stored, and then the conversation entry is updated with
                        // it, so after the loop the entry holds the last letter of the server
                        // list.
                        chatDatabase.insertLetter(letter);
                        chatDatabase.updateChatList(otherUser, selfUser.getUid(), letter.getLetterId(),
                                letter.getContent(), letter.getTimestamp(), true);
                    }
                }
                // The list is redrawn from the database rather than from data, so the rows shown
                // are the stored copy with the new letters included.
                showStoredLetters();
                // Marking the conversation read is the last step; its response goes to
                // ChatSyncCallback.
                HttpRequestFactory.get(ApiConfig.getBaseUrl() + "/center-client/live/letter/read?otherUid=" + otherUser.getUid(), "letterRead")
                        .headers(ApiConfig.getHeaders())
                        .execute(new ChatSyncCallback(ChatActivity.this));
            }
        };
        HttpRequestFactory.get(ApiConfig.getBaseUrl() + "/center-client/live/letter/chat?otherUid=" + otherUser.getUid(), "letterChat")
                .headers(ApiConfig.getHeaders())
                .execute(callback);
    }

    /** Sends the typed letter; an empty one is refused with a hint. */
    public void sendMessage() {
        // The text is trimmed first, so input made only of spaces counts as empty.
        String content = inputView.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.letter_empty));
            return;
        }
        UserApi.sendLetter(otherUser.getUid(), content, new SendLetterCallback(this, content));
        // The box is cleared as soon as the request is issued, before any reply; the text is kept
        // in the SendLetterCallback.
        inputView.setText("");
    }

    /** The letter popup over a long-pressed letter: delete (option 0) or copy (option 1). */
    public void showLetterOptions(View anchor, int position) {
        ChatPopupWindow popup = new ChatPopupWindow(this);
        ChatPopupWindow.PopupViews views = popup.holder.views;
        views.callback = new ChatCallback(this);
        views.selectedIndex = position;
        views.anchorView = anchor;
        views.popupWindow = popup;
        views.names = Arrays.asList(getString(R.string.letter_delete), getString(R.string.copy));
        LinearLayout options = new LinearLayout(this);
        options.setBackgroundColor(views.backgroundColor);
        for (int i = 0; i < views.names.size(); i++) {
            TextView option = new TextView(this);
            option.setText(views.names.get(i));
            option.setTextColor(Color.WHITE);
            option.setPadding(views.paddingHorizontal, views.paddingVertical, views.paddingHorizontal, views.paddingVertical);
            // Each option gets its index i in names, so reordering names changes what a tap on
            // each option does.
            option.setOnClickListener(new ChatOptionClickListener(popup.holder, i));
            options.addView(option);
        }
        popup.setContentView(options);
        popup.setOnDismissListener(new PopupDismissListener(popup.holder));
        // The popup is recorded as the current one before it is shown.
        ChatPopupWindow.current = popup;
        popup.showAsDropDown(anchor);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input service is unavailable, nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    /** Copies a letter's text to the clipboard. */
    public void handleLetterContent(String content) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("letter", content));
            ToastUtils.show(getString(R.string.letter_copied));
        }
    }
}
