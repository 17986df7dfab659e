/*
 * Does the crop in onCreate, before anything is shown: the source is decoded, cut around its
 * centre to the requested aspect and shrunk, and the result is kept in cropped for the preview. If
 * there is nothing to crop or nowhere to write, the screen closes at once. Only the done button
 * writes anything: onClick compresses cropped into the output Uri and sets the result, and every
 * click path ends the activity.
 */
package com.live.fox.ui.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.live.fox.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture given as the intent's data to the middle square (aspect_x : aspect_y, 1:1
 * for avatars), scaled down to at most 400 pixels, and writes it as PNG to the EXTRA_OUTPUT Uri.
 * Answers RESULT_OK once written; cancel or a picture that cannot be read answers
 * RESULT_CANCELED.
 */
public class CropImageActivity extends BaseListenerActivity implements View.OnClickListener {

    /**
     * This is the upper bound in pixels for the longer side of the result; smaller crops are never
     * enlarged.
     */
    public static final int MAX_SIZE = 400;

    /**
     * Set in onCreate and read by onClick. It is non-null whenever the buttons are wired, because
     * onCreate returns before wiring them otherwise.
     */
    public Bitmap cropped;
    public Uri output;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        Intent intent = getIntent();
        output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Aspect values below 1, including 0 and negatives, are raised to 1, so the divisions in
        // crop never divide by zero.
        int aspectX = Math.max(1, intent.getIntExtra("aspect_x", 1));
        int aspectY = Math.max(1, intent.getIntExtra("aspect_y", 1));
        cropped = crop(intent.getData(), aspectX, aspectY);
        if (cropped == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(cropped);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
        findViewById(R.id.crop_done).setOnClickListener(this);
    }

    /** The middle part of the picture with the given aspect, scaled to fit MAX_SIZE; null when unreadable. */
    public final Bitmap crop(Uri source, int aspectX, int aspectY) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap;
        // Try-with-resources closes the stream even when decoding fails. A null stream from the
        // resolver is treated like an unreadable picture.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        // The full width is tried first, and integer division rounds the derived height down. For
        // a 1000x600 picture at 1:1, cropH starts at 1000.
        int cropH = w * aspectY / aspectX;
        // The crop is too tall for the picture, so the height is fixed to the picture and the
        // width is derived from it: 1000x600 at 1:1 becomes 600x600.
        if (cropH > h) {
            cropH = h;
            cropW = h * aspectX / aspectY;
        }
        // The offsets centre the cut: a 600x600 cut out of 1000x600 starts at x = 200, y = 0.
        Bitmap part = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        // The longer side is fitted to MAX_SIZE, and taking the minimum with 1 prevents upscaling.
        // For 600x600, scale = 400 / 600 ≈ 0.667, which gives 400x400 after rounding.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(cropW, cropH));
        if (scale < 1f) {
            part = Bitmap.createScaledBitmap(part, Math.round(cropW * scale), Math.round(cropH * scale), true);
        }
        return part;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_done) {
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                // PNG is lossless, so the quality value 100 does not change the output. A null
                // stream or a failed compress both answer RESULT_CANCELED.
                if (out == null || !cropped.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    setResult(RESULT_CANCELED);
                } else {
                    // The output Uri is passed back as the result data.
                    setResult(RESULT_OK, new Intent().setData(output));
                }
            } catch (IOException | SecurityException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            // Every other registered click comes from the cancel button.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
