package e3

/**
 * Key of one cached image. Implementations compare and hash by what identifies the image.
 */
interface CacheKey {
    /** Whether the value stored under this key is a final result, not an intermediate one. */
    val isResultCached: Boolean

    /** The source the cached image was loaded from. */
    fun getUriString(): String
}
