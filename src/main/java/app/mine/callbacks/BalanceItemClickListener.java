/*
 * Handles child-view clicks in the balance list. It looks up the tapped platform row in the
 * activity's own adapter and acts only when the tap is on the switch-balance button of a row that
 * carries a balance bean.
 */
package app.mine.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.data.entity.NewGamePlatformsBean;
import com.live.fox.ui.mine.activity.MyBalance2Activity;

public final class BalanceItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MyBalance2Activity activity;

    public BalanceItemClickListener(MyBalance2Activity activity) {
        this.activity = activity;
    }

    // 切换余额
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the activity adapter's data, not the adapter argument.
        NewGamePlatformsBean item = activity. adapter. getData().get(position);
        // A click on any other child view, or on a row whose getNewGameBalanceBean() is null,
        // falls through and does nothing.
        if (view.getId() == R.id.tvMyBalanceChange && item.getNewGameBalanceBean() != null) {    // 切换按钮
            activity.getSupportFragmentManager();
            // 该分支始终以空指针异常结束
            throw null;
        }
    }
} // ClassEnd@BalanceItemClickListener
