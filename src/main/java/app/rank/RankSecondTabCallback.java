/*
 * Handles the PK rank response for RankActivity. A zero status parses the body as JSON into three
 * lists and passes each to its category; a parse failure is logged and shows the jiexiWrong
 * string; a non-zero status shows the response message.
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
 * Fills the PK categories from rankList1, rankList2 and rankList3, in the order today, week,
 * month.
 */
public final class RankSecondTabCallback extends HttpCallback {
    public final RankActivity activity;

    /**
     * 构造器
     */
    public RankSecondTabCallback(RankActivity rankActivity) {
        this.activity = rankActivity;
    }

    /**
     * 返回结果
     */
    @Override
    public final void onResult(int i, String str, Object obj) {
        String str2 = (String) obj;
        RankActivity rankActivity = this.activity;
        // Any exception during parsing, including a missing key whose null opt result throws on
        // toString, lands in the catch. Because all three lists parse before any setRanks call, no
        // category changes in that case.
        if (i == 0) {
            try {
                ArrayList rankList = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList1").toString());
                ArrayList rankList2 = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList2").toString());
                ArrayList rankList3 = ClickUtils.parseList(Rank[].class, new JSONObject(str2).opt("rankList3").toString());
                rankActivity.todayPkCategory.setRanks(rankList);
                rankActivity.weekPkCategory.setRanks(rankList2);
                rankActivity.monthPkCategory.setRanks(rankList3);
            } catch (Exception e) {
                LogUtils.log(e.getMessage());
                rankActivity.showMessage(rankActivity.getString(R.string.jiexiWrong), false);
            }
        } else {
            rankActivity.showMessage(str, false);
        }
    }
}
