/*
 * Shows one bet from the "myTZResult" extra. onCreate fills the text rows from the bean and ends
 * with showWinningNumbers. Subclasses override that method to prepare their own data before the
 * shared display runs. statusText turns the award status into one of four strings.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.common.BaseHeadActivity;
import com.live.fox.data.entity.MyZenredorBean;
import com.live.fox.ui.adapter.PrizeShowAdapter;
import com.live.fox.utils.DateFormatUtils;
import com.live.fox.utils.FormatUtils;

import java.util.ArrayList;

/**
 * Details of one bet (the "myTZResult" extra): game, issue, time, play and numbers, amount,
 * outcome and the numbers drawn, shown with PrizeShowAdapter.
 */
public class CaiDetailActivity extends BaseHeadActivity {
    /**
     * Null when the extra is missing; the text rows then keep their layout defaults.
     */
    public MyZenredorBean myTZResult;
    public RecyclerView prizeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_detail);
        setHeadTitle(getString(R.string.bet_detail), true);
        myTZResult = (MyZenredorBean) getIntent().getSerializableExtra("myTZResult");
        prizeList = findViewById(R.id.rv_prize);
        // Set before the null check, so the list is ready even when nothing is shown.
        prizeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        if (myTZResult == null) {
            return;
        }
        // May be null; the play and number rows then show empty text.
        MyZenredorBean.PlayNumReqBean play = myTZResult.getPlayNumReq();
        ((TextView) findViewById(R.id.tv_game_name)).setText(myTZResult.getNickName());
        ((TextView) findViewById(R.id.tv_expect)).setText(myTZResult.getExpect());
        ((TextView) findViewById(R.id.tv_bet_time)).setText(
                DateFormatUtils.formatTime(myTZResult.getCreateTime(), DateFormatUtils.dateFormat));
        ((TextView) findViewById(R.id.tv_play)).setText(play == null ? "" : play.getType_textShow());
        ((TextView) findViewById(R.id.tv_bet_num)).setText(play == null ? "" : play.getNum());
        ((TextView) findViewById(R.id.tv_bet_amount)).setText(FormatUtils.formatMoney(myTZResult.getBetAmount()));
        ((TextView) findViewById(R.id.tv_times)).setText(String.valueOf(myTZResult.getTimes()));
        ((TextView) findViewById(R.id.tv_status)).setText(statusText(myTZResult.getAwardStatus()));
        ((TextView) findViewById(R.id.tv_profit)).setText(FormatUtils.formatMoney(myTZResult.getRealProfitAmount()));
        // Runs last, so an override in a subclass sees every field already set.
        showWinningNumbers();
    }

    /** Shows the drawn numbers; before the draw the list stays empty. */
    public void showWinningNumbers() {
        ArrayList<String> numbers = new ArrayList<>();
        // Example: "3, 07,9" becomes 3, 07 and 9; a null or empty value gives an empty list.
        String winning = myTZResult.getWinningNumbers();
        if (!TextUtils.isEmpty(winning)) {
            for (String number : winning.split(",")) {
                numbers.add(number.trim());
            }
        }
        // The lottery name goes to PrizeShowAdapter along with the numbers.
        prizeList.setAdapter(new PrizeShowAdapter(numbers, myTZResult.getLotteryName()));
    }

    /**
     * Maps the award status: 0, 1 and 3 have their own strings, and any other value, 2 included,
     * falls to R.string.zhongjiang.
     */
    public final String statusText(int awardStatus) {
        switch (awardStatus) {
            case 0:
                return getString(R.string.weikaijiang);
            case 1:
                return getString(R.string.shibai);
            case 3:
                return getString(R.string.heju);
            default:
                return getString(R.string.zhongjiang);
        }
    }
}
