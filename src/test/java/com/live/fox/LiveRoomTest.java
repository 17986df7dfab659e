/*
 * Exercises the audience side of a live room against the shared test server state. onAir registers
 * an anchor and opens their room with chosen viewers under the server state's lock. enterRoom then
 * goes from the main screen to that room's cell on the home tab's live list and opens the room
 * screen. find walks fragment managers depth first to reach the resumed PlayLiveFragment or a
 * dialog. Each test sets up server state first (PK, scores, gifts), enters the room, then polls
 * the fragment's views and fields until they reflect that state.
 */
package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.dialogs.AudienceDialog;
import app.live.dialogs.LetterDialog;
import app.live.dialogs.PkRankDialogFragment;
import app.live.dialogs.ShareQrDialog;
import app.live.dialogs.TipDialog;
import app.livelist.LiveListFragment;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.ui.mine.activity.UserDetailActivity;

import com.live.fox.ui.live.PlayLiveActivity;

import foxserver.LiveRoomState;
import foxserver.UserRecord;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The audience's live room, entered from the home tab's live list: the anchor and the viewers the
 * server knows (and their cards), the audience list with its noble tab, the PK score, following
 * the opponent and a visit to their room, the PK countdown and its result, and the share QR with
 * its invite link, and the gift panel with the gift config and the number a send gives; each PK
 * side's givers and their list; a letter to the anchor from their card.
 */
public class LiveRoomTest extends AppTestBase {

    /** A user on air in their own room, with the given viewers in it. */
    static LiveRoomState.Room onAir(String account, UserRecord... viewers) {
        // Every anchor is registered with the same password, and its record is then fetched back
        // by account to get its uid.
        server.addUser(account, "secret1");
        UserRecord anchor = server.state().byAccount(account);
        // The lock on the server state is held while the room is opened and its viewers are added,
        // so the room is complete before anything else can take the lock.
        synchronized (server.state()) {
            LiveRoomState.Room room = server.state().live.open(anchor.uid);
            for (UserRecord v : viewers) {
                room.viewers.add(v.uid);
            }
            return room;
        }
    }

