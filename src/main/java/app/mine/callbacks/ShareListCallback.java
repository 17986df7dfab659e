/*
 * Fills the share screen's invite records from the server reply. On code 0 with a non-null list,
 * the activity's record list is cleared, refilled and passed to the adapter as new data, and an
 * empty list leaves the screen empty. A null list or a nonzero code toasts the message and keeps
 * the old records.
 */
package app.mine.callbacks;

import app.base.HttpCallback;

import com.live.fox.data.entity.ShareUserInfo;
import com.live.fox.ui.mine.activity.ShareActivity;
import com.live.fox.utils.ToastUtils;

import java.util.List;

public final class ShareListCallback extends HttpCallback<List<ShareUserInfo>> {
    public final ShareActivity activity;

    public ShareListCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(int code, String msg, List<ShareUserInfo> obj) {
        List<ShareUserInfo> list = (List) obj;
        if (code == 0 && list != null) {
            ShareActivity share = activity;
            share.recordList.clear();
            share.recordList.addAll(list);
            share.inviteRecordAdapter.setNewData(share.recordList);
        } else {
            ToastUtils.show(msg);
        }
    }
}
