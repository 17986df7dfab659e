/*
 * Parses the all-tabs rank response for RankActivity into four lists and hands each to a
 * time-range category. A zero status with a body fills the categories; a parse failure is logged
 * and shows the jiexiWrong string; any other case shows the response message.
 */
package app.rank;

import app.base.HttpCallback;

import com.live.fox.R;
import com.live.fox.data.entity.Rank;
import com.live.fox.ui.rank.RankActivity;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class RankAllTabsCallback extends HttpCallback {
    public final RankActivity activity;

    /**
     * 构造器
     */
    public RankAllTabsCallback(RankActivity rankActivity) {
        this.activity = rankActivity;
    }

    /**
     * 返回结果
     */
    @Override
    public final void onResult(int i, String str, Object obj) {
        String str2 = (String) obj;
        if (str2 != null) {
            LogUtils.log(str2);
        }
        RankActivity rankActivity = this.activity;
        // All four lists parse before any category changes, so a missing key or bad JSON, which
        // throws inside the try, leaves every category untouched.
        if (i == 0 && str2 != null) {
            try {
                ArrayList rankList = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList1").toString());
                ArrayList rankList2 = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList2").toString());
                ArrayList rankList3 = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList3").toString());
                ArrayList rankList4 = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList4").toString());
                rankActivity.todayCategory.setRanks(rankList);
                // The keys map out of order: rankList1 is today, rankList4 is yesterday, rankList2
                // is week and rankList3 is month.
                rankActivity.yesterdayCategory.setRanks(rankList4);
                rankActivity.weekCategory.setRanks(rankList2);
                rankActivity.monthCategory.setRanks(rankList3);
                return;
            } catch (Exception e) {
                LogUtils.log(e.getMessage());
                rankActivity.showMessage(rankActivity.getString(R.string.jiexiWrong), false);
                return;
            }
        }
        // An empty message is replaced by a single space before showMessage.
        rankActivity.showMessage(StringUtils.isEmpty(str) ? " " : str, false);
    }
}
