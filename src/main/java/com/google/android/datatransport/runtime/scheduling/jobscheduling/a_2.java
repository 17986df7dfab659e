package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.live.fox.data.entity.BankInfo;
import com.live.fox.ui.mine.activity.RechargeNewActivity;
import com.live.fox.utils.LogUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Worker of the recharge screen (kind 3): draws the USDT receiving address of the card as a QR
 * code of size pixels, keeps it as a JPEG at path and shows it in the screen's QR image on the
 * main thread.
 */
public final class a_2 implements Runnable {

    public final RechargeNewActivity activity;
    public final BankInfo bankCard;
    public final int size;
    public final String path;
    public final int kind;

    public a_2(RechargeNewActivity activity, BankInfo bankCard, int size, String path, int kind) {
        this.activity = activity;
        this.bankCard = bankCard;
        this.size = size;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        final Bitmap bitmap;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(bankCard.getCardNo(), BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.log("usdt QR: " + e.getMessage());
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.log("usdt QR not saved: " + e.getMessage());
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.usdtQrImage.setImageBitmap(bitmap);
            }
        });
    }
}
