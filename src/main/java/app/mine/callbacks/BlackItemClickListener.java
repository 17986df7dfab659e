/*
 * Handles taps inside blacklist rows. A tap on the remove button looks up the blocked user at that
 * position and sends an unblock request, and the position travels to BlackRemoveCallback so the
 * row can be dropped once the server agrees.
 */
package app.mine.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.data.entity.Black;
import com.live.fox.ui.mine.activity.BlackLIstActivity;

import app.net.UserApi;

public final class BlackItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final BlackLIstActivity activity;

    public BlackItemClickListener(BlackLIstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Black item = (Black) adapter.getItem(position);
        // Only the remove button acts; taps on other child views are ignored.
        if (view.getId() == R.id.tv_removeblack) {
            UserApi.setReject(item.getUid(), false, new BlackRemoveCallback(activity, position));
        }
    }
}
