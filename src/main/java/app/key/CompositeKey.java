/*
 * Glide cache key that pairs an inner key with an integer version, so changing the version gives a
 * different memory and disk cache identity for the same inner key.
 */
package app.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cacheutil.HexDigits;
import com.bumptech.glide.load.Key;

/**
 * 复合 key
 */

public final class CompositeKey implements Key {
    public final int version;
    public final Key key;

    public CompositeKey(int version, Key key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest message) {
        key.updateDiskCacheKey(message);
        // The version is appended after the inner key's bytes as four big-endian bytes, so version
        // 1 adds 00 00 00 01.
        message.update(
                ByteBuffer.allocate(4).putInt(version).array()
        );
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CompositeKey) {
            CompositeKey key = (CompositeKey) o;
            return this.version == key.version && this.key.equals(key.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return HexDigits.combineHashes(version, key);
    }
}
