/*
 * Combines a value into an object's hash code for cache keys.
 */
package cacheutil;

/**
 * Hash helpers for cache keys.
 */
public final class HexDigits {
    private HexDigits() {
    }

    /**
     * Folds value into the hash of object with a factor of 31; a null object hashes as 0.
     */
    public static int combineHashes(int value, Object object) {
        int objectHash = object == null ? 0 : object.hashCode();
        // Multiplication and addition wrap on int overflow; for example value 5 with an object
        // hashing to 2 gives 2 * 31 + 5 = 67, and a null object gives just 5.
        return objectHash * 31 + value;
    }
}
