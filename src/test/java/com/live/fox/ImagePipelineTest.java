/*
 * Exercises the image classes directly, without screens. It covers the LRU memory cache with
 * weights and eviction, a bitmap backend and a size-limited pool with their stats, and a pooled
 * byte buffer copy. It also covers settable and failed data sources with subscribers, an
 * incremental JPEG scan and the cross-fade factory. Each test builds its objects by hand from
 * small bitmaps or byte arrays sized so that limits are crossed at known points. Subscribers use
 * Runnable::run, so callbacks run on the calling thread and events can be checked right after each
 * call.
 */
package com.live.fox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import app.analytics.EntryCounter;
import app.datasource.AbstractDataSource;
import app.datasource.DataSubscriber;
import app.datasource.FailedDataSourceSupplier;
import app.datasource.SettableDataSource;
import app.image.ResponseBodyHolder;
import app.imagecache.BitmapCacheKey;
import app.imagecache.CacheConfigSupplier;
import app.imagecache.ImageCacheConfig;
import app.imagecache.LruCacheStore;
import app.jpeg.JpegStreamScanner;
import app.target.ImageViewTarget;
import app.transition.DrawableCrossFadeFactory;
import app.transition.Transition;

import com.bumptech.glide.load.DataSource;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.memory.PooledByteStreams;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.references.ResourceReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.memory.BufferMemoryChunkPool;
import com.facebook.imagepipeline.memory.DefaultByteArrayPoolParams;
import com.facebook.imagepipeline.memory.DefaultNativeMemoryChunkPoolParams;
import com.facebook.imagepipeline.memory.GenericByteArrayPool;
import com.facebook.imagepipeline.memory.MemoryChunkPool;
import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer;
import com.facebook.imagepipeline.memory.NoOpPoolStatsTracker;
import com.facebook.imagepipeline.memory.PoolStatsTracker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pool.BitmapPoolBackend;
import pool.DefaultPoolTracker;
import pool.PooledByteBufferFactory;
import pool.SizeLimitedBitmapPool;

import util.colormath.BufferPool;

/**
 * The image plumbing that pictures pass through: the memory cache, the bitmap pools, the data
 * sources, the progressive JPEG scanner and the cross-fade transition.
 */
public class ImagePipelineTest extends AppTestBase {

    @Test
    public void memoryCacheStoresServesAndEvictsByWeight() {
        // The store as ImageCacheConfig builds it: 1 MiB, no entry above a tenth of that.
        LruCacheStore<Object> cache = new LruCacheStore<>(new EntryCounter(13), null,
                new CacheConfigSupplier(new ImageCacheConfig(1)));
        // Every reference the cache lets go of is released into this list, which therefore counts
        // evictions.
        List<Object> released = new ArrayList<>();
        ResourceReleaser<Object> releaser = released::add;
        // Each 100 by 100 ARGB_8888 bitmap weighs 40,000 bytes, so 26 of them make 1,040,000, just
        // under the 1,048,576 bytes of 1 MiB.
        for (int i = 0; i < 26; i++) {
            put(cache, i, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), releaser);
        }
        assertEquals(26 * 40000, cache.getTotalWeight());
        // Reading key 0 makes it the most recently used entry; the returned reference is closed so
        // the cache again holds the only one.
        CloseableReference<Object> hit = cache.get(key(0));
        assertNotNull(hit);
        hit.close();

