/*
 * Places a bet through the lottery HTTP API as the logged-in user, then opens the game records
 * from the mine tab's menu and works the date popup. placeBetToday sends the bet with the token
 * the login stored, so it must follow loginAs. The records page then shows the bet as today's
 * total, and picking yesterday reloads the records to a zero total.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.mine.MineFragment;

import com.live.fox.ui.mine.activity.MyGameRecordActivity;
import com.live.fox.utils.SpUtils;

import foxserver.UserRecord;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The game popup of the user's game records (opened from the mine tab's menu): it lists the date
 * ranges, and picking one reloads the records of that range and names it in the title.
 */
public class GamePopupTest extends AppTestBase {

    @Test
    public void pickingADateRangeReloadsTheRecords() throws Exception {
        UserRecord user = loginAs("0933000011");
        // Enough gold is set on the server record for the bet of 10 to be taken.
        user.goldCoin = 100;
        placeBetToday("txssc", 10);
        MainActivity main = startMain();
        tap(main.findViewById(R.id.main_rb_mine));
        MineFragment[] mine = new MineFragment[1];
        // MineFragment is accepted only once its menu items have loaded; the array lets the lambda
        // hand it out.
        waitUntil(() -> (mine[0] = LotteryBetTest.find(main.getSupportFragmentManager(), MineFragment.class,
                f -> f.adapterItems.size() > 0)) != null);
        int at = 0;
        // The records entry is the one with order 3, and the loop throws if no entry has it.
        while (mine[0].adapterItems.get(at).order != 3) {
            at++;
        }
        tap(LotteryBetTest.itemView(mine[0].recyclerView, at));
        MyGameRecordActivity records = open(nextStarted());
        // The total is filled in after the records request returns.
        waitUntil(() -> records.totalBetText.getText().toString().equals(records.getString(R.string.total_bet, "10")));
        assertEquals(records.getString(R.string.total_bet, "10"), records.totalBetText.getText().toString());

        tap(records.rightHeadText);
        assertTrue(records.popupWindow.isShowing());
        RecyclerView ranges = records.popupWindow.getContentView().findViewById(R.id.rv_window);
        // The popup lists exactly the page's date options.
        assertEquals(records.dateOptions, records.popupWindow.adapter.getData());
        View yesterday = LotteryBetTest.itemView(ranges, 1);
        assertEquals(records.getString(R.string.yesBan), ((TextView) yesterday.findViewById(R.id.cbOffcial)).getText().toString());
        tap(yesterday);
        waitUntil(() -> !records.popupWindow.isShowing());
        assertFalse(records.popupWindow.isShowing());
        // Picking position 1 sets dateType to 1 and the title to the yesterday label. The total
        // becomes 0, since the only bet was placed today.
        assertEquals(1, records.dateType);
        assertEquals(records.getString(R.string.yesBan), records.rightHeadText.getText().toString());
        assertEquals(records.getString(R.string.total_bet, "0"), records.totalBetText.getText().toString());
    }

    /** A bet the user places on the lottery's open issue, as the bet dialog sends it. */
    static void placeBetToday(String lottery, int money) throws Exception {
        // Builds one sum-big bet with the given stake, as the JSON list the endpoint reads.
        String bets = "[{\"type\":\"ZH\",\"type_text\":\"Sum\",\"type_textShow\":\"Sum big\",\"num\":\"big\","
                + "\"money\":" + money + ",\"odds\":1.98,\"notes\":1}]";
        // The bet list travels URL-encoded in the query string, not in a request body.
        URL url = new URL(server.baseUrl() + "/lottery-client/lottery/lotteryBet?lotteryName=" + lottery
                + "&betInfoVoList=" + URLEncoder.encode(bets, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        // The token comes from the userinfo preferences the login wrote, so this must run after
        // loginAs.
        c.setRequestProperty("Authorization", "HSBox " + SpUtils.getInstance("userinfo").getString("token", ""));
        try (InputStream in = c.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The response body must contain a code of 0, and the body itself is the failure
            // message otherwise.
            assertTrue(answer, answer.contains("\"code\":0"));
        }
    }
}
