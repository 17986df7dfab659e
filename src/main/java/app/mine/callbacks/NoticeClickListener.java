/*
 * One click listener serves two notice entries, chosen by type. Type 0 opens GfNoticeActivity, and
 * any other value, for example 1, opens SysNoticeActivity.
 */
package app.mine.callbacks;

import android.content.Intent;
import android.view.View;

import config.AppState;
import com.live.fox.ui.honelive.GfNoticeActivity;
import com.live.fox.ui.honelive.SysNoticeActivity;
import com.live.fox.ui.mine.activity.MessageActivity;

public final class NoticeClickListener implements View.OnClickListener {
    public final int type;
    public final MessageActivity activity;

    public NoticeClickListener(MessageActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // Both branches set internalJump before launching, so the flag is set on every
                // click.
                AppState.internalJump = true;
                activity.startActivity(new Intent(activity, GfNoticeActivity.class));
                break;
            default:
                AppState.internalJump = true;
                activity.startActivity(new Intent(activity, SysNoticeActivity.class));
                break;
        }
    }

} // ClassEnd@NoticeClickListener