        // A 27th entry would take the weight to 1,080,000, over 1 MiB. The least recently used key
        // 1 is evicted rather than key 0, so the count stays 26 and one release is recorded.
        put(cache, 26, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), releaser);
        assertEquals(26, cache.getCount());
        assertNull(cache.get(key(1)));
        assertEquals(1, released.size());
        CloseableReference<Object> kept = cache.get(key(0));
        assertNotNull(kept);
        kept.close();

        // At 200 by 200 the bitmap weighs 160,000 bytes, above a tenth of 1 MiB, so put refuses it
        // and returns null.
        CloseableReference<Object> big = CloseableReference.of(
                Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), releaser);
        assertNull(cache.put(key(99), big));
        assertNull(cache.get(key(99)));
        big.close();
    }

    /**
     * The reference put returns is closed along with the caller's, so this helper leaves no
     * reference of its own open; closeSafely tolerates the null that a refused put returns.
     */
    private static void put(LruCacheStore<Object> cache, int n, Bitmap bitmap, ResourceReleaser<Object> releaser) {
        CloseableReference<Object> ref = CloseableReference.of(bitmap, releaser);
        CloseableReference.closeSafely(cache.put(key(n), ref));
        ref.close();
    }

    /**
     * Keys differ only by URL, so the same n always maps to the same cache entry.
     */
    private static BitmapCacheKey key(int n) {
        return new BitmapCacheKey("http://127.0.0.1/art/" + n + ".png", null,
                RotationOptions.autoRotate(), ImageDecodeOptions.defaults(), null, null);
    }

    @Test
    public void poolsHandOutAndTakeBackBitmapsAndBuffersWithinTheirLimits() throws Exception {
        BitmapPoolBackend backend = new BitmapPoolBackend();
        // Red is mutable and weighs 400 bytes, while small weighs 100.
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap small = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        // The duplicate put of red and its immutable copy are not kept; the second take and the
        // removes below show that only red and small were held.
        backend.putBitmap(red);
        backend.putBitmap(red);
        backend.putBitmap(small);
        backend.putBitmap(red.copy(Bitmap.Config.ARGB_8888, false));
        // Red is handed back for a request of 400 bytes, its 10 by 10 by 4 size, with its pixels
        // cleared to transparent.
        assertSame(red, backend.takeBitmap(400));
        assertEquals(Color.TRANSPARENT, red.getPixel(0, 0));
        assertNull(backend.takeBitmap(400));
        assertSame(small, backend.removeLast());
        assertNull(backend.removeLast());

        DefaultPoolTracker stats = new DefaultPoolTracker();
        // The pool holds at most 1000 bytes, and ALPHA_8 takes one byte per pixel, so the 500-byte
        // bitmap is kept and the 2000-byte one is not.
        SizeLimitedBitmapPool pool = new SizeLimitedBitmapPool(1000, stats);
        pool.release(Bitmap.createBitmap(1, 500, Bitmap.Config.ALPHA_8));
        pool.release(Bitmap.createBitmap(1, 2000, Bitmap.Config.ALPHA_8));
        assertEquals(500, pool.getCurrentSize());
        assertEquals(1, stats.getReleaseCount());
        // Asking for 300 bytes frees the pooled 500-byte bitmap and allocates a new one of exactly
        // 300, leaving the pool empty.
        Bitmap handedOut = pool.get(300);
        assertEquals(300, handedOut.getByteCount());
        assertEquals(0, pool.getCurrentSize());
        assertEquals(1, stats.getFreeCount());
        assertEquals(1, stats.getAllocCount());

        MemoryChunkPool chunks = new BufferMemoryChunkPool(NoOpMemoryTrimmableRegistry.getInstance(),
                DefaultNativeMemoryChunkPoolParams.get(), NoOpPoolStatsTracker.getInstance());
        PooledByteBufferFactory buffers = new PooledByteBufferFactory(chunks, new PooledByteStreams(
                new GenericByteArrayPool(NoOpMemoryTrimmableRegistry.getInstance(),
                        DefaultByteArrayPoolParams.get(), NoOpPoolStatsTracker.getInstance())));
        byte[] picture = new byte[20000];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) i;
        }
        // The 20,000 bytes are copied from the stream into pooled memory and read back unchanged.
        MemoryPooledByteBuffer copy = buffers.newByteBuffer(new ByteArrayInputStream(picture), 16);
        byte[] back = new byte[copy.size()];
        copy.read(0, back, 0, back.length);
        assertArrayEquals(picture, back);
        // The pool counts one chunk in use while the buffer is open and none after it is closed.
        assertEquals(1, (int) chunks.getStats().get(PoolStatsTracker.USED_COUNT));
        copy.close();
        assertEquals(0, (int) chunks.getStats().get(PoolStatsTracker.USED_COUNT));
    }

    /** Notes what a data source told it. */
    static final class Seen implements DataSubscriber<Object> {
        /**
         * Events are kept as strings in arrival order so that a whole sequence can be compared at
         * once.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onCancellation() {
            events.add("cancelled");
        }

        @Override
        public void onNewResult(AbstractDataSource source) {
            events.add("result " + source.getResult() + (source.isFinished() ? " last" : ""));
        }

        @Override
        public void onFailure(AbstractDataSource source) {
            events.add("failure " + source.getFailure().getMessage());
        }

        @Override
        public void onProgressUpdate(AbstractDataSource source) {
            events.add("progress " + source.getProgress());
        }
    }

    @Test
    public void dataSourcesReportProgressResultsAndFailureToSubscribers() {
        // The subscriber is attached before anything is set, so it sees every step.
        SettableDataSource<Object> source = new SettableDataSource<>();
        Seen early = new Seen();
        source.subscribe(early, Runnable::run);
        // Progress only rises, so 0.25 after 0.5 is refused.
        assertTrue(source.setProgress(0.5f));
        assertFalse(source.setProgress(0.25f));
        CloseableReference<Object> first = CloseableReference.of("first", v -> { });
        CloseableReference<Object> last = CloseableReference.of("last", v -> { });
        // A non-final result is delivered, then the final one, and after that a failure is
        // refused.
        assertTrue(source.setResult(first, false, null));
        assertTrue(source.setResult(last, true, null));
        assertFalse(source.setFailure(new IllegalStateException("late"), null));
        Seen late = new Seen();
        // A subscriber arriving after completion is told only the final result.
        source.subscribe(late, Runnable::run);
        assertEquals(List.of("progress 0.5", "result " + first, "result " + last + " last"), early.events);
        assertEquals(List.of("result " + last + " last"), late.events);
        // The final result sets progress to 1.
        assertEquals(1f, source.getProgress(), 0f);

        SettableDataSource<Object> dropped = new SettableDataSource<>();
        Seen waiting = new Seen();
        dropped.subscribe(waiting, Runnable::run);
        // Closing before any result cancels the source, refuses later results and tells the
        // subscriber it was cancelled.
        assertTrue(dropped.close());
        assertTrue(dropped.isCancelled());
        assertFalse(dropped.setResult(CloseableReference.of("after", v -> { }), true, null));
        assertEquals(List.of("cancelled"), waiting.events);

        // The supplier's source is already failed, so subscribing reports the failure at once.
        AbstractDataSource<?> failed = (AbstractDataSource<?>) new FailedDataSourceSupplier().get();
        Seen told = new Seen();
        ((AbstractDataSource<Object>) failed).subscribe(told, Runnable::run);
        assertEquals(List.of("failure No image request was specified!"), told.events);
    }

    @Test
    public void jpegScannerFindsTheEndsOfProgressiveScansAsBytesArrive() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Writes the start-of-image marker, then a quantisation table segment of length 4, then a
        // progressive frame header, for 15 bytes before the first scan.
        jpeg.write(bytes(0xFF, 0xD8, 0xFF, 0xDB, 0x00, 0x04, 0x11, 0x22));
        jpeg.write(bytes(0xFF, 0xC2, 0x00, 0x05, 0x08, 0x00, 0x10));
        // The scans start at 15, 28 and 41 and are 13 bytes each, so the end-of-image marker
        // follows at 54 and the whole array is 56 bytes.
        int[] scanStarts = new int[3];
        for (int i = 0; i < 3; i++) {
            scanStarts[i] = jpeg.size();
            // SOS with its header, then data holding a stuffed 0xFF and a restart marker.
            jpeg.write(bytes(0xFF, 0xDA, 0x00, 0x04, 0x01, 0x02, 0x33, 0xFF, 0x00, 0x44, 0xFF, 0xD0, 0x55));
        }
        int end = jpeg.size();
        jpeg.write(bytes(0xFF, 0xD9));
        byte[] all = jpeg.toByteArray();

        int[] taken = new int[1];
        BufferPool pool = new BufferPool() {
            @Override
            public byte[] get(int size) {
                taken[0]++;
                return new byte[size];
            }

            @Override
            public void release(byte[] value) {
                taken[0]--;
            }
        };
        JpegStreamScanner scanner = new JpegStreamScanner(pool);
        // With only 28 bytes the first scan has no marker after it, so no scan end is found. Four
        // more bytes reach the next scan's start marker, and the first scan is reported as ending
        // at 28.
        assertFalse(scanner.scanSource(body(all, scanStarts[1])));
        assertTrue(scanner.scanSource(body(all, scanStarts[1] + 4)));
        assertEquals(scanStarts[1], scanner.lastSegmentEnd);
        // With all 56 bytes, the last scan ends at the end-of-image marker at offset 54, after
        // three scans.
        assertTrue(scanner.scanSource(body(all, all.length)));
        assertEquals(end, scanner.lastSegmentEnd);
        assertEquals(3, scanner.previousSegmentCount);
        // Every buffer taken from the pool has been given back.
        assertEquals(0, taken[0]);

        JpegStreamScanner notJpeg = new JpegStreamScanner(pool);
        // A PNG signature fails the scan, and the same scanner still fails on the complete JPEG
        // afterwards.
        assertFalse(notJpeg.scanSource(body(bytes(0x89, 'P', 'N', 'G'), 4)));
        assertFalse(notJpeg.scanSource(body(all, all.length)));
    }

    /**
     * The stream stops at size bytes, so bodies of growing size mimic data that is still arriving.
     */
    private static ResponseBodyHolder body(byte[] data, int size) {
        return new ResponseBodyHolder() {
            @Override
            public int getSize() {
                return size;
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(data, 0, size);
            }
        };
    }

    /**
     * Values above 127 wrap on the cast, so 0xFF becomes the byte -1, as the JPEG markers need.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void crossFadeRunsExceptForMemoryCacheHits() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ColorDrawable old = new ColorDrawable(Color.GRAY);
        view.setImageDrawable(old);
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory(300);
        ImageViewTarget target = new ImageViewTarget(view);

        // A memory-cache hit gets no transition, and the old drawable stays on the view.
        Transition<Object> none = factory.build(DataSource.MEMORY_CACHE);
        assertFalse(none.transition(new ColorDrawable(Color.RED), target));
        assertSame(old, view.getDrawable());

        Transition<Object> fade = factory.build(DataSource.REMOTE);
        // Remote loads and disk-cache loads share one transition object.
        assertSame(fade, factory.build(DataSource.DATA_DISK_CACHE));
        ColorDrawable loaded = new ColorDrawable(Color.BLUE);
        // The fade wraps the old drawable as layer 0 and the loaded one as layer 1 in a
        // TransitionDrawable set on the view.
        assertTrue(fade.transition(loaded, target));
        TransitionDrawable shown = (TransitionDrawable) view.getDrawable();
        assertSame(old, shown.getDrawable(0));
        assertSame(loaded, shown.getDrawable(1));
    }
}
