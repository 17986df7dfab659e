/*
 * Handles the three buttons of the share dialog, one listener per button, each with its tag fixed
 * at construction. It reads the dialog's context and picture directly. The copied link is built
 * from the saved share address plus the current user's uid.
 */
package app.live.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.MediaStore;
import android.view.View;

import com.live.fox.R;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.ToastUtils;

import app.user.UserManager;

/**
 * Buttons of ShareQrDialog by tag: 0 saves the QR picture to the gallery, 1 copies the share link
 * (the same link the QR code holds), 2 closes the dialog.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ShareQrDialog dialog;
    public final int tag;

    public ShareClickListener(ShareQrDialog dialog, int tag) {
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        Context context = dialog.context;
        switch (tag) {
            case 0:
                // The picture exists once the QR worker has finished.
                if (dialog.qrBitmap == null) {
                    return;
                }
                // insertImage returns the new picture's address or null, which picks the done or
                // failed toast; the title carries the current time, so repeated saves get
                // different titles.
                String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        dialog.qrBitmap, "qr_" + System.currentTimeMillis(), null);
                ToastUtils.showToastRes(saved != null ? R.string.share_saved : R.string.share_save_failed);
                break;
            case 1:
                // For example, a saved address plus uid 42 gives that address followed by
                // ?puid=42.
                String link = SpUtils.getInstance("share").getString("shareUrl", "")
                        + "?puid=" + UserManager.getUser().getUid();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("share", link));
                ToastUtils.showToastRes(R.string.share_copied);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
