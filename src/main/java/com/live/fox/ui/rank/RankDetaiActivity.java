/*
 * Shows one ranking screen. onCreate reads a ranking type and period from the launching Intent,
 * and uses them to choose the header title and the value label text. onResume requests the ranking
 * again through LiveApi, passing a RankDetailCallback bound to this activity. Taps on the three
 * podium backgrounds and taps on list rows both read the shared rankList by index. An entry with a
 * non-zero live id opens PlayLiveActivity, unless type is 2 or 4. Every other tapped entry opens
 * UserDetailActivity with its uid.
 */
package com.live.fox.ui.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.LivePagerCache;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.LiveApi;
import app.rank.RankDetailAdapter;
import app.rank.RankDetailCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.Anchor;
import com.live.fox.data.entity.Rank;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.ActivityUtil;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * The view fields are null until onCreate binds them, so the click handlers and callbacks that use
 * them depend on onCreate having run first.
 */
public class RankDetaiActivity extends BaseHeadActivity {

    /**
     * Ranking type from the Intent extra "type". It picks the value label text, and values 2 and 4
     * block opening a live room. It defaults to 1 when the extra is absent.
     */
    public int type;
    /**
     * Ranking period from the Intent extra "rankType". Within the chosen type it picks the header
     * title, and it defaults to 1 when the extra is absent.
     */
    public int rankType;

    public ImageView rank1Icon;
    public ImageView rank1BgIcon;
    public ImageView rank2Icon;
    public ImageView rank2BgIcon;
    public ImageView rank3Icon;
    public ImageView rank3BgIcon;

    public RelativeLayout bottomRankLayout;
    /**
     * Pull container around the list. No refresh or load-more listener is attached in this class.
     */
    public SmartRefreshLayout refreshLayout;
    public RecyclerView rankRecyclerView;

    public TextView rank1NameText;
    public TextView rank2NameText;
    public TextView rank3NameText;
    public TextView rank1SecondText;
    public TextView rank2SecondText;
    public TextView rank3SecondText;
    public TextView rank1ValueText;
    public TextView rank2ValueText;
    public TextView rank3ValueText;
    /**
     * Column heading above the list's value column. It gets the same text as the three podium
     * value labels.
     */
    public TextView valueTitle3;

    public LinearLayout layout1;
    public LinearLayout layout2;
    public LinearLayout layout3;
    public ImageView zbz1Icon;
    public ImageView zbz2Icon;
    public ImageView zbz3Icon;

    /**
     * Entries shared by the podium and list click handlers. It is final and public, so outside
     * code can fill it. Every handler checks its size before indexing.
     */
    public final ArrayList<Rank> rankList = new ArrayList<>();
    /**
     * Created empty in onCreate. Row positions from this adapter are used directly as indexes into
     * rankList.
     */
    public RankDetailAdapter adapter;

