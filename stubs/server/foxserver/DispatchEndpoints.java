package foxserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the stand-in for the app's backend: the calls that the app's shared dispatchers make
 * themselves, such as the anchor status check before going live; and the pictures (banners, icons,
 * badges) whose addresses the other answers give, which the app's image loader fetches.
 */
public final class DispatchEndpoints {

    private final State state;

    public DispatchEndpoints(State state) {
        this.state = state;
    }

    public void register(Map<String, Endpoint> routes) {
        routes.put("/center-client/live/is/auth", this::isAuth);
        routes.put("/center-client/live/auth", this::applyAuth);
        routes.put("/art/*", this::picture);
        routes.put("/static/badge/*", this::picture);
        routes.put("/static/admission/*", this::picture);
    }

    /** The pictures served so far, by path: each is drawn once and kept. */
    private final Map<String, byte[]> pictures = new HashMap<>();

    /**
     * A 48 x 48 PNG of one colour, which the path picks, so different pictures look different;
     * only .png names are pictures.
     */
    Object picture(Call c) {
        if (!c.path.endsWith(".png")) {
            throw new ApiError(ApiError.NOT_FOUND, "No such path: " + c.path);
        }
        synchronized (pictures) {
            return new Picture(pictures.computeIfAbsent(c.path, p -> png(48, 48, p.hashCode() & 0xFFFFFF)));
        }
    }

    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            rows.write(0);
            for (int x = 0; x < width; x++) {
                rows.write(rgb >> 16 & 0xFF);
                rows.write(rgb >> 8 & 0xFF);
                rows.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(packed)) {
            rows.writeTo(deflater);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(name, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    /**
     * No parameters; data: {auth} of the caller: 0 not verified, 1 verification pending, 2 an
     * anchor who may go live.
     */
    Object isAuth(Call c) {
        UserRecord u = c.requireUser();
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            m.put("auth", u.auth);
        }
        return m;
    }

    /**
     * trueName and idCard of the caller, who asks to become an anchor; an unverified caller's
     * verification is then pending (auth 1). No data.
     */
    Object applyAuth(Call c) {
        UserRecord u = c.requireUser();
        c.required("trueName");
        c.required("idCard");
        synchronized (state) {
            if (u.auth == 0) {
                u.auth = 1;
            }
        }
        return null;
    }
}
