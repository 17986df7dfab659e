/*
 * Works through the game tab by tapping menu entries, expand buttons and pulls, reading the shown
 * labels with HomeTest.texts. It then opens a game whose web page URL carries a session the test
 * server recorded. A second test reaches the same pages from the game grid of a live room. The
 * session map in the server's home state ties each opened game back to the user's uid and the
 * game's code.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.live.fox.ui.game.AllGameActivity;
import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.ui.live.PlayLiveActivity;

import foxserver.UserRecord;

import java.util.List;

import app.lottery.bet.LiveGameDialog;

import live.kotlin.code.ui.homegame.GameCentreFragment;

import org.junit.Test;

/**
 * The main screen's game tab: the menu of platforms, the games of a menu in labelled groups or
 * one grid, expanding a group, pulling to the previous menu, and opening a game's page.
 */
public class GameCentreTest extends AppTestBase {

    @Test
    public void gameCentreMenusExpandRefreshAndOpenAGame() throws Exception {
        UserRecord me = loginAs("0921000006");
        MainActivity main = startMain();
        tap(main.findViewById(R.id.main_rb_game));
        GameCentreFragment centre = (GameCentreFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab" + R.id.main_rb_game);
        waitUntil(() -> centre.getGameContent().getChildCount() == 2);
        // Each menu entry gives an empty text ahead of its label, which is why empty strings
        // alternate with the labels.
        assertEquals(List.of("", "Hot", "", "Slots", "", "Cards", "", "Lottery"), HomeTest.texts(centre.getGameMenu()));
        String all = main.getString(R.string.expand);
        // The first group shows four games and then the expand label, keeping a fifth game hidden
        // until it is expanded.
        assertEquals(List.of("Popular", "Ocean Fishing", "Lucky Seven", "Baccarat", all),
                HomeTest.texts(centre.getGameContent().getChildAt(0)));
        // Tapping the group's bottom bar reveals Dragon Tiger and turns the label into fold.
        tap(centre.getGameContent().getChildAt(0).findViewById(R.id.item_game_detail_bottom));
        waitUntil(() -> HomeTest.texts(centre.getGameContent()).contains("Dragon Tiger"));
        assertEquals(List.of("Popular", "Ocean Fishing", "Lucky Seven", "Baccarat", "Dragon Tiger",
                main.getString(R.string.fold)), HomeTest.texts(centre.getGameContent().getChildAt(0)));

        // The second menu entry shows its games as one grid, so the content holds three game views
        // instead of labelled groups.
        tap(centre.getGameMenu().getChildAt(1));
        waitUntil(() -> centre.getGameContent().getChildCount() == 3);
        assertEquals(List.of("Lucky Seven", "Gold Rush", "Fruit Party"), HomeTest.texts(centre.getGameContent()));
        // Pulls down go back to the previous menu (every second pull, as the listener counts them);
        // like taps they pass the app's 500 ms double-tap guard.
        Thread.sleep(600);
        // The first pull must be accepted at once; the wait then repeats autoRefresh until a
        // second pull is accepted.
        assertTrue(centre.getRefresh().autoRefresh());
        waitUntil(() -> centre.getRefresh().autoRefresh());
        // Back on the first menu, the two groups return.
        waitUntil(() -> centre.getSelectedIndex() == 0 && centre.getGameContent().getChildCount() == 2);
        assertEquals("Popular", HomeTest.texts(centre.getGameContent()).get(0));

        tap(centre.getGameMenu().getChildAt(2));
        waitUntil(() -> centre.getSelectedIndex() == 2 && centre.getGameContent().getChildCount() == 2);
        assertEquals(List.of("Baccarat", "Dragon Tiger"), HomeTest.texts(centre.getGameContent()));
        // Tapping a game starts the full-screen web page.
        tap(centre.getGameContent().getChildAt(0));
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        GameFullWebViewActivity game = open(next[0]);
        String address = shadowOf(game.gameWebView).getLastLoadedUrl();
        assertTrue(address.startsWith(server.baseUrl() + "/game/play?session="));
        // The session id is whatever follows the first '=' in the URL, and the server maps it to
        // the user's uid and the game's code.
        String[] session = server.state().home.sessions.get(address.substring(address.indexOf('=') + 1));
        assertEquals(List.of(String.valueOf(me.uid), "card01"), List.of(session));
        // Games are shown in landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
    }

    @Test
    public void liveRoomGamesOpenTheGameCentreAndTheEuroGame() throws Exception {
        UserRecord me = loginAs("0921000007");
        PlayLiveActivity room = LotteryBetTest.enterRoom();
        LiveGameDialog games = LotteryBetTest.openGames(room);
        // The game is picked by the position looked up for its name in the dialog's grid, and then
        // its clickable cell is tapped.
        tap(LotteryBetTest.itemView(games.gameRecyclerView,
                LotteryBetTest.position(games, "EURO")).findViewById(R.id.llCp));
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        GameFullWebViewActivity game = open(next[0]);
        String address = shadowOf(game.gameWebView).getLastLoadedUrl();
        String[] session = server.state().home.sessions.get(address.substring(address.indexOf('=') + 1));
        assertEquals(List.of(String.valueOf(me.uid), "cmd14"), List.of(session));

        // The grid drops a tap within a second of the one it took.
        Thread.sleep(1000);
        tap(LotteryBetTest.itemView(games.gameRecyclerView,
                LotteryBetTest.position(games, "allgame")).findViewById(R.id.llCp));
        waitUntil(() -> (next[0] = nextStarted()) != null);
        AllGameActivity all = open(next[0]);
        // The all-games page hosts the game centre under the left_tag tag, and its menu fills
        // asynchronously.
        GameCentreFragment centre = (GameCentreFragment) all.getSupportFragmentManager().findFragmentByTag("left_tag");
        waitUntil(() -> centre.getGameMenu() != null && centre.getGameMenu().getChildCount() > 0);
        // The live room's game dialog is gone once a page has opened from it.
        assertTrue(!games.isAdded());
    }
}
