/*
 * Handles a follow or unfollow response for a PK status: on success it flips the local follow
 * flag, hides the follow button while following, and toasts the matching success text; otherwise
 * it toasts msg.
 */
package app.base;

import android.view.View;

import com.live.fox.R;
import com.live.fox.data.entity.PkStatus;
import com.live.fox.utils.ToastUtils;

public final class FollowCallback extends HttpCallback<String> {

    public final LiveRoomFragment fragment;
    public final PkStatus pkStatus;

    public FollowCallback(LiveRoomFragment fragment, PkStatus status) {
        this.fragment = fragment;
        this.pkStatus = status;
    }

    @Override
    public void onResult(int code, String msg, String result) {
        // getString and view access need an attached fragment, so a response for a detached one is
        // dropped.
        if (!fragment.isAdded()) return;
        if (code == 0 && result != null) {
            // The flag is toggled locally, not read from result, so every successful response
            // flips it once.
            pkStatus.setFollow(!pkStatus.isFollow());
            int visibility = pkStatus.isFollow() ? View.GONE : View.VISIBLE;
            fragment.followView.setVisibility(visibility);
            String toast = pkStatus.isFollow()
                    ? fragment.getString(R.string.successFocus)
                    : fragment.getString(R.string.cancelFocus);
            ToastUtils.show(toast);
        } else {
            ToastUtils.show(msg);
        }
    }
}
