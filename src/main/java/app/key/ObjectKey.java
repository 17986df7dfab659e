/*
 * Glide cache key built from any object: in-memory equality and hash follow the object's equals
 * and hashCode, while the disk cache digest uses only its toString text.
 */
package app.key;

import java.security.MessageDigest;

import com.live.fox.utils.AppUtils;
import com.bumptech.glide.load.Key;

/**
 * 对象 key
 */

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        AppUtils.checkNotNull(object);
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest message) {
        // Two unequal objects with the same toString text yield the same disk key bytes.
        message.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey key = (ObjectKey) o;
            return object.equals(key.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }
}
