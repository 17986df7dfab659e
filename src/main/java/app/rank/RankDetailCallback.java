/*
 * Fills RankDetaiActivity from a list of ranks. The first three entries go to podium views that
 * the callback sets directly on the activity, and the rest go to the activity's adapter, whose
 * rows number themselves from 4. It also replaces the activity's rankList with the full response.
 * A non-zero status shows the message text, and a null or empty list returns without touching the
 * screen.
 */
package app.rank;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.data.entity.Rank;
import com.live.fox.ui.rank.RankDetaiActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class RankDetailCallback extends HttpCallback<List<Rank>> {
    public final RankDetaiActivity activity;

    /**
     * 构造器
     */
    public RankDetailCallback(RankDetaiActivity rankDetaiActivity) {
        this.activity = rankDetaiActivity;
    }

    /**
     * 返回结果
     */
    @Override
    public final void onResult(int i, String str, List<Rank> obj) {
        List list = (List) obj;
        RankDetaiActivity rankDetaiActivity = this.activity;
        // The status is checked before the list, so a failure shows str even when a list came
        // back.
        if (i != 0) {
            rankDetaiActivity.showMessage(str, false);
            return;
        }
        // An empty success leaves the podium, the list and rankList as they were.
        if (list == null || list.size() == 0) {
            return;
        }
        // rankList is cleared before adding so that it mirrors this response instead of
        // accumulating across calls.
        rankDetaiActivity.rankList.clear();
        rankDetaiActivity.rankList.addAll(list);
        // Before the loop every podium slot is hidden and its background set to the rankN_none
        // image. Slots that the loop reaches switch to rankN_detail, so a two-entry list leaves
        // slot 3 hidden on rank3_none.
        rankDetaiActivity.rank1Icon.setVisibility(4);
        rankDetaiActivity.rank2Icon.setVisibility(4);
        rankDetaiActivity.rank3Icon.setVisibility(4);
        rankDetaiActivity.layout1.setVisibility(4);
        rankDetaiActivity.layout2.setVisibility(4);
        rankDetaiActivity.layout3.setVisibility(4);
        rankDetaiActivity.rank1BgIcon.setImageResource(R.drawable.rank1_none);
        rankDetaiActivity.rank2BgIcon.setImageResource(R.drawable.rank2_none);
        rankDetaiActivity.rank3BgIcon.setImageResource(R.drawable.rank3_none);
        ArrayList arrayList = new ArrayList();
        for (int i2 = 0; i2 < list.size(); i2++) {
            Rank rank = (Rank) list.get(i2);
            // Entry 0 fills slot 1, entry 1 fills slot 2 and entry 2 fills slot 3. In each slot
            // the hidden flag only picks the avatar and name; the slot becomes visible either way.
            if (i2 == 0) {
                if (rank.getRankHidden() == 0) {
                    ImageLoader.load(rankDetaiActivity, rank.getAvatar(), rankDetaiActivity.rank1Icon);
                    rankDetaiActivity.rank1NameText.setText(rank.getNickname());
                } else {
                    rankDetaiActivity.rank1Icon.setImageResource(R.drawable.ic_shenmi);
                    rankDetaiActivity.rank1NameText.setText(rankDetaiActivity.getString(R.string.mysteriousMan));
                }
                rankDetaiActivity.rank1Icon.setVisibility(0);
                rankDetaiActivity.layout1.setVisibility(0);
                rankDetaiActivity.rank1BgIcon.setImageResource(R.drawable.rank1_detail);
                // The value text uses formatCount, the same formatter the list rows use.
                rankDetaiActivity.rank1SecondText.setText("" + ClickUtils.formatCount(rank.getRankValue()));
                // The live icon is set to GONE when liveId is 0 or the activity type is 2 or 4;
                // otherwise the zhibozhonga drawable loads into it.
                if (rank.getLiveId() == 0 || 2 == rankDetaiActivity.type || 4 == rankDetaiActivity.type) {
                    rankDetaiActivity.zbz1Icon.setVisibility(8);
                } else {
                    ImageLoader.loadResource(rankDetaiActivity, R.drawable.zhibozhonga, rankDetaiActivity.zbz1Icon);
                    rankDetaiActivity.zbz1Icon.setVisibility(0);
                }
            } else if (i2 == 1) {
                if (rank.getRankHidden() == 0) {
                    ImageLoader.load(rankDetaiActivity, rank.getAvatar(), rankDetaiActivity.rank2Icon);
                    rankDetaiActivity.rank2NameText.setText(rank.getNickname());
                } else {
                    rankDetaiActivity.rank2Icon.setImageResource(R.drawable.ic_shenmi);
                    rankDetaiActivity.rank2NameText.setText(rankDetaiActivity.getString(R.string.mysteriousMan));
                }
                rankDetaiActivity.rank2Icon.setVisibility(0);
                rankDetaiActivity.layout2.setVisibility(0);
                rankDetaiActivity.rank2BgIcon.setImageResource(R.drawable.rank2_detail);
                rankDetaiActivity.rank2SecondText.setText("" + ClickUtils.formatCount(rank.getRankValue()));
                if (rank.getLiveId() == 0 || 2 == rankDetaiActivity.type || 4 == rankDetaiActivity.type) {
                    rankDetaiActivity.zbz2Icon.setVisibility(8);
                } else {
                    ImageLoader.loadResource(rankDetaiActivity, R.drawable.zhibozhonga, rankDetaiActivity.zbz2Icon);
                    rankDetaiActivity.zbz2Icon.setVisibility(0);
                }
            } else if (i2 == 2) {
                if (rank.getRankHidden() == 0) {
                    ImageLoader.load(rankDetaiActivity, rank.getAvatar(), rankDetaiActivity.rank3Icon);
                    rankDetaiActivity.rank3NameText.setText(rank.getNickname());
                } else {
                    rankDetaiActivity.rank3Icon.setImageResource(R.drawable.ic_shenmi);
                    rankDetaiActivity.rank3NameText.setText(rankDetaiActivity.getString(R.string.mysteriousMan));
                }
                rankDetaiActivity.rank3Icon.setVisibility(0);
                rankDetaiActivity.layout3.setVisibility(0);
                rankDetaiActivity.rank3BgIcon.setImageResource(R.drawable.rank3_detail);
                rankDetaiActivity.rank3SecondText.setText("" + ClickUtils.formatCount(rank.getRankValue()));
                if (rank.getLiveId() == 0 || 2 == rankDetaiActivity.type || 4 == rankDetaiActivity.type) {
                    rankDetaiActivity.zbz3Icon.setVisibility(8);
                } else {
                    ImageLoader.loadResource(rankDetaiActivity, R.drawable.zhibozhonga, rankDetaiActivity.zbz3Icon);
                    rankDetaiActivity.zbz3Icon.setVisibility(0);
                }
            } else {
                // Entries from index 3 on become list rows; ten ranks give seven rows numbered 4
                // to 10.
                arrayList.add(rank);
            }
        }
        rankDetaiActivity.adapter.setNewData(arrayList);
        // The bottom rank area is only shown here; an empty remainder leaves its visibility as it
        // was.
        if (rankDetaiActivity.adapter.getData().size() > 0) {
            ViewUtils.show(rankDetaiActivity.bottomRankLayout);
        }
    }
}