    /** From the main screen: scrolls to the room of anchorId on the home tab's live list and taps it. */
    static PlayLiveActivity enterRoom(long anchorId) throws Exception {
        MainActivity main = startMain();
        // Single-element arrays let the polling lambda store results, because a lambda can only
        // capture effectively final locals. A position of -1 means the room has not been found
        // yet.
        LiveListFragment[] list = new LiveListFragment[1];
        int[] position = {-1};
        waitUntil(() -> {
            // The fragment is looked up again on every poll because it may not exist, be resumed
            // or have its adapter yet when polling starts.
            list[0] = find(main.getSupportFragmentManager(), LiveListFragment.class);
            if (list[0] == null || list[0].adapter == null) {
                return false;
            }
            // Entries whose t is null are skipped. If several entries match the anchor, the last
            // index wins.
            for (int i = 0; i < list[0].adapter.getData().size(); i++) {
                if (list[0].adapter.getData().get(i).t != null && list[0].adapter.getData().get(i).t.getAnchorId() == anchorId) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        // Scrolling lets the grid bind a view holder for the row, which would otherwise be off
        // screen and have none.
        list[0].recyclerView.scrollToPosition(position[0]);
        // The scrolled grid is laid out on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition returns null until the scrolled grid has been laid out,
        // so tapping straight away could fail.
        waitUntil(() -> list[0].recyclerView.findViewHolderForAdapterPosition(position[0]) != null);
        tap(list[0].recyclerView.findViewHolderForAdapterPosition(position[0]).itemView);
        // The tap starts the room screen, and the activity is built from that same intent.
        return open(nextStarted());
    }

    /** The first fragment of the type, searched through the child fragments too. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Only resumed instances are returned, so a fragment of the type sitting in a hidden tab
        // is passed over. Children are searched only for added fragments, because
        // getChildFragmentManager throws on a fragment not yet attached.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        // Null means no match was found. Callers either poll until one appears or assert it is not
        // null.
        return null;
    }

    @Test
    public void roomShowsAnchorAndViewers() throws Exception {
        UserRecord me = loginAs("0933333301");
        server.addUser("0933333303", "secret1");
        UserRecord senior = server.state().byAccount("0933333303");
        // Level 9 makes senior the higher-level viewer, so senior must be at position 0 in the
        // viewer strip even though me was added first.
        senior.userLevel = 9;
        LiveRoomState.Room room = onAir("0933333302", me, senior);
        PlayLiveActivity screen = enterRoom(room.anchorId);
        PlayLiveFragment fragment = find(screen.getSupportFragmentManager(), PlayLiveFragment.class);
        assertNotNull(fragment);
        // The count "2" covers both viewers handed to onAir; the anchor is not counted.
        waitUntil(() -> "2".equals(fragment.audienceCount.getText().toString()));
        View root = fragment.requireView();
        assertEquals(server.state().byUid(room.anchorId).nickname,
                ((TextView) root.findViewById(R.id.tvLiveAnchorName)).getText().toString());
        assertEquals("2", fragment.audienceCount.getText().toString());
        ImageView anchorAvatar = root.findViewById(R.id.ivLiveAnchorAvatar);
        // The avatar is loaded asynchronously, so the drawable stays null until the load finishes.
        waitUntil(() -> anchorAvatar.getDrawable() != null);
        assertNotNull(anchorAvatar.getDrawable());

        // Viewers of the higher level come first. A viewer's avatar opens their card, the anchor's
        // avatar the anchor's; a plain viewer gets no manage button.
        RecyclerView viewers = root.findViewById(R.id.rvLiveAudience);
        waitUntil(() -> viewers.findViewHolderForAdapterPosition(0) != null);
        tap(viewers.findViewHolderForAdapterPosition(0).itemView);
        waitUntil(() -> fragment.roomManageDialog != null && fragment.roomManageDialog.getDialog() != null);
        // Position 0 showing senior's uid proves viewers are ordered by level rather than by the
        // order they were added.
        assertEquals("ID:" + senior.uid,
                ((TextView) fragment.roomManageDialog.getDialog().findViewById(R.id.tv_card_id)).getText().toString());
        // The viewer card is dismissed first so that the next card found belongs to the anchor.
        fragment.roomManageDialog.dismiss();
        tap(root.findViewById(R.id.ivLiveAnchorAvatar));
        // The wait also checks targetUser, because roomManageDialog may still point at the
        // previous viewer card until the anchor's card replaces it.
        waitUntil(() -> fragment.roomManageDialog != null && fragment.roomManageDialog.getDialog() != null
                && fragment.roomManageDialog.targetUser.getUid() == room.anchorId);
        waitUntil(() -> fragment.roomManageDialog != null && fragment.roomManageDialog.getDialog() != null);
        Dialog card = fragment.roomManageDialog.getDialog();
        assertEquals(server.state().byUid(room.anchorId).nickname,
                ((TextView) card.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("ID:" + room.anchorId, ((TextView) card.findViewById(R.id.tv_card_id)).getText().toString());
        // The card is opened by a plain viewer, so its manage button stays hidden.
        assertEquals(View.GONE, card.findViewById(R.id.tv_card_manage).getVisibility());
    }

    @Test
    public void audienceListShowsViewersAndOpensTheirProfile() throws Exception {
        UserRecord me = loginAs("0933333311");
        LiveRoomState.Room room = onAir("0933333312", me);
        PlayLiveFragment fragment = find(enterRoom(room.anchorId).getSupportFragmentManager(), PlayLiveFragment.class);
        // Only me is in this room, so the count should read 1.
        waitUntil(() -> "1".equals(fragment.audienceCount.getText().toString()));
        tap(fragment.audienceCount);
        // Tapping the count opens the audience dialog as a child fragment tagged "audience".
        waitUntil(() -> fragment.getChildFragmentManager().findFragmentByTag("audience") != null);
        AudienceDialog dialog = (AudienceDialog) fragment.getChildFragmentManager().findFragmentByTag("audience");
        waitUntil(() -> dialog.adapter.getData().size() == 1);
        assertEquals(1, dialog.adapter.getData().size());
        RecyclerView.ViewHolder row = dialog.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("ID:" + me.uid, ((TextView) row.itemView.findViewById(R.id.tv_uid)).getText().toString());

        // Nobody in the room is a noble: the noble tab says so.
        dialog.tabLayout.getTabAt(1).select();
        TextView[] empty = new TextView[1];
        waitUntil(() -> dialog.recyclerView.findViewHolderForAdapterPosition(0) != null
                && (empty[0] = dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_empty)) != null);
        assertEquals(fragment.getString(R.string.liveNoAudience), empty[0].getText().toString());

        dialog.tabLayout.getTabAt(0).select();
        // Going back to tab 0 reloads the viewer list, so the wait is for its single row again.
        waitUntil(() -> dialog.adapter.getData().size() == 1);
        tap(dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Intent profile = nextStarted();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        // A default of -1 never equals a real uid, so a missing uid extra fails this check.
        assertEquals(me.uid, profile.getLongExtra("uid", -1));
    }

    @Test
    public void pkScoreShowsFollowAndVisitTheOpponent() throws Exception {
        UserRecord me = loginAs("0933333321");
        LiveRoomState.Room room = onAir("0933333322");
        LiveRoomState.Room other = onAir("0933333323");
        synchronized (server.state()) {
            // Room is side A and other is side B. The 300_000 is the fight length in milliseconds,
            // which the countdown test relies on when it sleeps until startTime plus its own
            // length.
            LiveRoomState.Pk pk = server.state().live.startPk(room.anchorId, other.anchorId, 300_000, 120_000,
                    System.currentTimeMillis());
            // Scores are set under the same lock right after the PK starts, so the room loads with
            // 30 against 12.
            pk.scoreA = 30;
            pk.scoreB = 12;
        }
        PlayLiveActivity screen = enterRoom(room.anchorId);
        PlayLiveFragment fragment = find(screen.getSupportFragmentManager(), PlayLiveFragment.class);
        waitUntil(() -> fragment.pkText.getVisibility() == View.VISIBLE);
        String opponent = server.state().byUid(other.anchorId).nickname;
        // The format takes this room's score, then the opponent's, then the opponent's nickname,
        // with the scores passed as longs.
        assertEquals(fragment.getString(R.string.live_pk_score, 30L, 12L, opponent), fragment.pkText.getText().toString());

        // Following the opponent from the PK bar.
        tap(fragment.followView);
        // The follow view is hidden only after the follow succeeds, and the server's following set
        // is then checked for the opponent.
        waitUntil(() -> fragment.followView.getVisibility() == View.GONE);
        assertTrue(server.state().following(me.uid).contains(other.anchorId));
        assertEquals(fragment.getString(R.string.successFocus), lastToast());

        tap(fragment.pkText);
        // The tip dialog is the latest dialog shown, and its description names the opponent.
        TipDialog visit = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(fragment.getString(R.string.live_pk_visit, opponent), visit.description.getText().toString());
        // The second button accepts the visit. The same room screen then moves currentIndex to the
        // opponent's live entry instead of starting a new activity.
        tap(visit.secondButton);
        waitUntil(() -> screen.anchorList.get(screen.currentIndex).getLiveId() == other.liveId);
        assertEquals(other.liveId, screen.anchorList.get(screen.currentIndex).getLiveId());
        assertTrue(!visit.isShowing());
        PlayLiveFragment[] shown = new PlayLiveFragment[1];
        // The old fragment can still be found for a while, so the wait is for a resumed fragment
        // whose anchor has the opponent's liveId.
        waitUntil(() -> (shown[0] = find(screen.getSupportFragmentManager(), PlayLiveFragment.class)) != null
                && shown[0].anchor.getLiveId() == other.liveId);
        assertEquals(other.anchorId, shown[0].anchor.getAnchorId());
    }

    @Test
    public void shareShowsQrAndCopiesTheInviteLink() throws Exception {
        UserRecord me = loginAs("0933333331");
        LiveRoomState.Room room = onAir("0933333332");
        PlayLiveFragment fragment = find(enterRoom(room.anchorId).getSupportFragmentManager(), PlayLiveFragment.class);
        tap(fragment.requireView().findViewById(R.id.ivLiveShare));
        ShareQrDialog share = (ShareQrDialog) ShadowDialog.getLatestDialog();
        // The QR bitmap is built asynchronously, so it stays null for a while after the dialog
        // opens.
        waitUntil(() -> share.qrBitmap != null);
        assertNotNull(share.qrBitmap);
        tap(share.copyView);
        ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied invite link ends with puid set to the viewer's own uid, which identifies who
        // shared it.
        assertTrue(link.endsWith("/share?puid=" + me.uid));
        assertEquals(fragment.getString(R.string.share_copied), lastToast());
    }

    @Test
    public void pkCountdownEndsWithTheResult() throws Exception {
        loginAs("0933333341");
        LiveRoomState.Room room = onAir("0933333342");
        LiveRoomState.Room other = onAir("0933333343");
        LiveRoomState.Pk pk;
        synchronized (server.state()) {
            // An 8-second fight is short enough for the test to wait out in real time.
            pk = server.state().live.startPk(room.anchorId, other.anchorId, 8_000, 120_000, System.currentTimeMillis());
            pk.scoreA = 5;
            pk.scoreB = 9;
        }
        PlayLiveFragment fragment = find(enterRoom(room.anchorId).getSupportFragmentManager(), PlayLiveFragment.class);
        waitUntil(() -> fragment.pkTimer != null);
        assertEquals(View.VISIBLE, fragment.countdownText.getVisibility());
        // Left is this room's side A score (5), and right is the opponent's (9).
        assertEquals("5", fragment.leftScoreText.getText().toString());
        assertEquals("9", fragment.rightScoreText.getText().toString());

        // The fight's time runs out, on the server and on the room's countdown.
        Thread.sleep(Math.max(0, pk.startTime + 8_000 - System.currentTimeMillis() + 100));
        // Advancing the paused main looper by 9 seconds lets the screen's countdown, which runs on
        // that looper, reach its end too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        waitUntil(() -> fragment.resultLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.countdownLayout.getVisibility());
        // Side A has 5 against side B's 9, so this room's side shows the losing result.
        assertEquals(fragment.getString(R.string.pk_result_lose), fragment.pkStatusView.getText().toString());
    }

    @Test
    public void giftButtonShowsTheGiftConfigAndPicksTheNumber() throws Exception {
        loginAs("0933333351");
        LiveRoomState.Room room = onAir("0933333352");
        PlayLiveFragment fragment = find(enterRoom(room.anchorId).getSupportFragmentManager(), PlayLiveFragment.class);
        tap(fragment.requireView().findViewById(R.id.ivLiveGift));
        waitUntil(() -> fragment.giftPanel.isShowing);
        assertEquals(View.VISIBLE, fragment.giftPanel.getVisibility());
        int shown = 0;
        synchronized (server.state()) {
            for (Map<String, Object> prop : server.state().shopProps) {
                // Only props whose isShow is the Integer 1 are counted. A missing key, a 0, or
                // another number type such as a Long fails the equals check.
                shown += Integer.valueOf(1).equals(prop.get("isShow")) ? 1 : 0;
            }
        }
        int listed = 0;
        // Gifts are summed across every type tab, so the panel must list each shown prop exactly
        // once, in whatever tab it falls.
        for (List<?> gifts : fragment.giftPanel.giftsByType.values()) {
            listed += gifts.size();
        }
        assertEquals(shown, listed);

        // The number under the panel: picking 10 from its list sets it and closes the list.
        tap(fragment.giftPanel.tvSendNumber);
        RecyclerView numbers = (RecyclerView) fragment.giftPanel.mPopupWindow.getContentView();
        waitUntil(() -> numbers.findViewHolderForAdapterPosition(1) != null);
        // Position 1 in the number list is expected to be 10. Picking it both sets sendNumber and
        // closes the popup.
        tap(numbers.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(10, fragment.giftPanel.sendNumber);
        assertEquals("10", fragment.giftPanel.tvSendNumber.getText().toString());
        assertFalse(fragment.giftPanel.mPopupWindow.isShowing());
    }

    @Test
    public void pkGiversListTheSidesGiversAndOpenTheirCards() throws Exception {
        loginAs("0933333361");
        LiveRoomState.Room room = onAir("0933333362");
        LiveRoomState.Room other = onAir("0933333363");
        server.addUser("0933333364", "secret1");
        server.addUser("0933333365", "secret1");
        UserRecord small = server.state().byAccount("0933333364");
        UserRecord big = server.state().byAccount("0933333365");
        synchronized (server.state()) {
            long now = System.currentTimeMillis();
            // Big's 900 is given a minute before the PK starts, so it must not count for side B
            // even though it is the largest gift.
            server.state().ledger.addGift(big.uid, other.anchorId, 900, now - 60_000);
            server.state().live.startPk(room.anchorId, other.anchorId, 300_000, 120_000, now);
            // During the fight side A gets 500 from big and 100 from small, so big ranks first.
            // Side B gets only small's 50.
            server.state().ledger.addGift(small.uid, room.anchorId, 100, now);
            server.state().ledger.addGift(big.uid, room.anchorId, 500, now);
            server.state().ledger.addGift(small.uid, other.anchorId, 50, now);
        }
        PlayLiveFragment fragment = find(enterRoom(room.anchorId).getSupportFragmentManager(), PlayLiveFragment.class);
        // Who gave most during the fight comes first; gifts from before the PK count for nobody.
        waitUntil(() -> fragment.pkGiftAdapterA.getData().size() == 2);
        assertEquals(big.uid, fragment.pkGiftAdapterA.getData().get(0).getUid());
        assertEquals(small.uid, fragment.pkGiftAdapterA.getData().get(1).getUid());
        assertEquals(1, fragment.pkGiftAdapterB.getData().size());
        assertEquals(small.uid, fragment.pkGiftAdapterB.getData().get(0).getUid());

        RecyclerView givers = fragment.requireView().findViewById(R.id.rvLivePkGiftA);
        waitUntil(() -> givers.findViewHolderForAdapterPosition(1) != null);
        // The rank shown at position 1 reads "2", so ranks are displayed one higher than their
        // list positions.
        assertEquals("2", ((TextView) givers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvNum)).getText().toString());
        // Tapping a giver opens the full rank dialog as a child fragment tagged "pkRank", listing
        // the same order.
        tap(givers.findViewHolderForAdapterPosition(1).itemView);
        PkRankDialogFragment[] ranks = new PkRankDialogFragment[1];
        waitUntil(() -> (ranks[0] = (PkRankDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("pkRank")) != null
                && ranks[0].getDialog() != null);
        RecyclerView rows = ranks[0].getDialog().findViewById(R.id.rvDialogRank);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(big.nickname, ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvPkRankName)).getText().toString());
        assertEquals(small.nickname, ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvPkRankName)).getText().toString());

        // A giver in the list opens their card; the back arrow closes the list.
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // The wait also checks targetUser so that the card found is big's and not one left over
        // from earlier.
        waitUntil(() -> fragment.roomManageDialog != null && fragment.roomManageDialog.getDialog() != null
                && fragment.roomManageDialog.targetUser.getUid() == big.uid);
        assertEquals("ID:" + big.uid, ((TextView) fragment.roomManageDialog.getDialog().findViewById(R.id.tv_card_id)).getText().toString());
        tap(ranks[0].getDialog().findViewById(R.id.iv_back));
        // isAdded turns false once the back arrow has removed the rank dialog.
        waitUntil(() -> !ranks[0].isAdded());
        assertFalse(ranks[0].isAdded());
    }

    @Test
    public void letterFromTheAnchorsCardReachesTheAnchor() throws Exception {
        UserRecord me = loginAs("0933333371");
        LiveRoomState.Room room = onAir("0933333372");
        PlayLiveFragment fragment = find(enterRoom(room.anchorId).getSupportFragmentManager(), PlayLiveFragment.class);
        tap(fragment.requireView().findViewById(R.id.ivLiveAnchorAvatar));
        waitUntil(() -> fragment.roomManageDialog != null && fragment.roomManageDialog.getDialog() != null);
        // The card's letter button opens a LetterDialog tagged "letter", titled with the anchor's
        // nickname.
        tap(fragment.roomManageDialog.getDialog().findViewById(R.id.tv_card_letter));
        LetterDialog[] letter = new LetterDialog[1];
        waitUntil(() -> (letter[0] = (LetterDialog) fragment.getChildFragmentManager().findFragmentByTag("letter")) != null
                && letter[0].getDialog() != null);
        UserRecord anchor = server.state().byUid(room.anchorId);
        assertEquals(anchor.nickname, letter[0].titleView.getText().toString());

        ((EditText) letter[0].getDialog().findViewById(R.id.et_)).setText("Hello from the room");
        tap(letter[0].getDialog().findViewById(R.id.tv_send));
        waitUntil(() -> letter[0].letters.size() == 1);
        assertEquals("Hello from the room", letter[0].letters.get(0).getContent());
        // LetterTest.between reads the server's letters, which confirms the letter from the room
        // reached the server addressed to the anchor.
        assertEquals(List.of("Hello from the room"), LetterTest.between(me, anchor));
    }
}
