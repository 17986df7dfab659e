/*
 * Encodes text as a QR bitmap with ZXing, saves it as a JPEG and, as a Runnable, shows it in
 * ShareQrDialog. drawQr is the shared static step, encode then paint then save; run calls it with
 * the link at QR_SIZE and posts the result to the dialog's image view, so the dialog's fields
 * change only on the main thread.
 */
package com.google.android.exoplayer2.drm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.live.fox.utils.LogUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import app.live.dialogs.ShareQrDialog;

/**
 * Worker of ShareQrDialog: draws the share link as a QR code, keeps it as a JPEG at path and shows
 * it in the dialog on the main thread. Its drawQr also draws the recharge screen's USDT code
 * (UsdtQrWorker).
 */
public final class QrCodeWorker implements Runnable {

    /**
     * Width and height in pixels asked for the share code.
     */
    public static final int QR_SIZE = 480;

    public final ShareQrDialog dialog;
    public final String link;
    public final Context context;
    public final String path;

    public QrCodeWorker(ShareQrDialog dialog, String link, Context context, String path) {
        this.dialog = dialog;
        this.link = link;
        this.context = context;
        this.path = path;
    }

    /**
     * The text as a black-on-white QR code of size pixels, also kept as a JPEG at path; null when
     * the text can't be encoded.
     */
    public static Bitmap drawQr(String text, int size, String path) {
        final Bitmap bitmap;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            // UTF-8 lets text beyond ASCII encode correctly; a margin of 1 module keeps a thin
            // quiet border around the code.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            // Sizes come from the matrix rather than from size, because the writer returns a
            // larger matrix than asked when size is too small to fit the code.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are row-major: with width 480, the module at x 2, y 1 lands at index
                    // 1 * 480 + 2 = 482.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.log("QR: " + e.getMessage());
            return null;
        }
        // The file is written on the calling thread; try-with-resources closes the stream whatever
        // compress does.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A failed save is only logged; the bitmap is still returned and shown.
            LogUtils.log("QR not saved: " + e.getMessage());
        }
        return bitmap;
    }

    @Override
    public void run() {
        final Bitmap bitmap = drawQr(link, QR_SIZE, path);
        if (bitmap == null) {
            return;
        }
        // post queues the update on the main thread, where the stored bitmap and the shown image
        // are set together.
        dialog.qrImage.post(new Runnable() {
            @Override
            public void run() {
                dialog.qrBitmap = bitmap;
                dialog.qrImage.setImageBitmap(bitmap);
            }
        });
    }
}
