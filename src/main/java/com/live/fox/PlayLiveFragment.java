/*
 * Builds the audience view of a live room around the Anchor passed to newInstance. onCreate copies
 * the anchor's live and anchor ids into liveInfo; onViewCreated binds the fields LiveRoomFragment
 * shares and wires every button; onResume reloads the viewers, the PK state and the open lottery
 * issues each time the room shows. PK state lives in pkStatus and at most one pkTimer, which
 * loadPk replaces and onDestroyView cancels. The gift panel is rebuilt from the server's gift
 * config each time the gift button is tapped.
 */
package com.live.fox;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.animation.ObjectAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.live.fox.data.entity.Anchor;
import com.live.fox.data.entity.Audience;
import com.live.fox.data.entity.Gift;
import com.live.fox.data.entity.PkStatus;
import com.live.fox.data.entity.Rank;
import com.live.fox.data.entity.User;
import com.live.fox.data.entity.cp.UrlBuilder;
import com.live.fox.ui.adapter.PkGiftAdapter;
import com.live.fox.ui.view.GiftPanelView;
import com.live.fox.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import api.ApiConfig;
import display.DensityUtils;
import app.base.FollowCallback;
import app.base.HttpCallback;
import app.base.LiveRoomFragment;
import app.base.LotteryIssueCallback;
import app.live.dialogs.BottomOptionsFragment;
import app.live.dialogs.PkRankDialogFragment;
import app.lottery.bet.LiveGameDialog;
import app.base.PkCountdownTimer;
import app.base.PkEndCountdownTimer;
import app.base.RoomTouchListener;
import app.lottery.bet.CallbackRouter;
import app.lottery.popup.GiftCountAdapter;
import app.lottery.popup.GiftPanelPageListener;
import app.lottery.popup.GiftPanelStartListener;
import app.mine.callbacks.GiftSortComparator;
import app.live.dialog.LiveClickHandler;
import app.live.dialogs.AudienceDialog;
import app.live.dialogs.ShareQrDialog;
import app.live.dialogs.TipDialog;
import app.net.LiveApi;
import app.net.UserApi;
import report.MoreActionsDialog;
import report.ReportFragment;

/**
 * One live room as the audience sees it: the anchor, the viewers (tap one for their user card,
 * the count for the audience list), the anchor's PK score and countdown while a PK runs (follow
 * the opponent there) and its result after, share and the more sheet (report the anchor), the game
 * grid and the lottery sheet (latest results, the user's bets); the open lottery issues it fetches
 * give the bet dialogs their countdown.
 */
public class PlayLiveFragment extends LiveRoomFragment {

    /**
     * Shows how many viewers the audience adapter holds; an adapter observer keeps it in step.
     */
    public TextView audienceCount;
    public TextView pkText;
    /** The PK countdown that runs now: the fight's (PkCountdownTimer) or the punishment's. */
    public CountDownTimer pkTimer;
    /** The top givers of this room's anchor (left) and of the opponent (right) along the PK bar. */
    public PkGiftAdapter pkGiftAdapterA, pkGiftAdapterB;

