package app.mine.callbacks;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.data.entity.LotteryTypeHistoryBean;
import com.live.fox.ui.mine.activity.MyGameRecordActivity;
import com.live.fox.ui.mine.activity.UserBettingRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.lottery.popup.GamePopupWindow;
import config.AppState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A single listener class for the MyGameRecordActivity.
 * Handles refreshing the list when the user pulls down
 * and clicking on an item in the RecyclerView.
 */
public final class GameRecordRefreshListener implements GamePopupWindow.OnItemClickListener, GamePopupWindow.OnDismissClickListener, OnRefreshListener, BaseQuickAdapter.OnItemClickListener
{
    public final MyGameRecordActivity activity;

    public GameRecordRefreshListener(final MyGameRecordActivity activity)
    {
        this.activity = activity;
    }

    /** Handles the pull-to-refresh event. */
    @Override
    public void onRefresh(final SmartRefreshLayout smartRefreshLayout)
    {
        activity.loadGameRecords();
    }

    /** Handles clicks on list items to view details. */
    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position)
    {
        // The row is cast to ResultListBean, so the adapter must hold only that type.
        final LotteryTypeHistoryBean.ResultListBean bean = (LotteryTypeHistoryBean.ResultListBean) adapter.getData().get(position);
        final long uid = activity.uid;
        final String lotteryName = bean.getLotteryName();
        final int type = activity.dateType;
        // This flag is set before the detail screen starts, marking the navigation as in-app.
        AppState.innerJump = true;

        Intent intent = new Intent(activity, UserBettingRecordActivity.class);
        // The uid and type come from the activity and only the lottery name comes from the row.
        // The detail screen reads the three extras by these keys.
        intent.putExtra("uid", uid);
        intent.putExtra("lotteryName", lotteryName);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
}