    /**
     * Zero base for the type and rankType constants, so DEFAULT_RANK_FLAG + 1 is 1. Entries with a
     * rankHidden value equal to it are clickable on the podium.
     */
    public static final int DEFAULT_RANK_FLAG = 0;
    /**
     * Last Anchor built for PlayLiveActivity. It is overwritten on every live-room tap.
     */
    public Anchor anchor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rankdetail_activity);
        ActivityUtil.addActivity(this);
        StatusBarUtils.setStatusBarMode(this, false);
        // Sets a default header. The switches below replace it only when rankType matches one of
        // their cases.
        setHead(getString(R.string.anchor_list),true);


        rank1Icon = findViewById(R.id.iv_rank1);
        rank1BgIcon = findViewById(R.id.iv_rank1_bg);
        rank2Icon = findViewById(R.id.iv_rank2);
        rank2BgIcon = findViewById(R.id.iv_rank2_bg);
        rank3Icon = findViewById(R.id.iv_rank3);
        rank3BgIcon = findViewById(R.id.iv_rank3_bg);
        bottomRankLayout = findViewById(R.id.layout_bottomrank);
        refreshLayout = findViewById(R.id.refreshLayout);
        rankRecyclerView = findViewById(R.id.rv_);
        rank1NameText = findViewById(R.id.tv_rank1_1);
        rank1SecondText = findViewById(R.id.tv_rank1_2);
        rank1ValueText = findViewById(R.id.tv_rank1_3);
        rank2NameText = findViewById(R.id.tv_rank2_1);
        rank2SecondText = findViewById(R.id.tv_rank2_2);
        rank2ValueText = findViewById(R.id.tv_rank2_3);
        rank3NameText = findViewById(R.id.tv_rank3_1);
        rank3SecondText = findViewById(R.id.tv_rank3_2);
        rank3ValueText = findViewById(R.id.tv_rank3_3);
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        zbz1Icon = findViewById(R.id.iv_zbz1);
        zbz2Icon = findViewById(R.id.iv_zbz2);
        zbz3Icon = findViewById(R.id.iv_zbz3);
        valueTitle3 = findViewById(R.id.tv_valuetitle3);

        // Only the three podium backgrounds get this activity as listener, so onClick receives
        // only these ids.
        findViewById(R.id.iv_rank1_bg).setOnClickListener(this);
        findViewById(R.id.iv_rank2_bg).setOnClickListener(this);
        findViewById(R.id.iv_rank3_bg).setOnClickListener(this);

        // Both values are read before the title switches below and before onResume sends the
        // request, which passes them unchanged. Example: with no extras, type = 1 and rankType =
        // 1, giving rank_title_today and mlz labels.
        type = getIntent().getIntExtra("type", DEFAULT_RANK_FLAG + 1);
        rankType = getIntent().getIntExtra("rankType", DEFAULT_RANK_FLAG + 1);
        // Title follows the ranking period, value labels follow the ranking type
        if(type==(DEFAULT_RANK_FLAG + 1)){
            // Type 1 is the only type with a fourth period. Example: rankType 4 gives
            // rank_title_yesterday. Any rankType outside 1–4 leaves the anchor_list title.
            switch (rankType){
                case DEFAULT_RANK_FLAG + 1:
                    setHeadTitle(getString(R.string.rank_title_today));
                    break;
                case DEFAULT_RANK_FLAG + 2:
                    setHeadTitle(getString(R.string.rank_title_week));
                    break;
                case DEFAULT_RANK_FLAG + 3:
                    setHeadTitle(getString(R.string.rank_title_month));
                    break;
                case DEFAULT_RANK_FLAG + 4:
                    setHeadTitle(getString(R.string.rank_title_yesterday));
                    break;
            }
            valueTitle3.setText(getString(R.string.mlz));
            rank1ValueText.setText(getString(R.string.mlz));
            rank2ValueText.setText(getString(R.string.mlz));
            rank3ValueText.setText(getString(R.string.mlz));
        } else if(type==(DEFAULT_RANK_FLAG + 2)){
            // For type 2 the third period shows totalBan, not the month title. There is no case 4,
            // so rankType 4 keeps the anchor_list title.
            switch (rankType){
                case DEFAULT_RANK_FLAG + 1:
                    setHeadTitle(getString(R.string.rank_title_today));
                    break;
                case DEFAULT_RANK_FLAG + 2:
                    setHeadTitle(getString(R.string.rank_title_week));
                    break;
                case DEFAULT_RANK_FLAG + 3:
                    setHeadTitle(getString(R.string.totalBan));
                    break;
            }
            valueTitle3.setText(getString(R.string.gongxianzhi));
            rank1ValueText.setText(getString(R.string.gongxianzhi));
            rank2ValueText.setText(getString(R.string.gongxianzhi));
            rank3ValueText.setText(getString(R.string.gongxianzhi));

        } else if (type == (DEFAULT_RANK_FLAG + 3)) {
            switch (rankType) {
                case DEFAULT_RANK_FLAG + 1:
                    setHeadTitle(getString(R.string.rank_title_today));
                    break;
                case DEFAULT_RANK_FLAG + 2:
                    setHeadTitle(getString(R.string.rank_title_week));
                    break;
                case DEFAULT_RANK_FLAG + 3:
                    setHeadTitle(getString(R.string.rank_title_month));
                    break;
            }
            // The same string is written to the column heading and to all three podium labels so
            // they stay consistent. A type outside 1–4 sets none of them, leaving the layout's own
            // text.
            valueTitle3.setText(getString(R.string.PKjifeng));
            rank1ValueText.setText(getString(R.string.PKjifeng));
            rank2ValueText.setText(getString(R.string.PKjifeng));
            rank3ValueText.setText(getString(R.string.PKjifeng));
        }else if (type==(DEFAULT_RANK_FLAG + 4)){
            switch (rankType){
                case DEFAULT_RANK_FLAG + 1:
                    setHeadTitle(getString(R.string.rank_title_today));
                    break;
                case DEFAULT_RANK_FLAG + 2:
                    setHeadTitle(getString(R.string.rank_title_week));
                    break;
                case DEFAULT_RANK_FLAG + 3:
                    setHeadTitle(getString(R.string.rank_title_month));
                    break;
            }
            valueTitle3.setText(getString(R.string.flowingWater));
            rank1ValueText.setText(getString(R.string.flowingWater));
            rank2ValueText.setText(getString(R.string.flowingWater));
            rank3ValueText.setText(getString(R.string.flowingWater));
        }

        // INVISIBLE hides the layout but still reserves its space, unlike GONE.
        bottomRankLayout.setVisibility(View.INVISIBLE);
        // Both refresh and load-more are enabled, but without listeners nothing here reacts to
        // either gesture.
        refreshLayout.setEnablePureScrollMode(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rankRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with its own empty list, separate from rankList.
        adapter = new RankDetailAdapter(this, new ArrayList<>());
        rankRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 never opens anything; taps on it return at once.
                if(position==0){
                    return;
                }else {
                    // Positions at or past the end of rankList are ignored. Example: with a size
                    // of 3, a tap at position 3 does nothing.
                    if(rankList!=null && rankList.size()>position){
                            // A live id of 0 skips the live-room branch and falls through to the
                            // user page.
                            if(rankList.get(position).getLiveId()!=0){
                                // Types 2 and 4 always go to the user page, even when the entry
                                // has a live id.
                                if(2!=type && 4!=type){
                                    anchor =new Anchor();
                                    anchor.setAnchorId(rankList.get(position).getAnchorId());
                                    anchor.setNickname(rankList.get(position).getNickname());
                                    anchor.setAvatar(rankList.get(position).getAvatar());
                                    anchor.setSignature(rankList.get(position).getSignature());
                                    anchor.setLiveId(rankList.get(position).getLiveId());
                                    anchor.setType(rankList.get(position).getType());
                                    anchor.setPrice(rankList.get(position).getPrice());
                                    anchor.setPking(rankList.get(position).isPking());
                                    anchor.setRq(rankList.get(position).getRq());
                                    anchor.setToy(rankList.get(position).getToy());
                                    // Clears the cache's anchors list before the new room opens
                                    // with this single Anchor.
                                    LivePagerCache.getInstance().anchors.clear();
                                    PlayLiveActivity.start(RankDetaiActivity.this,anchor);
                                    return;
                                }
                            }
                        // Reached when the live id is 0 or type is 2 or 4. Example: position 2,
                        // live id 0 opens UserDetailActivity with rankList.get(2).getUid().
                        UserDetailActivity.start(RankDetaiActivity.this,rankList.get(position).getUid());
                    }
                }
            }
        });
    }


    /**
     * Runs on first show and again on every return, for example after closing a live room or user
     * page. Each return sends a fresh request with the current type and rankType.
     */
    @Override
    public final void onResume() {
        super.onResume();

        LiveApi.getRankDetail(type, rankType, new RankDetailCallback(this));
    }


    /**
     * Handles the three podium backgrounds. Each block uses a fixed index (0, 1 or 2) and returns,
     * so only one block runs per tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_rank1_bg) {
            // At least one entry is required for first place. Places two and three need sizes 2
            // and 3, so a short list makes the missing places do nothing.
            if (rankList != null && rankList.size() >= 1) {
                // Only entries whose rankHidden equals 0 respond. Any other value makes the tap do
                // nothing, with no user page either. List rows do not check this flag.
                if (rankList.get(0).getRankHidden() == DEFAULT_RANK_FLAG) {
                        if(rankList.get(0).getLiveId()!=0){
                            // As with list rows, type 2 or 4 skips the live room even when the
                            // live id is non-zero.
                            if(2!=type && 4!=type){
                                anchor =new Anchor();
                                anchor.setAnchorId(rankList.get(0).getAnchorId());
                                anchor.setNickname(rankList.get(0).getNickname());
                                anchor.setAvatar(rankList.get(0).getAvatar());
                                anchor.setSignature(rankList.get(0).getSignature());
                                anchor.setLiveId(rankList.get(0).getLiveId());
                                anchor.setType(rankList.get(0).getType());
                                anchor.setPrice(rankList.get(0).getPrice());
                                anchor.setPking(rankList.get(0).isPking());
                                anchor.setRq(rankList.get(0).getRq());
                                anchor.setToy(rankList.get(0).getToy());
                                LivePagerCache.getInstance().anchors.clear();
                                PlayLiveActivity.start(RankDetaiActivity.this,anchor);
                                return;
                            }
                        }
                    // Falls back to the user page for a visible first-place entry that has no live
                    // id, or whose type excludes live rooms.
                    UserDetailActivity.start(RankDetaiActivity.this,rankList.get(0).getUid());
                }
            }
            // Stops here so that the second and third place checks are skipped for a first-place
            // tap.
            return;
        }

        if (id == R.id.iv_rank2_bg) {
            if (rankList != null && rankList.size() >= 2) {
                // The same rules as first place, applied to index 1.
                if (rankList.get(1).getRankHidden() == DEFAULT_RANK_FLAG) {
                        if(rankList.get(1).getLiveId()!=0){
                            if(2!=type && 4!=type){
                                anchor =new Anchor();
                                anchor.setAnchorId(rankList.get(1).getAnchorId());
                                anchor.setNickname(rankList.get(1).getNickname());
                                anchor.setAvatar(rankList.get(1).getAvatar());
                                anchor.setSignature(rankList.get(1).getSignature());
                                anchor.setLiveId(rankList.get(1).getLiveId());
                                anchor.setType(rankList.get(1).getType());
                                anchor.setPrice(rankList.get(1).getPrice());
                                anchor.setPking(rankList.get(1).isPking());
                                anchor.setRq(rankList.get(1).getRq());
                                anchor.setToy(rankList.get(1).getToy());
                                LivePagerCache.getInstance().anchors.clear();
                                PlayLiveActivity.start(RankDetaiActivity.this,anchor);
                                return;
                            }
                        }
                    UserDetailActivity.start(RankDetaiActivity.this,rankList.get(1).getUid());
                }
            }
            return;
        }

        if (id == R.id.iv_rank3_bg) {
            if (rankList != null && rankList.size() >= 3) {
                // The same rules as first place, applied to index 2. This is the last block, so it
                // needs no return.
                if (rankList.get(2).getRankHidden() == DEFAULT_RANK_FLAG) {
                        if(rankList.get(2).getLiveId()!=0){
                            if(2!=type && 4!=type){
                                anchor =new Anchor();
                                anchor.setAnchorId(rankList.get(2).getAnchorId());
                                anchor.setNickname(rankList.get(2).getNickname());
                                anchor.setAvatar(rankList.get(2).getAvatar());
                                anchor.setSignature(rankList.get(2).getSignature());
                                anchor.setLiveId(rankList.get(2).getLiveId());
                                anchor.setType(rankList.get(2).getType());
                                anchor.setPrice(rankList.get(2).getPrice());
                                anchor.setPking(rankList.get(2).isPking());
                                anchor.setRq(rankList.get(2).getRq());
                                anchor.setToy(rankList.get(2).getToy());
                                LivePagerCache.getInstance().anchors.clear();
                                PlayLiveActivity.start(RankDetaiActivity.this,anchor);
                                return;
                            }
                        }
                    // Example: type 2 with a visible third entry opens UserDetailActivity for
                    // rankList.get(2), whatever its live id.
                    UserDetailActivity.start(RankDetaiActivity.this,rankList.get(2).getUid());

                }
            }
        }
    }


}
