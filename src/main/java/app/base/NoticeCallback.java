/*
 * Loads the system notice and feeds the host activity's dialog queue. For a guest with a
 * successful reply it queues a notice dialog when the notice list is not empty and a first-deposit
 * dialog when firstRecharge is 1, and otherwise reports the slot ready. Other outcomes, errors
 * included, report the slot ready once so the queue can move on.
 */
package app.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.live.fox.common.CommonMain;
import com.live.fox.ui.dialog.notice.NoticeBean;
import com.live.fox.ui.dialog.notice.NoticeDialog;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.SpUtils;

import app.user.UserManager;
import deposit.FirstDepositDialog;
import errors.ApiError;

/**
 * 加载系统公告
 */
public final class NoticeCallback extends HttpCallback<String> {

    public final CommonMain main;

    public NoticeCallback(CommonMain activity) {
        this.main = activity;
    }

    @Override
    public final void onError(ApiError e) {
        super.onError(e);
        // Reports the slot on error so the dialog queue does not wait for it.
        main.dialogs.onSlotReady();
    }

    @Override
    public final void onResult(int code, String message, String data) {
        if (code == 0 && !TextUtils.isEmpty(data)) {
            // The shown flag is saved as soon as a non-empty reply arrives, whether or not a
            // dialog follows.
            SpUtils.getPrefs("appnotice").put("isShown", true);
            if (!UserManager.isLogin()) {
                NoticeBean noticeBean = ClickUtils.fromJson(NoticeBean.class, data);
                // A body that cannot be parsed returns here without reporting any slot.
                if (noticeBean == null) return;
                if (noticeBean.getConfigAppNoticeList() != null && noticeBean.getConfigAppNoticeList().size() > 0) {
                    NoticeDialog noticeDialog = new NoticeDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DATA", noticeBean);
                    noticeDialog.setArguments(bundle);
                    main.dialogs.addDialog(noticeDialog, "web view dialog");
                } else {
                    this.main.dialogs.onSlotReady();
                }
                // This path makes two decisions, so a guest always reports two outcomes: one for
                // the notice and one for the first-deposit dialog.
                if (noticeBean.getFirstRecharge() == 1) {
                    FirstDepositDialog firstDepositDialog = new FirstDepositDialog();
                    main.dialogs.addDialog(firstDepositDialog, "FirstDepositDialog");
                } else {
                    this.main.dialogs.onSlotReady();
                }
                return;
            }
        }
        // Any failure or logged-in user just reports the slot without a dialog.
        this.main.dialogs.onSlotReady();
    }
}