    /**
     * The anchor goes into the arguments, so a fragment the system recreates gets it back in
     * onCreate.
     */
    public static PlayLiveFragment newInstance(Anchor anchor) {
        PlayLiveFragment fragment = new PlayLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", anchor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws for a fragment not made by newInstance; anchor is read here,
        // before the view exists, because onViewCreated needs it.
        anchor = (Anchor) requireArguments().getSerializable("anchor");
        liveInfo.liveId = anchor.getLiveId();
        liveInfo.anchorId = anchor.getAnchorId();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_live, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView avatar = view.findViewById(R.id.ivLiveAnchorAvatar);
        ImageLoader.load(requireContext(), anchor.getAvatar(), avatar);
        // The anchor's avatar opens the anchor's user card (LiveRoomFragment.showUserDialog).
        avatar.setOnClickListener(v -> showUserDialog(0, anchor.getAnchorId()));
        ((TextView) view.findViewById(R.id.tvLiveAnchorName)).setText(anchor.getNickname());
        ((TextView) view.findViewById(R.id.tvLiveRoomId)).setText("ID:" + anchor.getAnchorId());
        audienceCount = view.findViewById(R.id.tvLiveAudienceCount);
        pkText = view.findViewById(R.id.tvLivePk);
        leftScoreText = view.findViewById(R.id.tvLivePkLeft);
        rightScoreText = view.findViewById(R.id.tvLivePkRight);
        leftDefaultText = "0";
        rightDefaultText = "0";
        progressBar = view.findViewById(R.id.pbLivePk);
        countdownLayout = view.findViewById(R.id.layLivePkCountdown);
        countdownText = view.findViewById(R.id.tvLivePkCountdown);
        resultLayout = view.findViewById(R.id.layLivePkResult);
        pkStatusView = view.findViewById(R.id.tvLivePkStatus);
        firstRoundView = view.findViewById(R.id.ivLivePkRound1);
        secondRoundView = view.findViewById(R.id.ivLivePkRound2);
        firstPunishView = view.findViewById(R.id.ivLivePkPunish1);
        secondPunishView = view.findViewById(R.id.ivLivePkPunish2);
        svgaView = view.findViewById(R.id.svLivePk);
        // Follows the PK opponent; FollowCallback hides the button once followed.
        followView = view.findViewById(R.id.tvLivePkFollow);
        // pkStatus is read at tap time, so the follow goes to the opponent of the latest loadPk
        // answer; sending !isFollow makes the tap unfollow an opponent already followed.
        followView.setOnClickListener(v -> UserApi.setFollow(pkStatus.getTargetId(), !pkStatus.isFollow(),
                new FollowCallback(this, pkStatus)));
        pkGiftAdapterA = pkGivers(view.findViewById(R.id.rvLivePkGiftA), true);
        pkGiftAdapterB = pkGivers(view.findViewById(R.id.rvLivePkGiftB), false);

        RecyclerView audienceList = view.findViewById(R.id.rvLiveAudience);
        audienceList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        audienceAdapter = new AudienceAdapter();
        audienceList.setAdapter(audienceAdapter);
        audienceAdapter.setOnItemClickListener(new LiveClickHandler(this));
        // The viewers load through LiveRoomFragment.loadData (AudienceCallback); the count follows.
        loadingView = view.findViewById(R.id.pbLiveAudienceLoading);
        // Only whole-data notifications such as notifyDataSetChanged call onChanged; range inserts
        // and removals go to other methods not overridden here and leave the count as it was.
        audienceAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                audienceCount.setText(String.valueOf(audienceAdapter.getData().size()));
            }
        });

        // Tapping the PK bar offers a visit to the opponent's room (LiveClickHandler.onAction).
        pkText.setOnClickListener(v -> {
            // With no PK loaded, or none running, a tap on the bar does nothing.
            if (pkStatus == null) {
                return;
            }
            TipDialog dialog = new TipDialog(requireActivity());
            dialog.description.setVisibility(View.VISIBLE);
            dialog.description.setText(getString(R.string.live_pk_visit, pkStatus.getNickname()));
            dialog.confirmListener = new LiveClickHandler(this);
            dialog.refreshDividers();
            dialog.show();
        });
        // Tapping the viewer count lists the room's audience and nobles.
        audienceCount.setOnClickListener(v -> {
            AudienceDialog dialog = new AudienceDialog();
            Bundle args = new Bundle();
            args.putLong("liveId", anchor.getLiveId());
            dialog.setArguments(args);
            dialog.show(getChildFragmentManager(), "audience");
        });
        view.findViewById(R.id.ivLiveShare).setOnClickListener(v -> new ShareQrDialog(requireActivity()).show());
        // More passes type 0 and the anchor's id, so showUserCard opens the more sheet rather than
        // a user card.
        view.findViewById(R.id.ivLiveMore).setOnClickListener(v -> showUserCard(0, anchor.getAnchorId()));
        view.findViewById(R.id.ivLiveClose).setOnClickListener(v -> requireActivity().finish());
        // The room's game grid and its lottery sheet (latest results, the user's bets).
        view.findViewById(R.id.ivLiveGame).setOnClickListener(v -> {
            LiveGameDialog games = new LiveGameDialog();
            Bundle args = new Bundle();
            args.putLong("liveId", anchor.getLiveId());
            games.setArguments(args);
            // Shown on the activity's fragment manager, tagged with its class name, not on this
            // fragment's child manager.
            games.show(requireActivity().getSupportFragmentManager(), LiveGameDialog.class.getSimpleName());
        });
        // The gift button shows the gift panel; a tap on the room closes it (RoomTouchListener).
        giftPanel = view.findViewById(R.id.layLiveGiftPanel);
        giftPanel.tvSendNumber = view.findViewById(R.id.tvLiveGiftNumber);
        giftPanel.tvSendNumber.setOnClickListener(v -> showGiftNumbers());
        view.findViewById(R.id.ivLiveGift).setOnClickListener(v -> showGiftPanel());
        view.setOnTouchListener(new RoomTouchListener(this, 0));
        view.findViewById(R.id.ivLiveLottery).setOnClickListener(v -> new BottomOptionsFragment()
                .show(requireActivity().getSupportFragmentManager(), BottomOptionsFragment.class.getSimpleName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three reload on every resume; their answers come back independently and in any
        // order.
        loadData();
        loadPk();
        loadLotteryIssues();
    }

    /** The open issues of the lotteries and their down times, which the bet dialogs count down. */
    public void loadLotteryIssues() {
        String url = UrlBuilder.build(new StringBuilder(), "/lottery-client/lottery/getLotteryExpect");
        // The answer goes to LotteryIssueCallback holding this fragment; the params start empty
        // from newParams.
        ApiConfig.request("", url, ApiConfig.newParams(), new LotteryIssueCallback(this));
    }

    public void loadPk() {
        LiveApi.getPkStatus(anchor.getAnchorId(), new HttpCallback<PkStatus>() {
            @Override
            public void onResult(int code, String msg, PkStatus data) {
                // The answer may arrive after the fragment left its activity; requireView below
                // would throw then, so it stops here.
                if (!isAdded()) {
                    return;
                }
                // A non-zero code counts as no PK, which hides the bar and the score text below.
                pkStatus = code == 0 ? data : null;
                // Any earlier countdown is cancelled first, so a reload never leaves two timers
                // ticking on the same views.
                if (pkTimer != null) {
                    pkTimer.cancel();
                    pkTimer = null;
                }
                View pkBar = requireView().findViewById(R.id.layLivePkBar);
                // Both giver lists are replaced on every answer, with null when there is no PK.
                pkGiftAdapterA.setNewData(pkStatus == null ? null : pkStatus.getListA());
                pkGiftAdapterB.setNewData(pkStatus == null ? null : pkStatus.getListB());
                // && binds before ||: the bar hides when there is no status, or when the PK is not
                // running and no punishment is on. A result that is not running with punishment
                // true keeps the bar visible.
                pkBar.setVisibility(pkStatus == null || pkStatus.getResult() != PkStatus.RESULT_PK_ING
                        && !pkStatus.getPunishment() ? View.GONE : View.VISIBLE);
                if (pkStatus == null || pkStatus.getResult() != PkStatus.RESULT_PK_ING) {
                    pkText.setVisibility(View.GONE);
                    // Entered during the loser's punishment: the result shows while it counts down.
                    if (pkStatus != null && pkStatus.getPunishment() && pkStatus.getPunishForEndSeconds() > 0) {
                        // The result is shown from the status as it stands, before the punishment
                        // countdown starts.
                        onPkResult(pkStatus.getResult(), pkStatus);
                        countdownLayout.setVisibility(View.VISIBLE);
                        countdownText.setVisibility(View.VISIBLE);
                        // Multiplying by 1000L makes the product a long, so a large second count
                        // cannot overflow an int: 90 seconds becomes 90000 ms.
                        pkTimer = new PkEndCountdownTimer(PlayLiveFragment.this, pkStatus.getPunishForEndSeconds() * 1000L).start();
                    }
                } else {
                    pkText.setVisibility(View.VISIBLE);
                    pkText.setText(getString(R.string.live_pk_score, pkStatus.getScoreA(), pkStatus.getScoreB(),
                            pkStatus.getNickname()));
                    // The follow button shows only while the opponent is not yet followed.
                    followView.setVisibility(pkStatus.isFollow() ? View.GONE : View.VISIBLE);
                    // The fight counts down; at its end PkCountdownTimer asks for the result.
                    leftScoreText.setText(String.valueOf(pkStatus.getScoreA()));
                    rightScoreText.setText(String.valueOf(pkStatus.getScoreB()));
                    // A result layout left from an earlier PK is hidden while a new fight runs.
                    resultLayout.setVisibility(View.GONE);
                    countdownLayout.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.VISIBLE);
                    // liveForEndSeconds is the fight's remaining time, turned into milliseconds
                    // the same way.
                    pkTimer = new PkCountdownTimer(PlayLiveFragment.this, pkStatus.getLiveForEndSeconds() * 1000L).start();
                }
            }
        });
    }

    /**
     * One side's givers along the PK bar. A tap on one lists the side's givers
     * (PkRankDialogFragment, as ranks; PkStatus gives no value they gave), and a visible one there
     * opens their card.
     */
    public PkGiftAdapter pkGivers(RecyclerView list, boolean isLeft) {
        // Each list gets its own horizontal layout and a new adapter that starts empty; loadPk
        // fills it.
        list.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        PkGiftAdapter adapter = new PkGiftAdapter(requireActivity(), new ArrayList<>());
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            ArrayList<Rank> ranks = new ArrayList<>();
            for (User user : adapter.getData()) {
                // Each User becomes a Rank through a Gson JSON tree: fields with the same names
                // carry over, and rankHide is added as rankHidden because the two classes name
                // that field differently.
                JsonObject json = gson.toJsonTree(user).getAsJsonObject();
                json.addProperty("rankHidden", user.rankHide);
                ranks.add(gson.fromJson(json, Rank.class));
            }
            // The dialog gets the list, the side, the converted ranks and the current pkStatus.
            PkRankDialogFragment dialog = PkRankDialogFragment.newInstance(list, isLeft, ranks, pkStatus);
            // A tapped rank opens that user's card through showUserDialog with type 0.
            dialog.listener = rank -> showUserDialog(0, rank.getUid());
            dialog.show(getChildFragmentManager(), "pkRank");
        });
        return adapter;
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled with the view, since the fragment can outlive its view and the
        // countdown would otherwise keep ticking into views that are gone.
        if (pkTimer != null) {
            pkTimer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * A viewer (type 1) gets their user card; for the anchor (type 0) the more sheet: report opens
     * the report form about them, not interested closes it.
     */
    public void showUserCard(int type, long uid) {
        // Any non-zero type goes straight to the user dialog.
        if (type != 0) {
            showUserDialog(type, uid);
            return;
        }
        // The anchor's name is captured now for the report form's arguments.
        final String name = anchor.getNickname();
        final MoreActionsDialog sheet = new MoreActionsDialog();
        sheet.setOnClickListener(v -> {
            // Every button closes the sheet; only tvReport opens anything further.
            sheet.dismiss();
            if (v.getId() == R.id.tvReport) {
                ReportFragment report = new ReportFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("uid", uid);
                bundle.putString("userName", name);
                report.setArguments(bundle);
                // The report form gets the uid and name through its arguments and shows as a child
                // of this fragment.
                report.show(getChildFragmentManager(), "report");
            }
        });
        sheet.show(getChildFragmentManager(), "more");
    }

    /** Loads the gift config (config/prop), fills the gift panel with its shown gifts and shows it. */
    public void showGiftPanel() {
        String url = UrlBuilder.build(new StringBuilder(), "/config-client/config/prop");
        ApiConfig.request("", url, ApiConfig.newParams(), new HttpCallback<List<Gift>>() {
            @Override
            public void onResult(int code, String msg, List<Gift> data) {
                // Nothing shows when the fragment is gone, the request failed or no gifts came
                // back; an earlier panel is left as it was.
                if (!isAdded() || code != 0 || data == null) {
                    return;
                }
                fillGiftPanel(data);
                // The panel fades in from alpha 0 to 1, with GiftPanelStartListener listening to
                // the fade.
                ObjectAnimator show = ObjectAnimator.ofFloat(giftPanel, "alpha", 0f, 1f);
                show.addListener(new GiftPanelStartListener(giftPanel));
                show.start();
            }
        });
    }

    /**
     * One page of the type pager for each gift type (in the order the sorted gifts name them),
     * each a pager of the type's gifts, GiftPanelView.PAGE_SIZE a page.
     */
    public void fillGiftPanel(List<Gift> data) {
        // Only gifts with isShow 1 appear; any other value leaves the gift out.
        List<Gift> shown = new ArrayList<>();
        for (Gift gift : data) {
            if (gift.getIsShow() == 1) {
                shown.add(gift);
            }
        }
        // Sorting before grouping makes the type order follow first appearance in the sorted list
        // and keeps each type's gifts sorted.
        Collections.sort(shown, new GiftSortComparator());
        // The three collections are cleared so a second open starts from scratch instead of adding
        // to the last one.
        giftPanel.giftTypes.clear();
        giftPanel.giftsByType.clear();
        giftPanel.viewPagers.clear();
        for (Gift gift : shown) {
            // The first gift of a type adds the type and its empty list; later gifts of that type
            // only append.
            if (!giftPanel.giftsByType.containsKey(gift.getType())) {
                giftPanel.giftTypes.add(gift.getType());
                giftPanel.giftsByType.put(gift.getType(), new ArrayList<>());
            }
            giftPanel.giftsByType.get(gift.getType()).add(gift);
        }
        List<View> typePages = new ArrayList<>();
        for (Integer type : giftPanel.giftTypes) {
            final List<Gift> gifts = giftPanel.giftsByType.get(type);
            List<View> giftPages = new ArrayList<>();
            // Pages start every PAGE_SIZE gifts and the last one holds the rest: 10 gifts at a
            // page size of 4 give pages of 4, 4 and 2.
            for (int i = 0; i < gifts.size(); i += GiftPanelView.PAGE_SIZE) {
                LinearLayout page = new LinearLayout(requireContext());
                page.setOrientation(LinearLayout.VERTICAL);
                // Math.min keeps the last slice inside the list.
                for (Gift gift : gifts.subList(i, Math.min(gifts.size(), i + GiftPanelView.PAGE_SIZE))) {
                    TextView item = new TextView(requireContext());
                    item.setTextColor(0xFFFFFFFF);
                    item.setText(gift.getGname() + "  " + gift.getGoldCoin());
                    page.addView(item);
                }
                giftPages.add(page);
            }
            ViewPager pager = new ViewPager(requireContext());
            // Every pager gets a distinct generated id, since ViewPager saves and restores its
            // state by id.
            pager.setId(View.generateViewId());
            pager.setAdapter(new PagesAdapter(giftPages));
            // The listener keeps this type's own gifts, so a page change updates the panel with
            // the right list.
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    giftPanel.currentItem = position;
                    giftPanel.updateGiftPage(position, gifts);
                }
            });
            giftPanel.viewPagers.add(pager);
            typePages.add(pager);
        }
        // Index 1 is where the type pager is added below; removing the one from an earlier open
        // keeps a single type pager in the panel however often it opens.
        if (giftPanel.getChildCount() > 1) {
            giftPanel.removeViewAt(1);
        }
        ViewPager types = new ViewPager(requireContext());
        types.setId(View.generateViewId());
        types.setAdapter(new PagesAdapter(typePages));
        types.addOnPageChangeListener(new GiftPanelPageListener(giftPanel));
        // The type pager goes back in at index 1, full width and 200 dp high.
        giftPanel.addView(types, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp(requireContext(), 200f)));
        // Selection returns to the first page and tab; with no shown gifts, updateGiftPage gets
        // null.
        giftPanel.currentItem = 0;
        giftPanel.selectedTab = 0;
        giftPanel.updateGiftPage(0, giftPanel.giftTypes.isEmpty() ? null : giftPanel.giftsByType.get(giftPanel.giftTypes.get(0)));
    }

    /** The numbers a send can give, under the number; picking one sets it (CallbackRouter). */
    public void showGiftNumbers() {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The choices come from the live_gift_numbers_g6 string array; a pick goes to
        // CallbackRouter with giftPanel and kind 9.
        GiftCountAdapter adapter = new GiftCountAdapter(new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.live_gift_numbers_g6))));
        adapter.setOnItemClickListener(new CallbackRouter(giftPanel, 9));
        list.setAdapter(adapter);
        // The popup is 80 dp wide and as tall as its list; the true makes it focusable.
        giftPanel.mPopupWindow = new PopupWindow(list, DensityUtils.dp(requireContext(), 80f),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // It opens below the number it changes.
        giftPanel.mPopupWindow.showAsDropDown(giftPanel.tvSendNumber);
    }

    /** Pages that are views made beforehand. */
    public static final class PagesAdapter extends PagerAdapter {
        public final List<View> pages;

        public PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // The page count is fixed by the list given to the constructor.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity decides which view belongs
            // to a page.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view has one parent at a time; destroyItem removes it, so a page the pager dropped
            // can be added again when it comes back.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** The viewers' avatars along the top of the room. */
    public final class AudienceAdapter extends BaseQuickAdapter<Audience, BaseViewHolder> {
        public AudienceAdapter() {
            super(R.layout.item_live_audience);
        }

        @Override
        public void convert(BaseViewHolder helper, Audience item) {
            // roomHide 0 shows the real avatar, any other value a fixed image; both branches set
            // the image because a recycled holder keeps the previous row's picture.
            if (item.getRoomHide() == 0) {
                ImageLoader.load(mContext, item.getAvatar(), helper.getView(R.id.ivLiveAudienceAvatar));
            } else {
                helper.setImageResource(R.id.ivLiveAudienceAvatar, R.drawable.ic_shenmi);
            }
        }
    }
}
