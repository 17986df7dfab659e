/*
 * Draws the card number as a QR code through QrCodeWorker.drawQr, which also saves it to path, and
 * hands the bitmap to the main thread for display.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.drm.QrCodeWorker;

import com.live.fox.data.entity.BankInfo;
import com.live.fox.ui.mine.activity.RechargeNewActivity;

/**
 * Worker of the recharge screen (kind 3): draws the USDT receiving address of the card as a QR
 * code of size pixels, keeps it as a JPEG at path and shows it in the screen's QR image on the
 * main thread.
 */
public final class UsdtQrWorker implements Runnable {

    public final RechargeNewActivity activity;
    public final BankInfo bankCard;
    public final int size;
    public final String path;
    public final int kind;

    public UsdtQrWorker(RechargeNewActivity activity, BankInfo bankCard, int size, String path, int kind) {
        this.activity = activity;
        this.bankCard = bankCard;
        this.size = size;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        final Bitmap bitmap = QrCodeWorker.drawQr(bankCard.getCardNo(), size, path);
        // drawQr returns null when the text cannot be encoded; the image then keeps whatever it
        // showed before.
        if (bitmap == null) {
            return;
        }
        // runOnUiThread is needed because views may only be changed on the main thread, while run
        // itself may be called on any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.usdtQrImage.setImageBitmap(bitmap);
            }
        });
    }
}
