/*
 * Opens customer service from the home tab and waits for the two contacts the server lists. Row 0
 * starts a ChatActivity whose otherUser extra holds uid 100000, and row 1 starts an ACTION_VIEW
 * intent for the web contact's page.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.live.fox.data.entity.User;
import com.live.fox.ui.honelive.ChatActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;

import org.junit.Test;

/**
 * Customer service from the home tab's service button: the contacts the server lists, a chat
 * contact opening a private chat with its account and a web contact opening its page.
 */
public class ServicesTest extends MinePages {

    @Test
    public void listsContactsAndOpensThem() throws Exception {
        loginAs("0933000051");
        MainActivity main = startMain();
        // Main screen tab fragments are tagged "tab" followed by the id of their radio button.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.main_rb_home);
        tap(home.requireView().findViewById(R.id.iv_kefu));
        ServicesActivity page = open(nextStarted());
        waitForRows(page.recyclerView, 2);

        // Tapping the chat contact only records the started intent, so its target and extra are
        // checked without opening the chat.
        tap(row(page.recyclerView, 0));
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(100000L, ((User) chat.getSerializableExtra("otherUser")).getUid());

        tap(row(page.recyclerView, 1));
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1/service", web.getDataString());
    }
}
