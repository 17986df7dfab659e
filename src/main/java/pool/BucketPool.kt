package pool

import android.util.SparseIntArray

/**
 * Size limits of a bucketed pool: the soft cap it trims down to, the hard cap it never exceeds,
 * and how many values each bucket size may keep.
 */
class BucketPool(
    @JvmField val maxSizeSoftCap: Int,
    @JvmField val maxSizeHardCap: Int,
    @JvmField val bucketSizes: SparseIntArray?
)
