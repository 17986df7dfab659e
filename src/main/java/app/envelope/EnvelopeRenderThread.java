/*
 * Renders an animation of falling envelopes and coins onto a TextureView surface from its own
 * thread. As the view's SurfaceTextureListener, the surface callbacks store the texture and size
 * and notify lock, while run waits on lock until a texture exists and then calls renderEnvelopes.
 * That method lays out envelopeCount envelopes with one coin each, then draws about every 20 ms,
 * moving sprites by elapsed time and stepping each envelope through EnvelopeConfig frame sequences
 * by state. A frame that draws nothing, or a call to stopRendering, sets stopRequested and ends
 * both loops; start and stop tasks go to the UI thread through the listener.
 */
package app.envelope;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.live.fox.R;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EnvelopeRenderThread extends Thread implements TextureView.SurfaceTextureListener {

    /**
     * Must be an AnalyticsGate, since run and stopRendering cast it; set it before start so run
     * sees it.
     */
    public RenderStateListener listener;
    public int surfaceHeight;
    public int surfaceWidth;
    /**
     * Volatile, so a stop set from another thread is seen by both loops at their next check.
     */
    public volatile boolean stopRequested;
    /**
     * Guarded by lock; it is null until the surface is available and again after it is destroyed.
     */
    public SurfaceTexture surfaceTexture;

    /**
     * Decoded once and used only for its width and height, which scale every layout constant in
     * renderEnvelopes.
     */
    public final Bitmap envelopeBitmap;
    public final CopyOnWriteArrayList<Envelope> envelopes = new CopyOnWriteArrayList<>();

    public final Paint paint;

    public final Resources resources;
    /**
     * Maps drawable ids to decoded bitmaps; loadBitmap fills it lazily, and it is emptied when a
     * render pass ends.
     */
    public final ConcurrentHashMap<Integer, Bitmap> bitmapCache = new ConcurrentHashMap<>();

    public final int envelopeCount;
    public final Random random = new Random();
    public final Object lock = new Object();
    /**
     * Envelope in the celebrate state, or null; it is set again each frame while one is
     * celebrating.
     */
    public Envelope celebratingEnvelope;

    public EnvelopeRenderThread(Resources resources, int count) {
        super("TextureViewCanvas Renderer");
        this.resources = resources;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        new Paint(1);
        this.envelopeBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_envelop);
        this.envelopeCount = count;
    }

    public void renderEnvelopes() {
        SurfaceTexture texture;
        Surface surface;
        synchronized (this.lock) {
            texture = this.surfaceTexture;
            if (texture == null) {
                Log.d("xyz RedPacketRender", "ST null on entry");
                return;
            }
            // The texture is read and wrapped under lock, so the read pairs with
            // onSurfaceTextureDestroyed clearing it.
            surface = new Surface(texture);
        }

        envelopes.clear();

        // Pixels moved per 20 ms frame, scaled with the bitmap height; a bitmap 325 px tall moves
        // 20 px.
        int baseSpeed = (int) (20 * envelopeBitmap.getHeight() / 325.0F);
        int opensWidth = 750 * envelopeBitmap.getWidth() / 230;
        int opensHeight = 1400 * envelopeBitmap.getHeight() / 250;
        // Negative half of the size difference keeps the larger celebrate frame centred on the
        // envelope; a bitmap 230 px wide gives a 750 px frame and an x offset of -260.
        int openOffsetX = -(opensWidth - envelopeBitmap.getWidth()) / 2;
        int openOffsetY = -(opensHeight - envelopeBitmap.getHeight()) / 2;

        int celebrateTargetX = (surfaceWidth - opensWidth) / 2;
        int celebrateTargetY = (surfaceHeight - opensHeight) / 2;

        float density = resources.getDisplayMetrics().density;

        int maxX = surfaceWidth - envelopeBitmap.getWidth();

        int fallRangeX = surfaceWidth - (35 * envelopeBitmap.getWidth() / 230);
        // Three spawn columns sit at 16/30, 7/30 and 5/6 of maxX; with maxX 600 they are 320, 140
        // and 500.
        int spawnX1 = 16 * maxX / 30;
        int spawnX2 = 7 * maxX / 30;
        int spawnX3 = 5 * maxX / 6;
        int spawnStartY = -envelopeBitmap.getHeight();
        int spawnBaseY = 7 * envelopeBitmap.getHeight() / 10;

        int midExpandedWidth = 368 * envelopeBitmap.getWidth() / 230;
        int midExpandedHeight = 400 * envelopeBitmap.getHeight() / 250;
        // Half the growth of the opening frames, subtracted once when opening starts so the images
        // stay centred.
        int midOffsetX = (midExpandedWidth - envelopeBitmap.getWidth()) / 2;
        int midOffsetY = (midExpandedHeight - envelopeBitmap.getHeight()) / 2;

        float frameDelayBase = 4.0F;
        int actionDelay = 250;

        int yStep = surfaceHeight;
        // Clamped at 0 so the nextInt bound below is at least 1; a zero range makes every offset
        // 0.
        int xScatterRange = Math.max(0, (maxX - envelopeBitmap.getWidth() * 3) / 6);
        int randomOffset = 0;

        for (int i = 0; i < envelopeCount; ++i) {
            int xOffset;
            // The first three envelopes keep their exact columns. Later ones get a random offset
            // in [-range, range], which is applied to both x and y.
            if (i < 3) {
                xOffset = 0;
            } else {
                xOffset = random.nextInt(xScatterRange * 2 + 1) - xScatterRange;
            }
            randomOffset = xOffset;

            // Index modulo 3 cycles through the columns spawnX1, spawnX3 and spawnX2, and the
            // spawnX2 column starts lower by a ninth of the surface height.
            int typeIndex = i % 3;
            Envelope envelope;
            if (typeIndex == 1) {
                // Each envelope starts a tenth of the surface height above the previous one; on a
                // 2000 px surface, envelope 5 starts 1000 px above spawnBaseY.
                int yPos = spawnBaseY - yStep * i / 10 + randomOffset;
                envelope = new Envelope(spawnX3 + randomOffset, yPos);
            } else if (typeIndex != 2) {
                int yPos = spawnBaseY - yStep * i / 10 + randomOffset;
                envelope = new Envelope(spawnX1 + randomOffset, yPos);
            } else {
                int yPos = spawnBaseY - yStep * i / 10 + yStep / 9 + randomOffset;
                envelope = new Envelope(spawnX2 + randomOffset, yPos);
            }

            envelope.resourceId = EnvelopeConfig.envelopeColors[EnvelopeConfig.random.nextInt(EnvelopeConfig.envelopeColors.length)];
            envelope.index = i;
            envelopes.add(envelope);

            // Each envelope is paired with a coin at a random x, placed up to 99 px above that
            // envelope's row.
            int coinX = (int) (random.nextFloat() * fallRangeX);
            int coinY = spawnBaseY - yStep * i / 10 - random.nextInt(100);
            Envelope coin = new Envelope(coinX, coinY);
            coin.resourceId = EnvelopeConfig.coinColors[EnvelopeConfig.random.nextInt(EnvelopeConfig.coinColors.length)];

            // State 12 marks a coin; the frame counter resets only when the state actually
            // changes.
            if (coin.state != 12) {
                coin.frame = 0;
            }
            coin.state = 12;

            envelopes.add(coin);
        }

        long lastFrameTime = 0L;
        while (!stopRequested) {
            long frameStart = System.nanoTime();

            Canvas canvas = null;
            try {
                // An exception from lockCanvas is logged and leaves canvas null, which ends the
                // loop just below.
                canvas = surface.lockCanvas(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (canvas == null) {
                Log.d("xyz RedPacketRender", "lockCanvas() failed");
                break;
            }

            long nowTime;
            try {
                if (canvas.getWidth() != surfaceWidth || canvas.getHeight() != surfaceHeight) {
                    Log.d("xyz RedPacketRender", "WEIRD: width/height mismatch");
                }

                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                nowTime = System.nanoTime();

                int speedStep;
                // The first frame moves by baseSpeed, and later frames scale it by elapsed time.
                // For example, 40 ms since the last frame gives 40 * baseSpeed / 20, which is
                // twice the step.
                if (lastFrameTime == 0L) {
                    speedStep = baseSpeed;
                } else {
                    float dtMsVal = (float) (nowTime - lastFrameTime);
                    speedStep = Math.round(dtMsVal / 1.0E6F * baseSpeed / 20.0F);
                }

                boolean anyEnvelopeDrawn = false;
                for (Envelope env : envelopes) {
                    int currentY = env.y + speedStep;
                    env.y = currentY;
                    int currentX = env.x + 0;
                    env.x = currentX;

                    if (env.state == 12) {
                        // Coins fall 31% faster, so a step of 20 adds 6 px.
                        int bonus = (int) (speedStep * 0.31F);
                        currentY += bonus;
                        env.y = currentY;
                    }

                    // Sprites above spawnStartY or below the surface still move but are neither
                    // drawn nor advanced in frame.
                    if (currentY <= spawnStartY || currentY >= surfaceHeight) {
                        continue;
                    }

                    int currentFrame = env.frame;
                    env.frame = currentFrame + 1;

                    switch (env.state) {
                        case 3: // CLOSED
                            if (currentFrame == 0) {
                                env.resourceId = R.drawable.ic_envelop;
                            }
                            // A closed envelope switches to opening after more than 30 drawn
                            // frames, and its frame counter is reset.
                            if (currentFrame > 30) {
                                if (env.state != 5) {
                                    env.frame = 0;
                                }
                                env.state = 5; // start opening
                            }
                            break;

                        case 5: // OPENING
                            // Each opening image is held for 4 frames, so frame 9 shows index 2.
                            int openFrameIndex = (int) (currentFrame / frameDelayBase);
                            if (openFrameIndex < EnvelopeConfig.openFrames.length) {
                                env.resourceId = EnvelopeConfig.openFrames[openFrameIndex];
                                if (currentFrame == 0) {
                                    currentX += -midOffsetX;
                                    env.x = currentX;
                                    currentY += -midOffsetY;
                                    env.y = currentY;
                                }
                            } else {
                                // Once the opening images run out, the envelope is pushed far
                                // below the surface so later frames skip it.
                                env.y += 5000;
                            }
                            break;

                        case 7: { // CELEBRATE
                            int celebrateIndex = (int) (currentFrame / frameDelayBase);
                            // Cancels this frame's fall, so a celebrating envelope moves only by
                            // the easing below.
                            currentY = env.y + -speedStep;
                            env.y = currentY;

                            if (celebrateIndex < EnvelopeConfig.celebrateFrames.length) {
                                env.resourceId = EnvelopeConfig.celebrateFrames[celebrateIndex];
                                if (currentFrame == 0) {
                                    currentX += openOffsetX;
                                    env.x = currentX;
                                    currentY += openOffsetY;
                                    env.y = currentY;
                                } else {
                                    float progress = 1.0F * currentFrame;
                                    int totalFrames = (int) ((EnvelopeConfig.celebrateFrames.length - 2) * frameDelayBase);
                                    // Each frame closes a ratio share of the remaining gap to the
                                    // centred target. Because ratio grows until it reaches 1 after
                                    // (celebrateFrames.length - 2) * 4 frames, the envelope closes
                                    // on the centre faster as frames pass.
                                    float ratio = Math.min(1.0F, progress / totalFrames);
                                    currentX += (int) (ratio * (celebrateTargetX - currentX));
                                    env.x = currentX;
                                    currentY += (int) (ratio * (celebrateTargetY - currentY));
                                    env.y = currentY;
                                }
                            } else {
                                int afterIndex = celebrateIndex - EnvelopeConfig.celebrateFrames.length;
                                env.resourceId = EnvelopeConfig.afterFrames[afterIndex % EnvelopeConfig.afterFrames.length];
                            }

                            celebratingEnvelope = env;
                            // After celebrateFrames.length * 4 + 250 frames, the envelope is
                            // pushed off screen and celebratingEnvelope is cleared.
                            if (currentFrame > EnvelopeConfig.celebrateFrames.length * frameDelayBase + actionDelay) {
                                currentY += 5000;
                                env.y = currentY;
                                celebratingEnvelope = null;
                            }
                            // drawn separately after the loop
                            continue;
                        }
                    }

                    Bitmap bitmap = loadBitmap(env.resourceId);
                    canvas.drawBitmap(bitmap, currentX, currentY, paint);
                    anyEnvelopeDrawn = true;
                }

                // Drawing it here, after the loop, puts it above every other sprite.
                if (celebratingEnvelope != null) {
                    Envelope env = celebratingEnvelope;
                    int currentX = env.x + 0;
                    env.x = currentX;
                    int currentY = env.y + 0;
                    env.y = currentY;

                    Bitmap bitmap = loadBitmap(env.resourceId);
                    canvas.drawBitmap(bitmap, currentX, currentY, paint);

                    int resourceId = celebratingEnvelope.resourceId;
                    int celebrateMidIndex = EnvelopeConfig.celebrateFrames.length / 2;
                    boolean found = false;
                    for (int i = celebrateMidIndex; i < EnvelopeConfig.celebrateFrames.length; ++i) {
                        if (EnvelopeConfig.celebrateFrames[i] == resourceId) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        for (int frame : EnvelopeConfig.afterFrames) {
                            if (frame == resourceId) {
                                found = true;
                                break;
                            }
                        }
                    }
                    anyEnvelopeDrawn = true;
                }

                // A frame that draws nothing means every sprite is off screen, which ends the
                // animation.
                if (!anyEnvelopeDrawn) {
                    envelopes.clear();
                    stopRendering();
                }
            } finally {
                try {
                    // Posting runs even if drawing threw, so the canvas is never left locked; a
                    // failed post ends the loop.
                    surface.unlockCanvasAndPost(canvas);
                } catch (IllegalArgumentException unlockEx) {
                    Log.d("xyz RedPacketRender", "unlockCanvasAndPost failed: " + unlockEx.getMessage());
                    break;
                }
            }

            long durationMs = (System.nanoTime() - frameStart) / 1000000L;
            // Pads each frame to 20 ms, so a 7 ms frame sleeps for 13 ms.
            long sleepMs = 20L - durationMs;
            if (sleepMs > 0L) {
                SystemClock.sleep(sleepMs);
            }

            // The timestamp was taken before drawing, so the next step's elapsed time includes
            // this frame's sleep.
            lastFrameTime = nowTime;
        }

        // The surface, sprites and cached bitmaps are all dropped, so a later pass rebuilds them.
        surface.release();
        envelopes.clear();
        bitmapCache.clear();
    }

    public Bitmap loadBitmap(int resourceId) {
        Bitmap bitmap;
        if (bitmapCache.containsKey(resourceId)) {
            bitmap = bitmapCache.get(resourceId);
        } else {
            bitmap = BitmapFactory.decodeResource(resources, resourceId);
            bitmapCache.put(resourceId, bitmap);
        }
        return bitmap;
    }

    public void stopRendering() {
        synchronized (lock) {
            // Setting the flag and notifying under lock wakes run if it is waiting for a texture.
            stopRequested = true;
            lock.notify();
        }
        if (listener != null) {
            AnalyticsGate gate = (AnalyticsGate) listener;
            EnvelopeController controller = gate.controller;
            if (!controller.activity.isFinishing()) {
                // The stop task is posted to the UI thread only while the controller's activity is
                // not finishing.
                controller.activity.runOnUiThread(new com.google.android.exoplayer2.util.DataTask(gate, gate.data, 9));
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        Log.d("xyz RedPacketRender", "onSurfaceTextureAvailable(" + width + "x" + height + ")");
        // The size is stored before the texture is published under lock, so the render thread
        // reads the new size.
        surfaceWidth = width;
        surfaceHeight = height;
        synchronized (lock) {
            surfaceTexture = st;
            lock.notify();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
        Log.d("xyz RedPacketRender", "onSurfaceTextureSizeChanged(" + width + "x" + height + ")");
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        Log.d("xyz RedPacketRender", "onSurfaceTextureDestroyed");
        synchronized (lock) {
            surfaceTexture = null;
        }
        // Returning true leaves releasing the SurfaceTexture to the TextureView.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }

    @Override
    public void run() {
        if (listener != null) {
            AnalyticsGate gate = (AnalyticsGate) listener;
            EnvelopeController controller = gate.controller;
            if (controller.target != null && !controller.activity.isFinishing()) {
                // The start task is posted only when the controller has a target and its activity
                // is not finishing.
                controller.activity.runOnUiThread(new androidx.activity.PostedTask(gate, 29));
            }
        }

        // Reset here, so a stop requested before the thread started is discarded.
        stopRequested = false;
        while (!stopRequested) {
            SurfaceTexture st = null;
            synchronized (lock) {
                while (true) {
                    if (stopRequested) {
                        break;
                    }
                    st = surfaceTexture;
                    if (st != null) {
                        break;
                    }
                    try {
                        // Woken by onSurfaceTextureAvailable or stopRendering; an interrupt aborts
                        // the thread with a RuntimeException.
                        lock.wait();
                    } catch (InterruptedException ie) {
                        throw new RuntimeException(ie);
                    }
                    continue;
                }
                if (stopRequested) {
                    break;
                }
            }
            Log.d("xyz RedPacketRender", "Got surfaceTexture=" + st);
            // If a pass ends without a stop, the loop waits for a texture again, so a new surface
            // restarts rendering.
            renderEnvelopes();
            continue;
        }
        Log.d("xyz RedPacketRender", "Renderer thread exiting");
    }

    public void setOnStateChangeListener(RenderStateListener l) {
        listener = l;
    }

    public interface RenderStateListener {
    }
}
