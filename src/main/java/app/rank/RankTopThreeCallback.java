/*
 * Handles the contribution rank response for RankActivity. A non-zero status or a null body shows
 * the response message; otherwise the body is parsed as JSON into three lists for the contribution
 * categories. A parse failure is logged and shows the jiexiWrong string.
 */
package app.rank;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.data.entity.Rank;
import com.live.fox.ui.rank.RankActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fills the contribution categories: rankList1 is today, rankList2 is week, rankList3 is all time.
 */
public final class RankTopThreeCallback extends HttpCallback {
    public final RankActivity activity;

    /**
     * 构造器
     */
    public RankTopThreeCallback(RankActivity rankActivity) {
        this.activity = rankActivity;
    }

    /**
     * 返回结果
     */
    @Override
    public final void onResult(int i, String str, Object obj) {
        String str2 = (String) obj;
        RankActivity rankActivity = this.activity;
        if (i != 0 || str2 == null) {
            rankActivity.showMessage(str, false);
            return;
        }
        // All three lists parse before the first setRanks call, so a bad body or a missing key,
        // whose null opt result throws on toString, leaves the categories unchanged.
        try {
            ArrayList rankList = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList1").toString());
            ArrayList rankList2 = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList2").toString());
            ArrayList rankList3 = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList3").toString());
            rankActivity.todayContributionCategory.setRanks(rankList);
            rankActivity.weekContributionCategory.setRanks(rankList2);
            rankActivity.totalContributionCategory.setRanks(rankList3);
        } catch (Exception e) {
            LogUtils.log(e.getMessage());
            rankActivity.showMessage(rankActivity.getString(R.string.jiexiWrong), false);
        }
    }
}
