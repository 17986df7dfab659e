/*
 * Opens the mine tab for a fresh account and records an income of 100 and a spend of 30 in server
 * state. It reaches the transaction list through the menu entry whose order is 2. The totals must
 * show both amounts, and the type filter's third entry must narrow the list to the withdrawal.
 * Tapping that row must open a detail page with the same name.
 */
package com.live.fox;

import static com.live.fox.WalletTest.dialog;
import static com.live.fox.WalletTest.layout;
import static com.live.fox.WalletTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.mine.MineFragment;

import com.live.fox.ui.mine.activity.TransactionActivity;
import com.live.fox.ui.mine.activity.TransactionDetailActivity;

import foxserver.UserRecord;

import org.junit.Test;

/**
 * The transaction list from the mine tab's menu: the user's balance changes with their totals, a
 * type filter that narrows the list, and one entry's detail page.
 */
public class TransactionTest extends AppTestBase {

    @Test
    public void listsFiltersAndShowsADetail() throws Exception {
        MainActivity main = mineTab("0944000007", 0);
        UserRecord user = server.state().byAccount("0944000007");
        // Both records are made before the list page opens, so its first load already returns the
        // two entries.
        server.state().money.record(user, 1, 100);
        server.state().money.record(user, 2, -30);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        waitUntil(() -> !mine.menuItems.isEmpty());
        int row = 0;
        // The entry is located by its order value rather than by position; if no entry has order
        // 2, get throws IndexOutOfBoundsException.
        while (mine.menuItems.get(row).order != 2) {
            row++;
        }
        RecyclerView menu = main.findViewById(R.id.mine_click_item);
        layout(menu);
        tap(menu.findViewHolderForAdapterPosition(row).itemView);
        TransactionActivity page = open(nextStarted());
        waitUntil(() -> page.transactionAdapter.getData().size() == 2);
        assertEquals(2, page.transactionAdapter.getData().size());
        assertTrue(page.incomeView.getText().toString().endsWith("100"));
        assertTrue(page.spendView.getText().toString().endsWith("30"));

        // only withdrawals
        tap(page.filterTypeView);
        View panel = dialog(page, "type dialog");
        RecyclerView types = panel.findViewById(R.id.filter_panel_list);
        layout(types);
        // Entry 2 of the filter panel is the withdrawal type, so only the -30 record should
        // remain.
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitUntil(() -> page.transactionAdapter.getData().size() == 1);
        assertEquals("Withdrawal", page.filterTypeView.getText().toString());
        assertEquals(-30.0, page.transactionAdapter.getData().get(0).getGoldCoin(), 0);

        RecyclerView list = page.recyclerView;
        layout(list);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        TransactionDetailActivity detail = open(nextStarted());
        assertEquals("Withdrawal", ((TextView) detail.findViewById(R.id.transaction_detail_name)).getText().toString());
    }
}
