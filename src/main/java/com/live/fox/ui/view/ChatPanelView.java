/*
 * A RecyclerView for a live room's chat messages, with the standard view constructors so it can be
 * built in code or declared in layouts. ChatListener is the adapter library's item child click
 * listener under the room's own name, so one object can be passed where either is expected.
 */
package com.live.fox.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The chat of a live room: a list of the room's messages (ChatEntity rows).
 */
public class ChatPanelView extends RecyclerView {

    /** Told when a view inside a chat row, such as the sender's name, is tapped. */
    public interface ChatListener extends BaseQuickAdapter.OnItemChildClickListener {
    }

    public ChatPanelView(Context context) {
        super(context);
    }

    public ChatPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPanelView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
