/*
 * Reply handler for the vip list request from AudienceDialog.loadAudienceForTab. On a zero code, a
 * non-empty list fills the adapter and a null or empty list shows the no-audience text; a non-zero
 * code shows msg.
 */
package app.live.dialogs;

import com.live.fox.R;

import com.live.fox.data.entity.User;

import java.util.List;

import app.base.HttpCallback;

public final class AudienceListCallback extends HttpCallback<List<User>> {
    public final AudienceDialog dialog;

    public AudienceListCallback(AudienceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(int code, String msg, List<User> object) {
        List data = (List) object;
        AudienceDialog dialog = this.dialog;
        // This runs before the isAdded check, so the spinner is stopped even after detach.
        dialog.refreshLayout.finishRefresh();
        if (dialog.isAdded()) {
            if (code == 0) {
                if (data != null && data.size() > 0) {
                    dialog.adapter.setNewData(data);
                } else {
                    dialog.showEmpty(dialog.getString(R.string.liveNoAudience));
                }
            } else {
                dialog.showEmpty(msg);
            }
        }
    }
}
