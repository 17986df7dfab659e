/*
 * Shows one ranking: a horizontal row of title tabs picks a period and ranking, and the chosen
 * list is split into three podium slots (ranks 0 to 2) and a RecyclerView for the rest. loadRanks
 * reads the selected tab and either reuses a list from ranksCache or asks LiveApi, whose reply
 * RankLoadCallback caches and binds; bindRank draws one podium slot. Follow toggles go through
 * UserApi, for podium slots via RankFollowCallback and for list rows via an inline callback, and
 * each flips the local follow flag only on success. The podium views sit in parallel arrays
 * indexed by slot, filled in onCreateView before any load.
 */
package app.rank2;

import app.base.BaseFragment;
import app.base.HttpCallback;
import app.gift.sync.AdmissionCache;
import app.net.LiveApi;
import app.net.UserApi;
import app.user.UserManager;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.data.entity.Anchor;
import com.live.fox.data.entity.Audience;
import com.live.fox.data.entity.Rank;
import com.live.fox.data.entity.RankConfigBean;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.ui.rank.rank2.RanTitlesAdapter;
import com.live.fox.ui.rank.rank2.RankListAdapter;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment showing a rank list, with the top three ranks highlighted above the rest.
 */
public class RankListFragment extends BaseFragment implements View.OnClickListener {
    public static final int ZERO_INDEX = 0;
    public List<RankConfigBean.ChildrenDTO> titleConfigs;
    /**
     * Whole list for the selected tab. Items 0 to 2 feed the podium and items from 3 on feed
     * rankListAdapter, so adapter position p is ranks index p + 3.
     */
    public List<Rank> ranks;
    public RankListAdapter rankListAdapter;
    /**
     * Index into titleConfigs of the checked tab; loadRanks reads it and RankLoadCallback captures
     * it when a request is made.
     */
    public int selectedIndex = 0;
    public SmartRefreshLayout refreshLayout;
    public SVGAImageView svgAnchor1, svgAnchor2, svgAnchor3;
    /**
     * The eight view arrays below are parallel: entry i of each belongs to podium slot i, so
     * bindRank indexes them all with 0, 1 or 2.
     */
    public final View[] bgViews = new View[3];
    public final SVGAImageView[] svgaViews = new SVGAImageView[3];
    public final ShapeableImageView[] avatarViews = new ShapeableImageView[3];
    public final ImageView[] onlineViews = new ImageView[3];
    public final TextView[] nameViews = new TextView[3];
    public final TextView[] infoViews = new TextView[3];
    public final TextView[] rankValueViews = new TextView[3];
    public final TextView[] focusViews = new TextView[3];
    /**
     * Rank lists keyed by period code and config id joined with a comma, for example "1,5";
     * loadRanks reads it and RankLoadCallback writes it.
     */
    public final HashMap<String, List<Rank>> ranksCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            RankConfigBean configBean = ((RankConfigBean) getArguments().getSerializable("data"));
            if (configBean != null) {
                titleConfigs = configBean.getChildren();
                if (titleConfigs != null && titleConfigs.size() > 0) {
                    // The first title is marked checked so the tab row starts with one selection,
                    // matching selectedIndex 0.
                    titleConfigs.get(ZERO_INDEX).setCheck(true);
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_list_2, container, false);
        RecyclerView rvFragmentTitles = view.findViewById(R.id.rv_fragment_titles);
        RanTitlesAdapter titleAdapter = new RanTitlesAdapter(titleConfigs);
        rvFragmentTitles.setAdapter(titleAdapter);
        RecyclerView rvFragmentList = view.findViewById(R.id.rv_fragment_list);
        rankListAdapter = new RankListAdapter();
        rvFragmentList.setAdapter(rankListAdapter);
        titleAdapter.setOnItemClickListener((rankAdapter, itemView, position) -> {
            RankConfigBean.ChildrenDTO clicked = titleConfigs.get(position);
            // A tap on the already checked title is ignored, so no reload happens.
            if (clicked != null && !clicked.isCheck()) {
                clicked.setCheck(true);
                rankAdapter.notifyItemChanged(position);
                // Every other title (another period or ranking) is unchecked, so one stays checked.
                for (RankConfigBean.ChildrenDTO dto : titleConfigs) {
                    if (!dto.getRankPeriodCode().equals(clicked.getRankPeriodCode())
                            || dto.getConfigRankId() != clicked.getConfigRankId()) {
                        dto.setCheck(false);
                        rankAdapter.notifyItemChanged(titleConfigs.indexOf(dto));
                    }
                }
                // selectedIndex is set before loadRanks, which reads it and whose callback
                // captures it.
                selectedIndex = position;
                showLoading();
                loadRanks();
            }
        });
        rankListAdapter.setOnItemClickListener(new RankItemListener(this));
        // Follow button inside a list row: the request asks for the opposite of the current flag,
        // and the row is refreshed only after the server confirms.
        rankListAdapter.setOnItemChildClickListener((rankAdapter, itemView, position) -> {
            showLoading();
            final Rank clicked = (Rank) rankAdapter.getData().get(position);
            UserApi.setFollow(clicked.getUid(), !clicked.isFollow(), new HttpCallback() {
                @Override
                public void onResult(int code, String msg, Object data) {
                    String result = (String) data;
                    if (result != null) LogUtils.log("follow result : " + result);
                    // Success needs code 0 and non-null data; otherwise the flag is left unchanged
                    // and the server message is shown.
                    if (code == 0 && result != null) {
                        clicked.setFollow(!clicked.isFollow());
                        rankListAdapter.notifyItemChanged(position);
                    } else
                        ToastUtils.show(msg);
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }
            });
        });
        // Slot views are gathered into the arrays by hand; each slot's animation view is also kept
        // in svgAnchor1 to svgAnchor3 for loadRanks.
        svgAnchor1 = view.findViewById(R.id.svg_1);
        bgViews[0] = view.findViewById(R.id.v_bg_1);
        svgaViews[0] = svgAnchor1;
        avatarViews[0] = view.findViewById(R.id.iv_anchor_1);
        onlineViews[0] = view.findViewById(R.id.iv_anchor_online_1);
        nameViews[0] = view.findViewById(R.id.tv_anchor_name_1);
        infoViews[0] = view.findViewById(R.id.tv_anchor_info_1);
        rankValueViews[0] = view.findViewById(R.id.tv_anchor_rank_value_1);
        focusViews[0] = view.findViewById(R.id.iv_anchor_focus_1);
        svgAnchor2 = view.findViewById(R.id.svg_2);
        bgViews[1] = view.findViewById(R.id.v_bg_2);
        svgaViews[1] = svgAnchor2;
        avatarViews[1] = view.findViewById(R.id.iv_anchor_2);
        onlineViews[1] = view.findViewById(R.id.iv_anchor_online_2);
        nameViews[1] = view.findViewById(R.id.tv_anchor_name_2);
        infoViews[1] = view.findViewById(R.id.tv_anchor_info_2);
        rankValueViews[1] = view.findViewById(R.id.tv_anchor_rank_value_2);
        focusViews[1] = view.findViewById(R.id.iv_anchor_focus_2);
        svgAnchor3 = view.findViewById(R.id.svg_3);
        bgViews[2] = view.findViewById(R.id.v_bg_3);
        svgaViews[2] = svgAnchor3;
        avatarViews[2] = view.findViewById(R.id.iv_anchor_3);
        onlineViews[2] = view.findViewById(R.id.iv_anchor_online_3);
        nameViews[2] = view.findViewById(R.id.tv_anchor_name_3);
        infoViews[2] = view.findViewById(R.id.tv_anchor_info_3);
        rankValueViews[2] = view.findViewById(R.id.tv_anchor_rank_value_3);
        focusViews[2] = view.findViewById(R.id.iv_anchor_focus_3);
        // Animation and avatar taps open the rank, and focus-button taps toggle follow; all are
        // routed through onClick by view id.
        svgAnchor1.setOnClickListener(this);
        svgAnchor2.setOnClickListener(this);
        svgAnchor3.setOnClickListener(this);
        avatarViews[0].setOnClickListener(this);
        avatarViews[1].setOnClickListener(this);
        avatarViews[2].setOnClickListener(this);
        focusViews[0].setOnClickListener(this);
        focusViews[1].setOnClickListener(this);
        focusViews[2].setOnClickListener(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        // The same RankItemListener type serves as item-click listener and pull-to-refresh
        // listener; load-more is off, so only a pull reloads.
        refreshLayout.setOnRefreshListener(new RankItemListener(this));
        LinearLayoutManager layoutManagerHorizontal =
                new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);
        rvFragmentTitles.setLayoutManager(layoutManagerHorizontal);
        rvFragmentList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // First load for the initially checked tab.
        showLoading();
        loadRanks();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the top three ranks in the arguments under rank1, rank2 and rank3, with null for
        // any slot the list is too short to fill; nothing is stored while no list has been loaded.
        if (ranks == null || getArguments() == null) return;
        getArguments().putSerializable("rank1", ranks.size() > 0 ? ranks.get(0) : null);
        getArguments().putSerializable("rank2", ranks != null && ranks.size() > 1 ? ranks.get(1) : null);
        getArguments().putSerializable("rank3", ranks != null && ranks.size() > 2 ? ranks.get(2) : null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Redraws the three podium slots from the ranks that onPause put into the arguments; a
        // missing key binds null and hides that slot.
        Bundle arguments = getArguments();
        if (arguments != null) {
            bindRank(0, (Rank) arguments.getSerializable("rank1"));
            bindRank(1, (Rank) arguments.getSerializable("rank2"));
            bindRank(2, (Rank) arguments.getSerializable("rank3"));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch checks the list length first, so taps on a slot with no rank do nothing.
        if (id == R.id.iv_anchor_1 || id == R.id.svg_1) {
            if (ranks != null && ranks.size() > 0) openRank(ranks.get(0));
        } else if (id == R.id.iv_anchor_2 || id == R.id.svg_2) {
            if (ranks != null && ranks.size() > 1) openRank(ranks.get(1));
        } else if (id == R.id.iv_anchor_3 || id == R.id.svg_3) {
            if (ranks != null && ranks.size() > 2) openRank(ranks.get(2));
        } else if (id == R.id.iv_anchor_focus_1) {
            toggleFollow(0);
        } else if (id == R.id.iv_anchor_focus_2) {
            toggleFollow(1);
        } else if (id == R.id.iv_anchor_focus_3) {
            toggleFollow(2);
        }
    }

    public final void toggleFollow(final int position) {
        // Positions past the end of the list are ignored before the loading indicator is shown;
        // RankFollowCallback later flips the flag, rebinds the slot and hides loading.
        if (ranks == null || ranks.size() <= position) return;
        showLoading();
        final Rank rank = ranks.get(position);
        UserApi.setFollow(rank.getUid(), !rank.isFollow(), new RankFollowCallback(position, rank, this));
    }

    /**
     * Ranks whose rankHidden is not 0 open nothing. A rank with liveId 0 opens the user detail
     * page by uid; any other liveId builds an Anchor from the rank's fields and opens the live
     * room.
     */
    public final void openRank(Rank rankItem) {
        if (rankItem.getRankHidden() == 0) {
            // Not hidden
            if (rankItem.getLiveId() == 0) {
                UserDetailActivity.start(requireActivity(), rankItem.getUid());
            } else {
                Anchor anchor = new Anchor();
                anchor.setAnchorId(rankItem.getAnchorId());
                anchor.setNickname(rankItem.getNickname());
                anchor.setAvatar(rankItem.getAvatar());
                anchor.setSignature(rankItem.getSignature());
                anchor.setLiveId(rankItem.getLiveId());
                anchor.setType(rankItem.getType());
                anchor.setPrice(rankItem.getPrice());
                anchor.setPking(rankItem.isPking());
                anchor.setRq(rankItem.getRq());
                anchor.setToy(rankItem.getToy());
                PlayLiveActivity.start(requireActivity(), anchor);
            }
        }
    }

    /**
     * @param svgaView  animation player
     * @param audience  used to look up the cached animation file
     */
    public final void playSvga(SVGAImageView svgaView, Audience audience) {
        try {
            // The animation file comes from AdmissionCache for the given audience; if that file
            // does not exist, nothing is played and the view keeps its current drawable.
            File animFile = AdmissionCache.getInstance().getAnimationFile(audience);
            if (animFile.exists()) {
                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(animFile));
                // requireActivity throws when the fragment is not attached, so parsing starts only
                // while it is added; the completion checks again because decoding finishes later.
                if (isAdded()) {
                    SVGAParser parser = new SVGAParser(requireActivity());
                    parser.decodeFromInputStream(inputStream, animFile.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            Log.e("playSvg", "onComplete: " + audience.getAvatar());
                            if (isAdded()) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                svgaView.setImageDrawable(drawable);
                                svgaView.startAnimation();
                                svgaView.setLoops(1);
                            }
                        }

                        @Override
                        public void onError() {
                            Log.e("playSvg", "onError: ");
                        }
                    }, true, null, null);

                }
            }
        } catch (FileNotFoundException e) {
            // A file that disappears between the exists check and opening ends here with only a
            // stack trace.
            e.printStackTrace();
        }
    }

    /** Clears the shown ranks: the three podium slots are hidden and the list is emptied. */
    public final void hideAll() {
        bindRank(0, null);
        bindRank(1, null);
        bindRank(2, null);
        rankListAdapter.setNewData(null);
    }

    /**
     * Podium animations restart on every load, and then the checked tab's period code and config
     * id select the cache key. An empty period code returns before any cache lookup or request. An
     * empty or missing cache entry triggers a LiveApi request answered by RankLoadCallback; a
     * cached list is bound at once, and the loading and refresh indicators are closed here.
     */
    public final void loadRanks() {
        if (!isAdded()) return;
        final Audience audience1 = new Audience();
        // Levels -1, -2 and -3 are the same values bindRank builds for slots 0, 1 and 2, so each
        // slot gets its own cached animation.
        audience1.setLevel(-1);
        playSvga(svgAnchor1, audience1);
        final Audience audience2 = new Audience();
        audience2.setLevel(-2);
        playSvga(svgAnchor2, audience2);
        final Audience audience3 = new Audience();
        audience3.setLevel(-3);
        playSvga(svgAnchor3, audience3);
        final String rankPeriodCode = titleConfigs.get(selectedIndex).getRankPeriodCode();
        final int configRankId = titleConfigs.get(selectedIndex).getConfigRankId();
        if (TextUtils.isEmpty(rankPeriodCode)) return;
        ranks = ranksCache.get(rankPeriodCode + "," + configRankId);
        // The period code is parsed as an int for the request, so it must hold a decimal number;
        // an empty cached list counts as missing and is fetched again.
        if (ranks == null || ranks.size() == 0)
            LiveApi.getRankDetail(configRankId, Integer.parseInt(rankPeriodCode), new RankLoadCallback(this));
        else {
            // The cached list is non-empty in this branch, so slot 0 always has a rank; shorter
            // lists leave slots 1 and 2 empty.
            bindRank(0, ranks.get(0));
            bindRank(1, ranks.size() > 1 ? ranks.get(1) : null);
            bindRank(2, ranks.size() > 2 ? ranks.get(2) : null);
            // The adapter receives a subList view from index 3, for example items 3 to 9 of a
            // ten-item list; with three or fewer ranks the list is cleared.
            rankListAdapter.setNewData(ranks != null && ranks.size() > 3 ? ranks.subList(3, ranks.size()) : null);
            hideLoading();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * index must be 0, 1 or 2, the length of the slot arrays. Calls while the fragment is detached
     * are ignored because requireActivity and getString need it attached.
     */
    public final void bindRank(int index, Rank rank) {
        if (!isAdded()) return;
        // A null rank hides every view in the slot and resets the avatar and texts, so a later
        // bind starts from defaults; the online badge ends GONE rather than INVISIBLE.
        if (rank == null) {
            bgViews[index].setVisibility(View.INVISIBLE);
            svgaViews[index].setVisibility(View.INVISIBLE);
            avatarViews[index].setVisibility(View.INVISIBLE);
            onlineViews[index].setVisibility(View.INVISIBLE);
            nameViews[index].setVisibility(View.INVISIBLE);
            infoViews[index].setVisibility(View.INVISIBLE);
            rankValueViews[index].setVisibility(View.INVISIBLE);
            focusViews[index].setVisibility(View.INVISIBLE);
            avatarViews[index].setImageResource(R.drawable.img_default);
            onlineViews[index].setVisibility(View.GONE);
            nameViews[index].setText("");
            infoViews[index].setText("");
            rankValueViews[index].setText("");
        } else {
            bgViews[index].setVisibility(View.VISIBLE);
            svgaViews[index].setVisibility(View.VISIBLE);
            final Audience audience = new Audience();
            // Slot 0 gets level -1, slot 1 gets -2 and slot 2 gets -3, matching the audiences
            // built in loadRanks.
            audience.setLevel(-1 - index);
            playSvga(svgaViews[index], audience);
            avatarViews[index].setVisibility(View.VISIBLE);
            nameViews[index].setVisibility(View.VISIBLE);
            infoViews[index].setVisibility(View.VISIBLE);
            rankValueViews[index].setVisibility(View.VISIBLE);
            // A hidden rank shows the mystery avatar and name instead of its own.
            if (rank.getRankHidden() == 0) {
                ImageLoader.loadImage(requireActivity(), rank.getAvatar(), avatarViews[index]);
                nameViews[index].setText(rank.getNickname());
            } else {
                avatarViews[index].setImageResource(R.drawable.ic_shenmi);
                nameViews[index].setText(getString(R.string.mysteriousMan));
            }
            // The online badge appears only when the rank has a nonzero liveId.
            if (rank.getLiveId() == 0) onlineViews[index].setVisibility(View.GONE);
            else {
                onlineViews[index].setVisibility(View.VISIBLE);
                ImageLoader.loadResource(requireActivity(), R.drawable.rank_online, onlineViews[index]);
            }
            infoViews[index].setText(ChatSpanUtils.getRankInfo(rank, requireActivity()));
            rankValueViews[index].setText(String.valueOf(rank.getRankValue()));
            // There is no follow button for hidden ranks or for the signed-in user's own rank.
            if (rank.getRankHidden() == 1 || rank.getUid() == UserManager.getInstance().getUser().getUid())
                focusViews[index].setVisibility(View.INVISIBLE);
            else {
                focusViews[index].setVisibility(View.VISIBLE);
                String text;
                Drawable drawable;
                int textColor;
                // Followed ranks get the outlined style with the focused label; others get the
                // gradient style with a plus-prefixed focus label.
                if (rank.isFollow()) {
                    text = getString(R.string.focused);
                    drawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_stroke_radius_30);
                    textColor = ContextCompat.getColor(requireContext(), R.color.text_sub);
                } else {
                    text = "+" + getString(R.string.focus);
                    drawable = ContextCompat.getDrawable(requireContext(), R.drawable.shape_gradual_light_them);
                    textColor = ContextCompat.getColor(requireContext(), R.color.white);
                }
                focusViews[index].setBackground(drawable);
                focusViews[index].setText(text);
                focusViews[index].setTextColor(textColor);
            }
        }
    }
}
