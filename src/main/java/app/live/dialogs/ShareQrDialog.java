/*
 * Dialog showing a share QR code, with save, copy and close buttons wired to ShareClickListener
 * codes 0, 1 and 2. onCreate builds the link from the stored shareUrl plus the current user's uid
 * as puid. It then chooses a .jpg path in app storage and starts QrCodeWorker on a new thread,
 * passing this dialog, the link, the context and the path.
 */
package app.live.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.utils.SpUtils;
import app.user.UserManager;

import java.io.File;

public final class ShareQrDialog
        extends Dialog
        implements android.view.View.OnClickListener {
    public final Context context;
    public ImageView qrImage;
    public TextView saveView;
    public TextView copyView;
    public ImageButton closeButton;
    public Bitmap qrBitmap;

    public ShareQrDialog(Context context) {
        super(context, R.style.SundayDialogs);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Dismisses only while showing, so a late click after dismissal does nothing.
        if (this.isShowing()) this.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_share);
        this.setCanceledOnTouchOutside(true);

        this.qrImage = findViewById(R.id.my_share_qr_id);

        saveView = findViewById(R.id.tv_save);
        copyView = findViewById(R.id.tv_copy);

        this.closeButton = this.findViewById(R.id.my_share_close_id);

        this.saveView.setOnClickListener(new ShareClickListener(this, 0));
        this.copyView.setOnClickListener(new ShareClickListener(this, 1));
        this.closeButton.setOnClickListener(new ShareClickListener(this, 2));

        String shareLink = SpUtils.getInstance("share").getString("shareUrl", "");

        UserManager.getInstance();
        // UserManager.getUser() must return a user here, because its uid is read directly. For
        // example, uid 42 appends ?puid=42.
        shareLink += "?puid=" + UserManager.getUser().getUid();

        StringBuilder sb;
        sb = new StringBuilder();
        File cacheDir;
        String cachePath;
        // App-specific external storage is used when it is mounted and getExternalFilesDir returns
        // a directory; otherwise the internal files directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                (cacheDir = this.context.getExternalFilesDir((String) null)) != null) {
            cachePath = cacheDir.getAbsolutePath();
        } else {
            cachePath = this.context.getFilesDir().getAbsolutePath();
        }
        final String path;
        // The millisecond clock in the name keeps successive files apart, giving qr_ followed by
        // that number and .jpg.
        path = sb.append(cachePath).append(File.separator).append("qr_").append(System.currentTimeMillis()).append(".jpg").toString();

        // QR generation runs on a separate thread, so onCreate returns without waiting for it.
        new Thread(new com.google.android.exoplayer2.drm.QrCodeWorker(this, shareLink, this.context, path)).start();
    }
}
