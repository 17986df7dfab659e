/*
 * Dialog button listener whose only effect is a debug log when it is built with tag 0; tag 1 and
 * all other tags do nothing, and the clicked button is ignored.
 */
package app.base;

import android.content.DialogInterface;

import com.live.fox.utils.LogUtils;

/**
 * 对话框点击监听，tag 为 0 时记录权限被拒绝
 */
public final class PermissionDenyListener implements DialogInterface.OnClickListener {

    public final int tag;

    public PermissionDenyListener(int tag) {
        this.tag = tag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (tag) {
            case 0:
                LogUtils.debug("\u6743\u9650\u88ab\u62d2\u7edd");
                break;

            case 1:
                break;

            default:
                break;
        }
    }
}
