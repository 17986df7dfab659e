/*
 * Identifies a cached bitmap by its source string, rotation and decode options, an optional nested
 * CacheKey and an optional postprocessor name. Every constructor value, resize options included,
 * is folded into one hash in init. hashCode returns that hash and equals checks it before anything
 * else. getUriString returns the source string unchanged, and isResultCached is always false.
 */
package app.imagecache

import com.facebook.common.time.RealtimeSinceBootClock
import e3.CacheKey
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions

class BitmapCacheKey(
    private val sourceString: String,
    resizeOptions: ResizeOptions?,
    private val rotationOptions: RotationOptions,
    private val imageDecodeOptions: ImageDecodeOptions ,
    resizeAndRotateKey: CacheKey?,
    private val postprocessorName: String?,

)  : CacheKey {
    private val hash: Int
    private val postprocessorKey: CacheKey?

    override val isResultCached: Boolean
        get() = false

    override fun getUriString(): String {
        return sourceString
    }

    // resizeOptions is compared only through the hash
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BitmapCacheKey) {
            return false
        }
        val that = other
        // Cheap hash check first: keys whose hashes differ are rejected before the string and
        // options comparisons run.
        if (hash != that.hash) {
            return false
        }
        if (sourceString != that.sourceString) {
            return false
        }
        if (rotationOptions != that.rotationOptions) {
            return false
        }
        if (imageDecodeOptions != that.imageDecodeOptions) {
            return false
        }
        return if (postprocessorKey != that.postprocessorKey) {
            false
        } else postprocessorName == that.postprocessorName
    }

    override fun hashCode(): Int {
        return hash
    }

    override fun toString(): String {
        return String.format(
            "BitmapMemoryCacheKey(" +
                    "sourceString=%s" +
                    ", resizeOptions=%s" +
                    ", rotationOptions=%s" +
                    ", imageDecodeOptions=%s" +
                    ", postprocessorCacheKey=%s" +
                    ", postprocessorName=%s" +
                    ")",
            sourceString,
            null,
            rotationOptions,
            imageDecodeOptions,
            postprocessorKey,
            postprocessorName)
    }

    private var cachedResult: Any? = null

    init {
        var result = 1
        // Fold with multiplier 31 in constructor order, where a null optional part adds 0.
        // Example: if every part hashes to 0, result goes 1, 31, 961 and so on, ending at 31 to
        // the sixth power, 887503681.
        result = result * 31 + sourceString.hashCode()
        result = result * 31 + (resizeOptions?.hashCode() ?: 0)
        result = result * 31 + rotationOptions.hashCode()
        result = result * 31 + imageDecodeOptions.hashCode()
        result = result * 31 + (resizeAndRotateKey?.hashCode() ?: 0)
        result = result * 31 + (postprocessorName?.hashCode() ?: 0)
        hash = result
        // The nested resize-and-rotate key is stored under this name and compared directly in
        // equals.
        postprocessorKey = resizeAndRotateKey
        RealtimeSinceBootClock.get().now()
    }
}
