/*
 * Applies the game-list response to a LiveGameDialog: it hides the dialog's loading skeleton
 * whatever the status, then on status 0 fills the adapter, or shows the empty state for a null or
 * empty list; any other status toasts the server message.
 */
package app.lottery.bet;

import app.base.HttpCallback;

import com.live.fox.data.entity.response.LiveGame;
import com.live.fox.utils.EmptyStateHelper;
import com.live.fox.utils.ToastUtils;

import java.util.List;

public final class CpListCallback extends HttpCallback<List<LiveGame>> {
    public final LiveGameDialog dialog;
    public CpListCallback(LiveGameDialog dialog) { this.dialog = dialog; }
    @Override public void onResult(int status, String msg, List<LiveGame> data) {
        List result = (List) data;
        LiveGameDialog dialog = this.dialog;
        dialog.skeletonScreen.hide();
        if (status == 0) {
            if (result != null && result.size() > 0) {
                dialog.gameAdapter.setNewData(result);
            } else {
                EmptyStateHelper.showEmpty(dialog.gameRecyclerView, dialog.gameAdapter);
            }
        } else {
            ToastUtils.show(msg);
        }
    }
}
