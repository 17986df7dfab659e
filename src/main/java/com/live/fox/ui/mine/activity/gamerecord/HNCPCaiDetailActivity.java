/*
 * Overrides the drawn-number step to keep the bet's result list and the list view as its anchor,
 * then runs the shared comma-split display.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.view.View;

import java.util.List;

/**
 * Bet details for the Hanoi lottery ("yn_hncp"): the draw has 27 prize numbers, kept in numbers;
 * the special prize is shown in the list and anchorView is where the full table drops down from.
 */
public class HNCPCaiDetailActivity extends CaiDetailActivity {
    public List<Integer> numbers;
    public View anchorView;

    @Override
    public void showWinningNumbers() {
        numbers = myTZResult.getResultList();
        anchorView = prizeList;
        super.showWinningNumbers();
    }
}
