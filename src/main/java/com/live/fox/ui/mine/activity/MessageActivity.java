/*
 * Builds the message centre. onCreate wires up the two notice rows and the conversation list with
 * its tap and long-press handlers. It also asks the server once for announcements and
 * notifications, and their callbacks receive this screen. The conversation list is reread from
 * ChatDatabase on every onResume, so changes made in a chat or by a delete show on return.
 * letterList is shared by reference with ChatListAdapter and MessageHost, so it is cleared and
 * refilled in place, never replaced.
 */
package com.live.fox.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.ChatDatabase;
import app.listener.RowLongClickListener;
import app.mine.callbacks.ChatListAdapter;
import app.mine.callbacks.LetterItemClickListener;
import app.mine.callbacks.LetterListCallback;
import app.mine.callbacks.NoticeClickListener;
import app.mine.callbacks.SysNoticeCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.Letter;
import com.live.fox.data.entity.LetterList;
import com.live.fox.data.entity.SysNotice;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;

import java.util.ArrayList;

import api.ApiConfig;

/**
 * The message centre: the latest official announcement and system notification, each opening its
 * list, above the private conversations kept on the phone. A tap opens the chat, a long press
 * offers to delete the conversation.
 */
public class MessageActivity extends BaseHeadActivity {

    public RecyclerView recyclerView;
    public ChatListAdapter letterAdapter;
    /**
     * The adapter and MessageHost read this same list, so positions in it match rows on screen.
     */
    public final ArrayList<LetterList> letterList = new ArrayList<>();
    /**
     * Source of the stored conversations, read per user id.
     */
    public ChatDatabase chatDatabase;
    /**
     * May be null; the conversation list then stays empty.
     */
    public User userInfo;

    /** Official announcements loaded in this screen, newest first. */
    public final ArrayList<SysNotice> sysNoticeList = new ArrayList<>();
    /**
     * Views showing the newest announcement text and its time.
     */
    public TextView sysNoticeView, sysNoticeTimeView;
    /** System notifications loaded in this screen, newest first. */
    public final ArrayList<Letter> gfNoticeList = new ArrayList<>();
    /**
     * Views showing the newest system notification text and its time.
     */
    public TextView gfNoticeView, gfNoticeTimeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ActivityUtil.addActivity(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitle(getString(R.string.mine_message), true);
        chatDatabase = ChatDatabase.getInstance();
        userInfo = UrlBuilder.getCurrentUser();

        sysNoticeView = findViewById(R.id.message_announce_content);
        sysNoticeTimeView = findViewById(R.id.message_announce_time);
        gfNoticeView = findViewById(R.id.message_system_content);
        gfNoticeTimeView = findViewById(R.id.message_system_time);
        // The announcement row opens SysNoticeActivity (type 1), the notification row
        // GfNoticeActivity (type 0).
        findViewById(R.id.message_announce_notice).setOnClickListener(new NoticeClickListener(this, 1));
        findViewById(R.id.message_system_notice).setOnClickListener(new NoticeClickListener(this, 0));

        recyclerView = findViewById(R.id.message_letters);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this list, so later in-place changes need only notifyDataSetChanged.
        letterAdapter = new ChatListAdapter(letterList);
        recyclerView.setAdapter(letterAdapter);
        final LetterItemClickListener itemClickListener = new LetterItemClickListener(this);
        // Passes the tapped position and view on to LetterItemClickListener.
        letterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemClickListener.onItemClick(position, view);
            }
        });
        final MessageHost host = new MessageHost(this);
        // Long presses reach MessageHost through RowLongClickListener, which watches rows as they
        // attach.
        recyclerView.addOnChildAttachStateChangeListener(new RowLongClickListener(recyclerView, host));

        // Notices load once per screen, while conversations reload in onResume.
        loadNotices();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the first list is filled here.
        showLetterList();
    }

    /** Shows the conversations kept on the phone, as ChatActivity and the mine page left them. */
    public final void showLetterList() {
        // Clearing first means a reload never doubles rows; with no user, the adapter is told the
        // list is empty.
        letterList.clear();
        if (userInfo != null) {
            letterList.addAll(chatDatabase.getLetterList(userInfo.getUid()));
        }
        letterAdapter.notifyDataSetChanged();
    }

    /** Fetches the official announcements and the system notifications; the callbacks show the newest. */
    public final void loadNotices() {
        // The two requests run independently and either may answer first; each callback fills its
        // own row.
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/center-client/sys/notice/list"), ApiConfig.newParams(),
                new SysNoticeCallback(this));
        ApiConfig.request("", UrlBuilder.build(new StringBuilder(), "/center-client/sys/message/list"), ApiConfig.newParams(),
                new LetterListCallback(this));
    }
}
