/*
 * Shows one anchor ranking as a three-slot podium above a vertical list of the remaining entries.
 * onCreateView must run first: it binds every view field, hides the podium and bottom area, and
 * installs RankListAdapter2 with RankItemClickListener. showTopRanks, called by
 * AnchorRankCallback, then fills slots 1 to 3 from the first three ranks and hands the rest to the
 * adapter. Podium taps go through RankUserClickListener and list taps through
 * RankItemClickListener, and both open the user detail screen only for entries that are not
 * hidden.
 */
package app.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.data.entity.Rank;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankFragment extends BaseFragment {
    /**
     * Podium index of the first place, passed to RankUserClickListener for list entry 0.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds only the ranks after the first three; showTopRanks replaces its data on each call.
     */
    public RankListAdapter2 adapter;
    public ShapeableImageView avatar1Image;
    public ShapeableImageView avatar2Image;
    public ShapeableImageView avatar3Image;
    public RelativeLayout bottomLayout;
    public LinearLayout layout1;
    public LinearLayout layout2;
    public LinearLayout layout3;
    public RecyclerView listView;
    public TextView name1;
    public TextView name2;
    public TextView name3;
    public SmartRefreshLayout refreshLayout;
    public TextView value1;
    public TextView value2;
    public TextView value3;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup containView, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.anchorrank_fragment, containView, false);
        this.rootView = inflate;
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getInt("pageType");
        }
        this.avatar2Image = (ShapeableImageView) inflate.findViewById(R.id.iv_rank2);
        this.layout2 = (LinearLayout) inflate.findViewById(R.id.ll_rank2);
        this.avatar1Image = (ShapeableImageView) inflate.findViewById(R.id.iv_rank1);
        this.layout1 = (LinearLayout) inflate.findViewById(R.id.ll_rank1);
        this.avatar3Image = (ShapeableImageView) inflate.findViewById(R.id.iv_rank3);
        this.layout3 = (LinearLayout) inflate.findViewById(R.id.ll_rank3);
        this.listView = (RecyclerView) inflate.findViewById(R.id.rv_);
        this.refreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.refreshLayout);
        this.bottomLayout = (RelativeLayout) inflate.findViewById(R.id.layout_bottomrank);
        this.name2 = (TextView) inflate.findViewById(R.id.tv_name2);
        this.value2 = (TextView) inflate.findViewById(R.id.tv_value2);
        this.name1 = (TextView) inflate.findViewById(R.id.tv_name1);
        this.value1 = (TextView) inflate.findViewById(R.id.tv_value1);
        this.name3 = (TextView) inflate.findViewById(R.id.tv_name3);
        this.value3 = (TextView) inflate.findViewById(R.id.tv_value3);
        // Visibility 4 is View.INVISIBLE: the podium slots and the bottom list area keep their
        // space but stay hidden until showTopRanks has entries for them.
        this.bottomLayout.setVisibility(4);
        this.layout1.setVisibility(4);
        this.layout2.setVisibility(4);
        this.layout3.setVisibility(4);
        // Pure scroll mode gives the list over-scroll bounce; no refresh or load-more listener is
        // attached in this method.
        this.refreshLayout.setEnablePureScrollMode(true);
        this.refreshLayout.setEnableRefresh(true);
        this.refreshLayout.setEnableLoadMore(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Orientation 1 is vertical.
        linearLayoutManager.setOrientation(1);
        this.listView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView = this.listView;
        // Starts empty; rows appear only after showTopRanks calls setNewData.
        RankListAdapter2 rankListAdapter2 = new RankListAdapter2(this, new ArrayList());
        this.adapter = rankListAdapter2;
        recyclerView.setAdapter(rankListAdapter2);
        this.adapter.setOnItemClickListener(new RankItemClickListener(this));
        return this.rootView;
    }

    /**
     * Expects a non-null list from AnchorRankCallback. The isAdded check comes first because
     * getString and getActivity below need an attached fragment.
     */
    public final void showTopRanks(List<Rank> list) {
        if (!isAdded()) {
            return;
        }
        // Every slot is hidden first so that a list shorter than the last one leaves the unused
        // slots hidden; for example, a two-entry list shows slots 1 and 2 while slot 3 stays
        // invisible.
        this.layout1.setVisibility(4);
        this.layout2.setVisibility(4);
        this.layout3.setVisibility(4);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            Rank rank = list.get(i);
            // Entries 0, 1 and 2 map to slots 1, 2 and 3, and each slot shows its formatted rank
            // value whatever the hidden flag.
            if (i == 0) {
                this.layout1.setVisibility(0);
                this.value1.setText(ClickUtils.formatAmount(rank.getRankValue()));
                // A rankHidden of 0 shows the nickname and avatar and makes the slot clickable;
                // any other value shows the mysteriousMan string with the ic_shenmi image and sets
                // no click listener.
                if (rank.getRankHidden() == 0) {
                    // The listener keeps the whole list and the slot index, and reads the entry
                    // only when clicked.
                    this.layout1.setOnClickListener(new RankUserClickListener(DEFAULT_INDEX, this, list));
                    this.name1.setText(rank.getNickname());
                    ImageLoader.load(getActivity(), rank.getAvatar(), this.avatar1Image);
                } else {
                    this.name1.setText(getString(R.string.mysteriousMan));
                    this.avatar1Image.setImageResource(R.drawable.ic_shenmi);
                }
            } else if (i == 1) {
                this.layout2.setVisibility(0);
                this.value2.setText(ClickUtils.formatAmount(rank.getRankValue()));
                if (rank.getRankHidden() == 0) {
                    this.layout2.setOnClickListener(new RankUserClickListener(1, this, list));
                    this.name2.setText(rank.getNickname());
                    ImageLoader.load(getActivity(), rank.getAvatar(), this.avatar2Image);
                } else {
                    this.name2.setText(getString(R.string.mysteriousMan));
                    this.avatar2Image.setImageResource(R.drawable.ic_shenmi);
                }
            } else if (i == 2) {
                this.layout3.setVisibility(0);
                this.value3.setText(ClickUtils.formatAmount(rank.getRankValue()));
                if (rank.getRankHidden() == 0) {
                    this.layout3.setOnClickListener(new RankUserClickListener(2, this, list));
                    this.name3.setText(rank.getNickname());
                    ImageLoader.load(getActivity(), rank.getAvatar(), this.avatar3Image);
                } else {
                    this.name3.setText(getString(R.string.mysteriousMan));
                    this.avatar3Image.setImageResource(R.drawable.ic_shenmi);
                }
            } else {
                // Entries from index 3 on go to the list; with five ranks the list gets two rows,
                // labelled 4 and 5.
                arrayList.add(rank);
            }
        }
        this.adapter.setNewData(arrayList);
        // This method only shows the bottom area; it does not hide it when the list is empty.
        if (this.adapter.getData().size() > 0) {
            ViewUtils.show(this.bottomLayout);
        }
    }
}
