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
 * Fills the turnover categories from rankList1, rankList2 and rankList3, in the order today, week,
 * total.
 */
public final class RankThirdTabCallback extends HttpCallback {
    public final RankActivity activity;

    /**
     * 构造器
     */
    public RankThirdTabCallback(RankActivity rankActivity) {
        this.activity = rankActivity;
    }

    /**
     * 返回结果
     */
    @Override
    public final void onResult(int i, String str, Object obj) {
        String str2 = (String) obj;
        RankActivity rankActivity = this.activity;
        // A null body with code 0 reaches the catch and shows the parse error message instead of
        // the server message.
        if (i == 0) {
            try {
                // Parsing finishes for all three keys before any setRanks call, so on failure none
                // of the turnover categories change.
                ArrayList rankList = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList1").toString());
                ArrayList rankList2 = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList2").toString());
                ArrayList rankList3 = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList3").toString());
                rankActivity.todayTurnoverCategory.setRanks(rankList);
                rankActivity.weekTurnoverCategory.setRanks(rankList2);
                rankActivity.totalTurnoverCategory.setRanks(rankList3);
            } catch (Exception e) {
                LogUtils.log(e.getMessage());
                rankActivity.showMessage(rankActivity.getString(R.string.jiexiWrong), false);
            }
        } else {
            rankActivity.showMessage(str, false);
        }
    }
}
