// Stand-in for the refused SVGAPlayer library: only the members this app calls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import geometry.VideoSize;

/**
 * Reads SVGA files in the background and hands the result to the caller on the main thread.
 * Both formats are read: 2.x (a zlib-compressed protobuf MovieEntity) and 1.x (a zip holding
 * movie.binary or movie.spec and the images).
 */
public class SVGAParser {

    /** Receives the parsed animation, or onError when the file can't be read. */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Receives the audio files of an animation that has sound; this player plays none. */
    public interface PlayCallback {
        void onPlay(List<File> files);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Parses the animation read from inputStream (closed afterwards when closeInputStream).
     * cacheKey and alias only name the animation; nothing is cached.
     */
    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey,
            final ParseCompletion callback, final boolean closeInputStream,
            final PlayCallback playCallback, final String alias) {
        // SVGAPlayer also keeps a file cache under cacheKey; here every call reads and parses the
        // stream again.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    entity = parse(readAll(inputStream));
                } catch (IOException | RuntimeException | JSONException | DataFormatException e) {
                    entity = null;
                } finally {
                    if (closeInputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                final SVGAVideoEntity result = entity;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (result != null) {
                            callback.onComplete(result);
                        } else {
                            callback.onError();
                        }
                    }
                });
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static SVGAVideoEntity parse(byte[] data) throws IOException, JSONException, DataFormatException {
        if (data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            return parseZip(data);
        }
        return parseMovieEntity(inflate(data), new HashMap<String, Bitmap>());
    }

    private static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                break;
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        if (!inflater.finished() && out.size() == 0) {
            throw new DataFormatException("not an SVGA file");
        }
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ 1.x: zip

    private static SVGAVideoEntity parseZip(byte[] data) throws IOException, JSONException, DataFormatException {
        Map<String, byte[]> files = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory() && !entry.getName().contains("../")) {
                    files.put(new File(entry.getName()).getName(), readAll(zip));
                }
            }
        }
        Map<String, Bitmap> images = new HashMap<>();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            String name = file.getKey();
            if (name.endsWith(".png")) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(file.getValue(), 0, file.getValue().length);
                if (bitmap != null) {
                    images.put(name.substring(0, name.length() - 4), bitmap);
                }
            }
        }
        byte[] binary = files.get("movie.binary");
        if (binary != null) {
            return parseMovieEntity(binary, images);
        }
        byte[] spec = files.get("movie.spec");
        if (spec == null) {
            throw new IOException("no movie in the SVGA file");
        }
        return parseSpec(new JSONObject(new String(spec, StandardCharsets.UTF_8)), images);
    }

    private static SVGAVideoEntity parseSpec(JSONObject json, Map<String, Bitmap> files) throws JSONException {
        JSONObject movie = json.optJSONObject("movie");
        JSONObject viewBox = movie == null ? null : movie.optJSONObject("viewBox");
        VideoSize size = new VideoSize(viewBox == null ? 0 : viewBox.optDouble("width", 0),
                viewBox == null ? 0 : viewBox.optDouble("height", 0));
        int fps = movie == null ? 20 : movie.optInt("fps", 20);
        int frameCount = movie == null ? 0 : movie.optInt("frames", 0);
        Map<String, Bitmap> images = new HashMap<>();
        JSONObject imageNames = json.optJSONObject("images");
        if (imageNames != null) {
            Iterator<String> keys = imageNames.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Bitmap bitmap = files.get(imageNames.optString(key).replace(".png", ""));
                if (bitmap != null) {
                    images.put(key, bitmap);
                }
            }
        }
        List<SVGAVideoEntity.Sprite> sprites = new ArrayList<>();
        JSONArray spriteArray = json.optJSONArray("sprites");
        for (int i = 0; spriteArray != null && i < spriteArray.length(); i++) {
            JSONObject sprite = spriteArray.getJSONObject(i);
            List<SVGAVideoEntity.Frame> frames = new ArrayList<>();
            JSONArray frameArray = sprite.optJSONArray("frames");
            for (int j = 0; frameArray != null && j < frameArray.length(); j++) {
                JSONObject frame = frameArray.getJSONObject(j);
                JSONObject layout = frame.optJSONObject("layout");
                RectF rect = new RectF();
                if (layout != null) {
                    float x = (float) layout.optDouble("x", 0);
                    float y = (float) layout.optDouble("y", 0);
                    rect.set(x, y, x + (float) layout.optDouble("width", 0), y + (float) layout.optDouble("height", 0));
                }
                Matrix matrix = new Matrix();
                JSONObject t = frame.optJSONObject("transform");
                if (t != null) {
                    matrix.setValues(new float[]{(float) t.optDouble("a", 1), (float) t.optDouble("c", 0),
                            (float) t.optDouble("tx", 0), (float) t.optDouble("b", 0), (float) t.optDouble("d", 1),
                            (float) t.optDouble("ty", 0), 0f, 0f, 1f});
                }
                frames.add(new SVGAVideoEntity.Frame((float) frame.optDouble("alpha", 0), rect, matrix));
            }
            sprites.add(new SVGAVideoEntity.Sprite(sprite.optString("imageKey", null), frames));
        }
        return new SVGAVideoEntity(size, fps, frameCount, images, sprites);
    }

    // ------------------------------------------------------------------ 2.x: protobuf

    private static SVGAVideoEntity parseMovieEntity(byte[] bytes, Map<String, Bitmap> zipImages) throws IOException {
        ProtoReader movie = new ProtoReader(bytes);
        float viewBoxWidth = 0;
        float viewBoxHeight = 0;
        int fps = 20;
        int frameCount = 0;
        Map<String, Bitmap> images = new HashMap<>(zipImages);
        List<SVGAVideoEntity.Sprite> sprites = new ArrayList<>();
        while (movie.next()) {
            switch (movie.field) {
                case 2: { // MovieParams
                    ProtoReader params = movie.message();
                    while (params.next()) {
                        switch (params.field) {
                            case 1: viewBoxWidth = params.float32(); break;
                            case 2: viewBoxHeight = params.float32(); break;
                            case 3: fps = (int) params.varint(); break;
                            case 4: frameCount = (int) params.varint(); break;
                            default: params.skip(); break;
                        }
                    }
                    break;
                }
                case 3: { // map<string, bytes> images
                    ProtoReader entry = movie.message();
                    String key = null;
                    byte[] value = null;
                    while (entry.next()) {
                        if (entry.field == 1) {
                            key = entry.string();
                        } else if (entry.field == 2) {
                            value = entry.bytes();
                        } else {
                            entry.skip();
                        }
                    }
                    if (key != null && value != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);
                        if (bitmap == null) {
                            // 1.x zips name the image file in the entry instead of holding it.
                            bitmap = zipImages.get(new String(value, StandardCharsets.UTF_8).replace(".png", ""));
                        }
                        if (bitmap != null) {
                            images.put(key, bitmap);
                        }
                    }
                    break;
                }
                case 4:
                    sprites.add(parseSprite(movie.message()));
                    break;
                // Everything else, audio included, is skipped, so PlayCallback is never called;
                // SVGAPlayer writes a MovieEntity's audio to files and passes them to it.
                default:
                    movie.skip();
                    break;
            }
        }
        return new SVGAVideoEntity(new VideoSize(viewBoxWidth, viewBoxHeight), fps, frameCount, images, sprites);
    }

    private static SVGAVideoEntity.Sprite parseSprite(ProtoReader sprite) throws IOException {
        String imageKey = null;
        List<SVGAVideoEntity.Frame> frames = new ArrayList<>();
        while (sprite.next()) {
            if (sprite.field == 1) {
                imageKey = sprite.string();
            } else if (sprite.field == 2) {
                frames.add(parseFrame(sprite.message()));
            } else {
                sprite.skip();
            }
        }
        return new SVGAVideoEntity.Sprite(imageKey, frames);
    }

    private static SVGAVideoEntity.Frame parseFrame(ProtoReader frame) throws IOException {
        float alpha = 0;
        RectF layout = new RectF();
        Matrix transform = new Matrix();
        while (frame.next()) {
            switch (frame.field) {
                case 1:
                    alpha = frame.float32();
                    break;
                case 2: {
                    ProtoReader l = frame.message();
                    float x = 0, y = 0, w = 0, h = 0;
                    while (l.next()) {
                        switch (l.field) {
                            case 1: x = l.float32(); break;
                            case 2: y = l.float32(); break;
                            case 3: w = l.float32(); break;
                            case 4: h = l.float32(); break;
                            default: l.skip(); break;
                        }
                    }
                    layout.set(x, y, x + w, y + h);
                    break;
                }
                case 3: {
                    ProtoReader t = frame.message();
                    float a = 1, b = 0, c = 0, d = 1, tx = 0, ty = 0;
                    while (t.next()) {
                        switch (t.field) {
                            case 1: a = t.float32(); break;
                            case 2: b = t.float32(); break;
                            case 3: c = t.float32(); break;
                            case 4: d = t.float32(); break;
                            case 5: tx = t.float32(); break;
                            case 6: ty = t.float32(); break;
                            default: t.skip(); break;
                        }
                    }
                    transform.setValues(new float[]{a, c, tx, b, d, ty, 0f, 0f, 1f});
                    break;
                }
                default:
                    frame.skip();
                    break;
            }
        }
        return new SVGAVideoEntity.Frame(alpha, layout, transform);
    }

    /** Reads the protobuf wire format: one field at a time. */
    private static final class ProtoReader {
        private final byte[] buf;
        private int pos;
        private final int end;
        int field;
        int wireType;

        ProtoReader(byte[] buf) {
            this(buf, 0, buf.length);
        }

        ProtoReader(byte[] buf, int start, int end) {
            this.buf = buf;
            this.pos = start;
            this.end = end;
        }

        boolean next() throws IOException {
            if (pos >= end) {
                return false;
            }
            long key = varint();
            field = (int) (key >>> 3);
            wireType = (int) (key & 7);
            return true;
        }

        long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = buf[pos++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("malformed varint");
        }

        float float32() throws IOException {
            if (wireType != 5 || pos + 4 > end) {
                throw new IOException("not a float");
            }
            int bits = (buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16
                    | (buf[pos + 3] & 0xff) << 24;
            pos += 4;
            return Float.intBitsToFloat(bits);
        }

        private int length() throws IOException {
            if (wireType != 2) {
                throw new IOException("not length-delimited");
            }
            int length = (int) varint();
            if (length < 0 || pos + length > end) {
                throw new IOException("truncated field");
            }
            return length;
        }

        byte[] bytes() throws IOException {
            int length = length();
            byte[] out = new byte[length];
            System.arraycopy(buf, pos, out, 0, length);
            pos += length;
            return out;
        }

        String string() throws IOException {
            return new String(bytes(), StandardCharsets.UTF_8);
        }

        ProtoReader message() throws IOException {
            int length = length();
            ProtoReader reader = new ProtoReader(buf, pos, pos + length);
            pos += length;
            return reader;
        }

        void skip() throws IOException {
            switch (wireType) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: {
                    int length = length();
                    pos += length;
                    break;
                }
                case 5: pos += 4; break;
                default: throw new IOException("unknown wire type " + wireType);
            }
            if (pos > end) {
                throw new IOException("truncated field");
            }
        }
    }
}
