/*
 * Glide key that adds no bytes to a disk cache digest; the shared EMPTY instance serves wherever a
 * signature is required.
 */
package app.key;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * 空签名
 */

public final class EmptySignature implements Key {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public void updateDiskCacheKey(MessageDigest message) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
