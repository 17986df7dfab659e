/*
 * Logs in two users and searches from the home screen as the second. The test checks the hint
 * toast for an empty query, the empty view for a name with no match, and a single result row for
 * the other user's uid. Following that row updates its label and fan count and adds the follow on
 * the server.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.live.fox.ui.SearchActivity;

import foxserver.UserRecord;

import java.util.List;

import org.junit.Test;

/**
 * Searching users from the home screen's search button and following one that was found.
 */
public class SearchTest extends AppTestBase {

    @Test
    public void searchFindsUserWhoCanBeFollowed() throws Exception {
        // The later login is the current user, so me searches for other.
        UserRecord other = loginAs("0921000002");
        UserRecord me = loginAs("0921000003");
        MainActivity main = startMain();
        tap(HomeTest.liveHome(main).getView().findViewById(R.id.iv_search));
        SearchActivity search = open(nextStarted());

        // With nothing typed, the search button only toasts the hint.
        tap(search.findViewById(R.id.search_go));
        assertEquals(search.getString(R.string.search_hint), lastToast());

        ((EditText) search.findViewById(R.id.search_input)).setText("nobody by this name");
        tap(search.findViewById(R.id.search_go));
        waitUntil(() -> search.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.noSuchUser), search.emptyText.getText().toString());

        ((EditText) search.findViewById(R.id.search_input)).setText(String.valueOf(other.uid));
        tap(search.findViewById(R.id.search_go));
        waitUntil(() -> search.adapter.getData().size() == 1);
        // Row texts in order: nickname, the no-signature text, the fan count at 0 and the follow
        // label.
        assertEquals(List.of(other.nickname, search.getString(R.string.noSign), search.getString(R.string.fan) + "：0",
                search.getString(R.string.focus)), HomeTest.texts(search.recyclerView));
        // Following flips the label to followed, raises the fan count to 1 and records the follow
        // on the server.
        tap(search.recyclerView.getChildAt(0).findViewById(R.id.tv_follow));
        waitUntil(() -> HomeTest.texts(search.recyclerView).contains(search.getString(R.string.focused)));
        assertTrue(HomeTest.texts(search.recyclerView).contains(search.getString(R.string.fan) + "：1"));
        assertTrue(server.state().following(me.uid).contains(other.uid));
    }
}
