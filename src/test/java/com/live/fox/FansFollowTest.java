/*
 * Seeds follow links in the server state between the logged-in user and two others. It then
 * follows back from the fans list and unfollows from the follow list, checking both the row
 * buttons and the server's follow sets.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.ui.mine.MineFragment;

import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.ui.mine.activity.MyFollowActivity;

import foxserver.UserRecord;

import org.junit.Test;

/**
 * Fans and follows from the counts on the mine tab: a fan is followed back from the fans list,
 * and a followed user is dropped from the follow list, on the server as on the screen.
 */
public class FansFollowTest extends MinePages {

    /**
     * Registers an account on the server and returns its record with the given nickname set.
     */
    private static UserRecord other(String account, String nickname) {
        server.addUser(account, "secret1");
        UserRecord u = server.state().byAccount(account);
        u.nickname = nickname;
        return u;
    }

    @Test
    public void followsAFanBackAndUnfollowsAUser() throws Exception {
        UserRecord me = loginAs("0933000031");
        UserRecord fan = other("0933000032", "Fanny");
        UserRecord star = other("0933000033", "Starla");
        server.state().following(fan.uid).add(me.uid);
        server.state().following(me.uid).add(star.uid);
        MineFragment mine = openMine();

        tap(mine.rootView.findViewById(R.id.layout_fans));
        MyFansActivity fans = open(nextStarted());
        waitForRows(fans.recyclerView, 1);
        TextView follow = row(fans.recyclerView, 0).findViewById(R.id.tv_follow);
        assertEquals(fans.getString(R.string.focus), follow.getText().toString());
        tap(follow);
        String focused = fans.getString(R.string.focused);
        // The row is looked up afresh on each poll rather than holding on to the view from before
        // the tap.
        waitUntil(() -> focused.equals(((TextView) row(fans.recyclerView, 0).findViewById(R.id.tv_follow)).getText().toString()));
        assertEquals(focused, ((TextView) row(fans.recyclerView, 0).findViewById(R.id.tv_follow)).getText().toString());
        assertTrue(server.state().following(me.uid).contains(fan.uid));

        tap(mine.rootView.findViewById(R.id.layout_follow));
        MyFollowActivity follows = open(nextStarted());
        waitForRows(follows.recyclerView, 2);
        // The order of the two followed users is not fixed, so the star's row is chosen by uid.
        int starRow = follows.adapter.getItem(0).getUid() == star.uid ? 0 : 1;
        tap(row(follows.recyclerView, starRow).findViewById(R.id.tv_remove));
        waitForRows(follows.recyclerView, 1);
        assertFalse(server.state().following(me.uid).contains(star.uid));
        // Only the fan remains once the star is dropped.
        assertEquals(fan.uid, follows.adapter.getItem(0).getUid());
    }
}
