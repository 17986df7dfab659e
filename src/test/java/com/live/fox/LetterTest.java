/*
 * Checks the private-letter flow through the screens and directly against the test server's letter
 * list. Ann finds Bob by uid through search, then goes from his detail page to the chat, where she
 * sends a blank letter, two real ones and a delete. switchTo then wipes the local chat tables and
 * swaps the session to Bob, so his letter list can only fill from what the server returns. between
 * and letter read server state, so deletes and read marks are checked where they are stored, not
 * just on screen.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import app.chat.popup.ChatPopupWindow;
import app.database.ChatDatabase;
import app.ui.mine.MineFragment;
import app.user.UserManager;

import com.live.fox.ui.SearchActivity;
import com.live.fox.ui.honelive.ChatActivity;
import com.live.fox.ui.mine.activity.MessageActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.SpUtils;

import foxserver.HomeState;
import foxserver.Json;
import foxserver.UserRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Private letters: writing to a user found by search, deleting one letter, the receiver's letter
 * list and conversation, and deleting the conversation.
 */
public class LetterTest extends AppTestBase {

    /** The app on another phone (no letters kept), logged in as a user registered before. */
    static void switchTo(UserRecord user) {
        // Both local tables are emptied before the logout. The receiver's side therefore starts
        // with no letters cached from the previous session, and any letter it shows must have come
        // from the server.
        ChatDatabase.getInstance().getWritableDatabase().delete("chat", null, null);
        ChatDatabase.getInstance().getWritableDatabase().delete("chat_list", null, null);
        UserManager.logout();
        // The token is issued by the server state for this exact user, so the app's later requests
        // are made as them without going through a login screen.
        SpUtils.getInstance("userinfo").putString("token", server.state().newToken(user).token);
        UserManager.saveUser(Json.write(user.toJson()));
    }

    /** The texts of the letters the server holds from one user to another. */
    static List<String> between(UserRecord from, UserRecord to) {
        // Keeps the server's list order and returns an empty list when no letter matches. The test
        // relies on the empty list to prove a conversation delete reached the server.
        List<String> texts = new ArrayList<>();
        for (HomeState.Letter l : server.state().home.letters) {
            if (l.sendUid == from.uid && l.destUid == to.uid) {
                texts.add(l.content);
            }
        }
        return texts;
    }

    /**
     * Returns the first letter from from to to, or null when none exists. The test only calls this
     * after the letter has been sent, and it reads .read straight off the result.
     */
    static HomeState.Letter letter(UserRecord from, UserRecord to) {
        for (HomeState.Letter l : server.state().home.letters) {
            if (l.sendUid == from.uid && l.destUid == to.uid) {
                return l;
            }
        }
        return null;
    }

    /**
     * The text goes through the real input field before the send tap, so the chat screen's own
     * check for blank text is what gets exercised.
     */
    static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        tap(chat.findViewById(R.id.chat_send));
    }

    @Test
    public void letterReachesTheOtherUserAndConversationsCanBeDeleted() throws Exception {
        UserRecord bob = loginAs("0921000004");
        // The later assertions use between(ann, bob) for the letters sent, so the session that
        // search and chat run under is ann's, the second account logged in.
        UserRecord ann = loginAs("0921000005");
        MainActivity main = startMain();
        tap(HomeTest.liveHome(main).getView().findViewById(R.id.iv_search));
        SearchActivity search = open(nextStarted());
        ((EditText) search.findViewById(R.id.search_input)).setText(String.valueOf(bob.uid));
        tap(search.findViewById(R.id.search_go));
        waitUntil(() -> search.adapter.getData().size() == 1);
        tap(search.recyclerView.getChildAt(0));
        UserDetailActivity detail = open(nextStarted());
        waitUntil(() -> detail.user != null);
        tap(detail.findViewById(R.id.tv_detail_message));
        ChatActivity chat = open(nextStarted());

        // Two spaces count as empty. The toast is shown and nothing is sent, which is why the
        // letter count reaches 1 only after "Hello Bob".
        send(chat, "  ");
        assertEquals(chat.getString(R.string.letter_empty), lastToast());
        send(chat, "Hello Bob");
        // Each send is waited for separately so the two letters land in a known order before the
        // long press picks the second row.
        waitUntil(() -> chat.letters.size() == 1);
        send(chat, "Wrong line");
        waitUntil(() -> chat.letters.size() == 2);
        // A long press on a letter offers to delete it.
        chat.recyclerView.getChildAt(1).performLongClick();
        // ChatPopupWindow.current is a static holding the popup just shown. Its first option is
        // delete and its second is copy, so tapping child 0 deletes the letter.
        ViewGroup options = (ViewGroup) ChatPopupWindow.current.getContentView();
        assertEquals(List.of(chat.getString(R.string.letter_delete), chat.getString(R.string.copy)), HomeTest.texts(options));
        tap(options.getChildAt(0));
        waitUntil(() -> chat.letters.size() == 1);
        // The remaining letter's text is read from index 1 of the list's texts, the same position
        // checked later on Bob's side.
        assertEquals("Hello Bob", HomeTest.texts(chat.recyclerView).get(1));
        // Only "Hello Bob" is left on the server, which shows the delete removed the letter from
        // the server as well as from the screen.
        assertEquals(List.of("Hello Bob"), between(ann, bob));

        // Bob's mine page fetches the letter into his letter list; opening it reads it.
        switchTo(bob);
        MainActivity bobMain = startMain();
        tap(bobMain.findViewById(R.id.main_rb_mine));
        // The mine fragment is looked up by the tag "tab" plus the radio button's id.
        MineFragment mine = (MineFragment) bobMain.getSupportFragmentManager().findFragmentByTag("tab" + R.id.main_rb_mine);
        // Polls Bob's local letter list until exactly one conversation has been fetched into it.
        waitUntil(() -> ChatDatabase.getInstance().getLetterList(bob.uid).size() == 1);
        tap(mine.getView().findViewById(R.id.mine_message));
        MessageActivity messages = open(nextStarted());
        waitUntil(() -> messages.recyclerView.getChildCount() == 1);
        assertTrue(HomeTest.texts(messages.recyclerView).containsAll(List.of(ann.nickname, "Hello Bob")));
        tap(messages.recyclerView.getChildAt(0));
        ChatActivity bobChat = open(nextStarted());
        // The read flag is checked on the server letter, so opening the conversation must report
        // the read back to the server.
        waitUntil(() -> letter(ann, bob).read);
        assertTrue(letter(ann, bob).read);
        assertEquals("Hello Bob", HomeTest.texts(bobChat.recyclerView).get(1));

        // A long press on the conversation deletes it, once confirmed.
        messages.recyclerView.getChildAt(0).performLongClick();
        // The long press only shows a confirm dialog, and the delete happens after its positive
        // button is pressed.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> messages.letterList.isEmpty());
        // Once the conversation is deleted, the server holds no letters from Ann to Bob.
        assertEquals(List.of(), between(ann, bob));
        assertEquals(0, messages.recyclerView.getChildCount());

        // The announcements row opens the system notices.
        tap(messages.findViewById(R.id.message_announce_notice));
        Activity notices = open(nextStarted());
        // The notice list's second text is expected to begin with "Welcome".
        assertTrue(HomeTest.texts(notices.findViewById(R.id.notice_list)).get(1).startsWith("Welcome"));
    }
}
